/*
 * Shows a borderless, always-on-top dialog next to a host CompletionTextPane, listing ranked
 * suggestions in a table, with a search field in its footer. Subclasses supply the data source,
 * the search text, a per-item filter and the remove, enter and key callbacks. refreshItems
 * rebuilds the table model from getDataSource(), scoring and ordering items against the search
 * text. showPopup then sizes and places the dialog through computeBounds and marks it as the host
 * field's active popup. The reversed flag is shared by refreshItems, computeBounds, scrollToEnd
 * and the selection methods, and sets which end of the list sits nearest the host field.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

/**
 * Implements RowListener so that the table, given this popup in buildUi, can report removed rows
 * through onRemove.
 */
public abstract class SuggestionPopup extends JDialog implements RowListener {

	private static final long serialVersionUID = 8240103043552506040L;

	/**
	 * Cleared and refilled on every refreshItems call, so rows held elsewhere are stale after a
	 * refresh.
	 */
	protected ItemModel tableModel;
	protected ResultTable table;
	
	ScrollPane scrollPane;
	/**
	 * MigLayout constraint for the scroll pane, used both when buildUi first adds it and when
	 * showPopup re-adds it; it is decoded right after super(ownerFrame) returns, which is after
	 * the static table has been built.
	 */
	String scrollConstraint = decodeString(-8446, 31909);
	
	int caretPosition = 0;
	boolean dismissed = false;
	boolean updating = false;
	/**
	 * Regex that splits both the search text and each item's text into tokens; refreshItems and
	 * countMatches compile it again on every call.
	 */
	String tokenPattern = decodeString(-8423, -2383);
	boolean loaded = false;
	Dimension popupSize = null;
	
	SessionPanel context;
	boolean autoHide = false;
	
	String prefix = "";
	
	boolean autoScroll = true;
	boolean pending = false;
	boolean closing = false;
	/**
	 * Initial dialog size set by the constructor; computeBounds caps the popup height at maxHeight
	 * but takes the width from the dialog's current width.
	 */
	int maxHeight = 500;
	int width = 350;
	
	protected CompletionTextPane hostField;
	protected CompletionTextPane searchField;
	protected LabelButton toggleButton;
	long lastShown = -1;
	long lastOpened;
	
	/**
	 * False places the popup above the host field with the best matches in the last rows; true
	 * places it below with the best matches in row 0.
	 */
	boolean reversed = false;

	/**
	 * Both static windows are created once by the static initializer; every popup is constructed
	 * with ownerFrame as its owner.
	 */
	static JDialog sizingDialog;
	static JFrame ownerFrame;
	boolean filterEnabled = true;
	boolean filterBySearch = true;
	boolean highlightMatches = true;
	long lastUpdateTime;
	boolean keyboardEnabled = true;
	boolean ignoreFocus = false;
	SuggestionSelectionHandler handler;
	protected JPanel contentPanel;
	boolean selectionOnly;
	boolean suppressed = false;
	boolean alignRight = true;
	PopupRootPanel rootPanel;
	int pressedKeyCode;
	long lastShowTime;
	boolean sizeLocked = true;
	boolean visibleState = false;
	Window owner;
	JPanel footerPanel;
	boolean showHeader;
	boolean hasHeader;
	protected LabelButton headerButton;
	LabelButton hintLabel;
	/**
	 * Read by wasKeyJustPressed; this class never assigns it.
	 */
	public long keyPressedAt;
	/**
	 * Registered with the default Toolkit for mouse events in buildUi and removed only in
	 * closePopup, so a popup that is never closed stays registered.
	 */
	AWTEventListener toolkitListener;
	
	
	/**
	 * parent must not be null: it becomes hostField, which receives a key listener and supplies
	 * the caret position. buildUi runs before the body of any subclass constructor.
	 */
	public SuggestionPopup(CompletionTextPane parent, boolean keyboardEnabled, boolean ignoreFocus, boolean showHeader, boolean hasHeader) {
		// The owner is the shared static frame, not the parent's window; that window is only
		// recorded in the owner field.
		super(ownerFrame);
		
		this.hintLabel = AppUtils.createLabelButton("");
		this.hasHeader = hasHeader;
		
		this.showHeader = showHeader;
		this.owner = parent != null ? SwingUtilities.getWindowAncestor(parent) : null;
		this.keyboardEnabled = keyboardEnabled;
		this.ignoreFocus = ignoreFocus;
		setUndecorated(true);
		setAlwaysOnTop(true);
		this.hostField = parent;
		
		contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new MigLayout(decodeString(-8426, -29643), decodeString(-8418, 15016), decodeString(-8418, 15016)));
		
		if (hasHeader) {
			headerButton = new LabelButton(decodeString(-8424, 18231));
			contentPanel.add(headerButton);
		}
		
		// With ignoreFocus set, no toggle button exists and applyBorders is not called, since
		// applyBorders dereferences toggleButton.
		if (!ignoreFocus) {
			this.toggleButton = new LabelButton(decodeString(-8417, -25921));
			applyBorders();
			contentPanel.add(toggleButton);
			this.toggleButton.setFocusable(false);
			// The panel holding the header and toggle buttons is shown inside the host field as
			// its trailing component.
			this.hostField.setTrailingComponent(contentPanel);
			this.toggleButton.addActionListener(new PopupToggleListener(this));
		}
		
		this.searchField = new CompletionTextPane();
		// Turning off focus traversal keys lets Tab reach the search field's key listener instead
		// of moving focus.
		this.searchField.setFocusTraversalKeysEnabled(false);
		this.searchField.setInputPrompt(decodeString(-8429, -13478));
		this.searchField.setBackground(new Color(255, 255, 255));
		this.hintLabel.setForeground(new Color(150, 150, 150));
		this.hintLabel.addActionListener(new EnterActionListener(this));
		
		FieldStyler.apply(this.searchField);
		this.searchField.getDocument().addDocumentListener(new DocumentChangeListener(this));
		addWindowFocusListener(new WindowFocusHandler(this));
		
		setFocusable(true);
		setAlwaysOnTop(true);
		this.searchField.addKeyListener(new SuggestKeyListener(this));
		
		// ignoreFocus is passed on so that this listener can tell whether the popup has a toggle
		// button.
		this.hostField.addKeyListener(new ShortcutKeyListener(this, ignoreFocus));
		// Sets the size before buildUi, because computeBounds later reads the width from the
		// dialog itself.
		setSize(new Dimension(this.width, this.maxHeight));
		buildUi();
		// The caret position is captured only after buildUi, which has already run refreshItems.
		this.caretPosition = this.hostField.getCaretPosition();
	}
	
	
	/**
	 * Keeps keyboard handling and focus handling on, so the search field goes into the footer and
	 * the toggle button is created.
	 */
	public SuggestionPopup(CompletionTextPane parent, boolean showHeader, boolean hasHeader) {
		this(parent, true, false, showHeader, hasHeader);
	}
	
	
	/**
	 * Same as the three-argument form, but without a header button.
	 */
	public SuggestionPopup(CompletionTextPane parent, boolean showHeader) {
		this(parent, true, false, showHeader, false);
	}
	
	
	/**
	 * True when keyPressedAt lies at most 500 ms in the past: pressed at 1000, a check at 1400
	 * gives a delta of 400 and true, and one at 1600 gives false. A timestamp in the future gives
	 * a negative delta and also returns true.
	 */
	public boolean wasKeyJustPressed() {
		long currentTime = System.currentTimeMillis();
		long delta = currentTime - this.keyPressedAt;
		return delta <= 500L;
	}
	
	
	/**
	 * Whitespace-only input counts as empty after trim, so the hint label appears only once the
	 * field holds real text.
	 */
	void updateTrailingHint() {
		String query = this.searchField.getText().trim();

		if (query.length() == 0) {
			this.searchField.setTrailingComponent(null);
			return;
		}
		
		this.searchField.setTrailingComponent(this.hintLabel);
	}


	/**
	 * Gives the buttons 3 px of padding at top and bottom and 10 px at left and right; it requires
	 * toggleButton to exist.
	 */
	public void applyBorders() {
		this.toggleButton.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
		if (this.headerButton != null) {
			this.headerButton.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
		}
	}
	
	
	/**
	 * Only resizes the dialog now; the new maxHeight takes effect on placement at the next
	 * computeBounds call.
	 */
	public void resizePopup(int width, int maxHeight) {
		this.width = width;
		this.maxHeight = maxHeight;

		setSize(this.width, this.maxHeight);
	}
	

	/**
	 * Last check in refreshItems: an item is added only if it passed the score filter and this
	 * returns true.
	 */
	public abstract boolean matchesItem(Suggestion item);


	/**
	 * Read by refreshItems on every rebuild and by onRemove, which deletes the item from this
	 * store.
	 */
	protected abstract EntryStore getDataSource();
	
	
	protected abstract void onEnter(String text);
	
	
	protected abstract void addItem(Suggestion item);

	
	/**
	 * Called by onRemove after the item has already left the data source; index is the table row
	 * the table reported.
	 */
	protected abstract void onItemRemoved(Suggestion item, int index);
	
	
	protected abstract void handleKey(KeyEvent e);
	
	
	/**
	 * Lowercased by refreshItems, so it must not return null; it is called from buildUi during
	 * construction.
	 */
	protected abstract String getSearchText();
	
	
	/**
	 * Returns screen bounds for the popup. Its height follows the content, clamped between one row
	 * height and maxHeight, and it is placed directly above or below the host field.
	 */
	public Rectangle computeBounds() {
		int rowHeight = this.table.getRowHeight();
		
		// The extra 2 px allow for the one-pixel line border set on the root panel in buildUi.
		int contentHeight = this.table.getPreferredSize().height + this.footerPanel.getPreferredSize().height + 2;
		int popupHeight = contentHeight;
		// Example: a 400 px table plus a 30 px footer plus 2 gives 432, kept as is under maxHeight
		// 500; 600 px of content is cut to 500. An empty table with no footer gives 2, which is
		// raised to the row height.
		if (contentHeight > this.maxHeight) {
			popupHeight = this.maxHeight;
		} else if (popupHeight < rowHeight) {
			popupHeight = rowHeight;
		}

		Point screenLocation = this.hostField.getLocationOnScreen();
		Rectangle bounds = new Rectangle();
		bounds.x = screenLocation.x;

		// Reversed places the popup's top at the host field's bottom edge; otherwise the popup's
		// bottom meets the host field's top.
		if (isReversed()) {
			bounds.y = screenLocation.y + this.hostField.getHeight();
		} else {
			bounds.y = screenLocation.y - popupHeight;
		}

		bounds.width = getWidth();
		bounds.height = popupHeight;
		
		// Lines up the right edges: a host at x 100 and 600 wide with a 350-wide popup gives x =
		// 100 + 600 − 350 = 350.
		if (this.alignRight) {
			bounds.x += this.hostField.getWidth() - getWidth();
		}
		
		return bounds;
	}
	
	
	/**
	 * Selects the row nearest the host field, which is the last row when not reversed and row 0
	 * when reversed, and scrolls it into view; an empty table leaves the selection alone.
	 */
	public void selectEnd() {
		if (!isReversed()) {
			if (this.table.getRowCount() <= 0) {
				return;
			}
			
			int index = this.table.getRowCount() - 1;
			this.table.getSelectionModel().setSelectionInterval(index, index);
			this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(index, 0, true)));
			return;
		}
		
		if (this.table.getRowCount() <= 0) {
			return;
		}
		
		int index = 0;
		this.table.getSelectionModel().setSelectionInterval(index, index);
		this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(index, 0, true)));
	}
	
	
	/**
	 * Moves the selection one row up. Not reversed, it wraps from row 0 to the last row; with no
	 * selection, −1 becomes −2 and also lands on the last row.
	 */
	public void selectPrevious() {
		if (!isReversed()) {
			int rowIndex = this.table.getSelectedRow();
			rowIndex--;
			
			if (rowIndex < 0) {
				rowIndex = this.table.getRowCount() - 1;
			}
			
			this.table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
			this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(rowIndex, 0, true)));
			return;
		}
		
		int rowIndex = this.table.getSelectedRow();
		rowIndex--;
		
		// Reversed, row 0 is nearest the host field, so moving up past it hides the popup instead
		// of wrapping.
		if (rowIndex < 0) {
			scheduleHide();
			return;
		}
		
		if (rowIndex < 0) {
			rowIndex = this.table.getRowCount() - 1;
		}
		
		this.table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);

		// Scrolls the table's grandparent and parent back to their origin before bringing the
		// chosen row into view.
		JComponent container = (JComponent) this.table.getParent().getParent();
		container.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
		
		JComponent parentComponent = (JComponent) this.table.getParent();
		parentComponent.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
		
		this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(rowIndex, 0, true)));
	}
	
	
	/**
	 * Moves the selection one row down, with no wrap: at the last row the selection stays where it
	 * is. With no selection, −1 + 1 selects row 0. Both branches behave the same way.
	 */
	public void selectNext() {
		if (!isReversed()) {
			int rowIndex = this.table.getSelectedRow();
			rowIndex++;
	
			if (rowIndex <= this.table.getRowCount() - 1) {					
				this.table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
			}
			
			// Runs even when the index is past the last row, where getCellRect returns a rectangle
			// that maps to no row.
			this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(rowIndex, 0, true)));
			return;
		}
		
		int rowIndex = this.table.getSelectedRow();
		rowIndex++;
		
		if (rowIndex <= this.table.getRowCount() - 1) {
			this.table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
		}
		this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(rowIndex, 0, true)));
	}
	
	
	/**
	 * True only when the host field has an active popup and it is a different one; with no active
	 * popup it returns false.
	 */
	public boolean isFocusElsewhere() {
		return this.hostField.getActivePopup() != null && !this.hostField.getActivePopup().equals(this);
	}
	
	
	/**
	 * Deferred with invokeLater, so showPopup runs after the events already queued on the EDT.
	 */
	public void scheduleShow() {
		SwingUtilities.invokeLater(new ShowPopupTask(this));
	}
	

	/**
	 * Scrolls to the end, places the dialog and registers it as the host's active popup. Only a
	 * hidden popup has its selection cleared and is then shown with the nearest row selected.
	 */
	public void showPopup() {
		if (this.lastShown > 0L && System.currentTimeMillis() - this.lastShown < 200L) {
		}
		
		this.lastShowTime = System.currentTimeMillis();
		this.lastOpened = System.currentTimeMillis();
		// Scrolling happens before computeBounds and setBounds, so the view already shows the
		// nearest rows when the dialog appears.
		scrollToEnd();
		Rectangle bounds = computeBounds();
	
		setBounds(bounds);
		
		if (!isVisible()) {
			this.table.clearSelection();
			setVisible(true);
			selectEnd();
		}
		
		// Done on every call, which lets isFocusElsewhere on this popup return false from now on.
		this.hostField.setActivePopup(this);
		
		// Re-adding at index 0 keeps the list above the footer; Container.add first detaches the
		// component, so repeated calls do not duplicate it. With no rows, only the footer remains.
		if (this.table.getRowCount() > 0) {
			this.rootPanel.add(this.scrollPane, this.scrollConstraint, 0);
			return;
		}
		
		this.rootPanel.remove(this.scrollPane);
	}
	
	
	/**
	 * Not reversed, it scrolls to the last row and pushes the scrollbar to its maximum; reversed,
	 * it scrolls to the top and sets the scrollbar to 0.
	 */
	public void scrollToEnd() {
		int lastIndex = this.table.getRowCount() - 1;
		
		if (!isReversed()) {
			if (lastIndex > -1) {
				this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(lastIndex, 0, true)));
			}
			
			JScrollBar scrollBar = this.scrollPane.getVerticalScrollBar();
			scrollBar.setValue(scrollBar.getMaximum());
			return;
		} 
		
		// A zero-size rectangle at the origin scrolls the table's top into view.
		if (lastIndex > -1) {
			this.table.scrollRectToVisible(new Rectangle(0, 0));
		}
		
		this.scrollPane.getVerticalScrollBar().setValue(0);
	}
	
	
	public void scheduleHide() {
		SwingUtilities.invokeLater(new HidePopupTask(this));
	}
	
	
	/**
	 * The active popup is cleared at once, but the dialog is hidden later by HideTask, so a
	 * visible popup is briefly no longer the host's active one.
	 */
	public void hidePopup() {
		this.closing = false;
		if (isVisible()) {
			// autoHide is reset only when the popup was visible.
			SwingUtilities.invokeLater(new HideTask(this));
			this.autoHide = false;
		}
		
		this.hostField.setActivePopup(null);
	}
	
	
	/**
	 * Hands the event to the context's editor only while its session is active; otherwise the
	 * event is dropped. context is not assigned in this class and must be set before this is
	 * called.
	 */
	void forwardKeyEvent(KeyEvent e, byte[] key) {
		SshSession config = this.context.getState().getSession();
		
		if (config.isActive()) {
			this.context.getEditor().processKeyEvent(e);
		}
	}
	
	
	/**
	 * Builds the root panel, the table inside a hover panel and a scroll pane, and the footer,
	 * then fills the table and registers the global mouse listener.
	 */
	void buildUi() {
		if (DebugFlags.isEnabled()) {
		}

		this.rootPanel = new PopupRootPanel();
		this.rootPanel.setLayout(new MigLayout(decodeString(-8431, -18316), decodeString(-8419, 20645), decodeString(-8427, 28695)));
		
		// The root panel becomes the content pane before anything is added, so the scroll pane and
		// footer share its MigLayout.
		setContentPane(this.rootPanel);
		this.rootPanel.setBorder(BorderFactory.createLineBorder(new Color(170, 170, 170)));
		
		this.tableModel = new ItemModel();
		this.table = new ResultTable(this.tableModel, this.showHeader);
		this.table.setOpaque(false);
		// Lets the table report removals back through onRemove.
		this.table.setRowListener(this);
		
		SuggestionCellRenderer renderer = new SuggestionCellRenderer();
		renderer.setHighlighting(true);
		
		this.table.setDefaultRenderer(Object.class, renderer);
		this.table.addMouseListener(new RowMouseListener(this));
		
		HoverPanel hoverPanel = new HoverPanel();
		// The hover panel wraps both the table and its header view, and the scroll pane scrolls
		// that panel rather than the table itself.
		hoverPanel.install(this.table, this.table.getHeaderView());
		
		this.scrollPane = AppUtils.createScrollPane(hoverPanel);
		this.scrollPane.setOpaque(false);
		this.scrollPane.getViewport().setOpaque(false);
		this.scrollPane.setAutoscrolls(true);
		
		this.rootPanel.add(this.scrollPane, this.scrollConstraint);
		this.scrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollAdjustmentListener(this, hoverPanel));
		
		this.footerPanel = new JPanel();
		this.footerPanel.setLayout(new MigLayout(decodeString(-8426, -29643), decodeString(-8445, 4192), decodeString(-8421, -29322)));
		this.rootPanel.add(this.footerPanel, decodeString(-8422, -1228));
		
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new MigLayout(decodeString(-8425, 25341), decodeString(-8418, 15016), decodeString(-8420, 28990)));
		// The control panel enters the footer only when showHeader is set; otherwise this button
		// and the label below are built but never displayed.
		JButton button = new JButton(decodeString(-8428, 14779));
		
		if (this.showHeader) {
			this.footerPanel.add(controlPanel, decodeString(-8447, -22949));
			controlPanel.add(button, decodeString(-8430, 14266));
		}
		
		button.addActionListener(new ClearButtonListener(this));
		controlPanel.add(new JLabel(), decodeString(-8448, 24310));
		
		// Without keyboard handling the search field is never shown, although refreshItems still
		// asks getSearchText for its filter.
		if (this.keyboardEnabled) {
			this.footerPanel.add(this.searchField, decodeString(-8432, -31859));
		}
		
		// Called from the superclass constructor, so the subclass's getDataSource, getSearchText
		// and matchesItem run before the subclass's own fields are initialised.
		refreshItems();
		
		// An empty forward-traversal set makes Tab in the host field arrive as a key event instead
		// of moving focus.
		this.hostField.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
		this.searchField.getDocument().addDocumentListener(new SearchDocumentListener(this));
		this.toolkitListener = new ToolkitEventListener(this);
		// Only mouse events are listened for, and the listener sees them from every window in the
		// application.
		Toolkit.getDefaultToolkit().addAWTEventListener(this.toolkitListener, AWTEvent.MOUSE_EVENT_MASK);
	}
	

	/**
	 * Removes the item from the store first, so onItemRemoved sees the data source already without
	 * it.
	 */
	@Override
	public void onRemove(Suggestion item, int row) {
		getDataSource().remove(item);
		onItemRemoved(item, row);
	}
	
	
	/**
	 * Must be called to release the popup: it removes the Toolkit listener before disposing the
	 * dialog and unregistering it through AppUtils.
	 */
	public void closePopup() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		toolkit.removeAWTEventListener(this.toolkitListener);
		
		setVisible(false);
		dispose();
		AppUtils.unregister(this);
	}
	
	
	/**
	 * Does nothing while hidden; otherwise it schedules a hide and turns off autoScroll.
	 */
	void onFocusLost() {
		if (!isVisible()) {
			return;
		}
		
		scheduleHide();
		
		if (this.table.getSelectedRow() > -1) {
		} 
		
		this.autoScroll = false;
	}


	/**
	 * Counts how many distinct value tokens contain some distinct search token, pairing each
	 * search token with the first such value token not yet taken. Example: value tokens [foo,
	 * foobar] and search tokens [foo, bar, foo] give 2, since the repeated foo is skipped. Search
	 * tokens [foo, oo] against [foo] give 1, because foo is already taken. The result lies between
	 * 0 and the number of distinct search tokens.
	 */
	int countMatches(String value, ArrayList<String> searchTokens) {
		ArrayList<String> valueTokens = new ArrayList<String>();
		
		// Compiled on every call, and refreshItems calls this once per item.
		Pattern pattern = Pattern.compile(this.tokenPattern);
		Matcher matcher = pattern.matcher(value);
		
		while (matcher.find()) {
			valueTokens.add(matcher.group());
		} 
		
		int matchCount = 0;
		HashSet<String> uniqueValues = new HashSet<String>();
		HashSet<String> matchedValues = new HashSet<String>();
		
		for (String searchToken : searchTokens) {
			if (uniqueValues.contains(searchToken)) {
				continue;
			}
			
			// each value token is counted at most once, for the first search token it contains
			for (String valueToken : valueTokens) {
				if (!valueToken.contains(searchToken)) {
					continue;
				}
				
				// An already-taken value token does not stop the search, so a later value token
				// can still match this search token.
				if (!matchedValues.contains(valueToken)) {
					matchCount++;
					matchedValues.add(valueToken);
					break;
				} 
			}

			uniqueValues.add(searchToken);
		} 
		
		return matchCount;
	}
	
	
	/**
	 * Rebuilds the table. Each item is scored against the search tokens, a sorted copy is made
	 * with prefix matches of the first word moved to the front, and rows are added in reverse.
	 * Score-0 items drop out while a filter is active.
	 */
	public synchronized void refreshItems() {
		this.tableModel.clear();
		EntryStore dataSource = getDataSource();
		
		ArrayList<Suggestion> items = dataSource.getItems();
		// With filterBySearch off, the filter is blanked, so every item scores 0 and none is
		// hidden by the score check.
		String textFilter = getSearchText().toLowerCase();
		
		if (!this.filterBySearch) {
			textFilter = "";
		}
		
		HashSet<String> uniqueKeys = new HashSet<String>();
		ArrayList<String> tokens = new ArrayList<String>();
		Pattern pattern = Pattern.compile(this.tokenPattern);
		Matcher matcher = pattern.matcher(textFilter);
		
		while (matcher.find()) {
			tokens.add(matcher.group());
		} 
		
		// The first word of the filter, up to the first space, decides which items are moved to
		// the front below.
		String firstToken = textFilter;
		int tokenEnd = textFilter.indexOf(" ");
		
		if (tokenEnd > -1) {
			firstToken = textFilter.substring(0, tokenEnd);
		}
		
		// Scores are written onto the shared Suggestion objects, so they stay set in the data
		// source's list as well.
		for (Suggestion item : items) {
			String itemValue = item.getText().toLowerCase();
			int score = countMatches(itemValue, tokens);
			item.setScore(score);
		} 
		
		// A shallow copy: sorting it leaves the store's list order unchanged, while the items and
		// their scores are shared.
		ArrayList<Suggestion> allItems = (ArrayList<Suggestion>) items.clone();
		sortByMatch(allItems);
		
		ArrayList<Suggestion> matchingItems = new ArrayList<Suggestion>();
		
		for (Suggestion item : items) {
			String itemKey = item.getText().toLowerCase();
			if (uniqueKeys.contains(itemKey)) {
				continue;
			}
			
			if (itemKey.startsWith(textFilter)) {
				matchingItems.add(item);
				uniqueKeys.add(itemKey);
			} 
		}
		
		// Prefix matches are collected in reverse and then each is moved to the front in turn,
		// which keeps their sorted order. From [A,B,C,D] with B and D matching: prefixItems is
		// [D,B], and the moves give [D,A,B,C] and then [B,D,A,C].
		ArrayList<Suggestion> prefixItems = new ArrayList<Suggestion>();
		
		for (Suggestion item : allItems) {
			if (item.getText().toLowerCase().startsWith(firstToken)) {
				prefixItems.add(0, item);
			}
		} 
		
		for (Suggestion item : prefixItems) {
			allItems.remove(item);
			allItems.add(0, item);
		} 
		
		boolean hasFilter = !textFilter.equals("");
		
		// Reversing here cancels the reverse walk below, so the table ends in allItems order with
		// the best matches in row 0, nearest a popup placed below the field.
		if (isReversed()) {
			ArrayList<Suggestion> reversedItems = new ArrayList<Suggestion>();
			
			for (int i = 0; i < allItems.size(); i++) {
				reversedItems.add(allItems.get(allItems.size() - 1 - i));
			} 

			allItems = reversedItems;
		}
		
		// Walking from the end means that, when not reversed, the best matches become the last
		// rows, nearest a popup placed above the field.
		for (int i = 0; i < allItems.size(); i++) {
			Suggestion item = allItems.get(allItems.size() - i - 1);
			
			boolean visible = true;
			// suppressed keeps zero-score items visible even while a filter is active.
			if (hasFilter && !this.suppressed) {
				if (item.getScore() == 0) {
					visible = false;
				}
			}
			
			// Every item's highlight is reset, so only a refresh with selectionOnly on marks
			// positive-score items.
			if (this.selectionOnly && item.getScore() > 0) {
				item.setHighlighted(true);
			} else {
				item.setHighlighted(false);
			}
			
			if (visible && matchesItem(item)) {
				this.tableModel.add(item);
			}
		} 
		
		// One change event after all rows are added, instead of one per row.
		this.tableModel.fireTableDataChanged();
	}
	
	
	/**
	 * Ordering comes from MatchOrderComparator, which is given this popup; refreshItems then moves
	 * prefix matches ahead of this order.
	 */
	void sortByMatch(ArrayList<Suggestion> list) {
		Collections.sort(list, new MatchOrderComparator(this));
	}
	
	
	void sortByText(ArrayList<Suggestion> list) {
		Collections.sort(list, new TextOrderComparator(this));
	}
	
	
	/**
	 * Appends source to target in reverse without clearing target: [a,b,c] appended to [x] gives
	 * [x,c,b,a].
	 */
	void copyReversed(ArrayList<Suggestion> source, ArrayList<Suggestion> target) {
		for (int i = 0; i < source.size(); i++) {
			target.add(source.get(source.size() - i - 1));
		}
	}
	
	
	public Dimension getPopupSize() {
		return this.popupSize;
	}
	
	
	public void setPopupSize(Dimension popupSize) {
		this.popupSize = popupSize;
	}
	
	
	public boolean isAutoHide() {
		return this.autoHide;
	}
	
	
	public void setAutoHide(boolean autoHide) {
		this.autoHide = autoHide;
	}
	
	
	public boolean isAutoScroll() {
		return this.autoScroll;
	}
	
	
	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}
	
	
	public String getPrefix() {
		return this.prefix;
	}
	
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	
	public boolean isPending() {
		return this.pending;
	}
	
	
	public void setPending(boolean pending) {
		this.pending = pending;
	}
	
	
	public ResultTable getTable() {
		return this.table;
	}
	
	
	public void setTable(ResultTable table) {
		this.table = table;
	}
	
	
	public boolean isClosing() {
		return this.closing;
	}
	
	
	public boolean isReversed() {
		return this.reversed;
	}
	
	
	/**
	 * Takes effect only on the next refreshItems, showPopup or selection call; rows already in the
	 * table are not reordered.
	 */
	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}
	
	
	public boolean isFilterEnabled() {
		return this.filterEnabled;
	}
	
	
	public void setFilterEnabled(boolean filterEnabled) {
		this.filterEnabled = filterEnabled;
	}
	
	
	public boolean isFilterBySearch() {
		return this.filterBySearch;
	}
	
	
	public void setFilterBySearch(boolean filterBySearch) {
		this.filterBySearch = filterBySearch;
	}
	
	
	public boolean isHighlightMatches() {
		return this.highlightMatches;
	}
	
	
	public void setHighlightMatches(boolean highlightMatches) {
		this.highlightMatches = highlightMatches;
	}
	
	
	public long getLastUpdateTime() {
		return this.lastUpdateTime;
	}
	
	
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	
	public boolean isKeyboardEnabled() {
		return this.keyboardEnabled;
	}
	
	
	public SuggestionSelectionHandler getHandler() {
		return this.handler;
	}
	
	
	public void setHandler(SuggestionSelectionHandler handler) {
		this.handler = handler;
	}
	
	
	public boolean isSelectionOnly() {
		return this.selectionOnly;
	}
	
	
	/**
	 * Read by refreshItems, which highlights positive-score items only while this is set.
	 */
	public void setSelectionOnly(boolean selectionOnly) {
		this.selectionOnly = selectionOnly;
	}
	
	
	public boolean isSuppressed() {
		return this.suppressed;
	}
	
	
	/**
	 * Read only by refreshItems, where true stops zero-score items from being hidden.
	 */
	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}
	
	
	public boolean isAlignRight() {
		return this.alignRight;
	}
	
	
	/**
	 * Read by computeBounds: true aligns the popup's right edge with the host field's right edge,
	 * false aligns the left edges.
	 */
	public void setAlignRight(boolean alignRight) {
		this.alignRight = alignRight;
	}
	
	
	public CompletionTextPane getHostField() {
		return this.hostField;
	}
	
	
	/**
	 * Listeners added in the constructor stay on the previous field; only later uses of hostField
	 * see the new one.
	 */
	public void setHostField(CompletionTextPane hostField) {
		this.hostField = hostField;
	}
	
	
	public boolean isSizeLocked() {
		return this.sizeLocked;
	}
	
	
	public void setSizeLocked(boolean sizeLocked) {
		this.sizeLocked = sizeLocked;
	}
	
	
	public boolean isVisibleState() {
		return this.visibleState;
	}
	
	
	public void setVisibleState(boolean visibleState) {
		this.visibleState = visibleState;
	}
	
	
	public boolean isShowHeader() {
		return this.showHeader;
	}
	
	
	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}
	
	
	/**
	 * Null unless the popup was built with a header.
	 */
	public JButton getHeaderButton() {
		return this.headerButton;
	}
	
	
	public void setHeaderButton(LabelButton headerButton) {
		this.headerButton = headerButton;
	}
	
	
	// A flow flag EntryStore reads: null is its normal path.
	static String[] getStrings() {
		return null;
	}


	/**
	 * Filled by the static initializer and indexed by decodeString; the entries are still encoded.
	 */
	private static final String[] encodedStrings;
	/**
	 * Cache of decoded entries, parallel to encodedStrings, filled lazily by decodeString.
	 */
	private static final String[] decodedStrings;

	// Builds the encoded string table and the shared owner windows.
	static {
		// Reads packed as a run of chunks, each preceded by one char giving its length, except the
		// first, whose length is fixed in code. Each chunk is XOR-transformed and stored in order
		// into data. A first source is read with one key and a second with another, and after the
		// second the arrays and the static windows are assigned.
		String[] data = new String[20];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		char chunkLength = '\u001c';
		int offset = -1;

		outer: while (true) {
			// The key is reset for every chunk of the first source; the second source uses its own
			// key, set where the first source runs out.
			int xorKey = 86;
			offset++;
			String chunk = packed.substring(Math.min(offset, packedLength), Math.min(offset + chunkLength, packedLength));
			int mode = -1;

			while (true) {
				int currentMode = mode;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int key = xorKey;
				// A one-char chunk skips the end check and is transformed before the first check;
				// longer chunks are checked first.
				boolean checkEnd = charCount != 1;

				while (true) {
					if (checkEnd) {
						if (charCount <= index) {
							String value = new String(chars).intern();
							// mode −1 means the first source is being read and 0 the second; only
							// the end of the second source assigns the static fields and leaves
							// the loop.
							switch (currentMode) {
								case 0:
									data[count++] = value;
									// offset is moved past the chunk onto the next length char;
									// the following offset++ steps over that char before the next
									// chunk is cut.
									if ((offset += chunkLength) < packedLength) {
										chunkLength = packed.charAt(offset);
										break;
									}
									encodedStrings = data;
									decodedStrings = new String[20];
									ownerFrame = new JFrame();
									ownerFrame.setBounds(100, 100, 100, 100);
									sizingDialog = new JDialog();
									sizingDialog.setSize(0, 0);
									break outer;
								default:
									data[count++] = value;
									if ((offset += chunkLength) < packedLength) {
										chunkLength = packed.charAt(offset);
										continue outer;
									}
									// The first source has run out: the same cursor variables are
									// reset for the second source, with its own first-chunk
									// length.
									packed = "";
									packedLength = ""
											.length();
									chunkLength = '+';
									offset = -1;
									break;
							}
							// Falling out of the switch starts the next chunk with the second
							// source's key and mode 0.
							xorKey = 22;
							offset++;
							chunk = packed.substring(Math.min(offset, packedLength), Math.min(offset + chunkLength, packedLength));
							mode = 0;
							break;
						}
						checkEnd = false;
						continue;
					}

					int currentKey = key;
					int position = index;
					while (true) {
						char original = chars[position];
						int mask;
						// The position within the chunk, taken mod 7, picks one of seven masks, so
						// the pattern repeats every seven chars.
						switch (index % 7) {
							case 0:
								mask = 69;
								break;
							case 1:
								mask = 114;
								break;
							case 2:
								mask = 41;
								break;
							case 3:
								mask = 52;
								break;
							case 4:
								mask = 115;
								break;
							case 5:
								mask = 127;
								break;
							default:
								mask = 42;
								break;
						}
						// Each char is XORed with the chunk key combined with its positional mask,
						// and each position is transformed once.
						chars[position] = (char) (original ^ (currentKey ^ mask));
						index++;
						if (key != 0) {
							checkEnd = true;
							break;
						}
						currentKey = key;
						position = key;
					}
				}
			}
		}
	}


	// Decodes an entry of the string table on first use and caches it.
	private static String decodeString(int id, int seed) {
		// The low 16 bits of id XOR this constant give the table slot, which must lie below the
		// table's length of 20.
		int index = (id ^ 0xffffdf10) & 0xffff;
		// A missing or empty entry yields an empty string, and nothing is cached for it.
		if (encodedStrings[index] == null || encodedStrings[index].isEmpty()) {
			return "";
		}
		// Decoding runs once per slot: later calls return the cached string whatever seed they
		// pass, so the seed matters only on the first call.
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int base;
			// The low byte of the first char selects a base value from this table; that char is
			// itself decoded with the rest.
			switch (chars[0] & 0xff) {
				case 0: base = 249; break;
				case 1: base = 129; break;
				case 2: base = 60; break;
				case 3: base = 10; break;
				case 4: base = 70; break;
				case 5: base = 31; break;
				case 6: base = 160; break;
				case 7: base = 43; break;
				case 8: base = 110; break;
				case 9: base = 205; break;
				case 10: base = 149; break;
				case 11: base = 222; break;
				case 12: base = 156; break;
				case 13: base = 106; break;
				case 14: base = 151; break;
				case 15: base = 213; break;
				case 16: base = 254; break;
				case 17: base = 15; break;
				case 18: base = 122; break;
				case 19: base = 241; break;
				case 20: base = 4; break;
				case 21: base = 210; break;
				case 22: base = 250; break;
				case 23: base = 154; break;
				case 24: base = 204; break;
				case 25: base = 99; break;
				case 26: base = 84; break;
				case 27: base = 185; break;
				case 28: base = 148; break;
				case 29: base = 111; break;
				case 30: base = 2; break;
				case 31: base = 202; break;
				case 32: base = 165; break;
				case 33: base = 115; break;
				case 34: base = 9; break;
				case 35: base = 7; break;
				case 36: base = 91; break;
				case 37: base = 209; break;
				case 38: base = 40; break;
				case 39: base = 65; break;
				case 40: base = 231; break;
				case 41: base = 50; break;
				case 42: base = 87; break;
				case 43: base = 118; break;
				case 44: base = 243; break;
				case 45: base = 215; break;
				case 46: base = 36; break;
				case 47: base = 188; break;
				case 48: base = 66; break;
				case 49: base = 3; break;
				case 50: base = 197; break;
				case 51: base = 112; break;
				case 52: base = 44; break;
				case 53: base = 206; break;
				case 54: base = 26; break;
				case 55: base = 179; break;
				case 56: base = 20; break;
				case 57: base = 104; break;
				case 58: base = 47; break;
				case 59: base = 131; break;
				case 60: base = 192; break;
				case 61: base = 152; break;
				case 62: base = 196; break;
				case 63: base = 233; break;
				case 64: base = 220; break;
				case 65: base = 248; break;
				case 66: base = 225; break;
				case 67: base = 89; break;
				case 68: base = 33; break;
				case 69: base = 48; break;
				case 70: base = 155; break;
				case 71: base = 228; break;
				case 72: base = 13; break;
				case 73: base = 247; break;
				case 74: base = 141; break;
				case 75: base = 240; break;
				case 76: base = 199; break;
				case 77: base = 157; break;
				case 78: base = 244; break;
				case 79: base = 217; break;
				case 80: base = 28; break;
				case 81: base = 113; break;
				case 82: base = 14; break;
				case 83: base = 221; break;
				case 84: base = 162; break;
				case 85: base = 212; break;
				case 86: base = 109; break;
				case 87: base = 51; break;
				case 88: base = 194; break;
				case 89: base = 119; break;
				case 90: base = 116; break;
				case 91: base = 23; break;
				case 92: base = 27; break;
				case 93: base = 6; break;
				case 94: base = 124; break;
				case 95: base = 46; break;
				case 96: base = 107; break;
				case 97: base = 173; break;
				case 98: base = 25; break;
				case 99: base = 145; break;
				case 100: base = 0; break;
				case 101: base = 229; break;
				case 102: base = 239; break;
				case 103: base = 135; break;
				case 104: base = 105; break;
				case 105: base = 147; break;
				case 106: base = 130; break;
				case 107: base = 95; break;
				case 108: base = 74; break;
				case 109: base = 255; break;
				case 110: base = 200; break;
				case 111: base = 82; break;
				case 112: base = 143; break;
				case 113: base = 121; break;
				case 114: base = 67; break;
				case 115: base = 133; break;
				case 116: base = 114; break;
				case 117: base = 96; break;
				case 118: base = 166; break;
				case 119: base = 52; break;
				case 120: base = 195; break;
				case 121: base = 218; break;
				case 122: base = 226; break;
				case 123: base = 92; break;
				case 124: base = 211; break;
				case 125: base = 86; break;
				case 126: base = 64; break;
				case 127: base = 19; break;
				case 128: base = 53; break;
				case 129: base = 159; break;
				case 130: base = 139; break;
				case 131: base = 190; break;
				case 132: base = 214; break;
				case 133: base = 232; break;
				case 134: base = 58; break;
				case 135: base = 8; break;
				case 136: base = 77; break;
				case 137: base = 164; break;
				case 138: base = 16; break;
				case 139: base = 98; break;
				case 140: base = 181; break;
				case 141: base = 137; break;
				case 142: base = 216; break;
				case 143: base = 230; break;
				case 144: base = 45; break;
				case 145: base = 56; break;
				case 146: base = 35; break;
				case 147: base = 125; break;
				case 148: base = 5; break;
				case 149: base = 182; break;
				case 150: base = 94; break;
				case 151: base = 177; break;
				case 152: base = 203; break;
				case 153: base = 163; break;
				case 154: base = 88; break;
				case 155: base = 158; break;
				case 156: base = 81; break;
				case 157: base = 38; break;
				case 158: base = 227; break;
				case 159: base = 49; break;
				case 160: base = 193; break;
				case 161: base = 169; break;
				case 162: base = 219; break;
				case 163: base = 62; break;
				case 164: base = 63; break;
				case 165: base = 57; break;
				case 166: base = 102; break;
				case 167: base = 191; break;
				case 168: base = 234; break;
				case 169: base = 127; break;
				case 170: base = 22; break;
				case 171: base = 37; break;
				case 172: base = 167; break;
				case 173: base = 29; break;
				case 174: base = 251; break;
				case 175: base = 17; break;
				case 176: base = 175; break;
				case 177: base = 245; break;
				case 178: base = 224; break;
				case 179: base = 1; break;
				case 180: base = 59; break;
				case 181: base = 183; break;
				case 182: base = 73; break;
				case 183: base = 223; break;
				case 184: base = 101; break;
				case 185: base = 117; break;
				case 186: base = 80; break;
				case 187: base = 42; break;
				case 188: base = 142; break;
				case 189: base = 170; break;
				case 190: base = 39; break;
				case 191: base = 55; break;
				case 192: base = 246; break;
				case 193: base = 54; break;
				case 194: base = 237; break;
				case 195: base = 69; break;
				case 196: base = 236; break;
				case 197: base = 68; break;
				case 198: base = 11; break;
				case 199: base = 34; break;
				case 200: base = 79; break;
				case 201: base = 186; break;
				case 202: base = 146; break;
				case 203: base = 75; break;
				case 204: base = 207; break;
				case 205: base = 126; break;
				case 206: base = 72; break;
				case 207: base = 108; break;
				case 208: base = 12; break;
				case 209: base = 61; break;
				case 210: base = 201; break;
				case 211: base = 128; break;
				case 212: base = 144; break;
				case 213: base = 41; break;
				case 214: base = 97; break;
				case 215: base = 30; break;
				case 216: base = 76; break;
				case 217: base = 150; break;
				case 218: base = 90; break;
				case 219: base = 174; break;
				case 220: base = 85; break;
				case 221: base = 100; break;
				case 222: base = 18; break;
				case 223: base = 120; break;
				case 224: base = 132; break;
				case 225: base = 242; break;
				case 226: base = 235; break;
				case 227: base = 171; break;
				case 228: base = 24; break;
				case 229: base = 93; break;
				case 230: base = 176; break;
				case 231: base = 153; break;
				case 232: base = 78; break;
				case 233: base = 136; break;
				case 234: base = 32; break;
				case 235: base = 187; break;
				case 236: base = 184; break;
				case 237: base = 21; break;
				case 238: base = 189; break;
				case 239: base = 253; break;
				case 240: base = 178; break;
				case 241: base = 180; break;
				case 242: base = 252; break;
				case 243: base = 83; break;
				case 244: base = 123; break;
				case 245: base = 238; break;
				case 246: base = 168; break;
				case 247: base = 71; break;
				case 248: base = 198; break;
				case 249: base = 172; break;
				case 250: base = 138; break;
				case 251: base = 140; break;
				case 252: base = 208; break;
				case 253: base = 161; break;
				case 254: base = 134; break;
				default: base = 103; break;
			}
			// The low byte of seed minus the base, wrapped into 0–255, keys the even positions: a
			// low byte of 10 with base 30 gives −20 + 256 = 236.
			int evenKey = (seed & 0xff) - base;
			if (evenKey < 0) {
				evenKey += 256;
			}
			// The second byte of seed, minus the same base and wrapped the same way, keys the odd
			// positions.
			int oddKey = ((seed & 0xffff) >>> 8) - base;
			if (oddKey < 0) {
				oddKey += 256;
			}
			// Even and odd positions form two separate chains, each XORed with its own running
			// key.
			for (int i = 0; i < chars.length; i++) {
				char c = chars[i];
				if (i % 2 == 0) {
					chars[i] = (char) (c ^ evenKey);
					// After each char, the key is rotated right 3 bits within 8 bits and mixed
					// with the decoded char, so every output depends on the earlier chars of its
					// parity: a key of 1 rotates to 32 before the XOR.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (c ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			// Interned and cached, so repeated lookups return the same String instance.
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}
}
