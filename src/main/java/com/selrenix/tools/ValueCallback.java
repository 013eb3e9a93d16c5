/*
 * Single-method callback receiving one value of type T; a lambda can implement it.
 */
package com.selrenix.tools;

public interface ValueCallback<T>
{
	void accept(T x);
}
