/*
 * Listener that EventMonitor registers with TouchConfig; every event it receives goes to
 * EventMonitor.dispatchEvent, which appends it to the shared event list.
 */
package event.monitor;

import analytics.TrackEvent;

import monitor.TouchConfig;

public final class PrismEventForwarder implements TouchConfig.OnPrismMonitorListener {
    public PrismEventForwarder(int k) {
        this();
    }
    @Override
    public final void onEvent(TrackEvent event) {
        EventMonitor.dispatchEvent(event);
        return;
    }

    public PrismEventForwarder() {
        super();
        return;
    }
}
