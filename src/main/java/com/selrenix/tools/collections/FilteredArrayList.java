package com.selrenix.tools.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Einfache ArrayList, deren Inhalt von einem anderen Collection nach einem Kriterium ausgewählt wurde
 * @param <T> Der Typ der Elemente, die übernommen werden sollen
 */
public class FilteredArrayList<T> extends ArrayList<T>{
    
    /**
     * Erstellt diese ArrayList, die nur Elemente enthält, die dem Typ T entsprechen
     * @param source Das Collection, aus dem wir schöpfen
     * @param filterClass Die Klasse, die genauso wie alle Subklassen übernommen wird
     */
    public FilteredArrayList(Collection source, Class<? extends T> filterClass){
        // The unchecked cast holds because isAssignableFrom admits filterClass and its subclasses.
        // A null element in source throws NullPointerException at getClass.
        for(Object o : source){            
            if(filterClass.isAssignableFrom(o.getClass())){
                this.add((T)o);
            }
        }
    }
    
    /**
     * Keeps the elements that match predicate, in source iteration order.
     */
    public FilteredArrayList(Collection <? extends T> source, Predicate<T> predicate){
        for(T o : source){
            if(predicate.test(o)){
                this.add(o);
            }
        }
    }
    
    /**
     * Returns a new list and leaves input unchanged.
     */
    public static <T> List<T> filter(Collection <? extends T> input, Predicate<T> predicate) {
        return input.stream().filter(predicate).collect(Collectors.toList());
    }

    /**
     * Returns a plain List, not a FilteredArrayList.
     */
    public static <T> List<T> of(Collection<? extends T> objectsToFilter, Predicate<T> predicate) {
        return objectsToFilter.stream().filter(predicate).collect(Collectors.toList());
    }
}
