package com.b.b.b;

import com.b.b.d.Value;
import com.b.b.d.ValueType;

/**
 * Hands out the values and value types a caller works with; DefaultValues is the standard one.
 */
public abstract class ValueProvider {

    /**
     * @return the standard provider, DefaultValues
     */
    public static ValueProvider getDefault() {
        return DefaultValues.INSTANCE;
    }

    public abstract Value getStringValue();

    public abstract Value getNullValue();

    public abstract ValueType getObjectType();

    public abstract ValueType getNewType();

    public abstract ValueType getPublicType();

    public abstract ValueType getForType();

    public abstract ValueType getReturnType();

    public abstract ValueType getClassType();

    public abstract ValueType getInterfaceType();

    public abstract ValueType getWhileType();

    public abstract ValueType getPrivateType();

    public abstract ValueType getDoType();

    public abstract ValueType getIfType();

    public abstract ValueType getIntType();

    public abstract ValueType getFloatType();

    public abstract ValueType getVoidType();
}
