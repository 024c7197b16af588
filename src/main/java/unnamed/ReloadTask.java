package unnamed;

class ReloadTask implements Runnable {
    final SuggestionPopup owner;

    ReloadTask(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void run() {
        owner.showPopup();
    }
}
