package com.selrenix.tools;

/**
 * Natural order is by row, then by column. Fields are public and mutable, and the hash depends on
 * them.
 */
public class GridPosition implements Comparable {

    public int row;
    public int column;

    public GridPosition(GridPosition gridPosition) {
        this.row = gridPosition.row;
        this.column = gridPosition.column;
    }

    public GridPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * Moves in place by the given offsets, with no bounds check, so either field can go negative.
     */
    public void move(int rows, int columns) {

        this.row = row + rows;
        this.column = column + columns;

    }

    @Override
    public String toString() {

        String p = "";

        p = "row: " + row + " - column: " + column;
        return p;

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Uses the exact class, so a subclass instance never equals a GridPosition.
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

    @Override
    public int hashCode() {
        // Row 1, column 2 gives (7*23+1)*23+2 = 3728.
        int hash = 7;
        hash = 23 * hash + this.row;
        hash = 23 * hash + this.column;
        return hash;
    }

    /**
     * Throws ClassCastException if c is not a GridPosition.
     */
    @Override
    public int compareTo(Object c) {

        int ret = -1;

            if (row == ((GridPosition) c).row) {
                ret = Integer.valueOf(column).compareTo(Integer.valueOf(((GridPosition) c).column));
            } else {
                ret = Integer.valueOf(row).compareTo(Integer.valueOf(((GridPosition) c).row));
            }

        return ret;
    }

}
