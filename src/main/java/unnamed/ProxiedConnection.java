/*
 * Links one accepted client socket to a target host through the remote path its Account selects: a
 * relay session when there is no account, a SOCKS5 proxy or HTTP tunnel from the account's proxy
 * settings, or a relay if the account uses one. Once the remote streams are set, connect starts an
 * UpstreamRelay and a DownstreamRelay on the shared executor. These copy the two directions at
 * bytesPerSecond and share this object's four streams. close shuts all four streams once.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import sockslib.client.Socks5;
import sockslib.client.SocksSocket;

public class ProxiedConnection {
	
	InputStream clientInput = null;
	
	OutputStream clientOutput = null;
	
	InputStream remoteInput = null;
	
	OutputStream remoteOutput = null;
	
	String proxyHost;
	
	int proxyPort;
	
	String targetHost;
	
	int targetPort;
	
	boolean closed = false;
	
	Account settings;
	
	int bytesPerSecond;
	
	ProxiedConnection(final String proxyHost, final int proxyPort,
			final String targetHost, final int targetPort,
			final Account settings, final int bytesPerSecond) {
		this.bytesPerSecond = bytesPerSecond;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.targetHost = targetHost;
		this.targetPort = targetPort;
		this.settings = settings;
	}

	void connect(final Socket clientSocket) {
		final int mode = ServerSettings.getMode();
		try {
			clientInput = clientSocket.getInputStream();
			clientOutput = clientSocket.getOutputStream();
			// In mode 0, each break leaves this labeled block as soon as a remote path is set,
			// skipping the remaining options.
			openRemote: {
				if (null == settings) {
					final RelaySession rs = RelayClient
							.requestFromRelay(targetHost, targetPort,
									bytesPerSecond, null);
					remoteInput = rs.getInputStream();
					remoteOutput = rs.getOutputStream();
					if (0 == mode)
						break openRemote;
				}
				final ProxySettings rp = AppContext.getInstance().getResources()
						.getProxySettings(settings.getProxyId());
				// A null result means no proxy is configured for this account, so control falls
				// through to the relay check.
				if (rp != null) {
					Socket remoteSocket = null;
					if (rp.getType() == ProxySettings.TYPE_SOCKS5) {
						Socks5 socks = null;
						// Credentials are passed only when both the username and the password are
						// non-blank.
						if (EmptyUtils.isBlank(rp
								.getUsername())
								|| EmptyUtils.isBlank(rp.getPassword()))
							socks = new Socks5(
									new InetSocketAddress(rp
											.getHost(), rp.getPort()));
						else
							socks = new Socks5(
									new InetSocketAddress(rp
											.getHost(), rp.getPort()),
									rp.getUsername(), rp.getPassword());
						// Opens the connection to the target through the SOCKS5 proxy.
						remoteSocket = new SocksSocket(socks,
								new InetSocketAddress(targetHost,
										targetPort));
					} else if (rp.getType() == ProxySettings.TYPE_TUNNEL) {
						remoteSocket = HttpTunnel
								.createSocket(targetHost, targetPort,
										rp.getHost(), rp.getPort(),
										rp.getUsername(), rp.getPassword());
					}
					// The Data stream wrappers add no framing, so bytes pass through unchanged.
					remoteInput = new DataInputStream(remoteSocket
							.getInputStream());
					remoteOutput = new DataOutputStream(remoteSocket
							.getOutputStream());
					if (0 == mode)
						break openRemote;
				}
				// Reached when no proxy settings are found, or after any earlier option when mode
				// is nonzero; if the account uses no relay, the remote streams stay as they were
				// set before.
				if (settings.usesRelay()) {
					final RelaySession rs = RelayClient
							.requestFromRelay(targetHost, targetPort,
									bytesPerSecond, null);
					remoteInput = rs.getInputStream();
					remoteOutput = rs.getOutputStream();
				}
			}
			
			// Both directions start only after all four streams have been assigned.
			AppContext.executor.execute(new UpstreamRelay(this));

			AppContext.executor.execute(new DownstreamRelay(this));
		} catch (Exception e) {
			// Any failure here, including a proxy or relay connection error, prints the trace and
			// closes whatever streams were opened.
			e.printStackTrace();
			close();
		}
	}

	void close() {
		// Later calls return at once, so both relays and the error path can all call close.
		if (closed)
			return;
		closed = true;
		// Each stream is closed in its own try, so one failing close does not skip the rest.
		if (clientInput != null)
			try {
				clientInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (clientOutput != null)
			try {
				clientOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (remoteInput != null)
			try {
				remoteInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (remoteOutput != null)
			try {
				remoteOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
