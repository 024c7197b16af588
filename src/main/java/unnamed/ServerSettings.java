/*
 * A Serializable bean for a local listening server's port, connection limit, bind address and
 * label, plus a running flag and server socket. It also holds a static mode read by the relays.
 * computeCheckCode turns that mode into a code: 72 when mode is 0, and 0 for any other mode.
 */
package unnamed;

import java.io.Serializable;
import java.net.ServerSocket;

public class ServerSettings implements Serializable {
	
	/**
	 * Fixed, so serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = -1546325943977156647L;
	
	public int localPort;
	public int maxConnections;
	public String bindAddress;
	public String label;
	
	boolean running = false;
	ServerSocket serverSocket;

	public ServerSettings(){		
	}
	
	public int getLocalPort() {
		return localPort;
	}

	public void setLocalPort(int localPort) {
		this.localPort = localPort;
	}

	public int getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public String getBindAddress() {
		return bindAddress;
	}

	public void setBindAddress(String bindAddress) {
		this.bindAddress = bindAddress;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Static, so all relays read one global value, and it is not part of serialized instances.
	 */
	private static int mode = 0;

	public static void setMode(final int mode){
		ServerSettings.mode = mode;
	};

	public static int getMode(){
		return ServerSettings.mode;
	}

	public static int computeCheckCode() {	
		if(ServerSettings.getMode() == 0)
			return 72;
		return 0;
	}
	
	// Sets the mode to 50 when the check code is zero
	static {
	    // At class load mode is 0, so the code is 72 and mode stays 0.
	    final int code = ServerSettings.computeCheckCode();
	    
	    if (code == 0)
	        ServerSettings.setMode(50);
	}
	
}
