package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * ConnectDialog is a GUI class for entering connection settings and connecting to a host.
 */

public class ConnectDialog extends Dialog
							implements WindowListener, ItemListener, ActionListener, Runnable {
	
	//GUI components of the dialog box:
	
	// host/port
	TextField hostField, portField;
	// username/password
	TextField userField, passwordField;
	// host history box
	TextField newHostField;
	Button addButton, removeButton;
	Button cancelButton, okButton, closeButton;
	List hostList;
	// modes
	Checkbox anonymousBox, directBox;
	Checkbox keyBox, passwordBox, disabledBox;
	// status dialog
	Dialog progressDialog;
	Label statusLabel;
	
	// operation state variables:
	
	// host/port
	String host;
	int port;
	// username/password
	String user;
	String password;
	
	// other stuff
	Thread worker=null;
	CheckboxGroup modeGroup=new CheckboxGroup();
	SocksSettings session;
	DirectHosts recentHosts;
	static final int STATE_IDLE=0;
	static final int STATE_ACTIVE=1;
	int state;

	public static boolean ready;
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// string table: chunks are prefixed by their length and XOR-masked
	static {
		String[] table=new String[35];
		int count=0;
		String data="";
		int dataLength="".length();
		char chunkLength='\u0004';
		int pos=-1;
		int key=86;
		boolean second=false;
		while(dataLength>0) {
			pos++;
			char[] chars=data.substring(pos, pos+chunkLength).toCharArray();
			int j=0;
			do {
				int mask;
				switch(j%7) {
				case 0: mask=35; break;
				case 1: mask=31; break;
				case 2: mask=83; break;
				case 3: mask=72; break;
				case 4: mask=23; break;
				case 5: mask=31; break;
				default: mask=35; break;
				}
				chars[j]=(char)(chars[j]^(key^mask));
				j++;
			} while(j<chars.length);
			table[count++]=new String(chars).intern();
			if((pos+=chunkLength)<dataLength) {
				chunkLength=data.charAt(pos);
				continue;
			}
			if(second) break;
			// switch to the second block
			data="";
			dataLength="".length();
			chunkLength='\u0006';
			pos=-1;
			key=46;
			second=true;
		}
		encodedStrings=table;
		decodedStrings=new String[35];
		ready=true;
	}
	
	public ConnectDialog (Frame parent) {
		this(parent, null);
	}

	public ConnectDialog (Frame parent, SocksSettings copy) {
		super(parent, decode(-2513, -4308), true);
		// set up progress dialog
		progressDialog=new Dialog(parent,decode(-2523, 18123), true);
		//build up GUI
		buildLayout();
		setResizable(false);
		//set up event handling
		addWindowListener(this);
		for(Component o : this.getComponents())
		{
			if (o instanceof Button) ((Button)o).addActionListener(this);
			if (o instanceof TextField) ((TextField)o).addActionListener(this);
			if (o instanceof Checkbox) ((Checkbox)o).addItemListener(this);
		}
		closeButton.addActionListener(this);
		progressDialog.addWindowListener(this);
		//load data
		session=copy;
		if(session!=null) loadSession(session);
		else recentHosts=new DirectHosts();
	}
	
	public SocksSettings open() {
		state=STATE_IDLE;
		pack();
		show();
		return session;
	}

	public SocksSettings openWith(SocksSettings copy) {
		if(copy!=null) loadSession(copy);
		state=STATE_IDLE;
		pack();
		show();
		return session;
	}
	
	public void windowActivated(WindowEvent e) {}

	public void windowDeactivated(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}
	
	public void windowClosing(WindowEvent e) {
		Window w=e.getWindow();
		if(w==this) cancel();
		else if(w==progressDialog) closeDialog();
	}	
	
	public void windowClosed(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}
	
	public void actionPerformed(ActionEvent e) {
		Object source=e.getSource();

		if (source==cancelButton) cancel();
		else if (source==addButton || source==newHostField) addHost();
		else if (source==removeButton) removeHost();
		else if (source==closeButton) closeDialog();
		else if (source==okButton || source instanceof TextField) submit();
	}

	public void itemStateChanged(ItemEvent e) {
		Object source=e.getSource();

		if (source==directBox || source==anonymousBox)
			updateFieldStates();
		else if (source==passwordBox)
			updateKeyFields();
	}
	
	public void run() {
		if (connect()) {
			// wait until the progress dialog is actually showing, unless it was closed meanwhile
			while (!progressDialog.isShowing() && state==STATE_ACTIVE && worker==Thread.currentThread()) Thread.yield();
			if (state==STATE_ACTIVE && worker==Thread.currentThread()) progressDialog.dispose();
		}
		else
			if (state==STATE_ACTIVE && worker==Thread.currentThread()) {
				state=STATE_IDLE;
				statusLabel.setText(decode(-2514, 10741));
				statusLabel.invalidate();
			}
	}
	
	private void submit() {
		host=hostField.getText().trim();
		user=userField.getText();
		password=passwordField.getText();
		if(host.length()==0) {
			showError(decode(-2509, 22471));
			return;
		}
		if (modeGroup.getSelectedCheckbox()==anonymousBox) {
			if(user.length()==0) {
				showError(decode(-2515, 25633));
				return;
			}
		} else if(passwordBox.getState()) {
			if(user.length()==0) {
				showError(decode(-2521, -6468));
				return;
			}
			else if (password.length()==0) {
				showError(decode(-2500, 3100));
				return;
			}
		} else if (!keyBox.getState()) {
			showError(decode(-2503, 16443));
			return;
		}
		try {
			port=Integer.parseInt(portField.getText());
		} catch(NumberFormatException ex) {
			showError(decode(-2498, 13441));
			return;
		}
		// try to connect
		state=STATE_ACTIVE;
		if(ready) {
			worker=new Thread(this);
			worker.start();
			showInfo(decode(-2497, 1323)+ host);
		} else if (!connect()) {
			showError(decode(-2507, -22821));
			state=STATE_IDLE;
		}
		//unless connecting failed, close the dialog
		if (state==STATE_ACTIVE) dispose();
	}
	
	private void cancel() {
		session=null;
		dispose();
	}
	
	private void addHost() {
		String newHost=newHostField.getText();
		newHost=newHost.trim();
		if(newHost.length()==0) return; //empty
		String[] hosts=hostList.getItems();
		for(String host: hosts) {
			if(host.equals(newHost)) return;
		}
		hostList.add(newHost);
		recentHosts.add(newHost);
	}
	
	private void removeHost() {
		int index=hostList.getSelectedIndex();
		if(index<0) return; //nothing selected
		recentHosts.remove(hostList.getItem(index));
		hostList.remove(index);
		hostList.select(index);
	}
	
	private void updateFieldStates() {
		Checkbox selection=modeGroup.getSelectedCheckbox();
		if(selection==anonymousBox) {
			userField.setEnabled(true);
			passwordField.setEnabled(false);
			keyBox.setEnabled(false);
			passwordBox.setEnabled(false);
		} else {
			if(passwordBox.getState()) {
				userField.setEnabled(true);
				passwordField.setEnabled(true);
			} else {
				userField.setEnabled(false);
				passwordField.setEnabled(false);
			}
			keyBox.setEnabled(true);
			passwordBox.setEnabled(true);
		}
	}
	
	private void updateKeyFields() {
		if(passwordBox.getState()) {
			userField.setEnabled(true);
			passwordField.setEnabled(true);
		} else {
			userField.setEnabled(false);
			passwordField.setEnabled(false);
		}
	}
	
	private void closeDialog() {
		progressDialog.dispose();
		if(state==STATE_ACTIVE) {
			state=STATE_IDLE;
			if(worker!=null) worker.interrupt();
		}
	}
	
	private void loadSession(SocksSettings session) {
		if(session.version==5) {
			modeGroup.setSelectedCheckbox(directBox);
			updateFieldStates();
			if(((Socks5Settings)session).get(0)!=null)	keyBox.setState(true);
			Credentials c=(Credentials)(((Socks5Settings)session).get(2));
			if(c!=null){
				userField.setText(c.user());
				passwordField.setText(c.password());
				passwordBox.setState(true);
				updateKeyFields();
			}
		} else {
			modeGroup.setSelectedCheckbox(anonymousBox);
			updateFieldStates();
			userField.setText(((Socks4Settings)session).user);
		}
		recentHosts=(DirectHosts)session.directHosts.clone();
		String[] addresses=recentHosts.items();
		hostList.removeAll();
		for(int i=0;i<addresses.length;i++) hostList.add(addresses[i]);
		hostField.setText(session.address.getHostName());
		portField.setText(""+session.portNumber);
	}
	
	private boolean connect() {
		try {
			if(modeGroup.getSelectedCheckbox()==directBox) {
				session=new Socks5Settings(host,port);
				if(passwordBox.getState())
					((Socks5Settings)session).set(2,new Credentials(user, password));
				if(!keyBox.getState())
					((Socks5Settings)session).set(0,null);
			} else session=new Socks4Settings(host,port,user);
		} catch(java.net.UnknownHostException e) {
			return false;
		}
		session.directHosts=recentHosts;
		return true;
	}
	
	private void showInfo(String message) {
		showPopup(decode(-2518, 29216), message);
	}

	private void showError(String message) {
		showPopup(decode(-2526, 13745), message);
	}

	private void showPopup(String title, String message) {
		statusLabel.setText(message);
		statusLabel.invalidate();
		progressDialog.setTitle(title);
		progressDialog.pack();
		progressDialog.show();
	}

	void buildLayout() {
		GridBagConstraints c=new GridBagConstraints();
		Font f=new Font(decode(-2499, -30608), Font.PLAIN, 12);
		Container cont=this;
		cont.setLayout(new GridBagLayout());
		cont.setFont(f);
		cont.setBackground(SystemColor.menu);
		c.insets=new Insets(3,3,3,3);
		// first row
		c.gridx=0; c.gridy=0;
		c.gridwidth=1; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHEAST;
		cont.add(new Label(decode(-2505, 6482)), c);
		c.gridx=1; c.gridy=0;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		hostField=new TextField(decode(-2517, -2056), 15);
		cont.add(hostField, c);
		c.gridx=3; c.gridy=0;
		c.gridwidth=1; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHEAST;
		cont.add(new Label(decode(-2512, 12334)), c);
		c.gridx=4; c.gridy=0;
		c.gridwidth=1; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		portField=new TextField(decode(-2511, 28186), 5);
		cont.add(portField, c);
		// second row
		c.gridx=0; c.gridy=1;
		c.gridwidth=3; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;
		anonymousBox=new Checkbox(decode(-2525, -21621), modeGroup, false);
		anonymousBox.setFont(new Font(f.getName(),Font.BOLD,14));
		cont.add(anonymousBox, c);
		c.gridx=3; c.gridy=1;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;
		directBox=new Checkbox(decode(-2528, 1943), modeGroup, true);
		directBox.setFont(new Font(f.getName(),Font.BOLD,14));
		cont.add(directBox, c);
		// third row
		c.gridx=0; c.gridy=2;
		c.gridwidth=1; c.gridheight=1;
		c.anchor=GridBagConstraints.EAST;
		cont.add(new Label(decode(-2508, -5392)), c);
		c.gridx=1; c.gridy=2;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		userField=new TextField("",15);
		userField.setEnabled(false);
		cont.add(userField, c);
		c.gridx=3; c.gridy=2;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;
		Label keyLabel=new Label(decode(-2501, 12428));
		keyLabel.setFont(new Font(f.getName(),Font.BOLD,14));
		cont.add(keyLabel, c);
		// fourth row
		c.gridx=0; c.gridy=3;
		c.gridwidth=1; c.gridheight=1;
		c.anchor=GridBagConstraints.EAST;
		cont.add(new Label(decode(-2542, -5992)), c);
		c.gridx=1; c.gridy=3;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		passwordField=new TextField("",15);
		passwordField.setEchoChar('*');
		passwordField.setEnabled(false);
		cont.add(passwordField, c);
		c.gridx=3; c.gridy=3;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		keyBox=new Checkbox(decode(-2510, -30217), true);
		cont.add(keyBox, c);
		// fifth row
		c.gridx=0; c.gridy=4;
		c.gridwidth=3; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;
		Label passwordLabel=new Label(decode(-2522, 31984));
		passwordLabel.setFont(new Font(f.getName(),Font.BOLD,14));
		cont.add(passwordLabel, c);
		c.gridx=3; c.gridy=4;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		passwordBox=new Checkbox(decode(-2527, 5441), false);
		cont.add(passwordBox, c);
		// sixth row
		c.gridx=0; c.gridy=5;
		c.gridwidth=3; c.gridheight=2;
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.BOTH;
		hostList=new List(3);
		cont.add(hostList, c);
		c.gridx=3; c.gridy=5;
		c.gridwidth=2; c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		disabledBox=new Checkbox(decode(-2504, 637), false);
		disabledBox.setEnabled(false);
		cont.add(disabledBox, c);
		// eight row
		c.gridx=0;	c.gridy=7;
		c.gridwidth=3;	c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		newHostField=new TextField("",25);
		cont.add(newHostField, c);
		c.gridx=3;	c.gridy=7;
		c.gridwidth=1;	c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;
		addButton=new Button(decode(-2516, 25778));
		cont.add(addButton, c);
		// previous row
		c.gridx=3;	c.gridy=6;
		c.gridwidth=1;	c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;
		removeButton=new Button(decode(-2519, 29354));
		cont.add(removeButton, c);
		// ninth row
		c.gridx=1;	c.gridy=8;
		c.gridwidth=1;	c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;
		cancelButton=new Button(decode(-2524, -31449));
		cont.add(cancelButton, c);
		c.gridx=0;	c.gridy=8;
		c.gridwidth=1;	c.gridheight=1;
		c.anchor=GridBagConstraints.NORTHWEST;
		okButton=new Button(decode(-2502, 9017));
		cont.add(okButton, c);
		// progress dialog
		closeButton=new Button(decode(-2544, -2915));
		statusLabel=new Label("",Label.CENTER);
		statusLabel.setFont(new Font(decode(-2520, -23940), Font.BOLD, 15));
		Panel p=new Panel();
		p.add(closeButton);
		progressDialog.add(p, decode(-2506, 5668));
		progressDialog.add(statusLabel, decode(-2541, -10116));
		progressDialog.setResizable(false);
	}

	// decodes a string of the table once and caches the result
	private static String decode(int id, int keyBits) {
		int index=(id^0xfffff632)&0xffff;
		if(encodedStrings[index]==null) return "";
		if(decodedStrings[index]==null) {
			char[] chars=encodedStrings[index].toCharArray();
			int seed;
			switch(chars[0]&0xff) {
			case 0: seed=253; break;
			case 1: seed=48; break;
			case 2: seed=237; break;
			case 3: seed=174; break;
			case 4: seed=91; break;
			case 5: seed=233; break;
			case 6: seed=31; break;
			case 7: seed=80; break;
			case 8: seed=181; break;
			case 9: seed=1; break;
			case 10: seed=244; break;
			case 11: seed=76; break;
			case 12: seed=3; break;
			case 13: seed=196; break;
			case 14: seed=99; break;
			case 15: seed=72; break;
			case 16: seed=24; break;
			case 17: seed=202; break;
			case 18: seed=0; break;
			case 19: seed=179; break;
			case 20: seed=90; break;
			case 21: seed=147; break;
			case 22: seed=81; break;
			case 23: seed=73; break;
			case 24: seed=22; break;
			case 25: seed=49; break;
			case 26: seed=151; break;
			case 27: seed=28; break;
			case 28: seed=20; break;
			case 29: seed=10; break;
			case 30: seed=141; break;
			case 31: seed=194; break;
			case 32: seed=191; break;
			case 33: seed=61; break;
			case 34: seed=230; break;
			case 35: seed=93; break;
			case 36: seed=30; break;
			case 37: seed=227; break;
			case 38: seed=182; break;
			case 39: seed=133; break;
			case 40: seed=70; break;
			case 41: seed=105; break;
			case 42: seed=197; break;
			case 43: seed=109; break;
			case 44: seed=200; break;
			case 45: seed=156; break;
			case 46: seed=211; break;
			case 47: seed=214; break;
			case 48: seed=63; break;
			case 49: seed=189; break;
			case 50: seed=11; break;
			case 51: seed=183; break;
			case 52: seed=38; break;
			case 53: seed=240; break;
			case 54: seed=193; break;
			case 55: seed=82; break;
			case 56: seed=238; break;
			case 57: seed=169; break;
			case 58: seed=199; break;
			case 59: seed=229; break;
			case 60: seed=231; break;
			case 61: seed=75; break;
			case 62: seed=126; break;
			case 63: seed=178; break;
			case 64: seed=34; break;
			case 65: seed=207; break;
			case 66: seed=32; break;
			case 67: seed=27; break;
			case 68: seed=8; break;
			case 69: seed=37; break;
			case 70: seed=243; break;
			case 71: seed=132; break;
			case 72: seed=101; break;
			case 73: seed=58; break;
			case 74: seed=26; break;
			case 75: seed=158; break;
			case 76: seed=245; break;
			case 77: seed=131; break;
			case 78: seed=236; break;
			case 79: seed=148; break;
			case 80: seed=33; break;
			case 81: seed=89; break;
			case 82: seed=198; break;
			case 83: seed=60; break;
			case 84: seed=12; break;
			case 85: seed=83; break;
			case 86: seed=85; break;
			case 87: seed=138; break;
			case 88: seed=96; break;
			case 89: seed=205; break;
			case 90: seed=209; break;
			case 91: seed=143; break;
			case 92: seed=124; break;
			case 93: seed=234; break;
			case 94: seed=59; break;
			case 95: seed=157; break;
			case 96: seed=172; break;
			case 97: seed=13; break;
			case 98: seed=97; break;
			case 99: seed=19; break;
			case 100: seed=190; break;
			case 101: seed=79; break;
			case 102: seed=145; break;
			case 103: seed=241; break;
			case 104: seed=163; break;
			case 105: seed=123; break;
			case 106: seed=116; break;
			case 107: seed=45; break;
			case 108: seed=136; break;
			case 109: seed=247; break;
			case 110: seed=52; break;
			case 111: seed=171; break;
			case 112: seed=250; break;
			case 113: seed=56; break;
			case 114: seed=115; break;
			case 115: seed=122; break;
			case 116: seed=46; break;
			case 117: seed=35; break;
			case 118: seed=255; break;
			case 119: seed=221; break;
			case 120: seed=177; break;
			case 121: seed=9; break;
			case 122: seed=155; break;
			case 123: seed=218; break;
			case 124: seed=128; break;
			case 125: seed=36; break;
			case 126: seed=248; break;
			case 127: seed=47; break;
			case 128: seed=203; break;
			case 129: seed=16; break;
			case 130: seed=66; break;
			case 131: seed=104; break;
			case 132: seed=212; break;
			case 133: seed=146; break;
			case 134: seed=18; break;
			case 135: seed=4; break;
			case 136: seed=92; break;
			case 137: seed=112; break;
			case 138: seed=254; break;
			case 139: seed=223; break;
			case 140: seed=242; break;
			case 141: seed=149; break;
			case 142: seed=95; break;
			case 143: seed=6; break;
			case 144: seed=186; break;
			case 145: seed=14; break;
			case 146: seed=210; break;
			case 147: seed=25; break;
			case 148: seed=94; break;
			case 149: seed=129; break;
			case 150: seed=204; break;
			case 151: seed=251; break;
			case 152: seed=114; break;
			case 153: seed=140; break;
			case 154: seed=160; break;
			case 155: seed=127; break;
			case 156: seed=159; break;
			case 157: seed=7; break;
			case 158: seed=117; break;
			case 159: seed=170; break;
			case 160: seed=29; break;
			case 161: seed=74; break;
			case 162: seed=15; break;
			case 163: seed=86; break;
			case 164: seed=184; break;
			case 165: seed=180; break;
			case 166: seed=164; break;
			case 167: seed=41; break;
			case 168: seed=2; break;
			case 169: seed=206; break;
			case 170: seed=100; break;
			case 171: seed=224; break;
			case 172: seed=118; break;
			case 173: seed=188; break;
			case 174: seed=201; break;
			case 175: seed=222; break;
			case 176: seed=162; break;
			case 177: seed=108; break;
			case 178: seed=150; break;
			case 179: seed=208; break;
			case 180: seed=110; break;
			case 181: seed=44; break;
			case 182: seed=40; break;
			case 183: seed=225; break;
			case 184: seed=135; break;
			case 185: seed=175; break;
			case 186: seed=5; break;
			case 187: seed=98; break;
			case 188: seed=102; break;
			case 189: seed=167; break;
			case 190: seed=165; break;
			case 191: seed=23; break;
			case 192: seed=54; break;
			case 193: seed=53; break;
			case 194: seed=246; break;
			case 195: seed=55; break;
			case 196: seed=106; break;
			case 197: seed=62; break;
			case 198: seed=78; break;
			case 199: seed=142; break;
			case 200: seed=176; break;
			case 201: seed=121; break;
			case 202: seed=65; break;
			case 203: seed=153; break;
			case 204: seed=252; break;
			case 205: seed=43; break;
			case 206: seed=235; break;
			case 207: seed=154; break;
			case 208: seed=144; break;
			case 209: seed=249; break;
			case 210: seed=232; break;
			case 211: seed=21; break;
			case 212: seed=84; break;
			case 213: seed=139; break;
			case 214: seed=137; break;
			case 215: seed=17; break;
			case 216: seed=185; break;
			case 217: seed=69; break;
			case 218: seed=187; break;
			case 219: seed=119; break;
			case 220: seed=152; break;
			case 221: seed=161; break;
			case 222: seed=215; break;
			case 223: seed=103; break;
			case 224: seed=226; break;
			case 225: seed=220; break;
			case 226: seed=39; break;
			case 227: seed=192; break;
			case 228: seed=51; break;
			case 229: seed=173; break;
			case 230: seed=217; break;
			case 231: seed=166; break;
			case 232: seed=42; break;
			case 233: seed=213; break;
			case 234: seed=68; break;
			case 235: seed=239; break;
			case 236: seed=120; break;
			case 237: seed=195; break;
			case 238: seed=77; break;
			case 239: seed=88; break;
			case 240: seed=228; break;
			case 241: seed=168; break;
			case 242: seed=134; break;
			case 243: seed=130; break;
			case 244: seed=113; break;
			case 245: seed=111; break;
			case 246: seed=107; break;
			case 247: seed=219; break;
			case 248: seed=50; break;
			case 249: seed=57; break;
			case 250: seed=216; break;
			case 251: seed=64; break;
			case 252: seed=71; break;
			case 253: seed=87; break;
			case 254: seed=67; break;
			default: seed=125; break;
			}
			int evenKey=(keyBits&0xff)-seed;
			if(evenKey<0) evenKey+=256;
			int oddKey=((keyBits&0xffff)>>>8)-seed;
			if(oddKey<0) oddKey+=256;
			for(int i=0;i<chars.length;i++) {
				char ch=chars[i];
				if(i%2==0) {
					chars[i]=(char)(ch^evenKey);
					evenKey=((evenKey>>>3|evenKey<<5)^chars[i])&0xff;
				} else {
					chars[i]=(char)(ch^oddKey);
					oddKey=((oddKey>>>3|oddKey<<5)^chars[i])&0xff;
				}
			}
			decodedStrings[index]=new String(chars).intern();
		}
		return decodedStrings[index];
	}
}
