/*
 * Holds one event's name, numeric type, three JSON sections and an immediate-send flag. The caller
 * fills the public fields of EventRecordBuilder and passes the builder to the EventRecord
 * constructor, which copies each field across. The builder's static getters read those fields from
 * a builder instance passed in as an argument.
 */
package apm.config;

import org.json.JSONObject;

public class EventRecord {
    public String eventName;
    public int eventType;
    public JSONObject header;
    public JSONObject params;
    public JSONObject extra;
    public boolean sendImmediately;

    /**
     * The three JSON objects are assigned by reference, so later changes made through the
     * builder's objects also show up in this record.
     */
    public EventRecord(EventRecordBuilder builder) {
        this.eventName = builder.eventName;
        this.eventType = builder.eventType;
        this.header = builder.header;
        this.params = builder.params;
        this.extra = builder.extra;
        this.sendImmediately = builder.sendImmediately;
    }

    public static final class EventRecordBuilder {
        public static String getEventName(EventRecordBuilder builder) { return builder.eventName; }
        public static int getEventType(EventRecordBuilder builder) { return builder.eventType; }
        public static JSONObject getHeader(EventRecordBuilder builder) { return builder.header; }
        public static JSONObject getParams(EventRecordBuilder builder) { return builder.params; }
        public static JSONObject getExtra(EventRecordBuilder builder) { return builder.extra; }
        public static boolean isSendImmediately(EventRecordBuilder builder) { return builder.sendImmediately; }

        public String eventName;
        public int eventType;
        public JSONObject header;
        public JSONObject params;
        public JSONObject extra;
        public boolean sendImmediately;
    }
}
