package com.selrenix.tools.helper;

import java.util.LinkedList;

/**
 * Listeners are held in registration order and each is notified in that order on every change.
 */
public class ObservableValue<T> {
    T value;
    private LinkedList<ValueListener> listeners = new LinkedList<ValueListener>();

    public ObservableValue(T value) {
        this.value = value;
    }

    public boolean addListener(ValueListener valueListener) {
        return listeners.add(valueListener);
    }

    public boolean removeListener(ValueListener valueListener) {
        return listeners.remove(valueListener);
    }

    public void setValue(T value) {
        // Fires on every set while the current value is null, even null to null; otherwise only
        // when equals reports a difference.
        if (this.value==null || !this.value.equals(value)) {
            this.value = value;
            for (ValueListener valueListener : listeners)
                valueListener.changed(this);
        }
    }

    public T getValue() {
        return value;
    }

    /**
     * One-way: this follows other's later changes but does not copy its current value now.
     */
    public void bind(final ObservableValue<T> other) {
        other.addListener(new ValueListener() {
            @Override
            public void changed(ObservableValue observableValue) {
                setValue(other.getValue());
            }
        });
    }
}
