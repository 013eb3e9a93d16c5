/*
 * Wraps any List and forwards each call to it, while the mutating calls also report the affected
 * items in a newly built list. Property listeners are told first, then the plain list listeners,
 * each in registration order on the caller's thread. Reads, iterators and sub-lists go straight to
 * the wrapped list and raise no events.
 */
package com.selrenix.tools.helper;

import com.selrenix.tools.collections.CArrayList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class MFProperyList<E, T extends List> implements List<E> {

    /**
     * The wrapped list, kept as passed in; changes made to it directly raise no events.
     */
    T list;

    LinkedList<ListPropertyListener<E>> propertyListeners = new LinkedList<ListPropertyListener<E>>();

    LinkedList<ListListener<E>> listeners = new LinkedList<ListListener<E>>();

    public MFProperyList(T initial) {
        this.list = initial;
    }

    public boolean addMFListPropertyListener(ListPropertyListener<E> propertyListener) {
        return propertyListeners.add(propertyListener);
    }

    public boolean removeMFListPropertyListener(ListPropertyListener<E> propertyListener) {
        return propertyListeners.remove(propertyListener);
    }

    public boolean addListener(ListListener<E> listener)
    {
        return listeners.add(listener);
    }

    public boolean removeListener(ListListener<E> listener)
    {
        return listeners.remove(listener);
    }

    /**
     * Protected hooks for subclasses; they forward to the property fire methods, which reach both
     * listener lists.
     */
    protected void fireAdded(List<E> added)
    {
        firePropertyAdded(added);
    }

    protected void fireRemoved(List<E> removed)
    {
        firePropertyRemoved(removed);
    }

    protected void firePropertyAdded(List<E> items) {
        for (ListPropertyListener<E> l : propertyListeners) {
            l.onAdded(items);
        }
        for (ListListener<E> listener : listeners)
            listener.added(items);
    }

    protected void firePropertyRemoved(List<E> items) {
        for (ListPropertyListener<E> l : propertyListeners) {
            l.onRemoved(items);
        }
        for (ListListener<E> listener : listeners)
            listener.removed(items);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public Iterator iterator() {
        // The wrapped list's own iterator; removals made through it raise no event.
        return list.iterator();
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public Object[] toArray(Object[] a) {
        return list.toArray(a);
    }

    @Override
    public boolean add(E e) {
        // Fires only when the wrapped list reports a change, so a list that refuses the element
        // stays silent.
        if (list.add(e)) {
            firePropertyAdded(new CArrayList<E>(e));
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Object e) {
        // The event carries the argument, not the stored element, and fires once even if equal
        // items remain.
        if (list.remove(e)) {
            firePropertyRemoved(new CArrayList<E>((E) e));
            return true;
        }
        return false;

    }

    @Override
    public boolean containsAll(Collection c) {
        return list.containsAll(c);
    }

    @Override
    public boolean addAll(Collection collection) {
        if (list.addAll(collection)) {
            // Reports the whole given collection as added, copied into a new list.
            firePropertyAdded(new ArrayList<E>((Collection) collection));
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(int index, Collection c) {
        if (list.addAll(index, c)) {
            firePropertyAdded(new ArrayList<>(c));
            return true;
        }
        return false;

    }

    @Override
    public boolean removeAll(Collection c) {
        // Listeners hear of the items actually removed, each occurrence included.
        List<E> removed = new ArrayList<E>((Collection) list);
        // The copy must be filtered before removeAll runs, since afterwards the items are gone;
        // for [a, b, a] and c = {a}, listeners get [a, a].
        removed.retainAll(c);
        if (list.removeAll(c)) {
            firePropertyRemoved(removed);
            return true;
        }
        return false;
    }

    @Override
    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public void clear() {

        // Listeners are told before the list empties, so they still see its items; an empty list
        // clears silently.
        if(!list.isEmpty()) {
            firePropertyRemoved(new ArrayList<E>((Collection) list));

        }
        list.clear();
    }

    @Override
    public E get(int i) {
        return (E) list.get(i);
    }

    @Override
    public Object set(int i, Object e) {
        Object old = list.set(i, e);
        // A null old value raises no removed event, and the added event fires even when the new
        // value equals the old one.
        if (old != null) {
            firePropertyRemoved(new CArrayList<E>((E) old));
        }
        firePropertyAdded(new CArrayList<E>((E) e));
        return old;
    }

    @Override
    public void add(int index, Object e) {
        // Sent before the insert, so listeners see the list without the item; if the index is out
        // of range the insert throws after the event has gone out.
        firePropertyAdded(new CArrayList<E>((E) e));
        list.add(index, e);
    }

    @Override
    public E remove(int index) {

        E ret = (E) list.remove(index);
        // Removing a null element fires nothing.
        if(ret != null) {
            firePropertyRemoved(new CArrayList<E>(ret));

        }
        return ret;
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator listIterator() {
        return list.listIterator();
    }

    @Override
    public ListIterator listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return list.subList(fromIndex, toIndex);
    }

}
