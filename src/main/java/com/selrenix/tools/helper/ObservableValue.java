/*
 * Holds one value and calls each listener after it changes; bind makes this value follow another
 * one by copying it whenever the other changes.
 */
package com.selrenix.tools.helper;

import java.util.LinkedList;

public class ObservableValue<T> {

    T value;
    private LinkedList<ValueListener> listeners = new LinkedList<ValueListener>();

    public ObservableValue(T value) {
        this.value = value;
    }

    public boolean addListener(ValueListener l) {
        return listeners.add(l);
    }

    public boolean removeListener(ValueListener l) {
        return listeners.remove(l);
    }

    public void setValue(T newValue) {
        // A null current value always counts as a change, so setting null on null still notifies;
        // otherwise equals decides.
        if (value == null || !value.equals(newValue)) {
            value = newValue;
            for (ValueListener l : listeners) {
                l.onChanged(this);
            }
        }
    }

    public T getValue() {
        return value;
    }

    public void bind(final ObservableValue<T> prop) {
        prop.addListener(new ValueListener() {

            @Override
            public void onChanged(ObservableValue observable) {
                setValue(prop.getValue());
            }
        });

    }
}
