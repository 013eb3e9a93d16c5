package com.selrenix.tools.collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;

/**
 * A list (subclass of LinkedList) that does not add elements it already contains
 * @param <E> The object type to store in this list
 */
public class NoDuplicatesList<E> extends LinkedList<E> {

    public NoDuplicatesList() {
    }

    /**
     * Adds the element only if it is not contained in this list yet
     * @param e The element to add (noDuplicate)
     * @return false if the element is already contained, otherwise the result of LinkedList.add
     */
    @Override
    public boolean add(E e) {
        // contains uses equals, so an element equal to one already present is rejected, and so is
        // a second null.
        if (this.contains(e)) {
            return false;
        } else {
            return super.add(e);
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        // Filtering happens on a copy, so the caller's collection is never modified; the set
        // drops repeats within c.
        Collection<E> filteredList = new LinkedHashSet<>(c);
        filteredList.removeAll(this);
        return super.addAll(filteredList);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        // Elements already in this list and repeats within c are dropped. The rest are inserted
        // together at index.
        Collection<E> filteredList = new LinkedHashSet<>(c);
        filteredList.removeAll(this);
        return super.addAll(index, filteredList);
    }

    @Override
    public void add(int index, E element) {
        // Unlike List.add(int, E), a duplicate is silently ignored instead of being inserted.
        if (this.contains(element)) {
            return;
        }
        super.add(index, element);
    }
}
