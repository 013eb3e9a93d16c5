/*
 * Receives per-tick and completion notifications from a TimedAnimation, typed to its subclass.
 */
package com.selrenix.tools.animation;

public interface AnimationCallback<T extends TimedAnimation> {
    void onUpdate(T animation);
    void onFinish(T animation);
}
