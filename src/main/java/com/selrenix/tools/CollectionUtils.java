package com.selrenix.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    public static int sum(int[] ns) {
        int sum = 0;
        for (int i = 0; i < ns.length; i++) {
            sum += ns[i];
        }
        return sum;
    }
    
    public static float sum(float[] ns) {
        float sum = 0;
        for (int i = 0; i < ns.length; i++) {
            sum += ns[i];
        }
        return sum;
    }

    /**
     * Changes only the last entry so the array totals sum, e.g. [1, 2, 3] with sum 10 gives [1, 2,
     * 7]. Mutates a in place and returns the same array.
     */
    public static int[] setSumLast(int[] a, int sum) {
        if (a.length == 0) throw new IllegalArgumentException("Array has no entries!");
        int oldSum = sum(a);
        a[a.length - 1] += (sum - oldSum);
        return a;
    }

    public static float[] setSumLast(float[] a, float sum) {
        if (a.length == 0) throw new IllegalArgumentException("Array has no entries!");
        float oldSum = sum(a);
        a[a.length - 1] += (sum - oldSum);
        return a;
    }
    
    /**
     * Same as setSumLast, but the first entry absorbs the difference.
     */
    public static float[] setSumFirst(float[] a, float sum) {
        if (a.length == 0) throw new IllegalArgumentException("Array has no entries!");
        float oldSum = sum(a);
        a[0] += (sum - oldSum);
        return a;
    }

    public static void scaleToSum(int[] a, int sum) {
        if (a.length == 0) throw new IllegalArgumentException("Array has no entries!");

        int actualSum = sum(a);
        // Returns early when the total already matches, leaving a untouched.
        if (Math.abs(actualSum - sum) < 0.0001f) return;

        // Rounding each scaled entry can leave the total off, so the last entry absorbs the
        // remainder. For example, [1, 1, 1] to 10 scales to [3, 3, 3] and ends as [3, 3, 4].
        double abFaktor = (double) actualSum / (double) sum;
        for (int i = 0; i < a.length; i++) {
            a[i] = (int) Math.round(a[i] / abFaktor);
        }

        // Letzter Eintrag als Restglied
        setSumLast(a, sum);
    }

    public static void scaleToSum(float[] a, float sum) {
        scaleToSum(a, sum, true);
    }

    /**
     * When remainderToLast is true, the last entry takes the float rounding remainder. Otherwise
     * the first entry takes it.
     */
    public static void scaleToSum(float[] a, float sum, boolean remainderToLast) {
        if (a.length == 0) throw new IllegalArgumentException("Array has no entries!");

        double aSum = sum(a);
        if (Math.abs(aSum - sum) < 0.0001f) return;

        double faktor = aSum / (double) sum;
        // An all-zero array cannot be scaled; the rest correction below then sets one entry.
        if (aSum != 0)
            for (int i = 0; i < a.length; i++) {
                a[i] = (float) (a[i] / faktor);
            }

        // Letzter Eintrag als Restglied
        if (remainderToLast) setSumLast(a, sum);
        else setSumFirst(a, sum);
    }
    
    /**
     * isInstance is false for null, so null items are never counted.
     */
    public static int countInstances(Collection collection, Class clz) {
        int cnt = 0;
        for (Object item : collection) {
            if (clz.isInstance(item)) cnt++;
        }
        return cnt;
    }
    
    /**
     * Verschiebt eine Liste von Elementen an eine bestimmte Stelle in der List.
     * 
     * @param list - Die Liste
     * @param indices - Die zu verschiebenden Positionen in der Liste
     * @param to - Die Zielposition
     */
    public static void moveItems(List list, List<Integer> indices, int to) {

        // Sorts the caller's indices list in place. Items are removed from the highest index down
        // so lower indices stay valid. nextPos drops by one for each removed index below to
        // because removal shifts the target left.
        int nextPos = to;

        List removed = new ArrayList();
        Collections.sort(indices);
        for (int i = indices.size() - 1; i >= 0; i--) {
            
            removed.add(0, list.get(indices.get(i)));
            if (indices.get(i) < to) nextPos--;
            list.remove(indices.get(i).intValue());
        }
        
        // A target past the shortened end appends the items.
        if (nextPos > list.size()) nextPos = list.size();

        list.addAll(nextPos, removed);
    }
    
    /**
     * Verschiebt ein Element an eine bestimmte Stelle in der List.
     * 
     * @param list - Die Liste
     * @param from - die Position des zu verschiebenden Elements
     * @param to - Die Zielposition
     */
    public static void moveItem(List list, int from, int to) {
        ArrayList indices = new ArrayList();
        indices.add(from);
        moveItems(list, indices, to);
    }
    
    public static void offsetIndices(List<Integer> list, int offset) {
        for (int i = 0; i < list.size(); i++) {
            list.set(i, list.get(i) + offset);
        }
    }

    public static float[] toFloatArray(List<Float> floatList) {
        float[] result = new float[floatList.size()];
        for (int i = 0; i < floatList.size(); i++) {
            result[i] = floatList.get(i);
        }
        return result;
    }

    public static boolean intersects(Collection coll0, Collection coll1) {
        return !Collections.disjoint(coll0, coll1);
    }
    
    public static boolean isValidIndex(List list, int idx) {
        return idx >= 0 && idx < list.size();
    }

    /**
     * Scans from the end, and any class in clzN that matches wins. Returns null when nothing
     * matches.
     */
    public static Object findLast(List list, Class... clzN) {
        for (int i = list.size() - 1; i >= 0; i--) {
            for (Class clz : clzN) {
                if (clz.isAssignableFrom(list.get(i).getClass())) {
                    return list.get(i);
                }
            }
        }
        return null;
    }
    
    /**
     * Needs exact class equality, so subclasses do not match.
     */
    public static boolean containsExactClass(Collection col, Class... clzN) {
        for (Object item : col) {
            for (Class clz : clzN) {
                if (clz == item.getClass()) return true;
            }
        }
        return false;
    }
    
    /**
     * The break makes an item matching several classes count once. A second matching item ends the
     * scan with false.
     */
    public static boolean hasSingleMatch(Collection col, Class... clzN) {
        int cnt = 0;
        for (Object item : col) {
            for (Class clz : clzN) {
                if (clz.isAssignableFrom(item.getClass())) {
                    cnt++;
                    if (cnt > 1) return false;
                    else break;
                }
            }
        }
        return cnt == 1;
    }
    
    /**
     * An empty collection yields true.
     */
    public static boolean allAssignable(Collection col, Class clz) {
        for (Object item : col) {
            if (!clz.isAssignableFrom(item.getClass())) return false;
        }
        
        return true;
    }
    
    /**
     * An empty collection yields false.
     */
    public static boolean anyAssignable(Collection col, Class clz) {
        for (Object item : col) {
            if (clz.isAssignableFrom(item.getClass())) return true;
        }
        
        return false;
    }

    public static void removeNotAssignable(List col, Class clz) {
        // Iterates backwards so removals never shift entries not yet visited.
        for (int i = col.size() - 1; i >= 0; i--) {
            if (!clz.isAssignableFrom(col.get(i).getClass())) {
                col.remove(i);
            }
        }
    }
    
    public static void removeAssignable(List col, Class clz) {
        for (int i = col.size() - 1; i >= 0; i--) {
            if (clz.isAssignableFrom(col.get(i).getClass())) {
                col.remove(i);
            }
        }
    }
}
