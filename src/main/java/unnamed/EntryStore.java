/*
 * Keeps an ordered list of suggestions, with the most recently added first, and finds entries by
 * key. addFirst stamps the last-used time, drops any earlier entry with the same key, puts the
 * item at the front and renumbers the list. Both addFirst and remove save the app resources, and
 * remove also notifies the listener.
 */
package unnamed;

import java.util.ArrayList;

public class  EntryStore {
    
    ArrayList<Suggestion> items = new ArrayList<Suggestion>();
    EntryListener listener;
    
    public boolean containsKey(String key) {
        return findByKey(key) != null;
    }

    public int size() {
        return items.size();
    }

    public synchronized Suggestion find(Suggestion item) {
        Suggestion result = null;
        for (Suggestion it : items) {
            if (it.getKey().equals(item.getKey())) {
                result = it;
                break;
            }
        }
        return result;
    }

    /**
     * A null key matches nothing, so the result is null; otherwise the first item with an equal
     * key is returned.
     */
    public synchronized Suggestion findByKey(String key) {
        Suggestion result = null;
        for (Suggestion it : items) {
            if (key != null && key.equals(it.getKey())) {
                result = it;
                break;
            }
        }
        return result;
    }

    public synchronized void addFirst(Suggestion item) {
        String[] flags = SuggestionPopup.getStrings();
        int index = 0;
        if (item != null) {
            item.setLastUsed(System.currentTimeMillis());
            // Removing the older entry with the same key means a re-added suggestion moves to the
            // front instead of appearing twice.
            Suggestion prev = findByKey(item.getKey());
            if(prev != null) {
                items.remove(prev);
            }
            items.add(0, item);
        }
        
        // Each item's index is set from its position, starting at 0, but the loop stops after the
        // first item whenever getStrings returned non-null.
        for(Suggestion it : items){
            it.setIndex(index);
            index++;
            if(flags != null) {
                break;
            }
        }
        // Saving happens on every call, even when item is null and only the renumbering runs.
        AppContext.getInstance().getResources().save();
    }

    public void remove(Suggestion currentItem) {
        // find returns null when no key matches, and the listener is still given the passed item
        // in that case.
        items.remove(find(currentItem));
        if (listener != null)
            listener.onRemoved(currentItem);
        AppContext.getInstance().getResources().save();
    }

    /**
     * @return the items
     */
    public ArrayList<Suggestion> getItems() {
        return items;
    }

    /**
     * @param items
     *            the items to set
     */
    public void setItems(ArrayList<Suggestion> items) {
        this.items = items;
    }

    /**
     * @return the listener
     */
    public EntryListener getListener() {
        return listener;
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setListener(EntryListener listener) {
        this.listener = listener;
    }

}
