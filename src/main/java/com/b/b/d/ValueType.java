package com.b.b.d;

/**
 * A named kind of value. The instances are the constants in Values.
 */
public final class ValueType {

    private final String name;

    ValueType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
