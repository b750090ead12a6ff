/*
 * Holds one shared TouchTracker and feeds it MotionEvents. A down starts a new tracker, later
 * events for the same pointer update it, and cancel discards it.
 */
package app.touch2;

import android.view.MotionEvent;

public class TouchTrackerManager {

    public static TouchTrackerManager instance;

    /**
     * Lazily creates the process-wide instance under the class lock.
     */
    public static TouchTrackerManager getInstance() {
        synchronized(TouchTrackerManager.class) {
            if (instance == null) {
                instance = new TouchTrackerManager();
            }
            return instance;
        }
    }

    public TouchTracker tracker;

    public TouchTracker getTracker() {
        return tracker;
    }

    public void dispatchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every ACTION_DOWN replaces the earlier tracker, finished or not.
            tracker = new TouchTracker();
            tracker.onDown(event);
            return;
        }
        // Events whose pointer at the action index differs from the down pointer are ignored, as
        // are action types not listed below.
        if (tracker == null || tracker.pointerId != id) return;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                tracker.onMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // After up the tracker is kept, so getTracker can read the finished gesture until
                // the next down.
                tracker.onUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                tracker = null;
                break;
        }

    }
}
