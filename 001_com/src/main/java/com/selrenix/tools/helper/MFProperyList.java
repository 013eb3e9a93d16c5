package com.selrenix.tools.helper;

import com.selrenix.tools.collections.CArrayList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Wraps a list and notifies listeners of elements added or removed through this wrapper. Read
 * calls are forwarded unchanged.
 */
public class MFProperyList<E,T extends List> implements List<E>
{
	T list;

	LinkedList<ListListener<E>> listeners = new LinkedList<ListListener<E>>();

	/**
	 * The list is kept as given, so changes made directly on it fire no events.
	 */
	public MFProperyList(T list)
	{
		this.list = list;
	}

	public boolean addListener(ListListener<E> listener)
	{
		return listeners.add(listener);
	}

	public boolean removeListener(ListListener<E> listener)
	{
		return listeners.remove(listener);
	}

	protected void fireAdded(List<E> added)
	{
		for (ListListener<E> listener : listeners)
			listener.added(added);
	}

	protected void fireRemoved(List<E> removed)
	{
		for (ListListener<E> listener : listeners)
			listener.removed(removed);
	}

	public int size()
	{
		return list.size();
	}

	public boolean isEmpty()
	{
		return list.isEmpty();
	}

	public boolean contains(Object o)
	{
		return list.contains(o);
	}

	/**
	 * Iterators and subList views act on the wrapped list, so changes made through them fire no
	 * events.
	 */
	public Iterator iterator()
	{
		return list.iterator();
	}

	public Object[] toArray()
	{
		return list.toArray();
	}

	public Object[] toArray(Object[] a)
	{
		return list.toArray(a);
	}

	public boolean add(E e)
	{
		if (list.add(e))
		{
			// Listeners are notified only when the wrapped list reports a change.
			fireAdded(new CArrayList<E>(e));
			return true;
		}
		return false;
	}

	public boolean remove(Object o)
	{
		if (list.remove(o))
		{
			fireRemoved(new CArrayList<E>((E) o));
			return true;
		}
		return false;
	}

	public boolean containsAll(Collection c)
	{
		return list.containsAll(c);
	}

	public boolean addAll(Collection c)
	{
		if (list.addAll(c))
		{
			// Listeners receive a copy of the whole argument collection.
			fireAdded(new ArrayList<E>(c));
			return true;
		}
		return false;
	}

	public boolean addAll(int index, Collection c)
	{
		if (list.addAll(index, c))
		{
			fireAdded(new ArrayList<E>(c));
			return true;
		}
		return false;
	}

	public boolean removeAll(Collection c)
	{
		if (list.removeAll(c))
		{
			fireRemoved(new ArrayList<E>(c));
			return true;
		}
		return false;
	}

	public boolean retainAll(Collection c)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void clear()
	{
		// The elements are copied before clearing, and an empty list fires nothing.
		if(!list.isEmpty()) fireRemoved(new ArrayList<E>(list));
		
		list.clear();
	}

	public E get(int index)
	{
		return (E)list.get(index);
	}

	public E set(int index, E element)
	{
		E oldItem = (E)list.set(index, element);

		// A null old value fires no removal, but the new element is always reported as added.
		if (oldItem != null)
		{
			fireRemoved(new CArrayList<E>((E) oldItem));
		}

		fireAdded(new CArrayList<E>((E) element));

		return oldItem;
	}

	public void add(int index, Object element)
	{
		fireAdded(new CArrayList<E>((E) element));
		list.add(index, element);
	}

	public E remove(int index)
	{
		Object oldItem = list.remove(index);

		if (oldItem != null)
		{
			fireRemoved(new CArrayList<E>((E) oldItem));
		}

		return (E) oldItem;
	}

	public int indexOf(Object o)
	{
		return list.indexOf(o);
	}

	public int lastIndexOf(Object o)
	{
		return list.lastIndexOf(o);
	}

	public ListIterator listIterator()
	{
		return list.listIterator();
	}

	public ListIterator listIterator(int index)
	{
		return list.listIterator(index);
	}

	public List<E> subList(int fromIndex, int toIndex)
	{
		return list.subList(fromIndex, toIndex);
	}
}
