/*
 * Runnable that shows its SuggestionPopup when it runs, so the showing can be deferred.
 */
package unnamed;

class ShowPopupTask implements Runnable {
    final SuggestionPopup owner;

    ShowPopupTask(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void run() {
        owner.showPopup();
    }
}
