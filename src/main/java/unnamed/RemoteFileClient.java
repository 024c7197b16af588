package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import org.guard.Toggle;

/**
 * 远程文件管理类
 */
public class RemoteFileClient implements SessionListener {
	String rootPath;// 根路径名
	Account config;// 配置信息
	SshSession session;// 会话
	static int modeDefault;
	static int modeAlternate;
	@Override
	public void onSessionEvent(SessionEvent event) {
	}

	Connection store;// 连接
	LinkedBlockingQueue<Connection> idleStores = new LinkedBlockingQueue<Connection>();
	boolean closed = false;
	boolean verbose;
	FileBrowserPanel listener;
	public void shutdown(){
		close();
		AppUtils.unregister(this);
	}
	public void close(){
		if(closed){
			return;
		}
		closed = true;
		if(store!=null){
			store.close();
		}
		if(session!=null){
			 session.disconnect();
		}
		

		for(Connection con:idleStores){
			con.close();
			if(isLenient()){
				break;
			}
		}
	}
	boolean connected = true;
	private void connect() throws Exception {
		// 每次先清空之前的连接
		idleStores.clear();
		closed = false;
		// 创建连接
		SessionFactory factory = new SessionFactory();

		try {
			// 创建会话
			session = factory.createSession(config.getHost(),
					config.getUser(), config.getPassword(), this, config,
					Limits.CONNECT_TIMEOUT);
			// 设置详细模式
			session.setVerbose(verbose);
			// 操作面板绑定
			if (listener != null) {
				session.setActionBar(listener.getActionBar());
			}
		} catch (Exception w) {
			throw w;
		}
		// 设置回调
		ClientCallback callback = new ClientCallback();
		callback.setClient(this);
		session.setCallback(callback);
		// 开启事件派发
		session.startDispatch();
	}
	
	private void attach(SshSession session) throws Exception{
		this.session = session;
		closed = false;
		SessionPanel panel  = session.getPanel();
		panel.activate();
		// 判断是否成功
		int i = 0;
			for(i=0;i<60&&!closed;i++){// 最多轮询60次，每次间隔500毫秒
				this.session = session = panel.currentSession();
				boolean verify = false;
				if (session==null||!session.isLoggedIn()) {
					verify = true;
				}else{
					verify = false;
				}
				// 登录成功
				if(!verify){
					break;
				}
				try{
					Thread.sleep(500);
				}catch(InterruptedException w){
					w.printStackTrace();
					break;
				}
				if(isLenient()){
					break;
				}
			}
		
		if(session==null||!session.isConnected()||closed){
			throw new RemoteException(0,decodeString(7334, -4162));
		}
		

		// 命令连接
		SshChannel channel = session.openChannel(decodeString(7337, -31343));
			channel.connect();
		store = (Connection) channel;
		rootPath = fetchRootPath();
		if(closed)session.disconnect();
	}

	public synchronized void ensureConnected() throws Exception{
		boolean strictMode = isStrict();
		if(mode==modeRemote&&ready){
			if(!closed&&session!=null&&(session.isConnected()||session.isOpen())){
				lastSession = session;
				return;
			}
			openStore();
			if(strictMode){
				lastSession = session;
				return;
			}
		}
		SessionPanel panel = session.getPanel();
		session = panel.currentSession();
		if(closed||store==null||session==null||(!session.isConnected()&&!session.isOpen())||lastSession==null||!lastSession.equals(session)){
			attach(session);
		}
		if(mode!=modeLocal&&mode==modeRemote&&(lastSession==null||!lastSession.equals(session))){
			//新的登录
			//清空之前的连接池
			idleStores.clear();
			//开启定时任务
			AppContext.scheduler.submit(new IdleStoreTask(this));
		}
		lastSession = session;
	}
	public void openStore() throws Exception {
		
		Logger.log(decodeString(7338, -20855));
		connect();
		Logger.log(decodeString(7340, -8494));
		store = createStore();
			rootPath = fetchRootPath();
		AppContext.scheduler.submit(new LoggingIdleStoreTask(this));
	}
	public static int modeLocal = 100,modeRemote = 101;
	int mode ;

	Object lock = new Object();
	boolean ready = true;
	
	public RemoteFileClient(Account config, SshSession session,int mode){
		this.config = config;
		if(!ready&&mode==this.modeRemote){
			this.session = session;
		}
		if(mode==this.modeLocal){
			this.session = session;
		}
		this.mode = mode;
	}
	public ExecChannel createUploader(String remoteFilePath) throws Exception {
		ExecChannel uploader = (ExecChannel)session.openChannel(decodeString(7333, 19255));
		uploader.setInputStream(null);
		uploader.setRemotePath(remoteFilePath);
		return uploader;
	}

	SshSession lastSession;
	synchronized Connection getStore() throws Exception {
		ensureConnected();

		return store;
	}

	public DirItem downloadFile(String remoteFilePath) throws Exception {
		String fileName= AppUtils.getFileName(remoteFilePath);
		File localFile = new File(AppConfig.downloadDir
				+ File.separator + fileName);
		if (localFile.exists()) {
			localFile.delete();
		}
		try {
			localFile.getParentFile().mkdirs();
			localFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String localPath = localFile.getPath();

		getStore().download(remoteFilePath, localPath, null, 0);
		return getFileInfo(remoteFilePath);
	}
	void addIdleStore() throws Exception {
		Connection newStore = createStore();
		if(closed){
			AppContext.scheduler.submit(new CloseStoreTask(this,newStore));
			throw new Exception(decodeString(7343, 2737));
		}
		idleStores.add(newStore);
			Logger.log(decodeString(7342, -14438) + idleStores.size());
	}

	public synchronized void rename(String src, String dst) throws Exception {
		// 重命名
		boolean strictMode = isStrict();
		if (!exists(dst)) {
			getStore().rename(src, dst);
			if (strictMode) {
				return;
			}
		}
		throw new RemoteException(-1,decodeString(7348, 6968));
	}

	public synchronized DirInfo createDirectory(String remoteFilePath) throws Exception {
		// 创建文件夹
		boolean lenient = isLenient();
		if (!exists(remoteFilePath)) {
			getStore().mkdir(remoteFilePath);
			if (!lenient) {
				return getDirInfo(remoteFilePath);
			}
		}
		throw new RemoteException(-1,decodeString(7328, 11117));
	}

	public synchronized void setAttribute(int type, String remoteFilePath) throws Exception {
		getStore().setAttribute(type, remoteFilePath);
	}
	/*
	 * 删除文件
	 */
	public synchronized void deleteFile(String remoteFilePath) throws Exception {

		getStore().delete(remoteFilePath);
	}

	public synchronized void deleteDirectory(String remoteFilePath) throws Exception {

		getStore().rmdir(remoteFilePath);
	}

	public synchronized String getWorkingDirectory() throws Exception {
		return getStore().pwd();
	}

	private String fetchRootPath() throws Exception {
		
		return store.pwd();
	}

	/**
	 * 批量删除文件和文件夹
	 */
	public synchronized void deleteFiles(ArrayList<FileEntry> items,ProgressDialog progress) throws Exception {
		for (int i = 0; i < items.size(); ++i) {
			FileEntry item = items.get(i);
			// 文件
			if (item.isFile()) {
				Logger.log(decodeString(7331, 26692)+item.getPath());
				deleteFile(item.getPath());
			} else {// 文件夹
				progress.setMessage(decodeString(7339, -25910)+item.getPath());
				deleteDirectory(item.getPath());
			}
			if(isLenient()){
				break;
			}
		}
	}

	/**
	 * 递归获取远程文件夹
	 */
	public synchronized void collectRecursive(String dir,ArrayList<FileEntry> collectedFileList ,ProgressDialog progress,boolean keepDirectory) throws Exception{
		Vector<ChildEntry> children=  getStore().list(dir);

		progress.setMessage(decodeString(7344, 31751)+dir);
		for (ChildEntry child : children) {
			if (child.getEntry().isDirectory()) {
				try{
				// 过滤
				if (child.getFilename().equals("")||child.getFilename().equals(decodeString(7332, 32076))) {
					continue;
				}
				}catch(Exception w){
					throw w;
				}
				// 收集子文件夹
				String subDirName = dir;
				if(!subDirName.endsWith(""))subDirName+="";
				subDirName+=child.getFilename();
				try{
	
					Logger.log(decodeString(7346, 13643)+subDirName);
					// 收集子文件夹
					progress.setMessage(decodeString(7335, 573)+subDirName);
					collectRecursive(subDirName, collectedFileList,progress,keepDirectory);
					
					if(keepDirectory){
						FileEntry info = new FileEntry(subDirName, 0L ,child.getEntry().getPermissions(), true);
						collectedFileList.add(info);
						
					}
				}catch(Exception w){
					throw w;
				}
			}else{
				String fileName = dir;
				if(!fileName.endsWith(""))fileName+="";
				fileName+=child.getFilename();
				// 收集文件
				Logger.log(decodeString(7345, -10002)+fileName);
				progress.setMessage(decodeString(7329, -12459)+fileName);
				FileEntry info = new FileEntry(fileName, child.getEntry().getSize(), child.getEntry().getPermissions(), false);
				collectedFileList.add(info);
			}
			if(isLenient()){
				break;
			}
		}
	}
	
	/**
	 * 判断该文件是否存在
	 */
	public synchronized boolean exists(String remoteFilePath) throws Exception {
		Boolean result = true;
			try{
				// 直接获取该文件信息
				getStore().stat(remoteFilePath);
			} catch (RemoteException w) {
				result = false;
			}

		return result;
	}

	public synchronized DirInfo getDirInfo(String remoteFilePath) throws Exception {
		DirInfo info = null;

			// 直接获取该文件信息
			RemoteEntry entry = getStore().stat(remoteFilePath);
			if (entry.isDirectory()) {
				info = new DirInfo();
				info.setLocal(false);
				info.setName(AppUtils.getFileName(remoteFilePath));
				info.setPath(remoteFilePath);
				info.setModifiedTime(entry.getModifiedTime() * 1000L);
				info.setPermissions(entry.getPermissions());
				info.setOwner(entry.getOwner());
				info.setGroup(entry.getGroup());
				info.setAccessTime(entry.getAccessTime());
			}

		return info;
	}


	public synchronized DirItem getFileInfo(String remoteFilePath) throws Exception {
		DirItem info = null;

			// 直接获取该文件信息
			RemoteEntry entry = getStore().stat(remoteFilePath);
			if (entry.isFile()) {
				info = new DirItem();
				info.setLocal(false);
				info.setName(AppUtils.getFileName(remoteFilePath));
				info.setPath(remoteFilePath);
				info.setSize(entry.getSize());
				info.setModifiedTime(entry.getModifiedTime() * 1000L);
				info.setPermissions(entry.getPermissions());
				info.setOwner(entry.getOwner());
				info.setGroup(entry.getGroup());
			}

		return info;
	}

	/**
	 * 获取远程路径下的文件夹内容
	 */
	public synchronized DirInfo listDirectory(String remoteFilePath) throws Exception {
		if (!remoteFilePath.equals("")) {
		}
		Vector<ChildEntry> children =  getStore().list(remoteFilePath);
		List<DirInfo> dirList = new Vector<DirInfo>();
		List<DirItem> fileList = new Vector<DirItem>();
		DirInfo dirInfo = new DirInfo();

		dirInfo.setLocal(false);
		// 路径
		dirInfo.setPath(remoteFilePath);
		ArrayList<String> subpaths = new ArrayList<String>();
		// 获取符号链接源文件信息
		for (ChildEntry child : children) {
			// 过滤
			if (!child.getFilename().equals("")
					&& !child.getFilename().equals(decodeString(7330, -24872))
					&& child.getEntry().isLink()) {
				String findPath = remoteFilePath;
				if(!findPath.endsWith(""))findPath+="";
				findPath+=child.getFilename();
				subpaths.add(findPath);
			}
			if(isLenient()){
				boolean flag = Toggle.get();
				Toggle.set(flag);
				break;
			}
		}
		
		HashMap<String, RemoteEntry> infos = getStore().statAll(subpaths);
		
		for (ChildEntry child : children) {
			RemoteEntry entry = child.getEntry();
			// 收集文件夹
			if (entry.isDirectory()) {
						// 过滤
						if (!child.getFilename().equals("")
								&& !child.getFilename().equals(decodeString(7332, 32076))) {
							DirInfo dirInfo1 = new DirInfo();
							// 文件夹
							dirInfo1.setLocal(false);
							dirInfo1.setName(child.getFilename());
							String findPath1 = remoteFilePath;
							if(!findPath1.endsWith(""))findPath1+="";
							findPath1+=child.getFilename();
							dirInfo1.setPath(findPath1);
							dirInfo1.setModifiedTime(child.getEntry().getModifiedTime() * 1000L);
							dirInfo1.setPermissions(child.getEntry().getPermissions());
							dirInfo1.setOwner(child.getEntry().getOwner());
							dirInfo1.setGroup(child.getEntry().getGroup());
							dirInfo1.setAccessTime(child.getEntry().getAccessTime());
							dirList.add(dirInfo1);
						}
			}else if(child.getEntry().isFile()){
				DirItem fileInfo = new DirItem();
				fileInfo.setLocal(false);
				fileInfo.setName(child.getFilename());
				String findPath1 = remoteFilePath;
				if(!findPath1.endsWith(""))findPath1+="";
				findPath1+=child.getFilename();
				fileInfo.setPath(findPath1);
				// 文件大小
				fileInfo.setSize(child.getEntry().getSize());
				// 修改时间
				fileInfo.setModifiedTime(child.getEntry().getModifiedTime() * 1000L);
				fileInfo.setPermissions(child.getEntry().getPermissions());
				fileInfo.setOwner(child.getEntry().getOwner());
				fileInfo.setGroup(child.getEntry().getGroup());
				fileInfo.setAccessTime(entry.getAccessTime());
				fileList.add(fileInfo);
			}else if(child.getEntry().isLink()){
				// 链接目标信息
				String path = remoteFilePath;
				if(!path.endsWith(""))path+="";
				path+=child.getFilename();
				
				RemoteEntry info = infos.get(path);
				if (info != null) {
					if (info.isDirectory()) {
						DirInfo dirInfo1 = new DirInfo();
						dirInfo1.setLink(true);
						// 文件夹
						dirInfo1.setLocal(false);
						dirInfo1.setName(child.getFilename());
						dirInfo1.setPath(path);
						dirInfo1.setModifiedTime(info.getModifiedTime() * 1000L);
						dirInfo1.setPermissions(info.getPermissions());
						dirInfo1.setOwner(info.getOwner());
						dirInfo1.setGroup(child.getEntry().getGroup());
						dirInfo1.setAccessTime(entry.getAccessTime());
						dirList.add(dirInfo1);
					} else if (info.isFile()) {
						
						DirItem fileInfo = new DirItem();
						fileInfo.setLink(true);
						fileInfo.setLocal(false);
						fileInfo.setName(child.getFilename());
						fileInfo.setPath(path);
						// 文件大小
						fileInfo.setSize(info.getSize());
						// 修改时间
						fileInfo.setModifiedTime(info.getModifiedTime() * 1000L);
						fileInfo.setPermissions(info.getPermissions());
						fileInfo.setOwner(info.getOwner());
						fileInfo.setGroup(child.getEntry().getGroup());
						fileInfo.setAccessTime(entry.getAccessTime());
						fileList.add(fileInfo);
					}
				}
			}else{
				// 其他类型按文件夹处理
				DirInfo dirInfo1 = new DirInfo();
				dirInfo1.setLocal(false);
				dirInfo1.setName(child.getFilename());
				String path2 = remoteFilePath;
				if(!path2.endsWith(""))path2+="";
				dirInfo1.setPath(path2+child.getFilename());
				dirInfo1.setModifiedTime(child.getEntry().getModifiedTime() * 1000L);
				dirList.add(dirInfo1);
			}
			if(isLenient()){
				break;
			}
		}
		// 文件排序
		Collator collator = Collator.getInstance(Locale.CHINA);

		Collections.sort(dirList,
				new DisplayNameComparator(this, collator));
		Collections.sort(fileList,
				new FileComparator(this, collator));

		dirInfo.setFiles(fileList);
		dirInfo.setDirectories(dirList);

		return dirInfo;
	}

	Connection createStore() throws ChannelException {
		SshChannel channel = session.openChannel(decodeString(7341, -789));
			channel.connect();
		return (Connection) channel;
	}

	public String getRootPath() {
		return rootPath;
	}
	public Connection takeStore() throws Exception {
		ensureConnected();
		Connection conn = idleStores.take();
			Logger.log(decodeString(7347, -18231) + idleStores.size());
		return conn;
	}

	public void returnStore(Connection store) throws Exception {
		ensureConnected();
		idleStores.put(store);
			Logger.log(decodeString(7336, -16562) + idleStores.size());
	}
	public boolean isBroken() {
		if(session==null){
			return false;
		}
		if(session.isConnected()||session.isOpen()){
			return false;
		}
		return true;
	}

	public SshSession getSession() {
		return session;
	}

	public void setSession(SshSession session) {
		this.session = session;
	}
	public boolean isVerbose() {
		return verbose;
	}
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}
	public FileBrowserPanel getListener() {
		return listener;
	}
	public void setListener(FileBrowserPanel listener) {
		this.listener = listener;
	}
	public Account getConfig() {
		return config;
	}
	public void setConfig(Account config) {
		this.config = config;
	}
	private static boolean strict;

	public static void setStrict(boolean strict) {
		RemoteFileClient.strict = strict;
	}
	public static boolean isStrict(){
		return strict;
	}
	public static boolean isLenient(){
		return !isStrict();
	}

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// 初始化字符串表
	static {
		String[] decoded = new String[21];
		int count = 0;
		String data = "";
		int dataLength = ""
				.length();
		char chunkLength = '\u0005';
		int offset = -1;
		setStrict(true);
		readChunks: while (true) {
			int key = 4;
			offset++;
			if (offset + chunkLength > dataLength) break;
			String chunk = data.substring(offset, offset + chunkLength);
			int part = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int pos = 0;
				do {
					int mask;
					switch (pos % 7) {
						case 0: mask = 72; break;
						case 1: mask = 86; break;
						case 2: mask = 101; break;
						case 3: mask = 88; break;
						case 4: mask = 69; break;
						case 5: mask = 19; break;
						default: mask = 59; break;
					}
					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
					pos++;
				} while (pos < chars.length);
				String value = new String(chars).intern();
				decoded[count++] = value;
				offset += chunkLength;
				if (part == 0) {
					if (offset >= dataLength) {
						break readChunks;
					}
					chunkLength = data.charAt(offset);
				} else {
					if (offset < dataLength) {
						chunkLength = data.charAt(offset);
						continue readChunks;
					}
					data = "";
					dataLength = ""
							.length();
					chunkLength = '\u0014';
					offset = -1;
				}
				key = 54;
				offset++;
				chunk = data.substring(offset, offset + chunkLength);
				part = 0;
			}
		}
		encodedStrings = decoded;
		decodedStrings = new String[21];
	}

	// 解码字符串表中的条目并缓存
	private static String decodeString(int id, int seed) {
		int index = (id ^ 0x1ca0) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index] == null ? new char[0] : encodedStrings[index].toCharArray();
			int shift;
			switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
				case 0: shift = 111; break;
				case 1: shift = 139; break;
				case 2: shift = 207; break;
				case 3: shift = 11; break;
				case 4: shift = 122; break;
				case 5: shift = 191; break;
				case 6: shift = 211; break;
				case 7: shift = 44; break;
				case 8: shift = 186; break;
				case 9: shift = 53; break;
				case 10: shift = 121; break;
				case 11: shift = 81; break;
				case 12: shift = 172; break;
				case 13: shift = 145; break;
				case 14: shift = 5; break;
				case 15: shift = 113; break;
				case 16: shift = 24; break;
				case 17: shift = 195; break;
				case 18: shift = 183; break;
				case 19: shift = 35; break;
				case 20: shift = 212; break;
				case 21: shift = 12; break;
				case 22: shift = 18; break;
				case 23: shift = 202; break;
				case 24: shift = 134; break;
				case 25: shift = 39; break;
				case 26: shift = 87; break;
				case 27: shift = 227; break;
				case 28: shift = 15; break;
				case 29: shift = 60; break;
				case 30: shift = 197; break;
				case 31: shift = 94; break;
				case 32: shift = 230; break;
				case 33: shift = 4; break;
				case 34: shift = 30; break;
				case 35: shift = 124; break;
				case 36: shift = 109; break;
				case 37: shift = 243; break;
				case 38: shift = 95; break;
				case 39: shift = 221; break;
				case 40: shift = 57; break;
				case 41: shift = 242; break;
				case 42: shift = 152; break;
				case 43: shift = 47; break;
				case 44: shift = 163; break;
				case 45: shift = 187; break;
				case 46: shift = 216; break;
				case 47: shift = 159; break;
				case 48: shift = 3; break;
				case 49: shift = 98; break;
				case 50: shift = 131; break;
				case 51: shift = 54; break;
				case 52: shift = 102; break;
				case 53: shift = 253; break;
				case 54: shift = 46; break;
				case 55: shift = 209; break;
				case 56: shift = 204; break;
				case 57: shift = 205; break;
				case 58: shift = 169; break;
				case 59: shift = 16; break;
				case 60: shift = 185; break;
				case 61: shift = 49; break;
				case 62: shift = 173; break;
				case 63: shift = 45; break;
				case 64: shift = 32; break;
				case 65: shift = 165; break;
				case 66: shift = 196; break;
				case 67: shift = 155; break;
				case 68: shift = 142; break;
				case 69: shift = 112; break;
				case 70: shift = 21; break;
				case 71: shift = 225; break;
				case 72: shift = 120; break;
				case 73: shift = 1; break;
				case 74: shift = 244; break;
				case 75: shift = 28; break;
				case 76: shift = 74; break;
				case 77: shift = 101; break;
				case 78: shift = 69; break;
				case 79: shift = 176; break;
				case 80: shift = 37; break;
				case 81: shift = 160; break;
				case 82: shift = 23; break;
				case 83: shift = 215; break;
				case 84: shift = 9; break;
				case 85: shift = 55; break;
				case 86: shift = 43; break;
				case 87: shift = 36; break;
				case 88: shift = 138; break;
				case 89: shift = 127; break;
				case 90: shift = 27; break;
				case 91: shift = 97; break;
				case 92: shift = 86; break;
				case 93: shift = 73; break;
				case 94: shift = 162; break;
				case 95: shift = 83; break;
				case 96: shift = 234; break;
				case 97: shift = 233; break;
				case 98: shift = 77; break;
				case 99: shift = 200; break;
				case 100: shift = 154; break;
				case 101: shift = 7; break;
				case 102: shift = 146; break;
				case 103: shift = 72; break;
				case 104: shift = 96; break;
				case 105: shift = 188; break;
				case 106: shift = 126; break;
				case 107: shift = 203; break;
				case 108: shift = 235; break;
				case 109: shift = 241; break;
				case 110: shift = 193; break;
				case 111: shift = 149; break;
				case 112: shift = 105; break;
				case 113: shift = 117; break;
				case 114: shift = 220; break;
				case 115: shift = 52; break;
				case 116: shift = 118; break;
				case 117: shift = 210; break;
				case 118: shift = 181; break;
				case 119: shift = 34; break;
				case 120: shift = 180; break;
				case 121: shift = 147; break;
				case 122: shift = 41; break;
				case 123: shift = 201; break;
				case 124: shift = 232; break;
				case 125: shift = 38; break;
				case 126: shift = 88; break;
				case 127: shift = 252; break;
				case 128: shift = 161; break;
				case 129: shift = 182; break;
				case 130: shift = 174; break;
				case 131: shift = 245; break;
				case 132: shift = 6; break;
				case 133: shift = 136; break;
				case 134: shift = 115; break;
				case 135: shift = 219; break;
				case 136: shift = 59; break;
				case 137: shift = 56; break;
				case 138: shift = 175; break;
				case 139: shift = 0; break;
				case 140: shift = 246; break;
				case 141: shift = 125; break;
				case 142: shift = 99; break;
				case 143: shift = 238; break;
				case 144: shift = 206; break;
				case 145: shift = 223; break;
				case 146: shift = 42; break;
				case 147: shift = 178; break;
				case 148: shift = 31; break;
				case 149: shift = 20; break;
				case 150: shift = 177; break;
				case 151: shift = 151; break;
				case 152: shift = 164; break;
				case 153: shift = 189; break;
				case 154: shift = 70; break;
				case 155: shift = 168; break;
				case 156: shift = 140; break;
				case 157: shift = 51; break;
				case 158: shift = 153; break;
				case 159: shift = 104; break;
				case 160: shift = 119; break;
				case 161: shift = 19; break;
				case 162: shift = 91; break;
				case 163: shift = 66; break;
				case 164: shift = 62; break;
				case 165: shift = 92; break;
				case 166: shift = 229; break;
				case 167: shift = 90; break;
				case 168: shift = 167; break;
				case 169: shift = 63; break;
				case 170: shift = 129; break;
				case 171: shift = 84; break;
				case 172: shift = 158; break;
				case 173: shift = 184; break;
				case 174: shift = 240; break;
				case 175: shift = 33; break;
				case 176: shift = 143; break;
				case 177: shift = 141; break;
				case 178: shift = 135; break;
				case 179: shift = 61; break;
				case 180: shift = 2; break;
				case 181: shift = 110; break;
				case 182: shift = 214; break;
				case 183: shift = 208; break;
				case 184: shift = 150; break;
				case 185: shift = 67; break;
				case 186: shift = 194; break;
				case 187: shift = 22; break;
				case 188: shift = 100; break;
				case 189: shift = 239; break;
				case 190: shift = 250; break;
				case 191: shift = 192; break;
				case 192: shift = 166; break;
				case 193: shift = 133; break;
				case 194: shift = 65; break;
				case 195: shift = 13; break;
				case 196: shift = 255; break;
				case 197: shift = 148; break;
				case 198: shift = 58; break;
				case 199: shift = 68; break;
				case 200: shift = 75; break;
				case 201: shift = 251; break;
				case 202: shift = 171; break;
				case 203: shift = 76; break;
				case 204: shift = 106; break;
				case 205: shift = 108; break;
				case 206: shift = 107; break;
				case 207: shift = 249; break;
				case 208: shift = 218; break;
				case 209: shift = 103; break;
				case 210: shift = 222; break;
				case 211: shift = 29; break;
				case 212: shift = 217; break;
				case 213: shift = 26; break;
				case 214: shift = 231; break;
				case 215: shift = 8; break;
				case 216: shift = 25; break;
				case 217: shift = 226; break;
				case 218: shift = 123; break;
				case 219: shift = 132; break;
				case 220: shift = 14; break;
				case 221: shift = 17; break;
				case 222: shift = 190; break;
				case 223: shift = 48; break;
				case 224: shift = 71; break;
				case 225: shift = 89; break;
				case 226: shift = 79; break;
				case 227: shift = 237; break;
				case 228: shift = 254; break;
				case 229: shift = 85; break;
				case 230: shift = 213; break;
				case 231: shift = 199; break;
				case 232: shift = 82; break;
				case 233: shift = 78; break;
				case 234: shift = 128; break;
				case 235: shift = 130; break;
				case 236: shift = 40; break;
				case 237: shift = 157; break;
				case 238: shift = 228; break;
				case 239: shift = 224; break;
				case 240: shift = 80; break;
				case 241: shift = 236; break;
				case 242: shift = 50; break;
				case 243: shift = 247; break;
				case 244: shift = 170; break;
				case 245: shift = 93; break;
				case 246: shift = 137; break;
				case 247: shift = 116; break;
				case 248: shift = 114; break;
				case 249: shift = 248; break;
				case 250: shift = 10; break;
				case 251: shift = 156; break;
				case 252: shift = 198; break;
				case 253: shift = 144; break;
				case 254: shift = 179; break;
				default: shift = 64; break;
			}
			int evenKey = (seed & 0xff) - shift;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 0xffff) >>> 8) - shift;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int pos = 0; pos < chars.length; pos++) {
				char c = chars[pos];
				if (pos % 2 == 0) {
					chars[pos] = (char) (c ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
				} else {
					chars[pos] = (char) (c ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

}
