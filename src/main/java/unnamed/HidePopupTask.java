package unnamed;

/**
 * Runnable form of owner.hidePopup(), so the hiding can be posted to run later.
 */
class HidePopupTask implements Runnable {
    final SuggestionPopup owner;

    HidePopupTask(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void run() {
        owner.hidePopup();
    }
}
