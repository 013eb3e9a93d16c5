package com.selrenix.tools.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * TreeSet sort of Set that cannot be overwritten...
 */
public class NotOverWritableTreeSet extends TreeSet {

    public NotOverWritableTreeSet() {
        super();
    }

    public NotOverWritableTreeSet(Comparator cmprtr) {
        super(cmprtr);
    }

    public NotOverWritableTreeSet(Collection clctn) {
        super(clctn);
    }

    public NotOverWritableTreeSet(SortedSet ss) {
        super(ss);
    }

    @Override
    public boolean add(Object e) {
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
     * Füge Alles auf einmal hinzu.
     */
    @Override
    public boolean addAll(Collection clctn) {
        return super.addAll(clctn);
    }
}
