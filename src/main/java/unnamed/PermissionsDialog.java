/*
 * Shows and changes the owner, group and other read, write and execute bits of the remote folders
 * and files picked in a file browser. The constructor reads each item's mode into a CheckState,
 * folds them into one state in which a bit is flagged mixed where the items disagree, loads that
 * into nine tri-state boxes and blocks while the modal dialog is open. applyChanges reads the
 * boxes back through collectState and lists the entries to change, adding everything under the
 * picked folders when asked. It merges each entry's own mode with the chosen bits in mergeState
 * and writes the result through the owner panel's primary store. Every label and layout constraint
 * comes from decodeString, which unmasks one slot of a static string table on first use and caches
 * it.
 */
package unnamed;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class PermissionsDialog extends JDialog {

	private static final long serialVersionUID = -7281268947933371459L;

	/**
	 * Opens the dialog for one file with a permissions value of 777, no owner panel and no parent
	 * window; being modal, it holds main until hidden.
	 */
	public static void main(String[] args) {

		ArrayList<Object> list = new ArrayList<Object>();
		DirItem nt = new DirItem();
		nt.setPermissions(777);
		list.add(nt);

		PermissionsDialog dlg = new PermissionsDialog(null, list, null);
	}

	/**
	 * The picked items; every loop here tells DirInfo folders from DirItem files by exact class,
	 * so an item of any other class reads as mode 0 when the dialog opens.
	 */
	ArrayList<Object> items;

	/**
	 * Which entries found under the picked folders the recursive change reaches: everything, files
	 * only or folders only.
	 */
	JRadioButton radioAll;

	JRadioButton radioFiles;

	JRadioButton radioFolders;

	/**
	 * Combined state of all picked items, each bit flagged mixed where they disagree; loadState
	 * copies it into the boxes.
	 */
	CheckState state;

	TriStateCheckBox optionA;

	TriStateCheckBox optionB;

	TriStateCheckBox optionC;

	TriStateCheckBox optionD;

	TriStateCheckBox optionE;

	TriStateCheckBox optionF;

	TriStateCheckBox optionG;

	TriStateCheckBox optionH;

	TriStateCheckBox optionI;

	/**
	 * Supplies the primary remote store and the tree's item map that applyChanges uses.
	 */
	FileBrowserPanel owner;

	/**
	 * When ticked, changes also reach entries under the picked folders, and the radio buttons
	 * become usable.
	 */
	JCheckBox enableCheck;

	/**
	 * Set once any picked item is a DirInfo folder; only then is the recursive section shown and
	 * recursion allowed.
	 */
	boolean hasItems = false;

	PermissionsDialog(FileBrowserPanel owner, ArrayList<Object> items,
			Window window) {
		super(window);
		this.owner = owner;
		// Modality is set before setVisible(true) at the end, so that call blocks until the dialog
		// is hidden.
		setModal(true);
		this.items = items;
		String headerText = null;
		state = new CheckState();

		JPanel root = (JPanel) getContentPane();
		String[] strx = FileBrowserPanel.getStringPool();
		root.setLayout(new MigLayout(decodeString(18889, 4438), "",
				decodeString(18887, -10983)));

		CheckState tempState;
		ArrayList<CheckState> stateList = new ArrayList<CheckState>();
		for (Object object : items) {
			int mode = 0;
			if (object.getClass().equals(DirInfo.class)) {
				DirInfo dir = (DirInfo) object;
				mode = dir.getPermissions();
				hasItems = true;
				if (headerText == null) {
					// Only the first item's display name becomes the header, however many items
					// are picked.
					headerText = dir.getDisplayName();
				}
			}
			if (object.getClass().equals(DirItem.class)) {
				DirItem dir = (DirItem) object;
				mode = dir.getPermissions();
				if (headerText == null) {
					headerText = dir.getDisplayName();
				}
			}
			tempState = new CheckState(mode);
			stateList.add(tempState);
		}
		setTitle(decodeString(18881, -24068));

		// a flag becomes mixed when the selected items disagree on it
		tempState = stateList.get(0);
		// Each bit starts from the first item's value and is flagged mixed at the first item that
		// differs; stateList.get(0) needs at least one item. Example: for three files where only
		// the second lacks owner read, owner read ends up set and mixed, and the loop stops at the
		// second file.
		boolean flag = tempState.isOwnerRead();
		state.setOwnerRead(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isOwnerRead()) {
				state.setOwnerReadMixed(true);
				break;
			}
		}

		flag = tempState.isOwnerWrite();
		state.setOwnerWrite(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isOwnerWrite()) {
				state.setOwnerWriteMixed(true);
				break;
			}
		}

		flag = tempState.isOwnerExecute();
		state.setOwnerExecute(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isOwnerExecute()) {
				state.setOwnerExecuteMixed(true);
				break;
			}
		}

		flag = tempState.isGroupRead();
		state.setGroupRead(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isGroupRead()) {
				state.setGroupReadMixed(true);
				break;
			}
		}

		flag = tempState.isGroupWrite();
		state.setGroupWrite(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isGroupWrite()) {
				state.setGroupWriteMixed(true);
				break;
			}
		}

		flag = tempState.isGroupExecute();
		state.setGroupExecute(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isGroupExecute()) {
				state.setGroupExecuteMixed(true);
				break;
			}
		}

		flag = tempState.isOtherRead();
		state.setOtherRead(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isOtherRead()) {
				state.setOtherReadMixed(true);
				break;
			}
		}

		flag = tempState.isOtherWrite();
		state.setOtherWrite(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isOtherWrite()) {
				state.setOtherWriteMixed(true);
				break;
			}
		}

		flag = tempState.isOtherExecute();
		state.setOtherExecute(flag);
		for (CheckState checkState : stateList) {
			if (flag != checkState.isOtherExecute()) {
				state.setOtherExecuteMixed(true);
				break;
			}
		}

		JLabel header = new JLabel();
		header.setFont(Fonts.title);
		root.add(header, decodeString(18882, -10127));
		header.setText(headerText);

		JPanel group1 = new JPanel();
		group1.setBorder(BorderFactory.createTitledBorder(
		decodeString(18883, 5701)));
		group1.setLayout(new MigLayout(
		decodeString(18893, -26805)));
		// createCheckBox starts each box mixed, and loadState sets the real values once all nine
		// exist. Only this first box gets an AllCheckListener.
		optionA = createCheckBox(decodeString(18909, 17286));
		optionA.setState(TriState.mixed);
		optionA.addActionListener(new AllCheckListener(this));
		group1.add(optionA);
		optionB = createCheckBox(decodeString(18905, 14189));
		optionA.setState(TriState.mixed);
		group1.add(optionB);
		optionC = createCheckBox(decodeString(18896, 21083));
		optionA.setState(TriState.mixed);
		group1.add(optionC);
		root.add(group1, decodeString(18910, -26710));

		JPanel group2 = new JPanel();
		group2.setBorder(BorderFactory.createTitledBorder(""));
		group2.setLayout(new MigLayout(
		decodeString(18904, 5056)));
		optionD = createCheckBox(decodeString(18911, 22183));
		optionA.setState(TriState.mixed);
		group2.add(optionD);
		optionE = createCheckBox(decodeString(18884, 16401));
		optionA.setState(TriState.mixed);
		group2.add(optionE);
		optionF = createCheckBox(decodeString(18892, -15762));
		optionA.setState(TriState.mixed);
		group2.add(optionF);
		root.add(group2, decodeString(18910, -26710));

		JPanel group3 = new JPanel();
		group3.setBorder(BorderFactory.createTitledBorder(
		decodeString(18908, 1962)));
		group3.setLayout(new MigLayout(
		decodeString(18904, 5056)));
		optionG = createCheckBox(decodeString(18911, 22183));
		optionA.setState(TriState.mixed);
		group3.add(optionG);
		optionH = createCheckBox(decodeString(18884, 16401));
		optionA.setState(TriState.mixed);
		group3.add(optionH);
		optionI = createCheckBox(decodeString(18892, -15762));
		optionA.setState(TriState.mixed);
		group3.add(optionI);
		root.add(group3, decodeString(18910, -26710));

		JPanel optionGroup = new JPanel();
		optionGroup.setLayout(new MigLayout(
		decodeString(18904, 5056), "",
		decodeString(18888, 18032)));
		optionGroup.add(new JLabel(
				decodeString(18899, 23882)));

		JTextField ownerField = new JTextField(10);
		FieldStyler.apply(ownerField);

		optionGroup.add(ownerField, decodeString(18910, -26710));

		JPanel contentGroup = new JPanel();
		contentGroup.setLayout(new MigLayout(
		decodeString(18885, -6248), "",""));
		contentGroup.setBorder(BorderFactory.createEtchedBorder());

		// The recursive section joins the dialog only when a folder is picked, but its controls
		// are built either way, so updateEnabled and applyChanges can always read them.
		if (hasItems) {
			root.add(contentGroup, decodeString(18910, -26710));
		}

		// Unticked at first, so by default only the picked items themselves are changed.
		enableCheck = new JCheckBox(decodeString(18886, -23337),
				false);
		contentGroup.add(enableCheck, decodeString(18910, -26710));
		enableCheck.addActionListener(new EnableListener(this));
		enableCheck.addItemListener(new CheckItemListener(this));

		JPanel alphaGroup = new JPanel();
		alphaGroup.setLayout(new MigLayout(
		decodeString(18894, -15291)));

		// One radio is selected at a time, starting with the one that reaches all entries.
		ButtonGroup group = new ButtonGroup();
		radioAll = new JRadioButton(decodeString(18898, -29851),
				true);
		group.add(radioAll);
		alphaGroup.add(radioAll, decodeString(18910, -26710));

		radioFiles = new JRadioButton(decodeString(18895,
				-5446));
		group.add(radioFiles);
		alphaGroup.add(radioFiles, decodeString(18910, -26710));

		radioFolders = new JRadioButton(
				decodeString(18907,
						-20636));
		group.add(radioFolders);
		alphaGroup.add(radioFolders);
		contentGroup.add(alphaGroup, decodeString(18910, -26710));

		JPanel footer = new JPanel();
		footer.setLayout(new MigLayout(
		decodeString(18880, 19167)));
		root.add(footer, decodeString(18906, -17875));

		JButton button = new JButton(decodeString(18897, 11492));
		// OK runs applyChanges through OkListener.
		button.addActionListener(new OkListener(this));
		footer.add(button);

		JButton cancel = new JButton(decodeString(18891, -17548));
		cancel.addActionListener(new CancelListener(this));
		footer.add(cancel);

		// The radios start disabled because the recursive box starts unticked; loadState runs only
		// after every box is built, since it touches all nine.
		updateEnabled();
		loadState();

		pack();
		setLocationRelativeTo(window);
		// Blocks here until applyChanges or another listener hides the dialog.
		setVisible(true);
	}

	/**
	 * The radios are usable only while the recursive box is ticked.
	 */
	void updateEnabled() {
		boolean enabled = enableCheck.isSelected();

		radioAll.setEnabled(enabled);
		radioFiles.setEnabled(enabled);
		radioFolders.setEnabled(enabled);
	}

	/**
	 * Applies the boxes to the picked items, and when asked to everything under the picked
	 * folders, then hides the progress dialog and this dialog.
	 */
	void applyChanges() {
		String[] strx = FileBrowserPanel.getStringPool();
		boolean all;
		// Each of the three scope flags is true only when its radio is chosen and the recursive
		// box is ticked, so with the box unticked all three are false.
		if (radioAll.isSelected() && enableCheck.isSelected()) {
			all = true;
		} else {
			all = false;
		}

		boolean folders;
		if (radioFolders.isSelected() && enableCheck.isSelected()) {
			folders = true;
		} else {
			folders = false;
		}

		boolean files;
		if (radioFiles.isSelected() && enableCheck.isSelected()) {
			files = true;
		} else {
			files = false;
		}

		// A snapshot of the boxes, with the mixed ones flagged so mergeState keeps each entry's
		// own bit there.
		CheckState tempState = collectState();

		String itemName = null;
		DirInfo dirInfo = null;
		DirItem dirItem = null;

		// Paths of the picked items; an entry whose path is here is always changed, whatever the
		// scope radios say.
		HashMap<String,Object> selectedHash = new HashMap<String, Object>();

		for (Object object : items) {
			if (object.getClass().equals(DirInfo.class)) {
				dirInfo = (DirInfo) object;
				dirInfo.getPermissions();
				itemName = dirInfo.getPath();
			}
			if (object.getClass().equals(DirItem.class)) {
				dirItem = (DirItem) object;
				dirItem.getPermissions();
				itemName = dirItem.getPath();
			}
			selectedHash.put(itemName, object);
		}

		RemoteFileClient remote = owner.getPrimaryStore();
		ArrayList<FileEntry> entries = new ArrayList<FileEntry>();
		int entryMode;
		boolean includeSubdir;
		// Recursion needs both a picked folder and the recursive box ticked.
		if (hasItems && enableCheck.isSelected()) {
			includeSubdir = true;
		} else {
			includeSubdir = false;
		}

		ProgressDialog progressDialog = null;
		if (includeSubdir) {
			// A progress dialog is made only for the recursive listing and is handed to
			// collectRecursive.
			progressDialog = new ProgressDialog(this);
			progressDialog.setModal(true);
		}

		for (Object object : items) {
			if (object.getClass().equals(DirInfo.class)) {
				DirInfo tempDir = (DirInfo) object;
				String remoteDir = tempDir.getPath();
				if (includeSubdir) {
					try {
						// Everything under the folder is added to entries; if listing fails, the
						// error is printed and the folder itself is still added below.
						remote.collectRecursive(remoteDir, entries,
								progressDialog, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				entryMode = tempDir.getPermissions();
				// The folder's own entry follows its contents, with size 0 and marked as a
				// directory.
				FileEntry item = new FileEntry(remoteDir, 0L, entryMode, true);
				entries.add(item);
			}
			if (object.getClass().equals(DirItem.class)) {
				DirItem tempItem = (DirItem) object;
				entryMode = tempItem.getPermissions();
				// Files keep their size and are marked as not a directory.
				FileEntry item = new FileEntry(tempItem.getPath(), tempItem.getSize(),
						entryMode, false);
				entries.add(item);
			}
		}
		if (progressDialog != null) {
			progressDialog.setVisible(false);
		}

		// A second progress dialog carries a message for each changed entry.
		progressDialog = new ProgressDialog(this);
		progressDialog.setModal(true);

		String filename;
		CheckState originalState;
		CheckState mergedState;
		DirInfo tempDirInfo;
		DirItem tempItem;
		DirInfo holdItem;

		// Maps a path to its displayed item and is used to refresh the permissions shown in the
		// browser.
		HashMap<String, Object> dirItemHash = owner.getTree().getItemMap();

		for (FileEntry entry : entries) {
			filename = entry.getPath();
			originalState = new CheckState(entry.getMode());
			// Each entry gets its own merge, so a mixed bit keeps that entry's own value rather
			// than one value for all.
			mergedState = mergeState(originalState, tempState);

			boolean flag = false;
			try {
				// Decides whether this entry is changed. Example: with the recursive box ticked
				// and files only chosen, a subfolder found under a picked folder is skipped, a
				// file inside it is changed, and the picked folder itself is changed through
				// selectedHash.
				if (selectedHash.containsKey(filename)) {
					flag = true;
				} else if (enableCheck.isSelected()) {
					if (entry.isDirectory()) {
						if (all || folders) {
							flag = true;
						}
					} else if (all || files) {
						flag = true;
					}
				}
				if (flag) {
					// The merged mode is written to the server before the display is touched, so a
					// failure here leaves the shown item as it was.
					remote.setAttribute(mergedState.getMode(), filename);
					Object modifiedItem = dirItemHash.get(filename);
					if (modifiedItem != null) {
						if (entry.isDirectory()) {
							// The refresh happens only when the tree's item matches the entry's
							// kind: a DirInfo for a directory and a DirItem for a file.
							if (modifiedItem instanceof DirInfo) {
								tempDirInfo = remote.getDirInfo(filename);

								holdItem = (DirInfo) modifiedItem;
								// The shown item takes the permissions reread from the server, not
								// the merged mode, so the browser shows what the server now holds.
								holdItem.setPermissions(tempDirInfo.getPermissions());

								owner.repaint();
							}
						} else if (modifiedItem instanceof DirItem) {
							tempItem = remote.getFileInfo(filename);
							DirItem holdDirItem = (DirItem) modifiedItem;
							holdDirItem.setPermissions(tempItem.getPermissions());
							owner.repaint();
						}
						// The mode is shown in octal, so a merged mode of 493 reads 755.
						progressDialog.setMessage(decodeString(18890, 32752)
								+ Integer.toOctalString(mergedState.getMode()) + "\n"
								+ filename);
					}
				}
			} catch (Exception ex) {
				// A failure on one entry is printed and the loop goes on with the next.
				ex.printStackTrace();
			}
		}

		// Hiding this dialog lets the constructor's setVisible(true) return.
		progressDialog.setVisible(false);
		setVisible(false);
	}

	/**
	 * Builds the mode for one entry bit by bit: a bit not mixed in newState takes newState's
	 * value, and a mixed one keeps origState's. Example: with owner write left mixed and every
	 * other box set, each entry gets every bit set except owner write, which stays as that entry
	 * had it.
	 */
	CheckState mergeState(CheckState origState, CheckState newState) {
		String[] strx = FileBrowserPanel.getStringPool();
		CheckState state = new CheckState();
		if (!newState.ownerReadMixed) {
			state.setOwnerRead(newState.isOwnerRead());
		} else {
			state.setOwnerRead(origState.isOwnerRead());
		}
		if (!newState.ownerWriteMixed) {
			state.setOwnerWrite(newState.isOwnerWrite());
		} else {
			state.setOwnerWrite(origState.isOwnerWrite());
		}
		if (!newState.ownerExecuteMixed) {
			state.setOwnerExecute(newState.isOwnerExecute());
		} else {
			state.setOwnerExecute(origState.isOwnerExecute());
		}
		if (!newState.groupReadMixed) {
			state.setGroupRead(newState.isGroupRead());
		} else {
			state.setGroupRead(origState.isGroupRead());
		}
		if (!newState.groupWriteMixed) {
			state.setGroupWrite(newState.isGroupWrite());
		} else {
			state.setGroupWrite(origState.isGroupWrite());
		}
		if (!newState.groupExecuteMixed) {
			state.setGroupExecute(newState.isGroupExecute());
		} else {
			state.setGroupExecute(origState.isGroupExecute());
		}
		if (!newState.otherReadMixed) {
			state.setOtherRead(newState.isOtherRead());
		} else {
			state.setOtherRead(origState.isOtherRead());
		}
		if (!newState.otherWriteMixed) {
			state.setOtherWrite(newState.isOtherWrite());
		} else {
			state.setOtherWrite(origState.isOtherWrite());
		}
		if (!newState.otherExecuteMixed) {
			state.setOtherExecute(newState.isOtherExecute());
		} else {
			state.setOtherExecute(origState.isOtherExecute());
		}
		// computeMode runs only after all nine bits are set.
		state.computeMode();
		return state;
	}

	/**
	 * Reads the nine boxes into a new CheckState: a mixed box sets that bit's mixed flag and
	 * leaves the bit as the new state has it, and any other box gives its selected value.
	 */
	CheckState collectState() {
		String[] strx = FileBrowserPanel.getStringPool();
		CheckState tempState = new CheckState();

		if (optionA.getState() == TriState.mixed) {
			tempState.setOwnerReadMixed(true);
		} else {
			tempState.setOwnerRead(optionA.isSelected());
		}
		if (optionB.getState() == TriState.mixed) {
			tempState.setOwnerWriteMixed(true);
		} else {
			tempState.setOwnerWrite(optionB.isSelected());
		}
		if (optionC.getState() == TriState.mixed) {
			tempState.setOwnerExecuteMixed(true);
		} else {
			tempState.setOwnerExecute(optionC.isSelected());
		}
		if (optionD.getState() == TriState.mixed) {
			tempState.setGroupReadMixed(true);
		} else {
			tempState.setGroupRead(optionD.isSelected());
		}
		if (optionE.getState() == TriState.mixed) {
			tempState.setGroupWriteMixed(true);
		} else {
			tempState.setGroupWrite(optionE.isSelected());
		}
		if (optionF.getState() == TriState.mixed) {
			tempState.setGroupExecuteMixed(true);
		} else {
			tempState.setGroupExecute(optionF.isSelected());
		}
		if (optionG.getState() == TriState.mixed) {
			tempState.setOtherReadMixed(true);
		} else {
			tempState.setOtherRead(optionG.isSelected());
		}
		if (optionH.getState() == TriState.mixed) {
			tempState.setOtherWriteMixed(true);
		} else {
			tempState.setOtherWrite(optionH.isSelected());
		}
		if (optionI.getState() == TriState.mixed) {
			tempState.setOtherExecuteMixed(true);
		} else {
			tempState.setOtherExecute(optionI.isSelected());
		}

		return tempState;
	}

	/**
	 * Pushes the combined state into the boxes, the reverse of collectState: a mixed bit puts its
	 * box in the mixed state, and any other bit sets the box's selection.
	 */
	void loadState() {
		String[] strx = FileBrowserPanel.getStringPool();
		if (state.isOwnerReadMixed()) {
			optionA.setState(TriState.mixed);
		} else {
			optionA.setSelected(state.isOwnerRead());
		}
		if (state.isOwnerWriteMixed()) {
			optionB.setState(TriState.mixed);
		} else {
			optionB.setSelected(state.isOwnerWrite());
		}
		if (state.isOwnerExecuteMixed()) {
			optionC.setState(TriState.mixed);
		} else {
			optionC.setSelected(state.isOwnerExecute());
		}
		if (state.isGroupReadMixed()) {
			optionD.setState(TriState.mixed);
		} else {
			optionD.setSelected(state.isGroupRead());
		}
		if (state.isGroupWriteMixed()) {
			optionE.setState(TriState.mixed);
		} else {
			optionE.setSelected(state.isGroupWrite());
		}
		if (state.isGroupExecuteMixed()) {
			optionF.setState(TriState.mixed);
		} else {
			optionF.setSelected(state.isGroupExecute());
		}
		if (state.isOtherReadMixed()) {
			optionG.setState(TriState.mixed);
		} else {
			optionG.setSelected(state.isOtherRead());
		}
		if (state.isOtherWriteMixed()) {
			optionH.setState(TriState.mixed);
		} else {
			optionH.setSelected(state.isOtherWrite());
		}
		if (state.isOtherExecuteMixed()) {
			optionI.setState(TriState.mixed);
		} else {
			optionI.setSelected(state.isOtherExecute());
		}
	}

	/**
	 * A box that is still mixed on apply leaves its bit unchanged on every entry.
	 */
	TriStateCheckBox createCheckBox(String str) {
		TriStateCheckBox box = new TriStateCheckBox(str);
		box.setState(TriState.mixed);
		return box;
	}

	public FileBrowserPanel getOwnerPanel() {
		return owner;
	}

	public void setOwnerPanel(FileBrowserPanel owner) {
		this.owner = owner;
	}

	/**
	 * Raw parts read by the static block, one per slot in reading order; its twenty-eight slots
	 * line up with decodedStrings.
	 */
	private static final String[] encodedStrings;

	/**
	 * Cache of finished strings, filled slot by slot by decodeString on first use.
	 */
	private static final String[] decodedStrings;

	// Splits the packed string data into length-prefixed parts and unmasks each one
	static {
		// Fills the slots in reading order from two passes over packed data, unmasking each part
		// with its pass's mask.
		String[] strings = new String[28];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// The first part has a fixed length of five chars.
		int partLength = 5;
		int position = -1;
		int mask = 46;
		boolean lastPart = false;
		while (true) {
			position++;
			// Ends the current pass when the next part would run past the end of the data.
			if (position + partLength > dataLength) break;
			strings[count++] = unmask(
					data.substring(position, position + partLength), mask);
			// The char just after a part gives the next part's length; the position++ at the top
			// of the loop then steps over it.
			if ((position += partLength) < dataLength) {
				partLength = data.charAt(position);
				continue;
			}
			// After the first data runs out, one more pass reads a second data string with part
			// length 2 and mask 11; running out again ends the block.
			if (lastPart) {
				break;
			}
			lastPart = true;
			data = "";
			dataLength = data.length();
			partLength = 2;
			position = -1;
			mask = 11;
		}
		encodedStrings = strings;
		decodedStrings = new String[28];
	}

	/**
	 * XORs each char with the pass mask combined with a salt that cycles through seven fixed
	 * values by position, so chars i and i + 7 use the same salt.
	 */
	private static String unmask(String part, int mask) {
		char[] chars = part.toCharArray();
		int i = 0;
		// The body runs before the test, so the part must hold at least one char.
		do {
			int salt;
			switch (i % 7) {
			case 0:
				salt = 41;
				break;
			case 1:
				salt = 23;
				break;
			case 2:
				salt = 117;
				break;
			case 3:
				salt = 85;
				break;
			case 4:
				salt = 36;
				break;
			case 5:
				salt = 89;
				break;
			default:
				salt = 66;
				break;
			}
			chars[i] = (char) (chars[i] ^ (mask ^ salt));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private static Exception wrapException(Exception e) {
		return e;
	}

	// Lazily decodes and caches the string at the slot selected by key
	private static String decodeString(int key, int phase) {
		// The key's low bits pick the slot: 18910 ^ 18890 is 20, and every key passed in this
		// class lands in 0 to 27.
		int index = (key ^ 18890) & 0xffff;
		String string = decodedStrings[index];
		// Only the first call for a slot decodes; later calls return the cached string.
		if (string == null) {
			Object referenceString = encodedStrings[index];
			// A null slot is treated as having no chars.
			char[] chars = referenceString == null ? new char[0] : ((String) referenceString).toCharArray();
			// The first char, passed through transformString, shifts both starting masks; with no
			// chars the shift comes from entry 0.
			int transformKey = transformString(chars.length == 0 ? 0 : chars[0]);
			// The starting masks are the phase's low byte and the byte above it, each less the
			// shift and brought back into 0 to 255. Example: phase 4438 is 0x1156, which gives 86
			// and 17 before the shift.
			int primaryMask = (phase & 0xff) - transformKey;
			if (primaryMask < 0) {
				primaryMask += 256;
			}
			int secondaryMask = (phase & 0xffff) >>> 8;
			secondaryMask -= transformKey;
			if (secondaryMask < 0) {
				secondaryMask += 256;
			}
			// Even positions use the first mask and odd ones the second. After each char its mask
			// rotates right by 3 within eight bits and is XORed with the char just decoded, so
			// each char depends on those before it at the same parity. Example: a mask of 1
			// rotates to 32 before the XOR.
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ primaryMask);
					primaryMask = ((primaryMask >>> 3) | (primaryMask << 5))
							^ chars[i];
					primaryMask &= 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ secondaryMask);
					secondaryMask = ((secondaryMask >>> 3) | (secondaryMask << 5))
							^ chars[i];
					secondaryMask &= 0xff;
				}
			}
			// The result is interned and stored so the slot is not decoded again.
			referenceString = new String(chars).intern();
			decodedStrings[index] = (String) referenceString;
		}
		string = decodedStrings[index];
		return string;
	}

	/**
	 * Maps the low byte of its argument through a fixed table; the cases cover 0 to 254, so only
	 * 255 reaches the final return of 170.
	 */
	private static int transformString(int key) {
		switch (key & 0xFF) {
		case 0:
			return 172;
		case 1:
			return 94;
		case 2:
			return 215;
		case 3:
			return 161;
		case 4:
			return 115;
		case 5:
			return 6;
		case 6:
			return 191;
		case 7:
			return 212;
		case 8:
			return 69;
		case 9:
			return 254;
		case 10:
			return 130;
		case 11:
			return 231;
		case 12:
			return 167;
		case 13:
			return 252;
		case 14:
			return 49;
		case 15:
			return 176;
		case 16:
			return 221;
		case 17:
			return 125;
		case 18:
			return 139;
		case 19:
			return 171;
		case 20:
			return 16;
		case 21:
			return 235;
		case 22:
			return 100;
		case 23:
			return 74;
		case 24:
			return 245;
		case 25:
			return 46;
		case 26:
			return 4;
		case 27:
			return 5;
		case 28:
			return 122;
		case 29:
			return 77;
		case 30:
			return 152;
		case 31:
			return 143;
		case 32:
			return 154;
		case 33:
			return 37;
		case 34:
			return 242;
		case 35:
			return 142;
		case 36:
			return 43;
		case 37:
			return 133;
		case 38:
			return 135;
		case 39:
			return 12;
		case 40:
			return 42;
		case 41:
			return 156;
		case 42:
			return 207;
		case 43:
			return 52;
		case 44:
			return 189;
		case 45:
			return 18;
		case 46:
			return 20;
		case 47:
			return 248;
		case 48:
			return 187;
		case 49:
			return 64;
		case 50:
			return 80;
		case 51:
			return 62;
		case 52:
			return 216;
		case 53:
			return 89;
		case 54:
			return 202;
		case 55:
			return 38;
		case 56:
			return 54;
		case 57:
			return 209;
		case 58:
			return 181;
		case 59:
			return 27;
		case 60:
			return 76;
		case 61:
			return 140;
		case 62:
			return 132;
		case 63:
			return 186;
		case 64:
			return 123;
		case 65:
			return 175;
		case 66:
			return 59;
		case 67:
			return 239;
		case 68:
			return 137;
		case 69:
			return 208;
		case 70:
			return 17;
		case 71:
			return 45;
		case 72:
			return 157;
		case 73:
			return 196;
		case 74:
			return 241;
		case 75:
			return 40;
		case 76:
			return 83;
		case 77:
			return 218;
		case 78:
			return 134;
		case 79:
			return 11;
		case 80:
			return 85;
		case 81:
			return 117;
		case 82:
			return 68;
		case 83:
			return 71;
		case 84:
			return 47;
		case 85:
			return 205;
		case 86:
			return 184;
		case 87:
			return 78;
		case 88:
			return 28;
		case 89:
			return 182;
		case 90:
			return 232;
		case 91:
			return 102;
		case 92:
			return 237;
		case 93:
			return 164;
		case 94:
			return 82;
		case 95:
			return 128;
		case 96:
			return 44;
		case 97:
			return 22;
		case 98:
			return 243;
		case 99:
			return 144;
		case 100:
			return 229;
		case 101:
			return 124;
		case 102:
			return 73;
		case 103:
			return 210;
		case 104:
			return 112;
		case 105:
			return 230;
		case 106:
			return 66;
		case 107:
			return 247;
		case 108:
			return 166;
		case 109:
			return 169;
		case 110:
			return 106;
		case 111:
			return 193;
		case 112:
			return 30;
		case 113:
			return 155;
		case 114:
			return 104;
		case 115:
			return 238;
		case 116:
			return 244;
		case 117:
			return 8;
		case 118:
			return 126;
		case 119:
			return 223;
		case 120:
			return 90;
		case 121:
			return 9;
		case 122:
			return 108;
		case 123:
			return 188;
		case 124:
			return 23;
		case 125:
			return 185;
		case 126:
			return 159;
		case 127:
			return 204;
		case 128:
			return 3;
		case 129:
			return 10;
		case 130:
			return 180;
		case 131:
			return 200;
		case 132:
			return 141;
		case 133:
			return 53;
		case 134:
			return 119;
		case 135:
			return 99;
		case 136:
			return 57;
		case 137:
			return 101;
		case 138:
			return 61;
		case 139:
			return 253;
		case 140:
			return 148;
		case 141:
			return 96;
		case 142:
			return 116;
		case 143:
			return 219;
		case 144:
			return 35;
		case 145:
			return 32;
		case 146:
			return 72;
		case 147:
			return 81;
		case 148:
			return 95;
		case 149:
			return 2;
		case 150:
			return 25;
		case 151:
			return 31;
		case 152:
			return 233;
		case 153:
			return 149;
		case 154:
			return 50;
		case 155:
			return 201;
		case 156:
			return 14;
		case 157:
			return 225;
		case 158:
			return 227;
		case 159:
			return 153;
		case 160:
			return 251;
		case 161:
			return 129;
		case 162:
			return 234;
		case 163:
			return 194;
		case 164:
			return 26;
		case 165:
			return 195;
		case 166:
			return 121;
		case 167:
			return 107;
		case 168:
			return 13;
		case 169:
			return 113;
		case 170:
			return 39;
		case 171:
			return 21;
		case 172:
			return 236;
		case 173:
			return 56;
		case 174:
			return 36;
		case 175:
			return 168;
		case 176:
			return 178;
		case 177:
			return 98;
		case 178:
			return 88;
		case 179:
			return 33;
		case 180:
			return 110;
		case 181:
			return 65;
		case 182:
			return 165;
		case 183:
			return 41;
		case 184:
			return 226;
		case 185:
			return 158;
		case 186:
			return 75;
		case 187:
			return 217;
		case 188:
			return 24;
		case 189:
			return 19;
		case 190:
			return 55;
		case 191:
			return 146;
		case 192:
			return 93;
		case 193:
			return 111;
		case 194:
			return 246;
		case 195:
			return 92;
		case 196:
			return 203;
		case 197:
			return 160;
		case 198:
			return 136;
		case 199:
			return 162;
		case 200:
			return 138;
		case 201:
			return 79;
		case 202:
			return 7;
		case 203:
			return 206;
		case 204:
			return 163;
		case 205:
			return 127;
		case 206:
			return 151;
		case 207:
			return 177;
		case 208:
			return 198;
		case 209:
			return 174;
		case 210:
			return 192;
		case 211:
			return 29;
		case 212:
			return 222;
		case 213:
			return 114;
		case 214:
			return 51;
		case 215:
			return 0;
		case 216:
			return 70;
		case 217:
			return 118;
		case 218:
			return 87;
		case 219:
			return 131;
		case 220:
			return 91;
		case 221:
			return 86;
		case 222:
			return 103;
		case 223:
			return 255;
		case 224:
			return 213;
		case 225:
			return 60;
		case 226:
			return 183;
		case 227:
			return 179;
		case 228:
			return 250;
		case 229:
			return 240;
		case 230:
			return 109;
		case 231:
			return 214;
		case 232:
			return 150;
		case 233:
			return 199;
		case 234:
			return 120;
		case 235:
			return 48;
		case 236:
			return 15;
		case 237:
			return 224;
		case 238:
			return 97;
		case 239:
			return 58;
		case 240:
			return 1;
		case 241:
			return 249;
		case 242:
			return 147;
		case 243:
			return 220;
		case 244:
			return 173;
		case 245:
			return 67;
		case 246:
			return 105;
		case 247:
			return 228;
		case 248:
			return 197;
		case 249:
			return 145;
		case 250:
			return 84;
		case 251:
			return 211;
		case 252:
			return 190;
		case 253:
			return 63;
		case 254:
			return 34;
		default:
			break;
		}
		return 170;
	}

}
