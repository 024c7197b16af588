package unnamed;

class UpdateTask implements Runnable {
    final SuggestionPopup owner;

    UpdateTask(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void run() {
        owner.hidePopup();
    }
}
