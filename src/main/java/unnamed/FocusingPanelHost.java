package unnamed;

/** A window whose content is a FocusingPanel. */
public interface FocusingPanelHost {
}
