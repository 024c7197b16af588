package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.io.File;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import net.miginfocom.swing.MigLayout;

public class ConnectionTreePanel extends JPanel implements StateListener {
	private static final long serialVersionUID = -3416435106130489050L;
	JPanel spacerPanel;
	// file tree panel
	ComponentHolder fileTreeView;
	// search result panel
	ComponentHolder searchResultView;
	TreeController treeController;
	// buttons of the bottom panel
	LabelButton toggleButton;
	LabelButton actionButton;
	// search field
	PromptTextField searchField;

	// browse view, search mode
	boolean searchMode;
	// content panel
	JPanel contentPanel;
	// clear button of search field
	ButtonBase clearButton;
	// view mode selection
	JComboBox viewCombo;
	// toolbar component
	StyledToolBar toolBar;
	// icon source
	IconTheme iconTheme;
	int viewMode = -1;
	int modeTree = 1;
	int modeList = 2;

	int initialState;
	ConnectionTreePanel self;

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	public ConnectionTreePanel() {
		this.initialState = 3;
		this.searchMode = false;
		Logger.log(decodeString(-21705, 22651));

		iconTheme = AppContext.getInstance().getIconTheme();
		Logger.log(decodeString(-21697, 14701));
		{
			self = this;
			// ==================================================================
			contentPanel = this;

			contentPanel.setLayout(new MigLayout(decodeString(-21718, 4411), decodeString(-21702, -6351),
					decodeString(-21734, -6550)));

			Logger.log(decodeString(-21708, -30499));
			// Filetree Component
			fileTreeView = new ComponentHolder(this, false);

			// FileSearchComponent
			Logger.log(decodeString(-21706, -31777));
			searchResultView = new ComponentHolder(this, true);

			Logger.log(decodeString(-21724, -22921));
			// INIT TABS
			// ==================================================================
			TabButton tabbutton = createTabButton(decodeString(-21715, 17311));
			tabbutton.addActionListener(new TabButtonListener(this, tabbutton));
			tabbutton.setSelected(true);

			// ==================================================================
			Logger.log(decodeString(-21714, 26908));
			// tabpanel box
			final JPanel tabPanel = new JPanel(new MigLayout(decodeString(-21729, -5355),
					decodeString(-21737, -32207), ""));
			tabPanel.setOpaque(true);
			tabPanel.setBackground(new Color(245, 245, 245));
			contentPanel.add(tabPanel, decodeString(-21701, 9191));
			// INIT TOOLBAR
			// ==================================================================

			toolBar = createToolBar();
			toolBar.setOpaque(false);
			tabPanel.add(toolBar);
			toolBar.setMargin(0);

			// searchfield FILTER
			searchField = new PromptTextField();
			searchField.setRound(8);
			searchField.setMargin(0, 5, 0, 5);
			searchField.setInputPrompt(AppUtils.localize(decodeString(-21727, 13017)));
			final HintLabel icon = AppUtils.createLabel("");
			icon.setOpaque(false);
			icon.setForeground(new Color(140, 140, 140));
			icon.setFont(Fonts.iconFont);
			icon.setMargin(0, 0, 0, 3);
			searchField.setLeadingComponent(icon);
			clearButton = AppUtils.createButton("");
			clearButton.setOpaque(false);
			clearButton.setForeground(new Color(140, 140, 140));
			clearButton.setFont(Fonts.iconFont);
			clearButton.setMargin(0, 0, 0, 3);
			clearButton.addActionListener(new ClearSearchListener(this));
			FieldStyler.apply(searchField);

			tabPanel.add(searchField, decodeString(-21723, -22465));
			// filter on input
			searchField.getDocument().addDocumentListener(new SearchDocumentListener(this));

			// view mode selection
			Logger.log(decodeString(-21709, -573));
			viewCombo = new JComboBox<>();
			viewCombo.addItem(decodeString(-21716, -27116));
			viewCombo.addItem(decodeString(-21736, -14489));
			viewCombo.addItem(decodeString(-21722, 25344));
			viewCombo.addItem(decodeString(-21717, -23195));
			viewCombo.addItem(decodeString(-21721, -25284));
			viewCombo.addItem(decodeString(-21707, -5463));
			tabPanel.add(viewCombo);
			// set active mode
			int state = AppContext.getInstance().getResources().getViewMode();
			
			if (state == Resources.VIEW_MODE_1) {
				viewCombo.setSelectedItem(decodeString(-21716, -27116));
			} else if (state == Resources.VIEW_MODE_2) {
				viewCombo.setSelectedItem(decodeString(-21735, -1493));
			} else if (state == Resources.VIEW_MODE_3) {
				viewCombo.setSelectedItem(decodeString(-21731, -18236));
			} else if (state == Resources.VIEW_MODE_4) {
				viewCombo.setSelectedItem(decodeString(-21733, -19327));
			} else if (state == Resources.VIEW_MODE_5) {
				viewCombo.setSelectedItem(decodeString(-21738, -15447));
			} else if (state == Resources.VIEW_MODE_6) {
				viewCombo.setSelectedItem(decodeString(-21719, 163));
			}
			
			viewCombo.addActionListener(new ViewModeListener(this));

			// BOT CONTENT PANEL
			// ==================================================================
			Logger.log(decodeString(-21732, 25871));
			setBackground(new Color(240, 240, 240));
			setBorder(BorderFactory.createLineBorder(new Color(200, 200, 200), 1));

			AppContext.getInstance().addSettingsListener(this);

			// show the browse view
			showBrowseView();

			// bottom panel
			final JPanel panelBottom = new JPanel(new MigLayout(decodeString(-21729, -5355),
					decodeString(-21728, 32347), ""));
			contentPanel.add(panelBottom, decodeString(-21713, 15982));
			panelBottom.setOpaque(false);

			panelBottom.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(220, 220, 220)));
			toggleButton = createToolButton(MainFrame.labelIdle);
			toggleButton.setFont(Fonts.buttonFont);
			toggleButton.setHorizontalAlignment(SwingConstants.LEFT);
			panelBottom.add(toggleButton);
			toggleButton.setUndecorated(true);
			toggleButton.setForeground(new Color(90, 100, 120));
			toggleButton.setSelectedForeground(new Color(100, 100, 120));

			toggleButton.addActionListener(new ToggleButtonListener(this));

			// checkbox
			Logger.log(decodeString(-21712, 17977));
			final JCheckBox cb = new JCheckBox(AppUtils.localize(decodeString(-21704, 16063)),
					AppContext.getInstance().getResources().isOptionEnabled());
			cb.setOpaque(false);
			cb.setBackground(Color.white);
			panelBottom.add(cb, "");

			cb.addActionListener(new OptionCheckBoxListener(this, cb));
			actionButton = createToolButton(decodeString(-21740, 17852));
			actionButton.setFont(Fonts.buttonFont);

			actionButton.setUndecorated(true);

			actionButton.setOpaque(true);

			actionButton.setMargin(2, 8, 2, 8);
			actionButton.setBackground(new Color(255, 200, 180));
			actionButton.addActionListener(new ActionButtonListener(this));

			Logger.log(decodeString(-21699, 22719));
			updateToggleState(false);
		}
	}

	public void updateToggleState(boolean isModified) {
		actionButton.setBackground(new Color(230, 245, 255));
		if (isModified) {
			toggleButton.setMargin(2, 8, 2, 8);
			toggleButton.setOpaque(true);
			toggleButton.setText(MainFrame.labelAlt);
			toggleButton.setForeground(new Color(90, 100, 120));
			toggleButton.setBackground(new Color(250, 240, 220));

		} else {
			toggleButton.setMargin(2, 8, 2, 8);
			toggleButton.setOpaque(true);
			toggleButton.setText(MainFrame.labelIdle);
			toggleButton.setBackground(new Color(250, 240, 220));
			toggleButton.setForeground(new Color(60, 60, 60));
			toggleButton.setSelectedForeground(new Color(60, 60, 60));
		}
		
		if (AppContext.getInstance().getLicense().isRegistered()){
			toggleButton.setText(MainFrame.labelOn);
		}
	}

	public static LabelButton createToolButton(final String name) {

		final LabelButton button = new LabelButton(name);
		button.setFont(Fonts.buttonFont);

		button.setForeground(new Color(80, 80, 80));
		button.setSelectedForeground(new Color(30, 30, 30));
		button.setRound(2);
		
		button.setBorder(AppUtils.createBorder(3, 5));
		button.setShadeColor(new Color(250, 250, 250));
		button.addActionListener(new ToolButtonListener());
		return button;
	}

	void registerListeners() {
		AppContext.getInstance().addSettingsListener(new FileBrowserUpdateListener(this));
	}

	// *

	void filterTree() {
		final String filterText = searchField.getText().trim();

		if (filterText.length() == 0) {
			searchField.setTrailingComponent(null);
			showBrowseView();
		} else {
			searchField.setTrailingComponent(clearButton);
			if (this.searchMode == false) {
				showSearchResults();
			}
		}
		final RenderContext renderer = searchResultView.getRenderContext();
		renderer.setFilterText(filterText);

		renderer.expandAll();

		revalidate();
		repaint();
		fileTreeView.content.getModel().reload();
	}

	// *

	void showSearchResults() {
		searchMode = true;
		contentPanel.remove(fileTreeView);
		contentPanel.add(searchResultView, decodeString(-21700, 21655), 1);
		toolBar.setEnabled(false);
		for (Component c : toolBar.getComponents()) {
			c.setEnabled(false);
		}
	}

	// *

	void showBrowseView() {
		searchMode = false;
		contentPanel.remove(searchResultView);
		contentPanel.add(fileTreeView, decodeString(-21720, -4500), 1);
		toolBar.setEnabled(true);
		for (Component c : toolBar.getComponents()) 
			c.setEnabled(true);
		
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.white);
		g2.fillRect(0, 0, getWidth(), getHeight());
	}

	// ==================================================================================
	@Override
	public void onSettingsChanged(Settings event) {
		if (event.getClass().equals(TitledSettings.class)) {
			TitledSettings s = (TitledSettings) event;
			fileTreeView.applySettings(s);
			searchResultView.applySettings(s);
			fileTreeView.repaint();

			if (!(s.getType() == TitledSettings.TYPE_RESET)) {
				if (!(s.getType() == TitledSettings.TYPE_CLEARED)) {
					fileTreeView.getRenderContext().updateEntry(s.getTitle());
				}
			}
		}
	}

	// ==================================================================================

	TabButton createTabButton(String name) {
		TabButton tabbutton = new TabButton(name).setRound(0);
		int lr = 15;
		tabbutton.setMargin(new Insets(0, lr, 0, lr));
		return tabbutton;
	}

	// file browser toolbar
	StyledToolBar createToolBar() {
		StyledToolBar Toolbar = new StyledToolBar(JToolBar.HORIZONTAL);
		Toolbar.setUndecorated(true);
		Toolbar.setBorder(null);
		Toolbar.setMargin(0, 0, 0, 0);
		Toolbar.setBorderPainted(false);
		Toolbar.setFloatable(false);

		Toolbar.setToolbarStyle(ToolBarLayoutStyle.attached);

		Toolbar.setTopBgColor(new Color(240, 240, 240));
		Toolbar.setBorderColor(new Color(255, 255, 255, 255));
		Toolbar.setFloatable(false);
		Toolbar.setBorder(null);

		final JPopupMenu refreshMenu = new JPopupMenu();
		final JMenuItem refreshItem = new JMenuItem(decodeString(-21739, 3558));
		refreshMenu.add(refreshItem);
		refreshItem.addActionListener(new RefreshItemListener(this));

		final JMenuItem debugItem = new JMenuItem(decodeString(-21726, 5339));
		if (DebugFlags.isEnabled())
			refreshMenu.add(debugItem);
		debugItem.addActionListener(new DebugItemListener(this));

		// menu button
		LabelButton menuButton = LabelButton.createIconWebButton(
				iconTheme.getIcon(decodeString(-21698, 2322)),
				RoundingStyle.smallRound, true);
		Toolbar.add(menuButton);
		menuButton.setFocusable(false);
		menuButton.addActionListener(new MenuButtonListener(this, refreshMenu, menuButton));

		LabelButton newFolderButton = LabelButton.createIconWebButton(
				iconTheme.getIcon(decodeString(-21703, -16707)),
				RoundingStyle.smallRound, true);
		Toolbar.add(newFolderButton);
		newFolderButton.setMargin(0, 0, 0, 0);
		newFolderButton.setFocusable(false);

		Toolbar.addSeparator();
		new ButtonGroupPanel(0, false, new Component[] {
				new ToolBarFiller(Toolbar), new ToolBarFiller(Toolbar) });
		newFolderButton.addActionListener(new NewFolderButtonListener(this));

		LabelButton listingButton = LabelButton.createIconWebButton(
				iconTheme.getIcon(decodeString(-21725, 15069)),
				RoundingStyle.smallRound, true);
		Toolbar.add(listingButton);
		listingButton.setFocusable(false);
		listingButton.addActionListener(new ListingButtonListener(this));

		LabelButton editorButton = LabelButton.createIconWebButton(
				iconTheme.getIcon(decodeString(-21711, 20770)),
				RoundingStyle.smallRound, true);
		Toolbar.add(editorButton);
		editorButton.setFocusable(false);
		editorButton.addActionListener(new EditorButtonListener(this));

		// checkbox
		final JCheckBox cb = new JCheckBox(decodeString(-21710, -137), false);
		Toolbar.add(cb);
		cb.setFocusable(false);
		cb.addActionListener(new ToolbarCheckBoxListener(this, cb));
		return Toolbar;
	}

	// ================================================================================

	public void createNewFolder() {
		String path = AppConfig.rootPath;
		if (fileTreeView.tree.getSelectionCount() == 0)
			fileTreeView.tree.selectRoot();

		final DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) fileTreeView.tree
				.getSelectionPath().getLastPathComponent();
		Object uo = parentNode.getUserObject();
		if (uo.getClass().equals(DirInfo.class))
			path = ((DirInfo) uo).getDirectory().getAbsolutePath();
		else if (uo.getClass().equals(DirItem.class))
			path = ((DirItem) uo).getFile().getParentFile().getAbsolutePath();
		else
			path = new File(AppConfig.rootPath).getAbsolutePath();
		String name = uniqueFolderName(path);
		{
			Notebook notebook = AppContext.getInstance().getNotebooks()
					.createFolder(path, name);
			path = path + File.separator + notebook.getName();
			int nodeNumber = 0;
			uo = parentNode.getUserObject();
			if (uo.getClass().equals(DirItem.class)) {
				final DefaultMutableTreeNode parent = (DefaultMutableTreeNode) parentNode
						.getParent();
				nodeNumber = parent.getIndex(parentNode);
			} else if (uo.getClass().equals(DirInfo.class)) {
			}
			fileTreeView.tree.addNode(
					path, nodeNumber);
			treeController.setChanged(true);
		}
	}

	// ================================================================================

	public void startListing() {
		String path = AppConfig.rootPath;
		if (fileTreeView.tree.getSelectionCount() == 0)
			fileTreeView.tree.selectRoot();

		final DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) fileTreeView.tree
				.getSelectionPath().getLastPathComponent();
		Object uo = parentNode.getUserObject();
		if (uo.getClass().equals(DirInfo.class))
			path = ((DirInfo) uo).getDirectory().getAbsolutePath();
		else if (uo.getClass().equals(DirItem.class))
			path = ((DirItem) uo).getFile().getParentFile().getAbsolutePath();
		{
			treeController.setLocked(true);
			treeController.reset();
			new ListingFrame(path, treeController, MainFrame.getDialog(), null,
					parentNode);
		}
	}

	// ================================================================================

	public void openEditor() {
		String path = AppConfig.rootPath;
		if (fileTreeView.tree.getSelectionCount() == 0)
			fileTreeView.tree.selectRoot();

		final DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) fileTreeView.tree
				.getSelectionPath().getLastPathComponent();
		Object uo = parentNode.getUserObject();
		if (uo.getClass().equals(DirInfo.class))
			path = ((DirInfo) uo).getDirectory().getAbsolutePath();
		else if (uo.getClass().equals(DirItem.class))
			path = ((DirItem) uo).getFile().getParentFile().getAbsolutePath();
		// EDITOR FRAME
		{
			treeController.setLocked(true);
			treeController.reset();
			new EditorFrame(path, treeController, MainFrame.getDialog(),
					null, parentNode);
		}
	}

	// ==================================================================================

	String uniqueFolderName(String parent) {
		final String name = decodeString(-21730, 5639);
		String curName = name;

		HashSet<String> names = new HashSet<String>();
		File[] files = new File(parent).listFiles();
		if (files == null)
			return curName;

		for (File f : files) {
			if (f.isDirectory())
				names.add(f.getName());
		}
		if (!names.contains(curName))
			return curName;

		int i = 1;
		while (i < 100) {
			curName = name + i;
			if (!names.contains(curName))
				break;

			++i;
		}

		return curName;
	}

	// ==================================================================================
	public ComponentHolder getFileTreeView() {
		return fileTreeView;
	}

	public void setFileTreeView(ComponentHolder treeOrListView) {
		this.fileTreeView = treeOrListView;
	}

	public TreeController getTreeController() {
		return treeController;
	}

	public void setTreeController(TreeController treeController) {
		this.treeController = treeController;
	}

	public ComponentHolder getSearchResultView() {
		return searchResultView;
	}

	public void setSearchResultView(ComponentHolder searchResultView) {
		this.searchResultView = searchResultView;
	}

	public PromptTextField getSearchField() {
		return searchField;
	}

	public void setSearchField(PromptTextField searchField) {
		this.searchField = searchField;
	}

	// decodes an entry of the string table on first use
	private static String decodeString(int id, int seed) {
		int index = (id ^ 0xffffab3c) & 0xffff;
		if (encodedStrings[index] == null || encodedStrings[index].isEmpty()) {
			return "";
		}
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int offset;
			switch (chars[0] & 0xff) {
			case 0: offset = 169; break;
			case 1: offset = 83; break;
			case 2: offset = 18; break;
			case 3: offset = 145; break;
			case 4: offset = 45; break;
			case 5: offset = 170; break;
			case 6: offset = 54; break;
			case 7: offset = 101; break;
			case 8: offset = 146; break;
			case 9: offset = 0; break;
			case 10: offset = 187; break;
			case 11: offset = 124; break;
			case 12: offset = 89; break;
			case 13: offset = 190; break;
			case 14: offset = 49; break;
			case 15: offset = 31; break;
			case 16: offset = 120; break;
			case 17: offset = 202; break;
			case 18: offset = 116; break;
			case 19: offset = 85; break;
			case 20: offset = 15; break;
			case 21: offset = 26; break;
			case 22: offset = 68; break;
			case 23: offset = 255; break;
			case 24: offset = 79; break;
			case 25: offset = 245; break;
			case 26: offset = 106; break;
			case 27: offset = 25; break;
			case 28: offset = 160; break;
			case 29: offset = 38; break;
			case 30: offset = 103; break;
			case 31: offset = 150; break;
			case 32: offset = 9; break;
			case 33: offset = 204; break;
			case 34: offset = 152; break;
			case 35: offset = 81; break;
			case 36: offset = 43; break;
			case 37: offset = 181; break;
			case 38: offset = 198; break;
			case 39: offset = 11; break;
			case 40: offset = 78; break;
			case 41: offset = 167; break;
			case 42: offset = 75; break;
			case 43: offset = 193; break;
			case 44: offset = 217; break;
			case 45: offset = 161; break;
			case 46: offset = 218; break;
			case 47: offset = 231; break;
			case 48: offset = 162; break;
			case 49: offset = 164; break;
			case 50: offset = 172; break;
			case 51: offset = 229; break;
			case 52: offset = 131; break;
			case 53: offset = 185; break;
			case 54: offset = 192; break;
			case 55: offset = 154; break;
			case 56: offset = 76; break;
			case 57: offset = 226; break;
			case 58: offset = 206; break;
			case 59: offset = 111; break;
			case 60: offset = 107; break;
			case 61: offset = 40; break;
			case 62: offset = 12; break;
			case 63: offset = 7; break;
			case 64: offset = 59; break;
			case 65: offset = 108; break;
			case 66: offset = 128; break;
			case 67: offset = 61; break;
			case 68: offset = 82; break;
			case 69: offset = 110; break;
			case 70: offset = 139; break;
			case 71: offset = 27; break;
			case 72: offset = 84; break;
			case 73: offset = 35; break;
			case 74: offset = 44; break;
			case 75: offset = 171; break;
			case 76: offset = 234; break;
			case 77: offset = 13; break;
			case 78: offset = 163; break;
			case 79: offset = 221; break;
			case 80: offset = 17; break;
			case 81: offset = 87; break;
			case 82: offset = 98; break;
			case 83: offset = 123; break;
			case 84: offset = 86; break;
			case 85: offset = 37; break;
			case 86: offset = 91; break;
			case 87: offset = 159; break;
			case 88: offset = 99; break;
			case 89: offset = 143; break;
			case 90: offset = 138; break;
			case 91: offset = 214; break;
			case 92: offset = 141; break;
			case 93: offset = 90; break;
			case 94: offset = 64; break;
			case 95: offset = 241; break;
			case 96: offset = 180; break;
			case 97: offset = 63; break;
			case 98: offset = 10; break;
			case 99: offset = 94; break;
			case 100: offset = 148; break;
			case 101: offset = 240; break;
			case 102: offset = 157; break;
			case 103: offset = 65; break;
			case 104: offset = 253; break;
			case 105: offset = 74; break;
			case 106: offset = 32; break;
			case 107: offset = 73; break;
			case 108: offset = 41; break;
			case 109: offset = 14; break;
			case 110: offset = 153; break;
			case 111: offset = 114; break;
			case 112: offset = 243; break;
			case 113: offset = 186; break;
			case 114: offset = 183; break;
			case 115: offset = 235; break;
			case 116: offset = 4; break;
			case 117: offset = 71; break;
			case 118: offset = 126; break;
			case 119: offset = 225; break;
			case 120: offset = 155; break;
			case 121: offset = 179; break;
			case 122: offset = 93; break;
			case 123: offset = 69; break;
			case 124: offset = 222; break;
			case 125: offset = 57; break;
			case 126: offset = 197; break;
			case 127: offset = 97; break;
			case 128: offset = 144; break;
			case 129: offset = 239; break;
			case 130: offset = 178; break;
			case 131: offset = 242; break;
			case 132: offset = 151; break;
			case 133: offset = 246; break;
			case 134: offset = 223; break;
			case 135: offset = 21; break;
			case 136: offset = 196; break;
			case 137: offset = 46; break;
			case 138: offset = 220; break;
			case 139: offset = 60; break;
			case 140: offset = 50; break;
			case 141: offset = 135; break;
			case 142: offset = 254; break;
			case 143: offset = 227; break;
			case 144: offset = 2; break;
			case 145: offset = 95; break;
			case 146: offset = 200; break;
			case 147: offset = 20; break;
			case 148: offset = 134; break;
			case 149: offset = 33; break;
			case 150: offset = 1; break;
			case 151: offset = 158; break;
			case 152: offset = 230; break;
			case 153: offset = 34; break;
			case 154: offset = 215; break;
			case 155: offset = 121; break;
			case 156: offset = 47; break;
			case 157: offset = 133; break;
			case 158: offset = 3; break;
			case 159: offset = 199; break;
			case 160: offset = 29; break;
			case 161: offset = 176; break;
			case 162: offset = 182; break;
			case 163: offset = 228; break;
			case 164: offset = 147; break;
			case 165: offset = 100; break;
			case 166: offset = 219; break;
			case 167: offset = 130; break;
			case 168: offset = 122; break;
			case 169: offset = 22; break;
			case 170: offset = 216; break;
			case 171: offset = 224; break;
			case 172: offset = 195; break;
			case 173: offset = 119; break;
			case 174: offset = 6; break;
			case 175: offset = 252; break;
			case 176: offset = 140; break;
			case 177: offset = 125; break;
			case 178: offset = 129; break;
			case 179: offset = 137; break;
			case 180: offset = 142; break;
			case 181: offset = 105; break;
			case 182: offset = 194; break;
			case 183: offset = 112; break;
			case 184: offset = 88; break;
			case 185: offset = 118; break;
			case 186: offset = 211; break;
			case 187: offset = 16; break;
			case 188: offset = 66; break;
			case 189: offset = 205; break;
			case 190: offset = 53; break;
			case 191: offset = 168; break;
			case 192: offset = 247; break;
			case 193: offset = 30; break;
			case 194: offset = 117; break;
			case 195: offset = 104; break;
			case 196: offset = 213; break;
			case 197: offset = 201; break;
			case 198: offset = 24; break;
			case 199: offset = 188; break;
			case 200: offset = 23; break;
			case 201: offset = 207; break;
			case 202: offset = 203; break;
			case 203: offset = 232; break;
			case 204: offset = 212; break;
			case 205: offset = 58; break;
			case 206: offset = 109; break;
			case 207: offset = 28; break;
			case 208: offset = 149; break;
			case 209: offset = 80; break;
			case 210: offset = 115; break;
			case 211: offset = 72; break;
			case 212: offset = 127; break;
			case 213: offset = 48; break;
			case 214: offset = 249; break;
			case 215: offset = 248; break;
			case 216: offset = 96; break;
			case 217: offset = 5; break;
			case 218: offset = 136; break;
			case 219: offset = 19; break;
			case 220: offset = 237; break;
			case 221: offset = 244; break;
			case 222: offset = 236; break;
			case 223: offset = 166; break;
			case 224: offset = 191; break;
			case 225: offset = 250; break;
			case 226: offset = 173; break;
			case 227: offset = 55; break;
			case 228: offset = 92; break;
			case 229: offset = 238; break;
			case 230: offset = 56; break;
			case 231: offset = 165; break;
			case 232: offset = 70; break;
			case 233: offset = 233; break;
			case 234: offset = 113; break;
			case 235: offset = 156; break;
			case 236: offset = 208; break;
			case 237: offset = 210; break;
			case 238: offset = 51; break;
			case 239: offset = 67; break;
			case 240: offset = 209; break;
			case 241: offset = 177; break;
			case 242: offset = 36; break;
			case 243: offset = 184; break;
			case 244: offset = 42; break;
			case 245: offset = 8; break;
			case 246: offset = 175; break;
			case 247: offset = 132; break;
			case 248: offset = 251; break;
			case 249: offset = 77; break;
			case 250: offset = 189; break;
			case 251: offset = 62; break;
			case 252: offset = 52; break;
			case 253: offset = 174; break;
			case 254: offset = 39; break;
			default: offset = 102; break;
			}
			int evenKey = (seed & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int k = 0; k < chars.length; k++) {
				if (k % 2 == 0) {
					chars[k] = (char) (chars[k] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
				} else {
					chars[k] = (char) (chars[k] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

	// builds the encoded string table
	static {
		String[] table = new String[44];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\'';
		int position = -1;
		outer:
		while (true) {
			int key = 6;
			String chunk = data.substring(Math.min(++position, dataLength), Math.min(position + chunkLength, dataLength));
			int part = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int charIndex = 0;
				while (charIndex < chars.length) {
					int mask;
					switch (charIndex % 7) {
					case 0: mask = 98; break;
					case 1: mask = 94; break;
					case 2: mask = 38; break;
					case 3: mask = 100; break;
					case 4: mask = 91; break;
					case 5: mask = 122; break;
					default: mask = 32; break;
					}
					chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
					charIndex++;
				}
				String value = new String(chars).intern();
				table[count++] = value;
				position += chunkLength;
				if (part == 0) {
					if (position < dataLength) {
						chunkLength = data.charAt(position);
					} else {
						encodedStrings = table;
						decodedStrings = new String[44];
						GlobalState.instance = new GlobalStateData();
						break outer;
					}
				} else {
					if (position < dataLength) {
						chunkLength = data.charAt(position);
						continue outer;
					}
					data = "";
					dataLength = "".length();
					chunkLength = '\u0002';
					position = -1;
				}
				key = 95;
				chunk = data.substring(Math.min(++position, dataLength), Math.min(position + chunkLength, dataLength));
				part = 0;
			}
		}
	}
}
