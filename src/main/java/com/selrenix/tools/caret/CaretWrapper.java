/*
 * Wraps a Swing Caret and caches its selection as ordered start and end offsets plus a selected
 * flag. Methods that change the caret call setDot and then moveDot, so the mark lands on the first
 * offset and the dot on the second. Most then call refresh, which reads the caret back into the
 * cached fields.
 */
package com.selrenix.tools.caret;

import javax.swing.text.Caret;

public class CaretWrapper {
    public Caret caret;
    int start;
    int end;
    boolean selected;

    public CaretWrapper(Caret theCaret) {
        refresh(theCaret);
    }

    // Reads dot and mark so that start is always the lower offset and end the higher one.
    private void refresh(Caret theCaret) {
        caret = theCaret;

        // Equal dot and mark means nothing is selected, so start and end both take the caret
        // position.
        if (caret.getDot() == caret.getMark()) {
            selected = false;
            start = caret.getDot();
            end = caret.getDot();
        } else if (caret.getDot() < caret.getMark()) {
            start = caret.getDot();
            end = caret.getMark();
            selected = true;
        } else {
            start = caret.getMark();
            end = caret.getDot();
            selected = true;
        }
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getLength() {
        return end - start;
    }

    public void collapseToStart() {
        if (selected) {
            caret.setDot(start);
        }
    }

    public void collapseToEnd() {
        if (selected) {
            caret.setDot(end);
        }
    }

    public void setSelection(int newStart, int newEnd) {
        // The selection can only shrink here: with start 2 and end 10, setSelection(4, 12) gives
        // 4..10, and a call that widens both sides does nothing.
        if (newStart > start || newEnd < end) {
            if (newStart > start) {
                start = newStart;
            }
            if (newEnd < end) {
                end = newEnd;
            }

            // If narrowing made the ends cross, the selection collapses to a single point: start
            // 2, end 10, setSelection(12, 8) gives start 12, end 8, and since 8 <= 8 start becomes
            // 8.
            if (end < start) {
                if (end <= newEnd)
                    start = end;
                else
                    end = start;
            }

            // This leaves the mark at end and the dot at start.
            caret.setDot(end);
            caret.moveDot(start);

            refresh(caret);

        }
    }

    public void moveStartLeft() {
        caret.setDot(start - 1);
        refresh(caret);
    }

    public void moveEndRight() {
        caret.setDot(end + 1);
        refresh(caret);
    }

    public void applyTo(Caret theCaret) {
        // Copies the cached selection onto another caret with its dot at start, without reading
        // that caret first.
        theCaret.setDot(end);
        theCaret.moveDot(start);
    }

    // Grows or shrinks the selection by one position to the left, not going below the given offset.
    public void stepLeft(int minOffset) {
        if (selected) {
            // When the dot is at start, the selection grows left; otherwise the dot is at end and
            // steps back, so 3..6 with the dot at 6 becomes 3..5.
            if (caret.getDot() == start) {
                if (start > minOffset) {
                    caret.setDot(end);
                    caret.moveDot(start - 1);
                    refresh(caret);
                }
            } else {
                caret.setDot(start);
                caret.moveDot(end - 1);
                refresh(caret);
            }
        } else if (start > minOffset) {
            caret.setDot(start);
            caret.moveDot(start - 1);
            refresh(caret);

        }
    }

    // Grows or shrinks the selection by one position to the right, not going past the given offset.
    public void stepRight(int maxOffset) {
        if (selected) {
            // This mirrors stepLeft: with the dot at end the selection grows right, otherwise the
            // dot at start moves right and the selection shrinks.
            if (caret.getDot() == end) {
                if (end + 1 <= maxOffset) {
                    caret.setDot(start);
                    caret.moveDot(end + 1);
                    refresh(caret);
                }
            } else {
                caret.setDot(end);
                caret.moveDot(start + 1);
                refresh(caret);
            }
        } else if (end + 1 <= maxOffset) {
            caret.setDot(end);
            caret.moveDot(end + 1);
            refresh(caret);

        }

    }

    public void setStart(int newStart) {
        // A negative start is ignored; otherwise the mark goes to newStart and the dot to end.
        if (newStart >= 0) {
            start = newStart;
            caret.setDot(newStart);
            caret.moveDot(end);
        }
    }

    public void setEnd(int newEnd) {
        end = newEnd;
        caret.setDot(start);
        caret.moveDot(newEnd);
    }

}
