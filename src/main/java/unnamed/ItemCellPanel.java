/*
 * Swing cell that shows one ViewRef as a row of a TabStrip: a title, optionally a session status
 * badge and an item count, a drag handle, and for inline cells an action link and a hint button.
 * The constructor chooses colors, borders and MigLayout constraints from the disabled and inline
 * flags, wires mouse, motion and drag listeners that get this panel and its list, then calls
 * setItem and refreshColors, which need the title and count labels already built. Hover and
 * deactivate handling switch between applyNormalStyle and applyHoverStyle and report the pointer's
 * window to the list's shared CursorType.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

public class ItemCellPanel extends StatusComponent {

    /**
     * The row this cell shows; setItem replaces it and refreshes the labels, setItemRef replaces
     * it without any refresh.
     */
    ViewRef item;
    /**
     * Set to the same TabStrip as host in the constructor; the methods of this class read host.
     */
    TabStrip owner;
    /**
     * Always this panel; handleDeactivate gives it the hover style when another panel was the
     * host's drag panel.
     */
    ItemCellPanel root;
    int position;

    /**
     * Base fill for applyNormalStyle; the disabled branch of the constructor replaces it with a
     * darker gray after idleBackground has already taken the lighter value.
     */
    Color backgroundColor;
    /**
     * Fill for a selected row; refreshColors replaces it for enabled cells, so the constructor's
     * values only last for disabled ones.
     */
    Color highlightBackground;
    /**
     * Text color for unselected rows in both the normal and the hover style.
     */
    Color primaryTextColor;
    /**
     * Text color for a selected row in applyNormalStyle.
     */
    Color secondaryTextColor;
    Color idleBackground;
    Color idleForeground;
    /**
     * Text color applyHoverStyle gives a selected row; it starts equal to idleForeground.
     */
    Color currentForeground;
    Color hoverBackground;

    /**
     * Border for unselected rows in both styles.
     */
    Border normalBorder;
    Border highlightBorder;
    /**
     * Replaces highlightBorder for a selected row whose bottom is within 5 px of its parent's
     * bottom; in enabled cells it has no bottom line.
     */
    Border edgeBorder;
    /**
     * Only set for disabled cells; it stays null for enabled ones.
     */
    Border focusBorder;

    boolean compact;
    /**
     * Read by applyNormalStyle: an inline selected row keeps its selection look only while this is
     * true.
     */
    boolean hovered;
    boolean pinned;
    int state;
    /**
     * True after applyHoverStyle, false after applyNormalStyle.
     */
    boolean highlighted;
    StatusComponent titleLabel;
    long lastEventTime;

    boolean disabled;
    boolean inline;
    JPanel contentPanel;

    long hoverDelay;
    boolean withBadge;
    /**
     * Created only when the constructor gets withBadge; setItem skips the status update while it
     * is null.
     */
    HintLabel statusButton;

    /**
     * Wall-clock time in milliseconds of the last handleDeactivate call.
     */
    long lastExitTime;
    DragHandle dragHandle;
    TabStrip host;
    /**
     * The host list's drop marker; handleDeactivate queues no exit check while it is visible.
     */
    DropMarkerWindow popup;
    /**
     * Built for every cell because setItem writes its text without a null check; it is only added
     * to the layout for enabled, expandable cells in a list that shows counts.
     */
    JLabel countLabel;
    /**
     * Passed to the shared CursorType as the source window by updateWindowFocus, which also copes
     * with it being null.
     */
    Window focusedWindow;

    Point lastPoint;
    Point startPoint;
    Point dragPoint;
    Point endPoint;
    /**
     * Created only for inline cells; updateHoverState counts the pointer over it as inside this
     * cell and shows it only while the cell is hovered.
     */
    ButtonBase tooltip;
    /**
     * Created only for inline cells; its action and click listeners get this panel, the list and
     * the item.
     */
    ButtonBase actionLink;
    boolean active = true;
    boolean expandable;
    /**
     * Result of the previous updateHoverState call, so styles change only when the hover state
     * flips.
     */
    boolean lastHovered;

    /**
     * Source strings by slot for decodeString; a null slot makes decodeString return the empty
     * string.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Lazily filled cache of decodeString results, 16 slots like ENCODED_STRINGS.
     */
    private static final String[] DECODED_STRINGS;

    static {
        // Fills table from packed: parts are read in order, each preceded by a char that gives its
        // length, transformed char by char, interned and stored at the next index; when
        // packedLength is zero both arrays are published at once with no parsing.
        String[] table = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first part; each later length is the char found right after the previous
        // part.
        char partLength = '\n';
        int offset = -1;
        if (packedLength == 0) {
            ENCODED_STRINGS = table;
            DECODED_STRINGS = new String[16];
        } else
        outer:
        while (true) {
            // Key for the first run; a second run switches to key 113 and stage 0, and the switch
            // below publishes the arrays once that run ends.
            int key = 13;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = part.toCharArray();
                int length = chars.length;
                int index = 0;
                int limit = length;
                char[] buffer = chars;
                int partKey = key;
                int checkEnd;
                // checkEnd decides whether the next pass first tests for the end of the part; for
                // a part of one char or less the first char is transformed before any test.
                if (length <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (limit <= index) {
                            String value = new String(buffer).intern();
                            // Stage -1 takes the default branch, which may start a second packed
                            // run; stage 0 marks the last run and leaves the initializer.
                            switch (currentStage) {
                                case 0:
                                    table[count++] = value;
                                    // Step past this part; if data remains, the char at the new
                                    // offset is the next part's length.
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        break;
                                    }
                                    ENCODED_STRINGS = table;
                                    DECODED_STRINGS = new String[16];
                                    break outer;
                                default:
                                    table[count++] = value;
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    partLength = '(';
                                    offset = -1;
                                    break;
                            }
                            key = 113;
                            offset++;
                            part = packed.substring(offset, offset + partLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    // Each pass transforms the char at index in place; buffer is the same array as
                    // chars, so the finished array becomes the stored string.
                    int target = index;
                    while (true) {
                        char c = buffer[target];
                        int mask;
                        // The mask repeats with the char position modulo 7, so positions 0 and 7
                        // share a mask, and it is XORed with the part key before it touches the
                        // char.
                        switch (index % 7) {
                            case 0:
                                mask = 54;
                                break;
                            case 1:
                                mask = 10;
                                break;
                            case 2:
                                mask = 50;
                                break;
                            case 3:
                                mask = 56;
                                break;
                            case 4:
                                mask = 1;
                                break;
                            case 5:
                                mask = 50;
                                break;
                            default:
                                mask = 17;
                                break;
                        }
                        buffer[target] = (char) (c ^ (partKey ^ mask));
                        index++;
                        // With a nonzero key one char is handled per pass, and checkEnd makes the
                        // next pass test for the end of the part first.
                        if (partKey != 0) {
                            checkEnd = 1;
                            break;
                        }
                        target = partKey;
                    }
                }
            }
        }
    }

    ItemCellPanel(ViewRef item, TabStrip list, boolean disabled, boolean inline, boolean withBadge, int height, boolean expandable) {
        // Defaults first; the disabled branch below overrides several colors, and the constructor
        // arguments override the flags set here.
        backgroundColor = new Color(250, 250, 250);
        highlightBackground = new Color(1068683);
        idleBackground = backgroundColor;
        idleForeground = new Color(70, 70, 70);
        currentForeground = idleForeground;
        hoverBackground = new Color(240,240,240);

        compact = false;
        hovered = false;
        pinned = false;
        highlighted = false;
        lastEventTime = 0L;
        this.disabled = false;
        this.inline = false;

        this.expandable = true;

        lastHovered = false;

        // The argument values replace the defaults assigned just above.
        this.expandable = expandable;
        this.withBadge = withBadge;
        this.host = list;
        this.disabled = disabled;
        this.inline = inline;
        this.owner = list;
        this.item = item;
        // The drop marker is read from the list, so list must not be null.
        this.popup = list.getDropMarker();
        // root refers back to this panel; handleDeactivate restyles through it.
        this.root = this;

        // Not focusable, so clicking the cell does not move keyboard focus to it.
        setOpaque(true);
        setFocusable(false);
        setFont(Fonts.regular);
        setForeground(idleForeground);
        setBackground(backgroundColor);
        // sideLineBorder stacks a 2 px top line over empty padding of 1 left, 4 bottom and 4
        // right; the enabled selected borders below wrap it in gray side lines.
        Color lineColor = new Color(180, 180, 180);
        Border focusRingBase = BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(10,132,255));
        Border padding = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        Border innerPadding = BorderFactory.createEmptyBorder(0, 1, 2 * 2, 4);
        Border outer = BorderFactory.createCompoundBorder(focusRingBase, padding);
        Border sideLineBorder = BorderFactory.createCompoundBorder(outer, innerPadding);

        if (!disabled) {
            primaryTextColor = new Color(90,90,90);
            secondaryTextColor = new Color(50,50,50);
            // Unselected look: a 1 px gray frame on all four sides with padding of 1 left, 2
            // bottom and 4 right.
            normalBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(1, 1, 1, 1, lineColor),
                    BorderFactory.createEmptyBorder(0, 1, 2, 4)
            );
            // Selected look: gray sides and bottom around the top line and padding; edgeBorder
            // below is the same without the bottom line.
            highlightBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 1, 1, 1, lineColor),
                    sideLineBorder
            );
            edgeBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 1, 0, 1, lineColor),
                    sideLineBorder
            );
            setBorder(normalBorder);
            // Enabled cells pass the requested height and a width of 50; disabled cells pass zero
            // for both.
            setMinimumHeight(height);
            setMinimumWidth(50);
        } else {
            primaryTextColor = new Color(30,30,30);
            secondaryTextColor = new Color(0,0,0);
            // Disabled cells switch to grays, with a lighter selection fill when inline.
            backgroundColor = new Color(235, 235, 235);
            highlightBackground = new Color(220, 225, 230);
            hoverBackground = new Color(225, 225, 225);
            if (inline)
                highlightBackground = new Color(232, 232, 232);

            // A fully transparent 1 px top and bottom line plus 1 px bottom padding gives insets
            // of 1 top and 2 bottom, the same as highlightBorder's, so selecting a disabled row
            // does not change its height.
            normalBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(220, 220, 220, 0)),
                    BorderFactory.createEmptyBorder(0, 0, 1, 0)
            );
            highlightBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 0, 0, 0, highlightBackground),
                    BorderFactory.createEmptyBorder(1, 0, 2, 0)
            );
            edgeBorder = highlightBorder;
            // Insets add up to 2 on top and 1 at the bottom; the matte part has zero width, so
            // nothing is drawn.
            focusBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createCompoundBorder(
                            BorderFactory.createMatteBorder(0, 0, 0, 0, highlightBackground),
                            BorderFactory.createEmptyBorder(1, 0, 1, 0)
                    ),
                    BorderFactory.createEmptyBorder(1, 0, 0, 0)
            );
            setBorder(normalBorder);
            setMinimumHeight(0);
            setMinimumWidth(0);
        }

        // The mouse and motion listeners get this panel and the list; the mouse listener also gets
        // the item and the disabled flag.
        addMouseListener(new CellMouseListener(this, list, item, disabled));
        addMouseMotionListener(new CellMotionListener(this, list));
        // The label ends with primaryTextColor, and both style methods then copy the title's color
        // onto it.
        countLabel = new JLabel();
        countLabel.setOpaque(false);
        countLabel.setForeground(Color.black);
        countLabel.setFont(Fonts.regular.deriveFont(Font.BOLD));
        countLabel.setForeground(primaryTextColor);

        if (!disabled) {
            // Enabled cells nest a transparent contentPanel that holds the badge and count; every
            // constraint string comes from decodeString by slot.
            setLayout(new MigLayout(decodeString(-14773, -21086), decodeString(-14779, -30790), ""));
            contentPanel = new JPanel();
            contentPanel.setOpaque(false);
            contentPanel.setLayout(new MigLayout(decodeString(-14778, 24508)));
            add(contentPanel);

            // The badge layout replaces the layout set on contentPanel just above; setItem later
            // picks the badge's color from the session state.
            if (withBadge) {
                contentPanel.setLayout(new MigLayout(decodeString(-14769, -4203), decodeString(-14783, 15194), decodeString(-14776, 26046)));
                statusButton = AppUtils.createLabel("");
                statusButton.setFontSize(8);
                statusButton.setForeground(new Color(0,200,0));
                // Antialiasing smooths the 8-point badge text.
                RenderingHints h = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                statusButton.setRenderingHints(h);
                contentPanel.add(statusButton);
            } else {
                contentPanel.setLayout(new MigLayout(decodeString(-14774, -20064), decodeString(-14781, 13868), decodeString(-14781, 13868)));
            }

            // The count is shown only for expandable cells in a list that shows counts.
            if (expandable && list.isCountShown())
                contentPanel.add(countLabel);
        } else {
            // Disabled cells use one of two layouts, depending on inline.
            if (inline) {
                setLayout(new MigLayout(decodeString(-14775, 16791), decodeString(-14770, -26071), ""));
            } else {
                setLayout(new MigLayout(decodeString(-14771, 29512), decodeString(-14782, -11732), ""));
            }
        }

        // Disabled cells get one extra label, small and translucent when inline, darker with the
        // label font otherwise.
        if (disabled) {
            String content = "";
            if (inline) {
                content = "";
            }
            HintLabel label = AppUtils.createLabel(content);
            if (inline) {
                label.setForeground(new Color(120, 120, 120, 150));
                label.setFont(Fonts.small);
                add(label, decodeString(-14784, -20449));
            } else {
                label.setForeground(new Color(50, 50, 50));
                label.setFont(Fonts.label);
                add(label, decodeString(-14777, -24009));
            }
        }

        // The title must exist before setItem and refreshColors, which both use it.
        titleLabel = new StatusComponent();
        add(titleLabel, decodeString(-14772, 7406));

        // Inline cells get an action link and a hint button with hover listeners.
        if (inline) {
            actionLink = AppUtils.createButton("");
            // The link color works out to RGB 120, 160, 200, fully opaque.
            Color linkColor = new Color(90 + 30, 140 + 20, 180 + 20, 255);
            actionLink.setForeground(linkColor);
            actionLink.setSelectedForeground(linkColor);
            actionLink.addMouseMotionListener(new CellHoverListener(this));
            actionLink.addActionListener(new ActionForwarder(this, list, item));
            add(actionLink);
            actionLink.addMouseListener(new ClickForwarder(this, item, list));

            // updateHoverState reads the pointer over this button and shows it only while the cell
            // is hovered.
            tooltip = AppUtils.createButton("");
            tooltip.setForeground(new Color(0,0,0, 150));
            tooltip.addMouseMotionListener(new HintHoverListener(this));
        }

        if (!disabled)
            titleLabel.setFont(Fonts.title);

        // The handle always exists and gets its listeners, but it is laid out only for enabled,
        // expandable cells in a reorderable list.
        dragHandle = new DragHandle();
        if (!disabled && list.isReorderable() && isExpandable())
            add(dragHandle, decodeString(-14780, 7980));

        dragHandle.addMouseListener(new DragMouseListener(this, list, item));
        dragHandle.addMouseMotionListener(new DragMotionListener(this));

        // setItem fills title, badge and count; refreshColors then sets the selection color and
        // applies the normal style.
        setItem(item);
        refreshColors();
    }

    /**
     * Applies the current hover state at once, then schedules a HoverCheckTask for this panel on
     * the shared scheduler 200 ms later.
     */
    void scheduleHoverUpdate() {
        updateHoverState();
        int DELAY_MS = 200;
        AppContext.scheduler.schedule(new HoverCheckTask(this), DELAY_MS);
    }

    private void updateHoverState() {
        // getMousePosition is null when the pointer is not over the component, so this is true
        // only while the pointer is over the cell.
        boolean inside = getMousePosition() != null;
        if (tooltip != null && tooltip.getMousePosition() != null)
            inside = true;
        // Styles and hint visibility change only when the result differs from lastHovered, so
        // repeated polling does not keep resetting borders; hovered is updated after the style
        // call.
        if (inside != lastHovered) {
            if (inside) {
                applyHoverStyle();
            } else {
                applyNormalStyle();
            }
            if (tooltip != null)
                tooltip.setVisible(inside);
        }
        setHovered(inside);
        lastHovered = inside;
    }

    void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    /**
     * Tells the list-wide CursorType where the pointer is: the source window, the target window
     * and one of five cursor constants.
     */
    void updateWindowFocus() {
        // Being over the host list, or over the CursorType's current target list, counts as being
        // over a list.
        boolean mouseOverOwner = host.getMousePosition() != null;
        if (!mouseOverOwner) {
            TabStrip target = TabStrip.getCursorType().getTargetList();
            mouseOverOwner = target != null && target.getMousePosition() != null;
        }
        TabStrip.getCursorType().setSourceWindow(focusedWindow);
        // pick the cursor from where the pointer is: the panel's window, the main window or neither
        int cursorType;
        // equals is called on the main window, so a null focusedWindow falls to the next test
        // instead of reaching getMousePosition. Example: pointer over the main window,
        // focusedWindow some other window, no list under the pointer gives MAIN_WINDOW.
        if (AppContext.getInstance().getWindows().getMainWindow().equals(focusedWindow) && focusedWindow.getMousePosition() != null) {
            TabStrip.getCursorType().setTargetWindow(AppContext.getInstance().getWindows().getMainWindow());
            cursorType = mouseOverOwner ? CursorType.OVER_LIST_SAME_WINDOW : CursorType.SAME_WINDOW;
        } else if (AppContext.getInstance().getWindows().getMainWindow().getMousePosition() != null) {
            TabStrip.getCursorType().setTargetWindow(AppContext.getInstance().getWindows().getMainWindow());
            cursorType = mouseOverOwner ? CursorType.OVER_LIST_MAIN_WINDOW : CursorType.MAIN_WINDOW;
        } else {
            TabStrip.getCursorType().setTargetWindow(null);
            cursorType = CursorType.NO_WINDOW;
        }
        TabStrip.getCursorType().setCursorType(cursorType);
    }

    /**
     * When another cell is the host's drag panel, that cell returns to the normal style and this
     * one takes the hover style before the drag panel is cleared.
     */
    void handleDeactivate() {
        ItemCellPanel prev = host.getDragPanel();
        if (prev != null && !root.equals(prev)) {
            prev.applyNormalStyle();
            root.applyHoverStyle();
        }
        host.setDragPanel(null);
        // The exit check is queued only while no drop marker shows and no drag runs.
        if (!popup.isVisible() && !host.isDragging()) {
            AppContext.scheduler.submit(new ExitCheckTask(this));
        }
        lastExitTime = System.currentTimeMillis();
    }

    public void onDetached() {
    }

    /**
     * Enabled cells end up with Icons.selectionColor as their selection fill; disabled cells keep
     * the constructor's gray. The normal style is reapplied so the new color shows.
     */
    public void refreshColors() {
        if (!disabled) {
            highlightBackground = AppContext.getInstance().getTheme().getColors().getSelection();
            highlightBackground = Icons.selectionColor;
        }
        applyNormalStyle();
    }

    public void applyNormalStyle() {
        // Picks the selected border first; it is only used if the row turns out to be selected.
        Border border = highlightBorder;
        if (!inline) {
            JComponent parent = (JComponent) getParent();
            // Gap between this cell's bottom and the parent's bottom; under 5 px picks edgeBorder.
            // Example: parent height 300, cell at y 270 with height 28 leaves 2 px, so edgeBorder
            // is used.
            if (parent != null && parent.getHeight() - (getY() + getHeight()) < 5) {
                border = edgeBorder;
            }
        }
        highlighted = false;
        Color bg = backgroundColor;
        Color fg = idleForeground;

        // Inline rows show the selection only while hovered; other rows show it whenever the item
        // is selected.
        if (item.isSelected() && (!inline || hovered)) {
            bg = highlightBackground;
            fg = secondaryTextColor;
            setBorder(border);
            setOpaque(true);
        } else {
            fg = primaryTextColor;
            setBorder(normalBorder);
            // Unselected disabled cells turn transparent so the parent's background shows through.
            setOpaque(!disabled);
        }

        setBackground(bg);
        titleLabel.setForeground(fg);
        // The count follows the title's color in both styles.
        if (countLabel != null)
            countLabel.setForeground(titleLabel.getForeground());
    }

    /**
     * Hover look: always opaque; unselected rows get hoverBackground with primary text, selected
     * rows keep the selection fill with currentForeground. Inline selection shows here whatever
     * hovered holds.
     */
    public void applyHoverStyle() {
        Border border = highlightBorder;
        if (!inline) {
            JComponent parent = (JComponent) getParent();
            if (parent != null && parent.getHeight() - (getY() + getHeight()) < 5) {
                border = edgeBorder;
            }
        }
        setOpaque(true);
        highlighted = true;
        Color bg = hoverBackground;
        Color fg = currentForeground;

        if (item.isSelected()) {
            bg = highlightBackground;
            setBorder(border);
        } else {
            fg = primaryTextColor;
            setBorder(normalBorder);
        }

        setBackground(bg);
        titleLabel.setForeground(fg);

        if (countLabel != null)
            countLabel.setForeground(titleLabel.getForeground());
    }

    /**
     * Replaces the item and refreshes title, layout, badge and count; it does not restyle, so a
     * change of selection still needs applyNormalStyle or applyHoverStyle.
     */
    public void setItem(ViewRef item) {
        this.item = item;
        item.getTitle();
        item.hashCode();
        titleLabel.setText(item.getTitle());
        doLayout();
        validate();
        // The badge follows the item's session panel: no state disables it; a state without a
        // session enables it and keeps its color; running is green, starting is disabled and
        // yellow-green, any other session is red.
        SessionPanel button = item.getSessionPanel();
        if (button != null && statusButton != null) {
            ItemState state = null;
            SshSession sess = null;
            // The session is read before state.update() is called.
            state = button.getState();
            if (state != null) {
                sess = state.getSession();
                state.update();
            }
            if (state == null) {
                statusButton.setEnabled(false);
            } else if (sess == null) {
                statusButton.setEnabled(true);
            } else if (sess.isRunning()) {
                statusButton.setEnabled(true);
                statusButton.setForeground(new Color(0,200,0, 230));
            } else if (sess.isStarting()) {
                statusButton.setEnabled(false);
                statusButton.setForeground(new Color(100,220,20, 230));
            } else {
                statusButton.setEnabled(true);
                statusButton.setForeground(new Color(255,50,50, 230));
            }
        }
        // The count text is set even when the label is not part of the layout.
        countLabel.setText(item.getCount() + "");
    }

    public ViewRef getItem() {
        return item;
    }

    /**
     * Swaps the item without touching labels or styles; setItem does the refresh.
     */
    public void setItemRef(ViewRef ref) {
        this.item = ref;
    }

    public long getHoverDelay() {
        return hoverDelay;
    }

    /**
     * Delay in milliseconds, stored as given.
     */
    public void setHoverDelay(long delayMs) {
        this.hoverDelay = delayMs;
    }

    public boolean isWithBadge() {
        return withBadge;
    }

    /**
     * Only the flag changes; the badge is created in the constructor, so turning this on later
     * adds none.
     */
    public void setWithBadge(boolean show) {
        this.withBadge = show;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Cells start active.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isExpandable() {
        return expandable;
    }

    /**
     * Only the flag changes; the drag handle and count label were placed by the constructor from
     * the value passed then.
     */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    // looks up an entry of the encoded string table, decoding and caching it on first use
    private static String decodeString(int id, int seed) {
        // The slot is the id XORed with a fixed constant, keeping the low 16 bits. Example: -14773
        // gives slot 12 and -14784 gives slot 7; each id used in this class maps to a slot from 0
        // to 15, within the 16-entry tables.
        int slot = (id ^ 0xffffc647) & 0xffff;
        // A slot with no stored source string yields the empty string, and nothing is cached for
        // it.
        if (ENCODED_STRINGS[slot] == null) {
            return "";
        }
        // Each slot is decoded once; later calls return the cached interned string.
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int shift;
            // The low byte of the first stored char picks a shift from a fixed 256-entry table;
            // the default branch covers 255.
            switch (chars[0] & 0xff) {
                case 0: shift = 111; break;
                case 1: shift = 146; break;
                case 2: shift = 7; break;
                case 3: shift = 251; break;
                case 4: shift = 86; break;
                case 5: shift = 129; break;
                case 6: shift = 247; break;
                case 7: shift = 188; break;
                case 8: shift = 28; break;
                case 9: shift = 33; break;
                case 10: shift = 236; break;
                case 11: shift = 127; break;
                case 12: shift = 10; break;
                case 13: shift = 41; break;
                case 14: shift = 120; break;
                case 15: shift = 152; break;
                case 16: shift = 194; break;
                case 17: shift = 157; break;
                case 18: shift = 25; break;
                case 19: shift = 232; break;
                case 20: shift = 74; break;
                case 21: shift = 12; break;
                case 22: shift = 163; break;
                case 23: shift = 222; break;
                case 24: shift = 121; break;
                case 25: shift = 253; break;
                case 26: shift = 59; break;
                case 27: shift = 35; break;
                case 28: shift = 184; break;
                case 29: shift = 218; break;
                case 30: shift = 148; break;
                case 31: shift = 93; break;
                case 32: shift = 140; break;
                case 33: shift = 243; break;
                case 34: shift = 112; break;
                case 35: shift = 155; break;
                case 36: shift = 118; break;
                case 37: shift = 98; break;
                case 38: shift = 57; break;
                case 39: shift = 18; break;
                case 40: shift = 22; break;
                case 41: shift = 248; break;
                case 42: shift = 223; break;
                case 43: shift = 61; break;
                case 44: shift = 56; break;
                case 45: shift = 84; break;
                case 46: shift = 38; break;
                case 47: shift = 104; break;
                case 48: shift = 54; break;
                case 49: shift = 76; break;
                case 50: shift = 242; break;
                case 51: shift = 229; break;
                case 52: shift = 178; break;
                case 53: shift = 103; break;
                case 54: shift = 70; break;
                case 55: shift = 24; break;
                case 56: shift = 206; break;
                case 57: shift = 40; break;
                case 58: shift = 81; break;
                case 59: shift = 205; break;
                case 60: shift = 249; break;
                case 61: shift = 14; break;
                case 62: shift = 66; break;
                case 63: shift = 168; break;
                case 64: shift = 237; break;
                case 65: shift = 210; break;
                case 66: shift = 52; break;
                case 67: shift = 166; break;
                case 68: shift = 72; break;
                case 69: shift = 226; break;
                case 70: shift = 85; break;
                case 71: shift = 75; break;
                case 72: shift = 126; break;
                case 73: shift = 36; break;
                case 74: shift = 47; break;
                case 75: shift = 125; break;
                case 76: shift = 234; break;
                case 77: shift = 238; break;
                case 78: shift = 94; break;
                case 79: shift = 131; break;
                case 80: shift = 230; break;
                case 81: shift = 83; break;
                case 82: shift = 162; break;
                case 83: shift = 177; break;
                case 84: shift = 43; break;
                case 85: shift = 215; break;
                case 86: shift = 169; break;
                case 87: shift = 154; break;
                case 88: shift = 138; break;
                case 89: shift = 31; break;
                case 90: shift = 63; break;
                case 91: shift = 102; break;
                case 92: shift = 180; break;
                case 93: shift = 211; break;
                case 94: shift = 23; break;
                case 95: shift = 113; break;
                case 96: shift = 245; break;
                case 97: shift = 6; break;
                case 98: shift = 99; break;
                case 99: shift = 58; break;
                case 100: shift = 124; break;
                case 101: shift = 181; break;
                case 102: shift = 101; break;
                case 103: shift = 91; break;
                case 104: shift = 228; break;
                case 105: shift = 244; break;
                case 106: shift = 26; break;
                case 107: shift = 114; break;
                case 108: shift = 216; break;
                case 109: shift = 185; break;
                case 110: shift = 119; break;
                case 111: shift = 214; break;
                case 112: shift = 51; break;
                case 113: shift = 158; break;
                case 114: shift = 145; break;
                case 115: shift = 1; break;
                case 116: shift = 39; break;
                case 117: shift = 160; break;
                case 118: shift = 17; break;
                case 119: shift = 153; break;
                case 120: shift = 16; break;
                case 121: shift = 170; break;
                case 122: shift = 225; break;
                case 123: shift = 174; break;
                case 124: shift = 208; break;
                case 125: shift = 30; break;
                case 126: shift = 62; break;
                case 127: shift = 13; break;
                case 128: shift = 192; break;
                case 129: shift = 201; break;
                case 130: shift = 89; break;
                case 131: shift = 15; break;
                case 132: shift = 0; break;
                case 133: shift = 45; break;
                case 134: shift = 65; break;
                case 135: shift = 224; break;
                case 136: shift = 255; break;
                case 137: shift = 176; break;
                case 138: shift = 209; break;
                case 139: shift = 240; break;
                case 140: shift = 187; break;
                case 141: shift = 19; break;
                case 142: shift = 161; break;
                case 143: shift = 115; break;
                case 144: shift = 159; break;
                case 145: shift = 191; break;
                case 146: shift = 96; break;
                case 147: shift = 42; break;
                case 148: shift = 186; break;
                case 149: shift = 164; break;
                case 150: shift = 171; break;
                case 151: shift = 197; break;
                case 152: shift = 147; break;
                case 153: shift = 207; break;
                case 154: shift = 77; break;
                case 155: shift = 200; break;
                case 156: shift = 199; break;
                case 157: shift = 175; break;
                case 158: shift = 167; break;
                case 159: shift = 2; break;
                case 160: shift = 105; break;
                case 161: shift = 50; break;
                case 162: shift = 217; break;
                case 163: shift = 128; break;
                case 164: shift = 90; break;
                case 165: shift = 252; break;
                case 166: shift = 64; break;
                case 167: shift = 44; break;
                case 168: shift = 130; break;
                case 169: shift = 144; break;
                case 170: shift = 142; break;
                case 171: shift = 67; break;
                case 172: shift = 137; break;
                case 173: shift = 246; break;
                case 174: shift = 139; break;
                case 175: shift = 3; break;
                case 176: shift = 233; break;
                case 177: shift = 150; break;
                case 178: shift = 20; break;
                case 179: shift = 172; break;
                case 180: shift = 79; break;
                case 181: shift = 227; break;
                case 182: shift = 193; break;
                case 183: shift = 141; break;
                case 184: shift = 21; break;
                case 185: shift = 221; break;
                case 186: shift = 69; break;
                case 187: shift = 123; break;
                case 188: shift = 189; break;
                case 189: shift = 212; break;
                case 190: shift = 235; break;
                case 191: shift = 48; break;
                case 192: shift = 87; break;
                case 193: shift = 156; break;
                case 194: shift = 34; break;
                case 195: shift = 110; break;
                case 196: shift = 108; break;
                case 197: shift = 213; break;
                case 198: shift = 149; break;
                case 199: shift = 203; break;
                case 200: shift = 55; break;
                case 201: shift = 71; break;
                case 202: shift = 122; break;
                case 203: shift = 132; break;
                case 204: shift = 97; break;
                case 205: shift = 80; break;
                case 206: shift = 204; break;
                case 207: shift = 8; break;
                case 208: shift = 239; break;
                case 209: shift = 254; break;
                case 210: shift = 219; break;
                case 211: shift = 117; break;
                case 212: shift = 37; break;
                case 213: shift = 53; break;
                case 214: shift = 100; break;
                case 215: shift = 73; break;
                case 216: shift = 109; break;
                case 217: shift = 198; break;
                case 218: shift = 78; break;
                case 219: shift = 32; break;
                case 220: shift = 165; break;
                case 221: shift = 106; break;
                case 222: shift = 196; break;
                case 223: shift = 190; break;
                case 224: shift = 133; break;
                case 225: shift = 107; break;
                case 226: shift = 220; break;
                case 227: shift = 116; break;
                case 228: shift = 95; break;
                case 229: shift = 88; break;
                case 230: shift = 183; break;
                case 231: shift = 182; break;
                case 232: shift = 46; break;
                case 233: shift = 134; break;
                case 234: shift = 143; break;
                case 235: shift = 135; break;
                case 236: shift = 92; break;
                case 237: shift = 202; break;
                case 238: shift = 9; break;
                case 239: shift = 231; break;
                case 240: shift = 60; break;
                case 241: shift = 151; break;
                case 242: shift = 27; break;
                case 243: shift = 5; break;
                case 244: shift = 195; break;
                case 245: shift = 173; break;
                case 246: shift = 4; break;
                case 247: shift = 68; break;
                case 248: shift = 49; break;
                case 249: shift = 29; break;
                case 250: shift = 136; break;
                case 251: shift = 82; break;
                case 252: shift = 241; break;
                case 253: shift = 250; break;
                case 254: shift = 11; break;
                default: shift = 179; break;
            }
            // Each key is one byte of the seed minus the shift, wrapped into 0 to 255. Example:
            // seed -21086 has low byte 162 and second byte 173; with shift 200 the even key is 162
            // - 200 + 256 = 218 and the odd key 173 - 200 + 256 = 229.
            int evenKey = (seed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys; after each char its key is rotated right
            // by 3 within 8 bits and XORed with the char just produced, so every output char
            // changes the key two positions later.
            for (int index = 0; index < chars.length; index++) {
                char c = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (c ^ evenKey);
                    // Example: key 218 rotates to 91 before the XOR with the decoded char.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            // Interning makes equal results share one instance.
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }
}
