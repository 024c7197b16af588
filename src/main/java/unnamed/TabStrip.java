/*
 * Shows a row of tab cells in a FlowLayout. Each cell is a ViewRef that pairs a BasePanel node
 * with an ItemCellPanel. Cells are kept in an ordered list and in a map keyed by id. Adding,
 * removing, moving and selecting cells update both, renumber the cells, swap which node the shared
 * ContentHolder shows, and notify TabListeners through fireEvent. The drop marker, drag preview
 * and cursor type are static, so all strips share them; computeDropIndex turns a screen point into
 * an insertion index and places the marker. Once a header is set it is child 0, so a cell's
 * component position is one more than its cell index.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class TabStrip extends JPanel{
	
	private static final long serialVersionUID = -5176496054246081319L;
	TabStrip self;
	ContentHolder contentHolder;
	/**
	 * Static: created by the first constructor that finds it null, then reused by every later
	 * TabStrip.
	 */
	static DropMarkerWindow dropMarker;
	static DragPreviewWindow dragPreview;
	JScrollPane scrollPane;
	ItemCellPanel dragPanel=null;
	/**
	 * Ordered cells. After reindexCells, each cell's getIndex equals its position here, and
	 * removeCell and moveCell rely on that.
	 */
	ArrayList<ViewRef> cells=new ArrayList<>();
	/**
	 * Position of the selected cell in cells. removeCell sets it with indexOf, so it is -1 when
	 * the current cell is no longer in the list.
	 */
	int currentIndex;
	ViewRef currentCell;
	JPanel panel;
	ArrayList<TabListener> tabListeners=new ArrayList<>();
	int vgap=2;
	int hgap=2;
	FlowLayout flow;
	ColorScheme backgroundStyle;
	Thread worker;
	boolean compact=false;
	boolean expanded=false;
	/**
	 * Set to true by selectCell and only cleared through setSwitching.
	 */
	boolean switching=false;
	boolean animated=true;
	boolean reorderable=true;
	boolean focusNew=true;
	boolean locked=false;
	int cellHeight=27;
	boolean selectable=true;
	JComponent header;
	JComponent addButton;
	/**
	 * Same cells keyed by the id from nextId. disposeAll iterates this map, not the list.
	 */
	HashMap<Integer, ViewRef> cellsById = new HashMap<Integer, ViewRef>();
	static CursorType cursorType;
	int pendingIndex=-1;
	MainFrame frame;
	boolean dragging=false;
	TabStyle style;
	boolean hasAddButton=false;
	boolean busy=false;
	/**
	 * bgColor colours the bottom line while the strip has no cells; filledColor is used once it
	 * has at least one.
	 */
	Color bgColor=new Color(200, 200, 200);
	Color filledColor=new Color(170, 170, 170, 220);
	boolean showBottomLine=true;
	boolean scrollable=false;
	boolean countShown=false;

	public TabStrip() {
		this(false);
	}
	
	public TabStrip(boolean withAddButton) {
		hasAddButton=withAddButton;
		self=this;
		this.setOpaque(true);
		JFrame frame=(JFrame) SwingUtilities.getWindowAncestor(this);
		if(dropMarker==null){
			dropMarker=new DropMarkerWindow(frame);
		}
		if(dragPreview==null){
			dragPreview = new DragPreviewWindow(frame);
		}
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		flow = new FlowLayout(FlowLayout.LEFT);
		flow.setVgap(vgap);
		flow.setHgap(hgap);
		this.setLayout(flow);
		contentHolder=new ContentHolder();
		addComponentListener(new ListResizeListener(this));
		if(cursorType==null){
			cursorType=new CursorType(); 
		}
		this.addMouseListener(new ListMouseListener(this));

		if(withAddButton){
			HintLabel btnPlus = SwingUtils.iconButton("\uf067");
			btnPlus.setFont(Fonts.iconFont);
			btnPlus.setMargin(new Insets(0, 2, 1, 10));
			addButton=btnPlus;
			add(addButton);
			btnPlus.addActionListener( new AddButtonAction(this) );
			btnPlus.addMouseListener( new AddButtonHoverListener(this, btnPlus) );
		}
	}
	
	/**
	 * Disposes each cell registered by id, then empties the map. The cells list and the child
	 * panels are left as they are before the strip itself is detached.
	 */
	public void disposeAll(){
		Iterator<Integer> i = cellsById.keySet().iterator();
		while (i.hasNext()) {
			cellsById.get(i.next()).dispose();
		}
		cellsById.clear();
		SwingUtils.detachComponent(this);
		SwingUtils.release(this);
	}
	
	/**
	 * Takes a 1-based position: cellAt(1) is cells.get(0), and any value above size returns null.
	 * Zero or less reaches get with a negative index, which throws IndexOutOfBoundsException.
	 */
	public ViewRef cellAt(int element){
		if(element<=cells.size()){
			return cells.get(element - 1);
		} else {
			return null;
		}
	}
	
	/**
	 * Paints only a one-pixel line along the bottom edge on top of the normal background. In
	 * compact mode the line moves down by one pixel, to y = getHeight().
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Color bgColor = this.bgColor;
		if(self==null||self.getCells().size()<=0){
			
		} else {
			bgColor = filledColor;
		}
		g.setColor(bgColor);
		int h=1;
		if(compact){ h=0; }
		if(showBottomLine){
			g.drawLine(0, this.getHeight()-h, this.getWidth(), this.getHeight()-h);
		}
	}
	
	public JComponent getHeader() {
		return header;
	}

	/**
	 * The header is inserted as child 0. This is why addCell and moveCell shift component
	 * positions by one whenever header is non-null.
	 */
	public void setHeader(JComponent header) {
		this.header = header;
		add(header, 0);
	}
	
	/**
	 * Also restyles the static marker and preview windows, which every strip shares.
	 */
	public void refreshStyle(){
		dropMarker.refreshStyle();
		dragPreview.refreshStyle();
		for (ViewRef cell : cells) {
			cell.refresh();
		}
		setBackground(Theme.background);
		backgroundStyle = AppContext.getInstance().getWindowManager().getColorScheme();
		repaint();
	}
	
	/**
	 * Vertical gradient from light grey at the top to the scheme colour at five times the height,
	 * so only the first fifth of the blend is visible. Nothing is painted when no scheme has been
	 * loaded by refreshStyle.
	 */
	protected void paintGradient(Graphics g){
		if(backgroundStyle!=null){
			Graphics2D g2d = (Graphics2D) g;
			SwingUtils.withAlpha(backgroundStyle.getColor());
			GradientPaint gradientPaint = new GradientPaint(0, 0, new Color(247,247,247), 0, getHeight()*5, backgroundStyle.getColor());
			g2d.setPaint(gradientPaint);
			g2d.fillRect(0, 0, getWidth(), getHeight());
		}
	}
	

	/**
	 * Calls listeners in the order they were added and picks the callback from the event type. Any
	 * other type reaches no callback. A listener must not register listeners during dispatch,
	 * because the iterator over the live list would throw ConcurrentModificationException.
	 */
	public void fireEvent(TabEvent event) {
		Iterator<TabListener> i = tabListeners.iterator();
		while (i.hasNext()) {
			TabListener tl =  i.next();
			int t=event.getType();
			if(t==TabEvent.ADDED){ tl.onTabOpened(event); }
			else if(t==TabEvent.REMOVED){ tl.onTabClosed(event); }
			else if(t==TabEvent.SELECTED){ tl.onTabSelected(event); }
			else if(t==TabEvent.CHANGED){ tl.onTabUpdated(event); }
			else if(t==TabEvent.MOVED){ tl.onTabMoved(event); }
		}
	}
	
	public void addTabListener(TabListener tl) {
		tabListeners.add(tl);
	}
	
	/**
	 * Iterates a copy because hideCell removes from cells. The exception cell and cells that are
	 * not expandable stay. Each hidden cell fires REMOVED and may cause a neighbour to be
	 * selected.
	 */
	public void collapseOthers(ViewRef exception) {
		ArrayList<ViewRef> cs = (ArrayList<ViewRef>) cells.clone();
		Iterator<ViewRef> i = cs.iterator();
		while (i.hasNext()) {
			ViewRef cell = i.next();
			if (cell.equals(exception)) {
				continue;
			}
			if (!cell.getPanel().isExpandable()) {
				continue;
			}
			hideCell(cell);
		}
	}
	
	public void closeExpandable(boolean all) {
		int skipped = 0;
		if (hasAddButton) {
		}
		// walks from the end; cells that stay are counted so the loop moves past them
		while ( cells.size() > skipped ) {
			// Example: cells A fixed, B expandable, C fixed. C is kept (skipped=1), then
			// get(3-1-1) is B, which is removed. Next, get(2-1-1) is A, which is kept (skipped=2),
			// and the loop stops with A and C left. all=false means keepSelection is true, so no
			// SELECTED event is fired.
			ViewRef cell = cells.get(cells.size() - 1 - skipped);
			if (!cell.getPanel().isExpandable()) {
				skipped++;
				continue;
			}
			removeCell(cell, false, !all);
		}
	}

	/**
	 * Passes all=false, so each removal keeps the selection.
	 */
	public void closeAllExpandable() {
		closeExpandable(false);
	}

	/**
	 * Passes fire=false, so no REMOVED event reaches listeners. hideCell fires one.
	 */
	public void removeCell(ViewRef cell) {
		removeCell(cell, false, false,false);
	}
	
	public void hideCell(ViewRef cell){
		removeCell(cell, false, false);
	}

	public void removeLastCell() {
		if(cells.size()>0){ removeCell(cells.get(cells.size() - 1)); }
	}

	public void removeCell(ViewRef cell, boolean keepSelection) {
		removeCell(cell, false, keepSelection);
	}
	
	public void removeAndScroll(ViewRef cell){
		hideCell(cell);
		if( hasAddButton() ){
			// Read after removal. The removed cell is no longer in cells, so reindexCells did not
			// touch it and this is still its former position.
			int i = cell.getIndex();
			SwingUtilities.invokeLater(
				new CellRemovedTask(this, i) );
		}
	}

	public void removeCell(ViewRef cell, boolean animated, boolean keepSelection) {
		removeCell(cell, animated, keepSelection, true);
	}

	/**
	 * Picks a successor only for a closable cell when more than one cell exists. newIndex is
	 * chosen before removal and used after it. Example with A,B,C: removing C (index 2 = size-1)
	 * selects index 1, which is B. Removing A selects index 0, which after removal holds B.
	 */
	public void removeCell(ViewRef cell, boolean animated, boolean keepSelection ,boolean fire) {
		ViewRef newCell=null;
		int newIndex=-1;
		if ( cell == null ) {
			return;
		}
		int index = cell.getIndex();
		if (cell.isClosable() && cells.size() > 1) {
			if (index == cells.size() - 1) {
				newIndex = index - 1;
			} else {
				newIndex = index;
			}
		}
		cells.remove(cell);
		this.remove(cell.getPanel());
		if (cell.isClosable()) {
			// Clears the shown node so the successor, if any, can replace it just below.
			this.contentHolder.clearContent();
		}
		if(newIndex>-1){
			// The successor is activated, shown and placed in the content holder even when
			// keepSelection is true. keepSelection only suppresses updateActiveStates and the
			// SELECTED event.
			newCell=cells.get(newIndex);
			newCell.setActive(true);
			newCell.show();
			currentCell=newCell;
			this.contentHolder.setContent(newCell.getNode());
		}
		cellsById.remove(cell.getId());
		reindexCells();
		currentIndex = cells.indexOf(currentCell);
		relayout();
		TabEvent event = new TabEvent(cell, TabEvent.REMOVED);
		event.setAnimated(animated);
		if(fire){ fireEvent(event); }
		// With no successor, or with keepSelection set, only REMOVED (when fire is true) is sent.
		if(newCell==null||keepSelection){ return; }
		updateActiveStates(newCell);
		event = new TabEvent(newCell, TabEvent.SELECTED);
		event.setFromRemoval(true);
		event.setAnimated(animated);
		fireEvent(event);
	}

	public ViewRef addCell(ViewRef origCell, int atIndex) {
		return addCell(origCell, atIndex, true);
	}
	
	public ViewRef addCell(ViewRef origCell, int atIndex,
			boolean layout) {
		return addCell(origCell, null, null, atIndex, false, layout);
	}
	
	public ViewRef addCell(BasePanel cellComponent,
			String title, int atIndex, boolean semi, boolean layout) {
		return addCell(null, cellComponent, title, atIndex, semi, layout);
	}
	/**
	 * atIndex must lie in 0..cells.size(), or cells.add throws. The new cell always becomes
	 * current and shown; the layout flag only reaches createPanel. Example with a header and
	 * atIndex 2: the cell is inserted at list position 2 and the panel at child 3. reindexCells
	 * then sets index 2 and display number 3. A SELECTED event flagged as added is fired, not
	 * ADDED.
	 */
	public ViewRef addCell(ViewRef origCell, BasePanel cellComponent,
			String title, int atIndex, boolean semi, boolean layout) {
		currentIndex = atIndex;
		ViewRef cell = new ViewRef(title);
		if (origCell != null) {
			cell.setTitle(origCell.getTitle());
			cell.setSubtitle(origCell.getSubtitle());
			cell.setNode(origCell.getNode());
			// A copied cell takes its status badge from the source panel and ignores the semi
			// argument. It shares the source's node, whose view ref and owner are repointed to the
			// new cell below.
			semi = origCell.getPanel().isWithBadge();
		} else {
			cell.setNode(cellComponent);
		}
		cell.setOwner(this);
		BasePanel c = cell.getNode();
		c.setCell(cell);
		c.setOwner(this);
		// The panel is built before the cell's id and index are set and is given to the cell
		// afterwards. setItem then pushes the finished cell into it.
		ItemCellPanel panel = createPanel(cell, this, semi, layout);
		cells.add(atIndex, cell);
		if (this.header != null) {
			atIndex += 1;
		}
		int id = nextId();
		cell.setId(id);
		cell.setActive(true);
		cell.setIndex(atIndex);
		cell.setDisplayNumber(atIndex);
		cellsById.put(id, cell);
		currentCell = cell;
		cell.setPanel(panel);
		add(panel, atIndex);
		panel.setItem(cell);
		updateActiveStates(cell);
		cell.show();
		this.contentHolder.setContent(cell.getNode());
		doLayout();
		repaint();
		relayout();
		reindexCells();
		TabEvent openEvent = new TabEvent(cell, TabEvent.SELECTED);
		openEvent.setAdded(true);
		fireEvent(openEvent);
		return cell;
	}

	/**
	 * Returns the smallest unused id from 1 to 999: ids {1,2,4} give 3. If all 999 are taken the
	 * result is 0.
	 */
	int nextId(){
		int index=0;
		for (int i = 1; i < 1000; i++) {
			if(!cellsById.containsKey(i)){
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Only replaces what the content holder shows; the header component is not changed.
	 */
	public void addComponentToHeader(JComponent comp) {
		this.contentHolder.setContent(comp);
		doLayout();
		repaint();
	}
	
	/**
	 * layout=false is passed to the panel, but the new cell still becomes current and shown, as
	 * every addCell call does.
	 */
	public ViewRef addCellNoFocus(BasePanel cellPanel, String title) {
		return addCell(cellPanel, title, false, false);
	}
	
	/**
	 * Appends at the end and uses focusNew as the layout flag.
	 */
	public ViewRef addCell(BasePanel cellPanel, String title) {
		return addCell(cellPanel, title, cells.size(), false, this.focusNew);
	}

	public ViewRef addCell(BasePanel cellPanel, String title, boolean semi,
			boolean layout) {
		return addCell(cellPanel, title, cells.size(), semi, layout);
	}

	/**
	 * Returns the first primary TableTab whose identifier equals oid, or null if none matches.
	 */
	public ViewRef findTableCell(String oid) {
		ViewRef found = null;
		Iterator<ViewRef> i = cells.iterator();
		while (i.hasNext()) {
			ViewRef cell = i.next();
			BasePanel cellNode = cell.getNode();
			Class<? extends BasePanel> nodeClass = cellNode.getClass();
			// Exact class match, so subclasses of TableTab are skipped. Secondary tables are
			// skipped too.
			if (!nodeClass.equals(TableTab.class)) {
				continue;
			}
			TableTab tc = (TableTab) cellNode;
			if (tc.isSecondary()) {
				continue;
			}
			if (!tc.getIdentifier().equals(oid)) {
				continue;
			} else{
				found=cell;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Only exact FolderTab nodes match, by identifier. Unlike the table search, secondary state is
	 * not checked.
	 */
	public ViewRef findCell(String oid) {
		ViewRef found = null;
		Iterator<ViewRef> i = cells.iterator();
		while (i.hasNext()) {
			ViewRef cell = i.next();
			BasePanel cellNode = cell.getNode();
			Class<? extends BasePanel> nodeClass = cellNode.getClass();
			if (!nodeClass.equals(FolderTab.class)) {
				continue;
			}
			FolderTab tc = (FolderTab) cellNode;
			if (!tc.getIdentifier().equals(oid)) {
				continue;
			} else{
				found=cell;
				break;
			}
		}
		return found;
	}
	
	/**
	 * The reverse of findTableCell: only HostTabs that are secondary can match.
	 */
	public ViewRef findHeaderCell(String oid) {
		ViewRef found = null;
		Iterator<ViewRef> i = cells.iterator();
		while (i.hasNext()) {
			ViewRef cell = i.next();
			BasePanel cellNode = cell.getNode();
			Class<? extends BasePanel> nodeClass = cellNode.getClass();
			if (!nodeClass.equals(HostTab.class)) {
				continue;
			}
			HostTab tc = (HostTab) cellNode;
			if (!tc.isSecondary()) {
				continue;
			}
			if (!tc.getIdentifier().equals(oid)) {
				continue;
			} else{
				found=cell;
				break;
			}
		}
		return found;
	}
	
	/**
	 * FileTab nodes are matched by getKey rather than by an identifier.
	 */
	public ViewRef findFormCell(String oid) {
		ViewRef found = null;
		Iterator<ViewRef> i = cells.iterator();
		while (i.hasNext()) {
			ViewRef cell = i.next();
			BasePanel cellNode = cell.getNode();
			Class<? extends BasePanel> nodeClass = cellNode.getClass();
			if (!nodeClass.equals(FileTab.class)) {
				continue;
			}
			FileTab tc = (FileTab) cellNode;
			if (!tc.getKey().equals(oid)) {
				continue;
			} else{
				found=cell;
				break;
			}
		}
		return found;
	}
	
	public ViewRef findCellFor(JComponent comp) {
		ViewRef found = null;
		Iterator<ViewRef> i = cells.iterator();
		while (i.hasNext()) {
			ViewRef cell = i.next();
			// Compares the node with equals, so the argument has to be a cell's BasePanel, not its
			// ItemCellPanel.
			if(cell.getNode().equals(comp)){
				found = cell;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Wraps around: with 3 cells and currentIndex 0 it selects index 2. A strip with fewer than
	 * two cells is ignored.
	 */
	public void selectPrevious(){
		if(cells.size()<=1){ return; }
		int index = currentIndex - 1;
		if(index<0){ index=cells.size()-1; }
		selectCell(cells.get(index));
	}
	
	/**
	 * Wraps around: with 3 cells and currentIndex 2 it selects index 0.
	 */
	public void selectNext(){
		if(cells.size()<=1){ return; }
		int index = currentIndex + 1;
		if(index>cells.size()-1){ index=0; }
		selectCell(cells.get(index));
	}
	
	/**
	 * Indexes past the end wrap to 0. A negative index throws from cells.get.
	 */
	public void selectIndex(int index){
		if(cells.size()<=1){ return; }
		if(index>cells.size()-1){ index=0; }
		selectCell(cells.get(index));
	}

	/**
	 * Does nothing if there is no current cell, so the first selection has to come from addCell or
	 * setCurrentCell. Selecting the current cell again is also a no-op.
	 */
	public void selectCell(ViewRef cell) {
		if(cell==null
				||currentCell==null){ return; }
		if(currentCell.equals(cell)){ return; }
		switching = true;
		int index = cell.getIndex();
		if (index == currentIndex) {
		}

		currentIndex = index;
		cell.setActive(true);
		cell.show();
		currentCell=cell;
		updateActiveStates(cell);
		validate();
		repaint();
		fireEvent(new TabEvent(cell, TabEvent.SELECTED));
	}

	/**
	 * Every cell gets applyNormalStyle, and only the given cell is marked active and shown in the
	 * content holder. If the cell is not in the list, all cells become inactive and the content is
	 * unchanged.
	 */
	void updateActiveStates(ViewRef cell) {
		Iterator<ViewRef> i = cells.iterator();
		while (i.hasNext()) {
			ViewRef c = i.next();
			if (!c.equals(cell)) {
				c.setActive(false);
				c.getPanel().applyNormalStyle();
				continue;
			}
			c.setActive(true);
			c.getPanel().applyNormalStyle();
			contentHolder.setContent(cell.getNode());
		}
	}

	/**
	 * Leaves every cell inactive, including the current one.
	 */
	public void refreshCellStates() {
		Iterator<ViewRef> i = cells.iterator();
		while (i.hasNext()) {
			ViewRef c = i.next();
			c.setActive(false);
			c.getPanel().applyNormalStyle();
			c.show();
		}
	}
	
	/**
	 * toIndex is a child position and target is a cell position. Example with a header: toIndex 3
	 * gives target 2. add() on a panel that is already a child first removes it from its old slot.
	 * The event carries fromIndex, the raw toIndex, and target as its index.
	 */
	void moveCell(ViewRef cell, int fromIndex, int toIndex){
		dragPanel=cell.getPanel();
		add(dragPanel, toIndex);
		dragPanel.applyHoverStyle();
		for (Component co : this.getComponents()) {
			if(co.equals(dragPanel)
					||!co.getClass().equals(ItemCellPanel.class)){
				continue;
			}
			((ItemCellPanel) co).applyNormalStyle();
		}
		int target=toIndex;
		if (this.header != null) {
			target = target - 1;
		}
		// Removes by the cell's own index, so that index must match its list position.
		cells.remove(cell.getIndex());
		cells.add(target, cell);
		currentIndex=target;
		currentCell=cell;
		reindexCells();
		relayout();
		TabEvent event = new TabEvent(cell, TabEvent.MOVED);
		event.setFromIndex(fromIndex);
		event.setToIndex(toIndex);
		event.setIndex(target);
		fireEvent(event);
	}
	
	/**
	 * Lays out now, then queues a RelayoutTask for a second pass later.
	 */
	void relayout(){
		doLayout();
		AppContext.taskQueue.enqueue( new RelayoutTask(this) );
	}
	
	void refreshPanels(){
		for (int i = 0; i < cells.size(); i++) {
			cells.get(i).getPanel().applyNormalStyle();
		}
	}
	
	/**
	 * Index is 0-based and the display number is 1-based. setItem refreshes each panel with its
	 * new numbers.
	 */
	void reindexCells(){
		for (int i = 0; i < cells.size(); i++) {
			ViewRef c = cells.get(i);
			c.setIndex(i);
			c.setDisplayNumber(i+1);
			c.getPanel().setItem(c);
		}
	}
	
	/**
	 * Position among all children, including a header or add button. If comp is not a child, the
	 * child count is returned.
	 */
	int indexOfComponent(Component comp) {
		int index = 0;
		Iterator<Component> i = Arrays.asList(this.getComponents()).iterator();
		while (i.hasNext()) {
			if (i.next().equals(comp)) {
				break;
			}
			index++;
		}
		return index;
	}

	/**
	 * Removes only the panel. The cell stays in cells and cellsById.
	 */
	public void removeCellPanel(ViewRef cell){
		this.remove(cell.getPanel());
		doLayout();
		repaint();
	}
	
	/**
	 * Does not add the panel back; it only pushes the cell into it and lays out again.
	 */
	public void restoreCellPanel(ViewRef cell){
		cell.getPanel().setItem(cell);
		doLayout();
		repaint();
	}
	
	/**
	 * p is converted in place, so the caller's point changes. The preview itself is placed 10
	 * pixels right of and below the real pointer, not at p. select is always true, so the preview
	 * is shown and the marker hidden.
	 */
	public static void showDragPreview(ItemCellPanel panel, Point p,
			TabStrip list) {

		SwingUtilities.convertPointFromScreen(p, list);
		boolean select = true;
		if (cursorType.isActive()) {
			select = true;
		}
		Point mouse = MouseInfo.getPointerInfo().getLocation();
		mouse.x += 10;
		mouse.y += 10;
		dragPreview.setLocation(mouse);
		dragPreview.setVisible(select);
		dropMarker.setVisible(false);
	}

	/**
	 * p is converted into strip coordinates in place. If it is not over a cell panel, the code
	 * scans left and then right pixel by pixel for the nearest cell. On the right half of a target
	 * the drop goes after it, otherwise before it. The return value is -1 when nothing is found,
	 * when the point is on the strip itself, or when the drop would land right after the dragged
	 * panel.
	 */
	public static int computeDropIndex(ItemCellPanel panel, Point p,
			TabStrip list, boolean visible) {

		Point markerLocation = new Point();
		SwingUtilities.convertPointFromScreen(p, list);
		Component c = list.getComponentAt(p);
		int startIndex = list.indexOfComponent(panel);
		int fx = 4;
		boolean select = true;
		int dropIndex = -1;
		// between cells: look to the left for the nearest cell panel
		if (c == null || c.getClass().equals(ItemCellPanel.class)) {
		} else {
			Point currPos = new Point();
			currPos.y = (int) p.getY();
			currPos.x = (int) p.getX();
			Component found = c;
			while (currPos.getX() > 0 && !found.getClass().equals(ItemCellPanel.class)) {
				currPos.x--;
				found = list.getComponentAt(currPos);
			}
			if (found.getClass().equals(ItemCellPanel.class)) {
				c = found;
			}
		}
		// still nothing: look to the right
		if (c == null || c.getClass().equals(ItemCellPanel.class)) {
		} else {
			Point currPos = new Point();
			currPos.y = (int) p.getY();
			currPos.x = (int) p.getX();
			Component found = c;
			while (currPos.getX() < list.getWidth()
					&& !found.getClass().equals(ItemCellPanel.class)) {
				currPos.x++;
				found = list.getComponentAt(currPos);
			}
			if (found != null && found.getClass().equals(ItemCellPanel.class)) {
				c = found;
			}
		}

		if (c == null) {
			select = false;
		} else if (c.getClass().equals(ItemCellPanel.class)) {
			ItemCellPanel tgtPanel = (ItemCellPanel) c;
			Point pPoint = SwingUtilities.convertPoint(list, p, tgtPanel);
			int y_pos = tgtPanel.getLocationOnScreen().y;
			int x_pos = tgtPanel.getLocationOnScreen().x;
			dropIndex = list.indexOfComponent(tgtPanel);
			if (pPoint.x > tgtPanel.getWidth() / 2) {
				x_pos += tgtPanel.getWidth() + fx / 2;
				dropIndex++;
			} else {
				x_pos -= fx / 2;
			}
			x_pos -= 1;
			markerLocation.y = y_pos;
			markerLocation.x = x_pos;
			// Example: dragged panel at child 1. The left half of child 2 gives dropIndex 2 = 1+1,
			// so -1 is returned (no move). The right half of child 3 gives 4, which the check
			// below lowers to 3.
			if ((startIndex + 1) == dropIndex) {
				select = false;
			}

		} else if (c.getClass().equals(TabStrip.class)) {
			select = false;

		}
		if (list.getScrollPane() != null) {
			Rectangle visibleRect = list.getBounds();
			// Scrolls down when the point is below the scroll pane's height. Scrolls up when the
			// strip is scrolled (negative y) and the point is above the visible top.
			if (p.y > list.getScrollPane().getHeight()) {
				list.scrollRectToVisible(new Rectangle(0, (int) p.getY(),
						list.getWidth(), 5));
			}
			if (visibleRect.getY() < 0 && visibleRect.y + p.y < 0) {
				list.scrollRectToVisible(new Rectangle(visibleRect.x, p.y - 5,
						list.getWidth(), 5));
			}
		}
		if (!select) {
			dropIndex = -1;
		} else {
			// Positions after the dragged panel drop by one, because that panel leaves its old
			// slot before it is inserted.
			if (dropIndex - startIndex > 1) {
				dropIndex -= 1;
			}
		}
		// The marker moves only when both coordinates are positive, and its height follows
		// cellHeight minus 2.
		if (markerLocation.getX() > 0 && markerLocation.getY() > 0) {
			dropMarker.setLocation(markerLocation);
			dropMarker.setSize(dropMarker.getWidth(), list.cellHeight-2);
		}
		// Can only show the marker. Hiding is left to showDragPreview. The preview is always
		// hidden here.
		if (visible) {
			dropMarker.setVisible(true);
		}
		dragPreview.setVisible(false);
		return dropIndex;
	}
	
	ItemCellPanel createPanel(ViewRef item, TabStrip list, boolean isSemi, boolean layout){
		// Reads the current compact, expanded and cellHeight values, so later changes to them
		// reach only panels created afterwards.
		return new ItemCellPanel(item, list, compact, expanded, isSemi, cellHeight, layout);
	}

	public DropMarkerWindow getDropMarker() {
		return dropMarker;
	}

	public void setDropMarker(DropMarkerWindow dropMarker) {
		// Writes the static field, so every TabStrip shares the new marker.
		this.dropMarker = dropMarker;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public ItemCellPanel getDragPanel() {
		return dragPanel;
	}

	public void setDragPanel(ItemCellPanel dragPanel) {
		this.dragPanel = dragPanel;
	}

	public ContentHolder getContentHolder() {
		return contentHolder;
	}

	public void setContentHolder(ContentHolder contentHolder) {
		this.contentHolder = contentHolder;
	}

	public ArrayList<ViewRef> getCells() {
		return cells;
	}

	/**
	 * Replaces the list only. cellsById and the child panels are not rebuilt.
	 */
	public void setCells(ArrayList<ViewRef> cells) {
		this.cells = cells;
	}

	public Thread getWorker() {
		return worker;
	}

	public void setWorker(Thread worker) {
		this.worker = worker;
	}

	public boolean isCompact() {
		return compact;
	}

	/**
	 * Sets cellHeight to 22 when compact and 27 otherwise, overwriting any value from
	 * setCellHeight.
	 */
	public void setCompact(boolean compact) {
		this.compact = compact;
		if(compact){
			cellHeight=22;
		} else {
			cellHeight=27;
		}
		applyLayoutMetrics();
	}

	public ViewRef getCurrentCell() {
		return currentCell;
	}

	public void setCurrentCell(ViewRef currentCell) {
		this.currentCell = currentCell;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		applyLayoutMetrics();
	}
	
	/**
	 * Compact mode uses 1-pixel gaps and a marker 20 pixels high when expanded or 21 otherwise.
	 * Normal mode uses a 4-pixel vertical and 2-pixel horizontal gap and leaves the marker alone.
	 * The gaps go to the stored FlowLayout without a revalidate.
	 */
	void applyLayoutMetrics(){
		if(compact){
			if(expanded){
				this.vgap=1;
				this.hgap=1;
				dropMarker.setSize(dropMarker.getWidth(), 20);
			} else {
				dropMarker.setSize(dropMarker.getWidth(), 21);
				this.vgap=1;
				this.hgap=1;
			}
		} else {
			this.vgap=4;
			this.hgap=2;
		}
		flow.setHgap(hgap);
		flow.setVgap(vgap);
	}

	public boolean isSwitching() {
		return switching;
	}

	public void setSwitching(boolean switching) {
		this.switching = switching;
	}

	public boolean isAnimated() {
		return animated;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public boolean isReorderable() {
		return reorderable;
	}

	public void setReorderable(boolean reorderable) {
		this.reorderable = reorderable;
	}

	public boolean isFocusNew() {
		return focusNew;
	}

	public void setFocusNew(boolean focusNew) {
		this.focusNew = focusNew;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	/**
	 * Only read by createPanel, so existing cells keep their height.
	 */
	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public static CursorType getCursorType() {
		return cursorType;
	}

	public static void setCursorType(CursorType cursorType) {
		TabStrip.cursorType = cursorType;
	}

	public int getPendingIndex() {
		return pendingIndex;
	}

	public void setPendingIndex(int pendingIndex) {
		this.pendingIndex = pendingIndex;
	}

	public static DragPreviewWindow getDragPreview() {
		return dragPreview;
	}

	public static void setDragPreview(DragPreviewWindow dragPreview) {
		TabStrip.dragPreview = dragPreview;
	}

	public MainFrame getFrame() {
		return frame;
	}

	public void setFrame(MainFrame frame) {
		this.frame = frame;
	}

	public boolean isDragging() {
		return dragging;
	}

	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	public TabStyle getStyle() {
		return style;
	}

	public void setStyle(TabStyle style) {
		this.style = style;
	}

	public boolean hasAddButton() {
		return hasAddButton;
	}

	/**
	 * Only sets the flag read by removeAndScroll; no button is added or removed.
	 */
	public void setAddButton(boolean withAddButton) {
		this.hasAddButton = withAddButton;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public FlowLayout getFlow() {
		return flow;
	}

	/**
	 * Stores the reference without installing it as the layout. applyLayoutMetrics writes gaps to
	 * whichever FlowLayout is stored here.
	 */
	public void setFlow(FlowLayout flow) {
		this.flow = flow;
	}

	public boolean isCountShown() {
		return countShown;
	}

	public boolean isShowBottomLine() {
		return showBottomLine;
	}

	public void setShowBottomLine(boolean showBottomLine) {
		this.showBottomLine = showBottomLine;
	}
}
