/*
 * Records one pointer's gesture. onDown stores the start, onMove appends the time and position
 * change since the previous event, and onUp stores the end and decides whether the gesture stayed
 * within the touch slop. isLongPress reads that decision, so it means something only after onUp.
 */
package app.touch2;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import monitor.TouchConfig;

import java.util.ArrayList;
import java.util.List;

public class TouchTracker {

    /**
     * Change since the previous recorded event, for one move.
     */
    public class MoveSample {
        public long elapsed;
        public float deltaX;
        public float deltaY;
    }

    public int pointerId;
    public List<MoveSample> samples;
    public long downTime;
    public float downX;
    public float downY;
    public long upTime;
    public float upX;
    public float upY;
    public long lastTime;
    public float lastX;
    public float lastY;
    public boolean isTap;

    public boolean isLongPress() {
        // For example, down at 1000 and up at 1600 with a 500 ms timeout gives 600 > 500, a long
        // press if the gesture was also a tap.
        return isTap && upTime - downTime > ViewConfiguration.getLongPressTimeout();
    }

    public void onDown(MotionEvent event) {
        int index = event.getActionIndex();
        pointerId = event.getPointerId(index);
        // The start time comes from getDownTime, so the first move's elapsed time is measured from
        // the gesture start.
        lastTime = downTime = event.getDownTime();
        lastX = downX = event.getX(index);
        lastY = downY = event.getY(index);
    }

    public void onMove(MotionEvent event) {
        // samples stays null when no move arrives.
        if (samples == null) samples = new ArrayList<>();
        MoveSample sample = new MoveSample();

        long currTime = event.getEventTime();
        sample.elapsed = currTime - lastTime;
        // Advancing the last values by their deltas keeps them equal to the current event, so the
        // next delta is measured from it.
        lastTime += sample.elapsed;

        int index = event.getActionIndex();
        float currX = event.getX(index);
        sample.deltaX = currX - lastX;
        lastX += sample.deltaX;

        float currY = event.getY(index);
        sample.deltaY = currY - lastY;
        lastY += sample.deltaY;

        samples.add(sample);
    }

    public void onUp(MotionEvent event) {
        upTime = event.getEventTime();
        int index = event.getActionIndex();
        upX = event.getX(index);
        upY = event.getY(index);

        // Both axes must move strictly less than TOUCH_SLOP from down to up; movement in between
        // is not checked.
        isTap = Math.abs(downX - upX) < TouchConfig.TOUCH_SLOP
                && Math.abs(downY - upY) < TouchConfig.TOUCH_SLOP;
    }
}
