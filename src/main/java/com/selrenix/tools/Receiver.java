/*
 * Generic single-method callback that receives one value of type T.
 */
package com.selrenix.tools;

public interface Receiver<T> {
    void accept(T value);
}
