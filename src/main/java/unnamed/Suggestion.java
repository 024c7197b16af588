package unnamed;

/** One entry of an input history: its key, the text shown, when it was last used and how well it matches the filter. */
public class Suggestion {
    final String key;
    final String text;
    long lastUsed;
    int index;
    int score;
    boolean highlighted;

    public Suggestion(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return this.key;
    }

    public String getText() {
        return this.text;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
