/*
 * Collects tracking events into one static list while monitoring runs. start() clears the list,
 * starts the TouchConfig singleton and registers a PrismEventForwarder, whose onEvent calls
 * dispatchEvent and so appends each event; stop() stops TouchConfig and unregisters that same
 * listener. init hands the Application to TouchConfig, and printEvents dumps the collected list to
 * the debug log.
 */
package event.monitor;

import android.app.Activity;
import android.app.Application;

import analytics.TrackEvent;

import annotations.NonNull2;
import annotations.Nullable2;

import markers.ApiMarker;

import monitor.TouchConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import prism.util.PrismDebugger;

public final class EventMonitor {

    public EventMonitor() {

    }

    /**
     * Built with the int constructor, which does nothing; every method here is static, so this
     * instance carries no state.
     */
    @NonNull2
    public static final EventMonitor INSTANCE= new EventMonitor(0);

    /**
     * CopyOnWriteArrayList lets the forwarder append while a caller of getEvents iterates, because
     * each write copies the backing array and an iterator keeps the array it started with.
     */
    @NonNull2
    public static final CopyOnWriteArrayList<TrackEvent> events = new CopyOnWriteArrayList<TrackEvent>();

    @NonNull2
    public static final TouchConfig.OnPrismMonitorListener listener = new PrismEventForwarder(0);

    @ApiMarker
    @NonNull2
    public static final List<TrackEvent> getEvents() {
        return EventMonitor.events;
    }

    @ApiMarker
    public static final void start() {
        // Clearing first makes each start begin an empty session; events from an earlier run are
        // dropped.
        EventMonitor.events.clear();
        TouchConfig.getInstance().start();
        TouchConfig.getInstance().addOnPrismMonitorListener(EventMonitor.listener);
        return;
    }

    @ApiMarker
    public static final void stop() {
        TouchConfig.getInstance().stop();
        TouchConfig.getInstance().removeOnPrismMonitorListener(EventMonitor.listener);
        return;
    }

    @ApiMarker
    public static final void init(@Nullable2 Application app) {
        if (app == null) {
            return;
        }
        TouchConfig.getInstance().init(app);
        return;
    }

    public static final void addEvent(TrackEvent event) {
        EventMonitor.events.add(event);
        return;
    }

    public static void dispatchEvent(TrackEvent event) {
        EventMonitor.addEvent(event);
        return;
    }

    @ApiMarker
    public static final void printEvents() {
        // Flips to true after the first event, so the page name is logged once and is taken from
        // the first event's activity only; a null activity logs "pageName :null".
        boolean page = false;
        PrismDebugger.logDefault("================Print CurMonitorEventsInfo START================");
        CopyOnWriteArrayList<TrackEvent> eventsList = EventMonitor.events;
        if (eventsList.isEmpty()) {
            PrismDebugger.logDefault("events list empty...");
            return;
        }

        int index = 0;
        int size = eventsList.size();
        while (index < size) {
            TrackEvent anEvent = EventMonitor.events.get(index);
            if (!page) {
                Activity activity = anEvent.getActivity();
                PrismDebugger.logDefault("pageName :" + (activity != null ? activity.getClass().getSimpleName() : null));
                page = true;
            }
            PrismDebugger.logDefault("event index:" + index);
            PrismDebugger.logDefault("eventId:" + anEvent.eventId);
            PrismDebugger.logDefault("eventTime:" + anEvent.eventTime);
            PrismDebugger.logDefault("eventType:" + anEvent.eventType);
            PrismDebugger.logDefault("eventView:" + anEvent.getView());
            PrismDebugger.printMap(anEvent.data);
            index = index + 1;
        }

        PrismDebugger.logDefault("================Print CurMonitorEventsInfo END================");
        return;
    }

    public EventMonitor(int i) {
    }
}
