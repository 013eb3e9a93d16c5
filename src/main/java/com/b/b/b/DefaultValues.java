/*
 * A singleton value provider whose getters each return a fixed Value or ValueType, all chosen once
 * in the static block from constants and lookups in Values. No getter computes anything, so each
 * call gives back the same object. A field's name does not tell which Values constant it holds,
 * and several getters share one object, so read the static block before relying on a getter.
 */
package com.b.b.b;

import com.b.b.d.Value;
import com.b.b.d.ValueType;
import com.b.b.d.Values;

public final class DefaultValues extends ValueProvider {
    /**
     * The one instance, which callers in this package reach without building their own.
     */
    static final DefaultValues INSTANCE;
    private static final ValueType NEW_TYPE;
    private static final ValueType OBJECT_TYPE;
    private static final Value NULL_VALUE;
    private static final Value STRING_VALUE;
    private static final ValueType FOR_TYPE;
    private static final ValueType PUBLIC_TYPE;
    private static final ValueType CLASS_TYPE;
    private static final ValueType INTERFACE_TYPE;
    private static final ValueType RETURN_TYPE;
    private static final ValueType DO_TYPE;
    private static final ValueType PRIVATE_TYPE;
    private static final ValueType FLOAT_TYPE;
    private static final ValueType INT_TYPE;
    private static final ValueType IF_TYPE;
    private static final ValueType WHILE_TYPE;
    private static final ValueType VOID_TYPE;

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private DefaultValues() {
    }

    @Override
    public Value getStringValue() {
        return STRING_VALUE;
    }

    @Override
    public Value getNullValue() {
        return NULL_VALUE;
    }

    @Override
    public ValueType getObjectType() {
        return OBJECT_TYPE;
    }

    @Override
    public ValueType getNewType() {
        return NEW_TYPE;
    }

    @Override
    public ValueType getPublicType() {
        return PUBLIC_TYPE;
    }

    @Override
    public ValueType getForType() {
        return FOR_TYPE;
    }

    @Override
    public ValueType getReturnType() {
        return RETURN_TYPE;
    }

    @Override
    public ValueType getClassType() {
        return CLASS_TYPE;
    }

    @Override
    public ValueType getInterfaceType() {
        return INTERFACE_TYPE;
    }

    @Override
    public ValueType getWhileType() {
        return WHILE_TYPE;
    }

    @Override
    public ValueType getPrivateType() {
        return PRIVATE_TYPE;
    }

    @Override
    public ValueType getDoType() {
        return DO_TYPE;
    }

    @Override
    public ValueType getIfType() {
        return IF_TYPE;
    }

    @Override
    public ValueType getIntType() {
        return INT_TYPE;
    }

    @Override
    public ValueType getFloatType() {
        return FLOAT_TYPE;
    }

    @Override
    public ValueType getVoidType() {
        return VOID_TYPE;
    }

    static {
        // The constructor touches no fields, so creating INSTANCE before the constants below are
        // set is harmless.
        INSTANCE = new DefaultValues();
        // The two values come from different lookups: STRING_VALUE by Values.of and NULL_VALUE by
        // Values.byId.
        STRING_VALUE = Values.of(54);
        NULL_VALUE = Values.byId(14);
        // Names cross here: getObjectType returns Values.NEW_TYPE, and getNewType returns
        // Values.PUBLIC_TYPE.
        OBJECT_TYPE = Values.NEW_TYPE;
        NEW_TYPE = Values.PUBLIC_TYPE;
        PUBLIC_TYPE = Values.INT_TYPE;
        FOR_TYPE = Values.STRING_SUPER_TYPE;
        RETURN_TYPE = Values.IF_TYPE;
        // Shared objects: INTERFACE_TYPE and PUBLIC_TYPE are both Values.INT_TYPE, CLASS_TYPE and
        // IF_TYPE are both RETURN_SUPER_TYPE, WHILE_TYPE and INT_TYPE are both CLASS_SUPER_TYPE,
        // FOR_TYPE and VOID_TYPE are both STRING_SUPER_TYPE, and NEW_TYPE and FLOAT_TYPE are both
        // Values.PUBLIC_TYPE.
        INTERFACE_TYPE = Values.INT_TYPE;
        PRIVATE_TYPE = Values.OBJECT_TYPE;
        CLASS_TYPE = Values.RETURN_SUPER_TYPE;
        WHILE_TYPE = Values.CLASS_SUPER_TYPE;
        DO_TYPE = Values.SUPER_SUPER_TYPE;
        IF_TYPE = Values.RETURN_SUPER_TYPE;
        INT_TYPE = Values.CLASS_SUPER_TYPE;
        FLOAT_TYPE = Values.PUBLIC_TYPE;
        VOID_TYPE = Values.STRING_SUPER_TYPE;
    }
}
