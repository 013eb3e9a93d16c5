/*
 * Callback pair an Animator drives: one call per frame, one at the end.
 */
package com.selrenix.tools.gui.animation;

public interface Animatable<T extends Animator> {

	public void onFrame(final T animator);
	
	public void onFinish(final T animator);
}
