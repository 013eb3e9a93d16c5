/*
 * Runs a repeating Swing timer whose ticks hand the current progress, starting at 0, to the
 * callback and then advance it by a fixed step; once progress exceeds 1, the next tick stops the
 * timer and reports completion.
 */
package com.selrenix.tools.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class TimedAnimation implements ActionListener {

    public AnimationCallback callback;
    public double progress;
    public double step;
    public double duration;
    public int frameRate;
    public Timer timer;

    public TimedAnimation(AnimationCallback callback, long duration,
            int frameRate) {
        this.callback = callback;
        progress = 0d;
        this.duration = duration;
        // The step is one frame's share of the run: 500 ms at 20 fps gives 1 / (0.5 * 20) = 0.1.
        this.step   = 1d / ((duration / 1000d) * frameRate);

        // Integer division sets the tick delay (1000 / 20 = 50 ms), so frameRate must be nonzero
        // or this throws ArithmeticException.
        timer = new Timer(Math.round(1000 / frameRate), this);
        timer.setRepeats(true);
        timer.setCoalesce(true);
    }

    public void start() {
        timer.start();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (progress > 1d) {
            if (timer != null && timer.isRunning()) {
                timer.stop();
            }
            callback.onFinish(this);
        } else {
            callback.onUpdate(this);
            progress += step;
        }
    }
    
    
}
