package com.selrenix.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ArrayUtils2 {

	/** Sums up all entries of an array of int **/
	public static int sum(int[] array) {
		// The int sum wraps silently on overflow.
		int sum = 0;
		for (int i = 0; i < array.length; i++) {
			sum += array[i];
		}
		return sum;
	}

	/** Sums up all entries of an array of float **/
	public static float sum(float[] array) {
		float sum = 0;
		for (int i = 0; i < array.length; i++) {
			sum += array[i];
		}
		return sum;
	}

	/**
	 * Change the last entry in array so that the sum of all entries equals total
	 * 
	 * @param array entries to change so that the sum of all entries equals total    
	 **/
	public static int[] adjustLastToTotal(int[] array, int totalSum) {
		// Mutates the array in place and returns the same array. [3,3,3] with a total of 10
		// becomes [3,3,4].
		if (array.length == 0) {
			throw new IllegalArgumentException("Array has no entries!");
		}
		int sum = sum(array);

		array[array.length - 1] += totalSum - sum;

		return array;
	}

	/**
	 * Change the last entry in array so that the sum of all entries equals total
	 * 
	 * @param array entries to change so that the sum of all entries equals total 
	 **/
	public static float[] adjustLastToTotal(float[] array, float totalSum) {
		if (array.length == 0) {
			throw new IllegalArgumentException("Array has no entries!");
		}
		float sum = sum(array);

		array[array.length - 1] += totalSum - sum;

		return array;
	}

	/**
	 * Change the first entry in array so that the sum of all entries equals total
	 * 
	 * @param array entries to change so that the sum of all entries equals total 
	 **/
	public static float[] adjustFirstToTotal(float[] array, float totalSum) {
		if (array.length == 0) {
			throw new IllegalArgumentException("Array has no entries!");
		}
		float sum = sum(array);

		array[0] += totalSum - sum;

		return array;
	}
	
	/**
	 * [1,1,1] scaled to 10 rounds each entry to 3, and the last entry absorbs the rest, giving
	 * [3,3,4]. An empty array throws.
	 */
	public static void scaleToTotal(int[] array, int totalSum) {
		if (array.length == 0) {
			throw new IllegalArgumentException("Array has no entries!");
		}
		int sum = sum(array);

		// as changes could be very small - let's use an epsilon
		if (Math.abs(sum - totalSum) < 0.0001f)
		{
			return;
		}

		// scaling factor

		double change = (double) sum / (double) totalSum;

		for (int i = 0; i < array.length; i++) {
			array[i] = (int) Math.round((array[i] / change));
		}

		// correct rounding error by setting last entry properly

		adjustLastToTotal(array, totalSum);

	}

	/** Scale all entries of float array so that the sum of all entries equals totalSum **/
	public static void scaleToTotal(float[] array, float totalSum) {
		scaleToTotal(array, totalSum, true);
	}

	/**
	 * Scale all entries of float array so that the sum of all entries equals totalSum
	 * 
	 * @param addRestToEnd true: add rest of rounding error to last entry, false: first entry
	 */
	public static void scaleToTotal(float[] array, float totalSum, boolean addRestToEnd) {
		if (array.length == 0) {
			throw new IllegalArgumentException("Array has no entries!");
		}

		double sum = sum(array);

		// as changes could be very small - let's use an epsilon
		if (Math.abs(sum - totalSum) < 0.0001f)
		{
			return;
		}

		// scaling factor
		double change = sum / totalSum;

		// An all-zero array cannot be scaled; the rest correction below then sets one entry.
		if (sum != 0)
			for (int i = 0; i < array.length; i++) {
				array[i] = (float) (array[i] / change);
			}
		// correct rounding error by setting last or first entry properly
		if (addRestToEnd)
			adjustLastToTotal(array, totalSum);
		else
			adjustFirstToTotal(array, totalSum);
	}

	public static int countInstances(Collection coll, Class clazz) {
		int count = 0;

		for (Object o : coll) {
			if (clazz.isInstance(o)) {
				count++;
			}
		}

		return count;
	}

	public static void moveItems(List list, List<Integer> indices, int targetPos) {
		int realTargetPos = targetPos;
		List movedItems = new ArrayList();
		// Sorts the caller's index list in place. Items are removed from the highest index down so
		// earlier removals do not shift pending indices.
		Collections.sort(indices);
		for (int i = indices.size() - 1; i >= 0; i--) {
			movedItems.add(0, list.get(indices.get(i)));
			if (indices.get(i) < targetPos)
				realTargetPos--;
			list.remove((int) indices.get(i));
		}

		// The target position is capped at the list size after the removals.
		if (realTargetPos > list.size())
			realTargetPos = list.size();
		list.addAll(realTargetPos, movedItems);
	}

	public static void moveItem(List list, int oldPos, int targetPos) {
		ArrayList<Integer> pos = new ArrayList();
		pos.add(oldPos);
		ArrayUtils2.moveItems(list, pos, targetPos);
	}

	public static void shiftIndices(List<Integer> list, int offsetToChange) {
		for (int i = 0; i < list.size(); i++) {
			list.set(i, list.get(i) + offsetToChange);
		}
	}

	public static float[] toFloatArray(List<Float> list) {
		float[] array = new float[list.size()];
		for (int i = 0; i < list.size(); i++)
			array[i] = list.get(i);
		return array;	
	}

	public static boolean containsAny(Collection coll, Collection items) {
		// works with disjoint but negative result so we return reverse
		return !Collections.disjoint(coll, items);
	}

	public static boolean isValidIndex(List list, int index) {
		return index >= 0 && index < list.size();
	}

	/**
	 * Searches from the end and returns the first element assignable to any of the classes, or
	 * null. Elements must be non-null.
	 */
	public static Object findLastOfType(List list, Class... classes) {
		for (int i = list.size() - 1; i >= 0; i--) {
			for (Class clazz : classes) {
				if (clazz.isAssignableFrom(list.get(i).getClass())) {
					return list.get(i);
				}
			}
		}
		return null;

	}

	/**
	 * Matches the exact runtime class only; subclasses do not count.
	 */
	public static boolean containsExactClass(Collection coll, Class... classes) {
		for (Object o : coll) {
			for (Class clazz : classes) {
				if (clazz == o.getClass()) {
					return true;
				}
			}
		}
		return false;

	}

	/**
	 * The break counts each element at most once even if several classes match. The loop stops at
	 * the second match.
	 */
	public static boolean hasSingleMatch(Collection coll, Class... classes) {
		int num = 0;
		for (Object o : coll) {
			for (Class clazz : classes) {
				if (clazz.isAssignableFrom(o.getClass())) {
					num++;
					if (num > 1) {
						return false;
					}
					break;
				}
			}
		}
		return num == 1;
	}

	public static boolean allInstanceOf(Collection coll, Class clazz) {
		for (Object o : coll) {
			if (!clazz.isAssignableFrom(o.getClass())) {
				return false;
			}
		}
		return true;
	}

	public static boolean anyInstanceOf(Collection coll, Class clazz) {
		for (Object o : coll) {
			if (clazz.isAssignableFrom(o.getClass())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Iterates backwards so removing an element does not shift the ones not yet checked.
	 */
	public static void removeNotInstances(List list, Class aClass) {
		for (int i = list.size() - 1; i >= 0; i--)
			if (!aClass.isAssignableFrom(list.get(i).getClass()))
				list.remove(i);
	}

	public static void removeInstances(List list, Class aClass) {
		for (int i = list.size() - 1; i >= 0; i--)
			if (aClass.isAssignableFrom(list.get(i).getClass()))
				list.remove(i);
	}
}
