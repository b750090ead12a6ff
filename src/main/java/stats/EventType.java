package stats;

/**
 * The kinds of analytics event, by the name that the event log sends for each.
 */
public enum EventType {
    CLICK("click"),
    VIEW("view"),
    PAGE_VIEW_START("page_view_start"),
    PAGE_VIEW_END("page_view_end");

    public final String value;

    EventType(String value) {
        this.value = value;
    }
}
