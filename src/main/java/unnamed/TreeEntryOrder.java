package unnamed;

import java.util.Comparator;

/** Orders tree entries by their text, ignoring case. */
class TreeEntryOrder implements Comparator<TreeEntry> {
    @Override
    public int compare(TreeEntry a, TreeEntry b) {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }
}
