package com.selrenix.tools.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A TreeSet with the same constructors as TreeSet, whose add, remove and clear methods
 * throw an UnsupportedOperationException.
 */
public class NotOverWritableTreeSet extends TreeSet {
    
    public NotOverWritableTreeSet() {
    }
    
    public NotOverWritableTreeSet(Comparator c) {
        super(c);
    }
    
    public NotOverWritableTreeSet(Collection c) {
        super(c);
    }
    
    public NotOverWritableTreeSet(SortedSet s) {
        super(s);
    }
    
    @Override
    public boolean add(Object o) {
        // Elements can only arrive through the constructors or addAll; single add, remove and
        // clear are rejected.
        throw new UnsupportedOperationException("Nicht erlaubt");
    }
    
    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("Nicht erlaubt");
    }
    
    @Override
    public void clear() {
        throw new UnsupportedOperationException("Nicht erlaubt");
    }
    
    /**
     * Adds each element through TreeSet's own add, which the overridden add refuses.
     */
    @Override
    public boolean addAll(Collection c) {
        boolean changed = false;
        for (Object o : c) {
            changed |= super.add(o);
        }
        return changed;
    }
}
