package unnamed;

import java.util.ArrayList;

/** The recently used connections, read again from the store on each refresh. */
public class Navigator {
    private ArrayList<Account> recent = new ArrayList<Account>();

    public void refresh() {
        this.recent = AppContext.getInstance().getStore().getRecentNotes();
    }
}
