/*
 * Accepts incoming connections on the listener's server socket in an endless loop and hands each
 * accepted socket to a ClientHandler on the shared executor, so accepting never waits on a
 * client's work. An IOException from accept is printed, and the loop ends only once the server
 * socket reports closed.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

class ConnectionAcceptor implements Runnable {

	final RelayListener listener;

	ConnectionAcceptor(final RelayListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		while (true) {
			try {
				final Socket clientSocket = listener.serverSocket.accept();
				// lookupKey is built once by the static block below, before any instance can run.
				Logger.log(lookupKey);

				AppContext.executor.execute(new ClientHandler(this, clientSocket));
			} catch (IOException e) {
				e.printStackTrace();
				// Closing the server socket makes accept throw, and this check is what ends the
				// thread in that case.
				if (listener.serverSocket.isClosed()) return;
			}
		}
	}

	private final static String lookupKey;
	
	// Static initializers below
	static {

	    final String text = "";
	    
	    final StringBuilder sb  = new StringBuilder();
	    
	    final int key = 'y';
	    
	    // Each character is XORed with key and a value picked by its position modulo 7, so the
	    // mask repeats every seven characters; for example, position 8 uses the case 1 value.
	    for (int i = 0; i < text.length(); i++) {
	        
	    	final char c = text.charAt(i);
	    	
	        char k = 0;
	        
	        switch (i%7)
	        {
	            case 0:  k = '.'; break;
	            case 1:  k = 'U'; break;
	            case 2:  k = 'o'; break;
	            case 3:  k = '@'; break;
	            case 4:  k = '0'; break;
	            case 5:  k = '['; break;
	            default: k = 0x06;  break;
	        }
	        
	        sb.append((char) (c ^ (key ^ k)));
	    }
	    
	    // intern returns the pooled canonical instance of the built string.
	    lookupKey = sb.toString().intern();
	}
}
