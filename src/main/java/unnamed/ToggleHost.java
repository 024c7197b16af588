package unnamed;

/** A check box told when it gets selected. */
interface ToggleHost {
    void onSelected();
}
