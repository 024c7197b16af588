/*
 * Sends ICMPv4 echo requests as hand-built Ethernet frames through a pcap handle and matches
 * captured replies back to the requests that caused them. The constructor picks the capture read
 * timeout from DebugFlags and settles which local IPv4 address to use. start() calls
 * openInterface, which first briefly opens every device to learn MAC addresses (openAllInterfaces)
 * and then opens the selected device with a BPF filter and a capture thread that feeds
 * handlePacket. sendPing files each request in pendingRequests under a key built from the address
 * and the sequence, and handleIcmp rebuilds the same key to record timing and fire the request's
 * callback. Log text, host names and the filter all come from decodeString, which reads a table
 * the static initializer builds.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.icmp4j.PingRequest;
import com.google.common.eventbus.EventBus;
import org.pcap4j.core.BpfProgram;
import org.pcap4j.core.NotOpenException;
import org.pcap4j.core.PcapHandle;
import org.pcap4j.core.PcapNativeException;
import org.pcap4j.core.PcapNetworkInterface;
import org.pcap4j.core.Pcaps;
import org.pcap4j.packet.EthernetPacket;
import org.pcap4j.packet.IcmpV4CommonPacket;
import org.pcap4j.packet.IcmpV4EchoPacket;
import org.pcap4j.packet.IcmpV4EchoReplyPacket;
import org.pcap4j.packet.IllegalPacket;
import org.pcap4j.packet.IllegalRawDataException;
import org.pcap4j.packet.IpV4Packet;
import org.pcap4j.packet.Packet;
import org.pcap4j.packet.namednumber.IcmpV4Type;
import org.pcap4j.util.MacAddress;

public class PcapPinger{
	
	/**
	 * Static and created in the static initializer, so it exists before any constructor registers
	 * listeners on it; it is shared by every instance.
	 */
	public static EventBus eventBus;

	/**
	 * Used as the frame addresses in sendPing. The retry loops in resolveTargetHost and
	 * sendWakeupDatagram stop as soon as other code sets dstMac to a non-null value.
	 */
	public MacAddress srcMac;
	public MacAddress dstMac;
	Inet4Address fallbackAddress;
	
	public PcapHandle handle;
	String targetHost = "";
	/**
	 * Instance initializer call; it works because the static initializer has already filled the
	 * string table by the time any instance is built.
	 */
	String probeHost = decodeString(-14773,-2325);
	PcapNetworkInterface networkInterface;
	String interfaceName = null;
	String interfaceDescription = "";	
	
	private final int unsetIndex = -1;
	/**
	 * Passed to openLive both for the selected device and for each short-lived probe handle.
	 */
	private final int snapLength = 10240; // desired snaplen (max bytes per packet to capture)
	
	/**
	 * Read timeout in milliseconds for openLive. handleIcmp also subtracts it from a reply's
	 * arrival time.
	 */
	public int timeout = 1;
	
	LinkedBlockingQueue<Packet> packetQueue = new LinkedBlockingQueue<Packet>();
	
	Random random = new Random();
	
	boolean quiet = false;
	short sequenceNumber;
	
	PcapPinger self;	
	Thread thread;
	
	boolean running = true;
	public boolean capturing = false;	
	boolean rawIpMode = false;
	
	public boolean captureEnabled = true;
	
	Inet4Address localAddress = null;	
	
	public static ScheduledExecutorService scheduler;
	
	HashMap<String,PingRequest> pendingRequests;
	
	/**
	 * Every flag combination leaves timeout at 1 except useNoTimeout, which sets 0. The local
	 * address comes from getLocalHost. When that text matches certain decoded values, the address
	 * is replaced by the one the OS would route from.
	 */
	public PcapPinger(boolean quietMode,boolean enableCapture) {
		this.timeout = 1;
		if(DebugFlags.useShortTimeout()){
			this.timeout = 1;
		}else if(DebugFlags.useNoTimeout()){
			this.timeout = 0;
		}else if(DebugFlags.useShortTimeoutByDefault()){
			this.timeout = 1;
		}
		this.self = this;
		
		
	    try {
	    	localAddress = (Inet4Address)InetAddress.getLocalHost();
	    	String localAddressString = localAddress.getHostAddress();
			Logger.log(decodeString(-14772,-23335)+localAddress.getHostAddress());
	    	// Connecting a UDP socket sends no packet. It only makes the OS choose the outbound
	    	// interface, whose address getLocalAddress then reports.
	    	if(localAddressString.startsWith(decodeString(-14756,20879)) || localAddressString.equals(decodeString(-14782,8223))){
	    		try {
					final DatagramSocket socket = new DatagramSocket();
					socket.connect(InetAddress.getByName(decodeString(-14762,13367)), 10000);
					localAddress = (Inet4Address) socket.getLocalAddress();
					Logger.log(decodeString(-14767,18306)+localAddress.getHostAddress());
					// This tests the original getLocalHost string, not the routed address just
					// found. Each constructor call that passes this test registers three more
					// listeners on the static bus.
					if(localAddressString.equals(decodeString(-14774,-13206)) || localAddressString.equals(decodeString(-14776,18247))){
						eventBus.register(new PingListenerA(this));
						eventBus.register(new PingListenerB(this));
						eventBus.register(new PingListenerC(this));
					}
					socket.close();
					
				} catch (Exception e) {					
					e.printStackTrace();
				}
	    		
	    	}
	    	
		} catch (UnknownHostException e) {			
			e.printStackTrace();
			// If the host name cannot be resolved, the loopback address is used instead, so
			// localAddress is non-null for the later log line and for handleIcmp.
			localAddress = (Inet4Address) InetAddress.getLoopbackAddress();
		}				
		Logger.log(decodeString(-14764,-20940)+localAddress.getHostAddress());
				
		pendingRequests = new HashMap<>();
		
		// quiet and captureEnabled are set only at the end, so the constructor's own logging does
		// not depend on them.
		this.quiet = quietMode;
		this.captureEnabled = enableCapture;
		
	}	
	
	/**
	 * openInterface runs synchronously, including the probe phase in openAllInterfaces, before the
	 * CaptureStarter thread is started.
	 */
	public void start() throws Exception{		
		this.openInterface();
		new CaptureStarter(this).start();
	}
	
	/**
	 * A null description becomes the text "null" through the string concatenation. Devices whose
	 * lowercased description plus name contain the decoded marker are opened non-promiscuous, and
	 * all others promiscuous.
	 */
	PcapNetworkInterface.PromiscuousMode promiscuousModeFor(PcapNetworkInterface pni){
		PcapNetworkInterface.PromiscuousMode mode;
		if((pni.getDescription()+"").concat(pni.getName()).toLowerCase().contains(decodeString(-14757,32536))){
			mode = PcapNetworkInterface.PromiscuousMode.NONPROMISCUOUS;
		}else{
			mode = PcapNetworkInterface.PromiscuousMode.PROMISCUOUS;
		}
		return mode;
	}
	
	/**
	 * Returns true only if a device matches both interfaceName and interfaceDescription.
	 * networkInterface is not cleared first, so a match from an earlier call still counts. When a
	 * device is found but captureEnabled is false, capturing keeps its previous value.
	 */
	boolean openInterface() throws Exception{
		boolean found = false;
		// The probe phase runs first and can block for seconds while it waits for dstMac to be
		// set.
		this.openAllInterfaces();
		List<PcapNetworkInterface> allDevs = null;
		try {
			allDevs = Pcaps.findAllDevs();
		} catch (Error e2) {
		    e2.printStackTrace();
		    return false;
		}catch (Exception e) {
		     e.printStackTrace();
		     return false;
		}
		Logger.log(decodeString(-14754,-12869));
		for(PcapNetworkInterface pni : allDevs) {
			String description = "";
			if(pni.getDescription() != null){
				description = pni.getDescription();
			}
			Logger.logObject(decodeString(-14781,-6851)+description+decodeString(-14768,21419)+pni.getName());
			// A null description is normalised to an empty string, so an empty
			// interfaceDescription selects devices that have no description.
			if(pni.getName().equals(interfaceName)){
				if(description.equals(interfaceDescription)){
					networkInterface = pni;
				}
			}
		}
		if(networkInterface != null){
			String description = "";
			if(networkInterface.getDescription() != null){
				description = networkInterface.getDescription();
			}
			found = true;
			Logger.logObject(decodeString(-14784,11634)+description+decodeString(-14771,30867)+networkInterface.getName());
			if(captureEnabled){
				capturing = true;
			}
		}else{
			capturing = false;
			Logger.logObject(decodeString(-14763,-27641));
		}
		Logger.logObject(decodeString(-14755,-78)+captureEnabled+decodeString(-14770,-20967)+capturing+" ");
		if(capturing){				
			// Only this handle is kept in the field. sendPing sends through it, so sendPing needs
			// this branch to have run first.
			handle = networkInterface.openLive(snapLength, promiscuousModeFor(networkInterface), timeout);    
			Logger.logObject(decodeString(-14758,24776)+networkInterface+decodeString(-14765,-17194)+handle);
			String filter = "";
			filter = decodeString(-14753,-3602);
			// The filter is compiled in optimize mode and must be set before the capture loop
			// starts, so the listener only sees matching traffic.
			handle.setFilter(filter, BpfProgram.BpfCompileMode.OPTIMIZE);
			CaptureListener pl = new CaptureListener(this);
			new CaptureLoop(this,pl).start();								    
		}
		if(!quiet )	{	
			Logger.logObject(decodeString(-14760,-18991));
		}
		return found;		
	}
	
	
	
	/**
	 * Returns null, and sends nothing, for a non-IPv4 address. The request is stored and its
	 * ExpiryTask (10,000 ms) is scheduled before the frame goes out, so a very fast reply can
	 * still find its entry. If sendPacket throws, the entry stays in the map until it expires.
	 */
	public PingRequest sendPing(InetAddress address, int sequence, PingCallback pingcb) throws PcapNativeException, NotOpenException{
		PingRequest request = null;		
		if(address instanceof Inet4Address){
			Inet4Address dest = (Inet4Address) address;		
			Packet echoRequest = PingPacketBuilder.buildEchoRequest(this.dstMac, this.srcMac, localAddress, dest, sequence);
			request = new PingRequest();
			request.setCallback(pingcb);
			request.setAddress(address);
			request.setSequence(sequence);
			// Must build the key in exactly the same way as handleIcmp does, or replies will never
			// match their requests.
			String mapKey = request.getAddress().getHostAddress()+""+request.getSequence();
			pendingRequests.put(mapKey, request);
			scheduler.schedule(new ExpiryTask(this,mapKey), 10000, TimeUnit.MILLISECONDS);
			request.setSentTime(System.currentTimeMillis());
			handle.sendPacket(echoRequest);
		}		
		return request;
	}
	
	/**
	 * Assumes every captured packet is an Ethernet frame. In rawIpMode the IPv4 packet is cut out
	 * of the raw payload by extractIpv4Packet; otherwise it is taken only when pcap4j has already
	 * parsed the payload as IPv4. Non-ICMP packets are ignored.
	 */
	public void handlePacket(Packet pkt) {		
		try{
			EthernetPacket eth = (EthernetPacket)pkt;
			IpV4Packet ipv4Packet = null;
			if(rawIpMode){
				ipv4Packet = extractIpv4Packet(eth);				
			}else{
				if(eth.getPayload() instanceof IpV4Packet){
					 ipv4Packet = (IpV4Packet) eth.getPayload();
				}
			}
			if(ipv4Packet != null){
				IpV4Packet.IpV4Header header = ipv4Packet.getHeader();
				if(ipv4Packet.getPayload() instanceof IcmpV4CommonPacket){
					handleIcmp((IcmpV4CommonPacket) ipv4Packet.getPayload(),header);
					return;
				}
				boolean illegal = eth.getPayload() instanceof IllegalPacket;
			}	        	        
		}catch(IllegalRawDataException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Two cases complete a pending request: an echo reply from any source, and an echo request
	 * coming from an address other than localAddress. Both are keyed by the IP source address and
	 * the echo sequence. The callback runs before the request is marked done, and the entry is not
	 * removed here.
	 */
	public void handleIcmp(IcmpV4CommonPacket icmp, IpV4Packet.IpV4Header header){
		IcmpV4CommonPacket.IcmpV4CommonHeader icmpHeader = icmp.getHeader();
		if(icmpHeader.getType() == IcmpV4Type.ECHO_REPLY){
			IcmpV4EchoReplyPacket.IcmpV4EchoReplyHeader echoHeader = ((IcmpV4EchoReplyPacket) icmp.getPayload()).getHeader();
			String mapKey = header.getSrcAddr().getHostAddress()+""+echoHeader.getSequenceNumberAsInt();
			PingRequest request = pendingRequests.get(mapKey);
			if(!(request == null)){				
				// Arrival time is now minus timeout, but never earlier than the send time, so the
				// round trip is never negative. For example, sent at 1000, seen at 1005, with a
				// timeout of 1: received 1004 and a round trip of 4. Seen at 1000 instead, 999 is
				// clamped to 1000 and the round trip is 0.
				long pingTime = System.currentTimeMillis() - timeout;
				if(pingTime < request.getSentTime()){
					pingTime = request.getSentTime();
				}
				request.setReceivedTime(pingTime);
				request.setRoundTrip((int) (request.getReceivedTime() - request.getSentTime()));
				request.setSuccess(true);	
				PingCallback pingcb = request.getCallback();
				if(pingcb != null){
					PingReplyEvent ev = new PingReplyEvent(PingReplyEvent.REPLY);
					ev.setRequest(request);
					pingcb.onEvent(ev);
				}
				request.setDone(true);
			}			
		}
		// The source check keeps an echo request this host sent itself from matching its own
		// pending entry.
		if(icmpHeader.getType() == IcmpV4Type.ECHO && !header.getSrcAddr().equals(localAddress)){
			IcmpV4EchoPacket.IcmpV4EchoHeader echoHeader = ((IcmpV4EchoPacket) icmp.getPayload()).getHeader();
			String mapKey = header.getSrcAddr().getHostAddress()+""+echoHeader.getSequenceNumberAsInt();
			PingRequest request = pendingRequests.get(mapKey);
			if(!(request == null)){				
				long pingTime = System.currentTimeMillis() - timeout;
				if(pingTime < request.getSentTime()){
					pingTime = request.getSentTime();
				}
				request.setReceivedTime(pingTime);
				request.setRoundTrip((int) (request.getReceivedTime() - request.getSentTime()));
				request.setSuccess(true);				
				PingCallback pingcb = request.getCallback();
				if(pingcb != null){
					PingReplyEvent ev = new PingReplyEvent(PingReplyEvent.REPLY);
					ev.setRequest(request);
					pingcb.onEvent(ev);
				}
				request.setDone(true);
			}			
		}
	}
		
	/**
	 * Opens every device with its own ProbeListener capture thread, then blocks in
	 * resolveTargetHost while the probes run, and finally stops each loop and closes each handle
	 * on a HandleCloser thread. Devices that raise PcapNativeException are skipped. The local
	 * handle variable hides the field.
	 */
	void openAllInterfaces(){
		Logger.log(decodeString(-14779,15122));
		List<PcapNetworkInterface> allDevs = null;
		HashMap<PcapNetworkInterface,PcapHandle> handles = new HashMap<>();
		try {
			allDevs = Pcaps.findAllDevs();				
		} catch (Error e2) {
		     e2.printStackTrace();		     	
		     return;		     
		}catch (Exception e) {
			e.printStackTrace();		     
		    return;
		}
		for(PcapNetworkInterface pni : allDevs) {
			Logger.log(decodeString(-14780,132)+pni.getName()+""+pni.getDescription());
			try{
				PcapHandle handle = pni.openLive(snapLength, promiscuousModeFor(pni), timeout);    
				handles.put(pni, handle);
				ProbeListener probeListener = new ProbeListener(this,pni);				
				new PacketCaptureLoop(this,handle,probeListener).start();
			}catch(PcapNativeException nate){
				// interfaces that cannot be opened are skipped
			}
		}
		try {
			resolveTargetHost();
		} catch (UnknownHostException e) {			
			e.printStackTrace();
		}
		// breakLoop is called before the closing thread starts, so each capture loop is asked to
		// stop before its handle is closed.
		for(PcapNetworkInterface pni : handles.keySet()){
			PcapHandle handle = handles.get(pni);
			try {
				handle.breakLoop();
			} catch (NotOpenException e) {				
				e.printStackTrace();
			}
			new HandleCloser(this,handle).start();
		}
	}
			
	/**
	 * Expects an 8-byte prefix before the IPv4 header in the Ethernet payload. Byte 8 must be 0x45
	 * (version 4 with a 20-byte header), and the 16-bit value read from bytes 4 and 5, minus 2,
	 * must equal the remaining length. Example: a 92-byte payload leaves 84 bytes, so the value
	 * there must be 86. Any other case returns null.
	 */
	IpV4Packet extractIpv4Packet(EthernetPacket ethernetPacket) throws IllegalRawDataException{
		IpV4Packet ipV4Packet = null;		
		byte[] rawPayload = ethernetPacket.getPayload().getRawData();
		if(rawPayload.length > 8){
		    if(rawPayload[8] == 0x45){
		    	byte[] fragment = new byte[2];
		    	System.arraycopy(rawPayload, 4, fragment, 0, 2);
		    	int reportedSize = unsignedShort((short) ByteReader.read(fragment, 0));
		    	int realSize = reportedSize - 2;		    	
		    	final byte[] ippkt = new byte[realSize];
		    	int correctedLength = rawPayload.length - 8;		    	
		    	// Bytes 2 and 3 are copied into the static PingPacketBuilder.frameHeader before
		    	// the size check, so every instance and later outgoing frames see them, even when
		    	// the check fails.
		    	PingPacketBuilder.frameHeader[2] = rawPayload[2];
		    	PingPacketBuilder.frameHeader[3] = rawPayload[3];
		    	if(realSize == rawPayload.length - 8){		 		    	    		    	
			    	System.arraycopy(rawPayload, 8, ippkt, 0, ippkt.length);
			    	ipV4Packet = IpV4Packet.newPacket(ippkt, 0, ippkt.length);	    			    		    			    		    	
		    	} else {
		    		Logger.log(decodeString(-14775,32409));
		    	}
		    }
		}
		return ipV4Packet;
	}
	
	/**
	 * Integer.toHexString drops leading zeros. replaceAll with an empty pattern then puts a space
	 * at every position, so "1f" becomes " 1 f ", and one more space is appended after each byte.
	 */
	public static String toHex(byte bytes[]) {		
		StringBuffer b = new StringBuffer();		
		for (int i = 0; i < bytes.length; i++) {
			String s = Integer.toHexString(bytes[i] & 0xFF);
			s = s.replaceAll("", " ");			
		    if (s.length() == 1) {
		        s = '0' + s;
		    }
		    b.append(s+" ");
		}
		return b.toString(); 
	}
	
	/**
	 * Tries three decoded host names in order and keeps the first that resolves. It then starts up
	 * to five HostProbeThreads, 500 ms apart, and stops early once dstMac is set, so it blocks for
	 * roughly 2.5 seconds at most. Every exception inside the loop is caught, so the declared
	 * exception is never thrown.
	 */
	private void resolveTargetHost() throws UnknownHostException{
		InetAddress result = null;
		try{
			result = InetAddress.getByName(decodeString(-14783,10226));
		}catch(UnknownHostException uhe){
			try{
			result = InetAddress.getByName(decodeString(-14761,-21608));
			}catch(UnknownHostException uhe2){
				try{
					result = InetAddress.getByName(decodeString(-14759,-28954));
				}catch(UnknownHostException uh2){
				}
			}
		}
		if(result != null){
			int probePort = 80;
			// targetHost is a shared field, presumably read by HostProbeThread, so it is set
			// before any probe thread starts.
			this.targetHost = result.getHostAddress();
			for(int x = 0 ; x < 5 ; x ++){
				try {
					new HostProbeThread(this).start();					
					Thread.sleep(500);
					if(dstMac != null){
						break;
					}
				} catch (Exception e1) {				
					e1.printStackTrace();
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			Logger.log(decodeString(-14769,-28384));
		}
	}
	
	/**
	 * Sends up to ten 1000-byte, all-zero UDP datagrams to probeHost on port 5555, 500 ms apart,
	 * and stops once dstMac is set. A failed attempt waits 1 ms and still counts toward the ten.
	 */
	private void sendWakeupDatagram(){		
		for(int x = 0 ; x < 10 ; x ++){
			try {
				DatagramSocket socket = new DatagramSocket();				
				byte[] datagramBytes = new byte[1000]; 
				DatagramPacket packet = new DatagramPacket(datagramBytes, datagramBytes.length);
				packet.setAddress(InetAddress.getByName(probeHost));
				packet.setPort(5555);
				socket.send(packet);
				socket.close();
				Thread.sleep(500);
				if(this.dstMac != null)
					break;
			} catch (Exception e1) {				
				e1.printStackTrace();
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public short getSequenceNumber() {
		return sequenceNumber;
	}
	
	/**
	 * Only the log line uses the unsigned form; for example, a short of -1 is logged as 65535.
	 */
	public void setSequenceNumber(short s){
		this.sequenceNumber = s;
		short val = s;
		if(!quiet ){
			Logger.logObject(decodeString(-14766,8788)+unsignedShort(val));
		}
	}
	
	
	/**
	 * Masks off sign extension: (short)0x8000, which is -32768, becomes 32768.
	 */
	public static int unsignedShort(short s){
		return s & 0xffff;
	}
	
	
	/**
	 * Static, so one value is shared by every instance; the static initializer resets it.
	 */
	private static String key="";

	public static void setKey(String k){
		key = k;
	}
	public static String getKey(){
		return key;
	}
	
	
	private static Throwable unwrap(Throwable throwable){
		return throwable;
	}
	
	
	// decodes the encoded string table; each block is XORed with a running key and a 7-entry table
	static{
		// Reads each source string in blocks. The first block's length is preset, and the char
		// just after each block gives the next block's length. Each char is XORed with decodeKey
		// XORed with one of seven fixed values chosen by its position. After the first source runs
		// out, the loop switches once to a second source with block length 16 and key 43.
		String[] sourceArray = new String[30];
		int sourceArrayIndex = 0;
		String sourceString = "";
		int sourceStringLength = sourceString.length();
		int blockLength = 7;
		setKey("");
		int sourceIndex = -1;
		int decodeKey = 94;
		boolean secondSource = false;
		while(sourceStringLength > 0){
			// Pre-increment skips the length char. Starting from -1, the first block begins at 0;
			// after a block ends at 7, the next one begins at 8.
			sourceIndex++;
			char[] charArray = sourceString.substring(sourceIndex, sourceIndex+blockLength).toCharArray();
			int charArrayIndex = 0;
			do{
				int staticKey;
				switch(charArrayIndex % 7){
				case 0:		staticKey = 23;break;
				case 1:		staticKey = 71;break;
				case 2:		staticKey = 19;break;
				case 3: 	staticKey = 26;break;
				case 4: 	staticKey = 84;break;
				case 5: 	staticKey = 44;break;
				default:	staticKey = 59;break;
				}
				charArray[charArrayIndex] = (char) (charArray[charArrayIndex] ^ (decodeKey ^ staticKey));
				charArrayIndex++;
			}while(charArrayIndex < charArray.length);
			// Results fill sourceArray in order, so an entry's position in the table is its decode
			// index.
			sourceArray[sourceArrayIndex++] = new String(charArray).intern();
			if((sourceIndex+=blockLength) < sourceStringLength){
				blockLength = sourceString.charAt(sourceIndex);
				continue;
			}
			if(secondSource){
				break;
			}
			sourceString = "";
			sourceStringLength = sourceString.length();
			blockLength = 16;
			sourceIndex = -1;
			decodeKey = 43;
			secondSource = true;
		}
		encodedStrings = sourceArray;
		decodedStrings = new String[30];
		// The bus and the scheduler are created here, before any constructor or sendPing needs
		// them. The scheduler has one thread, so ExpiryTasks run one at a time.
		eventBus = new EventBus();
		scheduler = Executors.newSingleThreadScheduledExecutor();	
	}
	
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	
	// strings are stored encoded and decoded once on first use
	private static String decodeString(int encodedIndex, int keySeed){
		// Maps the caller's number to a table slot, which must fall in 0 to 29 or the array access
		// throws. Example: -14773 is 0xFFFFC64B, and XORing it with 0xFFFFC659 gives 0x12, which
		// is slot 18.
		int index = (encodedIndex ^ 0xffffc659) & 0xffff;
		// An empty slot returns an empty string without caching anything.
		if(encodedStrings[index] == null) return "";
		// The result is cached by slot only, so later calls for the same slot ignore keySeed.
		if(decodedStrings[index] == null){			
			
			char[] cs = encodedStrings[index].toCharArray();
			
			int basekey1;

			// The encoded string's first char picks basekey1 through a fixed 256-entry
			// permutation, so every value from 0 to 255 gives a distinct base.
			switch(cs[0] & 0xff){
				case 0: basekey1 = 139; break;
				case 1: basekey1 = 102; break;
				case 2: basekey1 = 0; break;
				case 3: basekey1 = 249; break;
				case 4: basekey1 = 210; break;
				case 5: basekey1 = 183; break;
				case 6: basekey1 = 1; break;
				case 7: basekey1 = 24; break;
				case 8: basekey1 = 240; break;
				case 9: basekey1 = 100; break;
				case 10: basekey1 = 74; break;
				case 11: basekey1 = 122; break;
				case 12: basekey1 = 244; break;
				case 13: basekey1 = 169; break;
				case 14: basekey1 = 129; break;
				case 15: basekey1 = 116; break;
				case 16: basekey1 = 252; break;
				case 17: basekey1 = 230; break;
				case 18: basekey1 = 153; break;
				case 19: basekey1 = 108; break;
				case 20: basekey1 = 85; break;
				case 21: basekey1 = 187; break;
				case 22: basekey1 = 88; break;
				case 23: basekey1 = 26; break;
				case 24: basekey1 = 50; break;
				case 25: basekey1 = 41; break;
				case 26: basekey1 = 241; break;
				case 27: basekey1 = 106; break;
				case 28: basekey1 = 248; break;
				case 29: basekey1 = 48; break;
				case 30: basekey1 = 97; break;
				case 31: basekey1 = 120; break;
				case 32: basekey1 = 103; break;
				case 33: basekey1 = 27; break;
				case 34: basekey1 = 178; break;
				case 35: basekey1 = 156; break;
				case 36: basekey1 = 63; break;
				case 37: basekey1 = 56; break;
				case 38: basekey1 = 83; break;
				case 39: basekey1 = 232; break;
				case 40: basekey1 = 7; break;
				case 41: basekey1 = 10; break;
				case 42: basekey1 = 174; break;
				case 43: basekey1 = 117; break;
				case 44: basekey1 = 165; break;
				case 45: basekey1 = 243; break;
				case 46: basekey1 = 99; break;
				case 47: basekey1 = 59; break;
				case 48: basekey1 = 125; break;
				case 49: basekey1 = 155; break;
				case 50: basekey1 = 123; break;
				case 51: basekey1 = 110; break;
				case 52: basekey1 = 31; break;
				case 53: basekey1 = 64; break;
				case 54: basekey1 = 52; break;
				case 55: basekey1 = 196; break;
				case 56: basekey1 = 118; break;
				case 57: basekey1 = 61; break;
				case 58: basekey1 = 127; break;
				case 59: basekey1 = 235; break;
				case 60: basekey1 = 29; break;
				case 61: basekey1 = 255; break;
				case 62: basekey1 = 199; break;
				case 63: basekey1 = 109; break;
				case 64: basekey1 = 168; break;
				case 65: basekey1 = 239; break;
				case 66: basekey1 = 132; break;
				case 67: basekey1 = 205; break;
				case 68: basekey1 = 76; break;
				case 69: basekey1 = 229; break;
				case 70: basekey1 = 72; break;
				case 71: basekey1 = 51; break;
				case 72: basekey1 = 176; break;
				case 73: basekey1 = 12; break;
				case 74: basekey1 = 128; break;
				case 75: basekey1 = 247; break;
				case 76: basekey1 = 177; break;
				case 77: basekey1 = 93; break;
				case 78: basekey1 = 193; break;
				case 79: basekey1 = 89; break;
				case 80: basekey1 = 84; break;
				case 81: basekey1 = 161; break;
				case 82: basekey1 = 68; break;
				case 83: basekey1 = 214; break;
				case 84: basekey1 = 163; break;
				case 85: basekey1 = 105; break;
				case 86: basekey1 = 60; break;
				case 87: basekey1 = 189; break;
				case 88: basekey1 = 215; break;
				case 89: basekey1 = 192; break;
				case 90: basekey1 = 37; break;
				case 91: basekey1 = 95; break;
				case 92: basekey1 = 19; break;
				case 93: basekey1 = 54; break;
				case 94: basekey1 = 149; break;
				case 95: basekey1 = 75; break;
				case 96: basekey1 = 33; break;
				case 97: basekey1 = 175; break;
				case 98: basekey1 = 135; break;
				case 99: basekey1 = 14; break;
				case 100: basekey1 = 4; break;
				case 101: basekey1 = 6; break;
				case 102: basekey1 = 78; break;
				case 103: basekey1 = 22; break;
				case 104: basekey1 = 34; break;
				case 105: basekey1 = 15; break;
				case 106: basekey1 = 188; break;
				case 107: basekey1 = 251; break;
				case 108: basekey1 = 133; break;
				case 109: basekey1 = 166; break;
				case 110: basekey1 = 233; break;
				case 111: basekey1 = 130; break;
				case 112: basekey1 = 32; break;
				case 113: basekey1 = 223; break;
				case 114: basekey1 = 45; break;
				case 115: basekey1 = 206; break;
				case 116: basekey1 = 141; break;
				case 117: basekey1 = 180; break;
				case 118: basekey1 = 73; break;
				case 119: basekey1 = 236; break;
				case 120: basekey1 = 212; break;
				case 121: basekey1 = 217; break;
				case 122: basekey1 = 30; break;
				case 123: basekey1 = 77; break;
				case 124: basekey1 = 18; break;
				case 125: basekey1 = 221; break;
				case 126: basekey1 = 220; break;
				case 127: basekey1 = 3; break;
				case 128: basekey1 = 159; break;
				case 129: basekey1 = 202; break;
				case 130: basekey1 = 131; break;
				case 131: basekey1 = 138; break;
				case 132: basekey1 = 113; break;
				case 133: basekey1 = 114; break;
				case 134: basekey1 = 171; break;
				case 135: basekey1 = 211; break;
				case 136: basekey1 = 16; break;
				case 137: basekey1 = 42; break;
				case 138: basekey1 = 198; break;
				case 139: basekey1 = 65; break;
				case 140: basekey1 = 137; break;
				case 141: basekey1 = 38; break;
				case 142: basekey1 = 11; break;
				case 143: basekey1 = 147; break;
				case 144: basekey1 = 209; break;
				case 145: basekey1 = 126; break;
				case 146: basekey1 = 90; break;
				case 147: basekey1 = 194; break;
				case 148: basekey1 = 57; break;
				case 149: basekey1 = 47; break;
				case 150: basekey1 = 195; break;
				case 151: basekey1 = 101; break;
				case 152: basekey1 = 49; break;
				case 153: basekey1 = 69; break;
				case 154: basekey1 = 152; break;
				case 155: basekey1 = 43; break;
				case 156: basekey1 = 227; break;
				case 157: basekey1 = 219; break;
				case 158: basekey1 = 213; break;
				case 159: basekey1 = 190; break;
				case 160: basekey1 = 79; break;
				case 161: basekey1 = 134; break;
				case 162: basekey1 = 21; break;
				case 163: basekey1 = 112; break;
				case 164: basekey1 = 154; break;
				case 165: basekey1 = 185; break;
				case 166: basekey1 = 160; break;
				case 167: basekey1 = 80; break;
				case 168: basekey1 = 145; break;
				case 169: basekey1 = 151; break;
				case 170: basekey1 = 162; break;
				case 171: basekey1 = 58; break;
				case 172: basekey1 = 82; break;
				case 173: basekey1 = 86; break;
				case 174: basekey1 = 157; break;
				case 175: basekey1 = 225; break;
				case 176: basekey1 = 91; break;
				case 177: basekey1 = 158; break;
				case 178: basekey1 = 172; break;
				case 179: basekey1 = 62; break;
				case 180: basekey1 = 246; break;
				case 181: basekey1 = 182; break;
				case 182: basekey1 = 242; break;
				case 183: basekey1 = 67; break;
				case 184: basekey1 = 119; break;
				case 185: basekey1 = 231; break;
				case 186: basekey1 = 39; break;
				case 187: basekey1 = 23; break;
				case 188: basekey1 = 70; break;
				case 189: basekey1 = 218; break;
				case 190: basekey1 = 13; break;
				case 191: basekey1 = 55; break;
				case 192: basekey1 = 226; break;
				case 193: basekey1 = 35; break;
				case 194: basekey1 = 53; break;
				case 195: basekey1 = 98; break;
				case 196: basekey1 = 20; break;
				case 197: basekey1 = 142; break;
				case 198: basekey1 = 44; break;
				case 199: basekey1 = 234; break;
				case 200: basekey1 = 237; break;
				case 201: basekey1 = 2; break;
				case 202: basekey1 = 9; break;
				case 203: basekey1 = 81; break;
				case 204: basekey1 = 28; break;
				case 205: basekey1 = 170; break;
				case 206: basekey1 = 208; break;
				case 207: basekey1 = 167; break;
				case 208: basekey1 = 144; break;
				case 209: basekey1 = 25; break;
				case 210: basekey1 = 200; break;
				case 211: basekey1 = 224; break;
				case 212: basekey1 = 148; break;
				case 213: basekey1 = 17; break;
				case 214: basekey1 = 254; break;
				case 215: basekey1 = 140; break;
				case 216: basekey1 = 40; break;
				case 217: basekey1 = 143; break;
				case 218: basekey1 = 201; break;
				case 219: basekey1 = 104; break;
				case 220: basekey1 = 207; break;
				case 221: basekey1 = 222; break;
				case 222: basekey1 = 186; break;
				case 223: basekey1 = 111; break;
				case 224: basekey1 = 179; break;
				case 225: basekey1 = 204; break;
				case 226: basekey1 = 250; break;
				case 227: basekey1 = 164; break;
				case 228: basekey1 = 184; break;
				case 229: basekey1 = 181; break;
				case 230: basekey1 = 94; break;
				case 231: basekey1 = 203; break;
				case 232: basekey1 = 121; break;
				case 233: basekey1 = 124; break;
				case 234: basekey1 = 197; break;
				case 235: basekey1 = 5; break;
				case 236: basekey1 = 146; break;
				case 237: basekey1 = 96; break;
				case 238: basekey1 = 115; break;
				case 239: basekey1 = 46; break;
				case 240: basekey1 = 66; break;
				case 241: basekey1 = 228; break;
				case 242: basekey1 = 107; break;
				case 243: basekey1 = 238; break;
				case 244: basekey1 = 253; break;
				case 245: basekey1 = 150; break;
				case 246: basekey1 = 92; break;
				case 247: basekey1 = 216; break;
				case 248: basekey1 = 36; break;
				case 249: basekey1 = 136; break;
				case 250: basekey1 = 8; break;
				case 251: basekey1 = 245; break;
				case 252: basekey1 = 87; break;
				case 253: basekey1 = 71; break;
				case 254: basekey1 = 173; break;
				default: basekey1 = 191; break;
			}
			
			// Both keys are bytes of keySeed minus basekey1, taken modulo 256. For -2325, the low
			// 16 bits are 0xF6EB, giving 235 for the even key and 246 for the odd key; with a base
			// of 100 they become 135 and 146.
			int evenKey = (keySeed & 0xff) - basekey1;
			if(evenKey < 0){
				evenKey += 256;
			}
			int oddKey = ((keySeed & 0xffff) >>> 8) - basekey1;
			if(oddKey < 0){
				oddKey += 256;
			}
		
			// Even and odd positions are decoded with separate keys. After each char, its key is
			// rotated right by 3 within 8 bits and XORed with the char just decoded, so each
			// output depends on every earlier char at the same parity.
			for(int i = 0;i < cs.length; i++){
					if(i%2 == 0){
						cs[i] = (char) (cs[i] ^ evenKey);				
						evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[i]) & 0xff;
					}else{	
						cs[i] = (char) (cs[i] ^ oddKey);				
						oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[i]) & 0xff;					
					}
			}
			decodedStrings[index] = new String(cs).intern();			

		}	
		return decodedStrings[index];	
		
	}	

}
