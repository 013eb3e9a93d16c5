package com.b.b.d;

/**
 * A value known by its number. Values hands out one instance per number.
 */
public final class Value {

    private final int id;

    Value(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Value " + id;
    }
}
