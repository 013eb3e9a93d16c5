/*
 * Steps a progress fraction from 0 past 1 on a repeating Swing timer. Each tick calls the target's
 * onFrame and then adds the increment. Once progress exceeds 1.0, a tick stops the timer and calls
 * onFinish. Nothing ticks until start is called.
 */
package com.selrenix.tools.gui.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Animator implements ActionListener {
	public double increment;
	public double progress;
	public Timer timer;
	public Animatable target;
	public int fps;
	public double durationMillis;

	public Animator(final Animatable animatableObject,
			final long millisForEntireAnimation, final int fps) {

		this.target = animatableObject;
		this.progress = 0.0;
		this.durationMillis = millisForEntireAnimation;

		// One step per frame over the whole duration, so 500 ms at 20 fps gives 1 / (0.5 * 20) =
		// 0.1.
		this.increment = 1.0
				/ ((millisForEntireAnimation / 1000.0) * fps);
		// 1000 / fps is integer division, so 30 fps gives a 33 ms delay.
		this.timer = new Timer(Math.round(1000 / fps), this);
		this.timer.setRepeats(true);
		this.timer.setCoalesce(true);
	}
	
    public void start(){
    	timer.start();
    }

	@Override
	public void actionPerformed(final ActionEvent e) {
		if (progress > 1.0) {
			// The timer is stopped before onFinish runs.
			if ((null != timer) && timer.isRunning()) {
				timer.stop();
			}
			target.onFinish(this);
		} else {
			target.onFrame(this);			
			progress += increment;
		}
	}
}
