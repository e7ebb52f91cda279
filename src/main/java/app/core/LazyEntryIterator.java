/*
 * Iterates a SortedEntryMap's array entries by position, then its overflow map through an iterator
 * made on first need. index marks the last returned position and starts at -1, and canRemove
 * allows one remove per next.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator implements Iterator {
    public int index;
    public boolean canRemove;
    public Iterator<Map.Entry> entryIterator;

    public final SortedEntryMap owner;

    @Override
    public final boolean hasNext() {
        // The isEmpty test avoids building the overflow iterator when that map has nothing in it.
        return (index + 1 < owner.entryList.size()) || !owner.overflowEntries.isEmpty() && getEntryIterator().hasNext();
    }

    public LazyEntryIterator(SortedEntryMap owner){
        this.owner = owner;
        index =-1;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        owner.checkMutable();
        if (index < owner.entryList.size()) {
            // The post-decrement moves index back, so the next call reads the same position again
            // after the removal.
            owner.removeArrayEntryAt(index--);
        } else {
            getEntryIterator().remove();
        }
    }

    @Override
    public final Object next() {
        canRemove = true;
        return (Map.Entry)(++index < owner.entryList.size() ?
                owner.entryList.get(index) : getEntryIterator().next());
    }

    public final Iterator<Map.Entry> getEntryIterator(){
        if(entryIterator ==null){
            entryIterator = owner.overflowEntries.entrySet().iterator();
        }
        return entryIterator;
    }
}
