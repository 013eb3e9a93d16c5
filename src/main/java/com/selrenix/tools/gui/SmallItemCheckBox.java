/*
 * Item check box with the small size variant; the item goes unchanged to ItemCheckBox, which
 * labels it with toString().
 */
package com.selrenix.tools.gui;

/**
 * A small size component
 */
public class SmallItemCheckBox<T> extends ItemCheckBox {

    public SmallItemCheckBox(Object item) {
        super(item);
        applySmallSizeVariant();
    }

    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
