package com.selrenix.tools.collections;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Class based on JDK ArrayList
 *
 * Differences:
 *
 * Has convenience constructors for 1 to 3 elements.
 */
public class CArrayList<E> extends ArrayList<E> {

    /**
     *  Constructs an empty list with an initial capacity of ten.
     */
    public CArrayList() {
        super();
    }

    /**
     * Constructs a list containing the one given element
     */
    public CArrayList(E element) {
        // A null element is stored like any other, as ArrayList allows it.
        super();
        add(element);
    }

    /**
     * Constructs a list containing the given elements
     */
    public CArrayList(E element1, E element2) {
        super();
        add(element1);
        add(element2);
    }

    /**
     * Constructs a list containing the given elements
     */
    public CArrayList(E element1, E element2, E element3) {
        super();
        add(element1);
        add(element2);
        add(element3);
    }

    /**
     * Constructs a list containing the given elements
     */
    public CArrayList(E[] initialElements) {
        super();
        // Throws NullPointerException when the array is null. The elements are copied in array
        // order.
        addAll(Arrays.asList(initialElements));
    }
}
