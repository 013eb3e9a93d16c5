package com.selrenix.tools;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/** A convenience class to help calculate column widths.
 To use it, instantiate it, passing it the total width expected for the columns, then add each column's
 width. Finally, call <code>getScaledWidths()</code> to get the widths scaled to the total width.
* */

public class ColumnWidths
{
    private final float            totalLength;
    private final List<Float>      widths = new ArrayList<>();

    /**
     * totalSize is the total the added widths are scaled to. The order of add() calls gives the
     * column order.
     */
    public ColumnWidths(float totalSize)
    {
        totalLength = totalSize;
    }


    public void add(float width)
    {
        widths.add(width);
    }

    public float[] getScaledWidths()
    {
        // toArray and toPrimitive build new arrays, so the stored widths are left unchanged and
        // this can be called again after more add() calls. With no widths the array is empty.
        Float[] objectArray = widths.toArray(new Float[widths.size()]);
        float[] array = ArrayUtils.toPrimitive(objectArray);
        ArrayUtils2.scaleToTotal(array,  totalLength);
        return array;
    }
}
