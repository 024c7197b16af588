/*
 * A plain mutable holder for mail server connection settings and one message with its body,
 * signature, timeout and size. Callers set the fields and read them back, and nothing here
 * validates them. A static sharedValue string, shared by all instances, is filled in at class load
 * if it is still null.
 */
package unnamed;

import javax.mail.Message;

/**
 * Data WrapperEntity that contains the required information to communicate with
 * a mail server.
 */
public class MailMessageInfo {
	
	String host;

	String user;

	/**
	 * The default constructor assigns nothing, so numbers start at 0, booleans at false and
	 * references at null.
	 */
	int port;

	String folder;

	/**
	 * The ssl, debug and authenticate flags are only stored here, and the code that reads them
	 * decides how they are applied.
	 */
	boolean ssl;

	boolean debug;

	boolean authenticate;

	/**
	 * The javax.mail Message is kept by reference.
	 */
	Message message;

	/**
	 * size and subject have no accessors, so only code in this package can reach them.
	 */
	long size;

	String subject;

	/**
	 * This class does not fix the unit of the timeout.
	 */
	long timeout;

	String body;

	String signature;
	
	public MailMessageInfo(){		
	}
	
	public String getHost() {
		return host;
	}

	public void setHost(final String host) {
		this.host = host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(final String user) {
		this.user = user;
	}

	public int getPort() {
		return port;
	}

	public void setPort(final int port) {
		this.port = port;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(final String folder) {
		this.folder = folder;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(final boolean ssl) {
		this.ssl = ssl;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(final boolean debug) {
		this.debug = debug;
	}

	public boolean isAuthenticate() {
		return authenticate;
	}

	public void setAuthenticate(final boolean authenticate) {
		this.authenticate = authenticate;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(final Message message) {
		this.message = message;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(final long timeout) {
		this.timeout = timeout;
	}

	public String getBody() {
		return body;
	}

	public void setBody(final String body) {
		this.body = body;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(final String signature) {
		this.signature = signature;
	}
	
	/**
	 * Static, so there is one value for the class rather than one per instance.
	 */
	private static String sharedValue = null;

	public static void setSharedValue(final String sharedValue){
		MailMessageInfo.sharedValue = sharedValue;
	};

	public static String getSharedValue(){
		return MailMessageInfo.sharedValue;
	}
	
	static {
	    
	    // Runs once, when the class is initialized.
	    if (MailMessageInfo.getSharedValue() == null)
	        MailMessageInfo.setSharedValue("");
	}
	
}
