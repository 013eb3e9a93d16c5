/*
 * Holds a mutable row and column for a cell in a grid, which callers may read and write directly.
 * The constructors copy another position or take explicit values, and offset and move both shift
 * the pair in place by relative amounts. equals, hashCode and compareTo read only row and column,
 * so positions with the same pair are equal, hash alike and compare as zero. Ordering is by row
 * first, then by column. Changing a position after adding it to a hash-based collection changes
 * its hash.
 */
package com.selrenix.tools;

//==============================================================================
/**
 * GridPosition is an abstraction of a <i>position</i> within a <i>grid</i>
 * (e.g., a table), expressed as a row and column.
 *
 * <br><br>
 * <strong>Note:</strong>
 * The row and column correspond to entries in {@code int} types,
 * so are both <i>public</i> and <i>mutable</i>.
 *
 * <br><br>
 * GridPosition is {@code Comparable<Object>}, with ordering across rows,
 * then across columns.
 *
 */

//@formatter:off

public class GridPosition
implements Comparable<Object>
{
    public int row;
    public int column;




    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------

    public GridPosition(GridPosition other)
    {
        // Copies the two ints, so later changes to other do not affect this position; a null other
        // throws NullPointerException.
        this.row = other.row;
        this.column = other.column;
    }


    public GridPosition(int row, int column)
    {
        this.row = row;
        this.column = column;
    }




    //--------------------------------------------------------------------------
    // offset
    //--------------------------------------------------------------------------

    public void offset(int r, int c)
    {
        this.row += r;
        this.column += c;
    }

    public void move(int rows, int columns) {

        // Same effect as offset, e.g. row 2, column 5 moved by (1, -3) gives row 3, column 2.
        this.row = row + rows;
        this.column = column + columns;

    }




    //--------------------------------------------------------------------------
    // toString
    //--------------------------------------------------------------------------

    @Override
    public String toString()
    {
        return "row: " + this.row + " - column: " + this.column;
    }




    //--------------------------------------------------------------------------
    // equals
    //--------------------------------------------------------------------------

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a plain GridPosition
        // with the same row and column.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GridPosition other = (GridPosition) obj;
        if (this.row != other.row) {
            return false;
        }
        if (this.column != other.column) {
            return false;
        }
        return true;
    }




    //--------------------------------------------------------------------------
    // hashCode
    //--------------------------------------------------------------------------

    @Override
    public int hashCode()
    {
        int hash = 7;
        // Example: row 1, column 2 gives 23*7+1 = 162, then 23*162+2 = 3728.
        hash = 23 * hash + this.row;
        hash = 23 * hash + this.column;
        return hash;
    }




    //--------------------------------------------------------------------------
    // compareTo
    //--------------------------------------------------------------------------

    @Override
    public int compareTo(Object o)
    {
        // The unchecked cast throws ClassCastException for other types. Column decides only on
        // equal rows: (1,9) sorts before (2,0), and (2,3) before (2,4).
        if (this.row == ((GridPosition)o).row) {
            return Integer.valueOf(this.column).compareTo(((GridPosition)o).column);
        }
        else {
            return Integer.valueOf(this.row).compareTo(((GridPosition)o).row);
        }
    }


}
