package com.selrenix.tools.helper;

public interface ValueListener {
    /**
     * Receives the observable that changed; read the new value through getValue.
     */
    void changed(ObservableValue observableValue);
}
