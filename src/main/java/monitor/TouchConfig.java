package monitor;

import android.app.Application;

import java.util.concurrent.CopyOnWriteArrayList;

import analytics.TrackEvent;

/**
 * The touch monitor of the app's windows: once started, each touch event that a window reports
 * reaches every listener added; the window actions recorded (back key 1, attach 4, detach 5) are
 * kept as the last one seen.
 */
public final class TouchConfig {

    /** Movement below this many pixels between down and up counts as a tap. */
    public static final int TOUCH_SLOP = 10;

    private static final TouchConfig INSTANCE = new TouchConfig();

    private final CopyOnWriteArrayList<OnPrismMonitorListener> listeners = new CopyOnWriteArrayList<>();

    private volatile boolean enabled;

    /** Long presses are not collected: only taps are reported. */
    private volatile boolean longPressEnabled;

    private volatile int lastAction;

    private Application application;

    public static TouchConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void start() {
        enabled = true;
    }

    public void stop() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    public void addOnPrismMonitorListener(OnPrismMonitorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPrismMonitorListener(OnPrismMonitorListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands the event to each listener; nothing is reported while the monitor is stopped.
     */
    public void report(TrackEvent event) {
        if (!enabled || event == null) {
            return;
        }
        for (OnPrismMonitorListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public void record(int action) {
        lastAction = action;
    }

    public interface OnPrismMonitorListener {
        void onEvent(TrackEvent event);
    }
}
