package com.selrenix.tools.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Takes the matching elements once, at construction. Later adds are not filtered.
 */
public class FilteredArrayList<T> extends ArrayList<T> {

    
    /**
     * Keeps elements whose runtime class is classToFilter or a subtype. A null element throws
     * NullPointerException.
     */
    public FilteredArrayList(Collection objectsToFilter, Class<? extends T> classToFilter) {
        for (Object o : objectsToFilter) {
            if (classToFilter.isAssignableFrom(o.getClass())) {
                add((T) o);
            }
        }
    }
    
    public FilteredArrayList(Collection<? extends T> objectsToFilter, Predicate<T> predicate) {
        for (T o : objectsToFilter) {
            if (predicate.test(o)) {
                add(o); 
            }
        }
    }
    
    /**
     * Returns a plain List, not a FilteredArrayList.
     */
    public static <T> List<T> of(Collection<? extends T> objectsToFilter, Predicate<T> predicate) {
        return objectsToFilter.stream().filter(predicate).collect(Collectors.toList());
    }            
}
