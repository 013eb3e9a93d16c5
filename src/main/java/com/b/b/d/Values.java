/*
 * Holds the fixed value types as constants and caches one Value per number, creating it on first
 * request so that later lookups of the same number return that same instance.
 */
package com.b.b.d;

import java.util.HashMap;
import java.util.Map;

/**
 * The value types, and the values by number: the same number always gives the same Value.
 */
public final class Values {

    public static final ValueType NEW_TYPE = new ValueType("new");
    public static final ValueType PUBLIC_TYPE = new ValueType("public");
    public static final ValueType INT_TYPE = new ValueType("int");
    public static final ValueType IF_TYPE = new ValueType("if");
    public static final ValueType OBJECT_TYPE = new ValueType("object");
    public static final ValueType STRING_SUPER_TYPE = new ValueType("string super");
    public static final ValueType RETURN_SUPER_TYPE = new ValueType("return super");
    public static final ValueType CLASS_SUPER_TYPE = new ValueType("class super");
    public static final ValueType SUPER_SUPER_TYPE = new ValueType("super super");

    private static final Map<Integer, Value> VALUES = new HashMap<>();

    private Values() {
    }

    public static synchronized Value of(int id) {
        // Synchronized because a plain HashMap is not thread-safe. computeIfAbsent calls the
        // package-private constructor only for a number not yet in the map, so of(5) called twice
        // returns the identical object.
        return VALUES.computeIfAbsent(id, Value::new);
    }

    public static Value byId(int id) {
        // Goes through of, so it uses the same lock and the same cache.
        return of(id);
    }
}
