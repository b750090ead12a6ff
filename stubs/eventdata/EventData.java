// Stand-in for the analytics SDK's event record (eventdata): the event that the SDK hands to the
// app's callback before it is sent.
package eventdata;

import org.json.JSONObject;

public class EventData {

    public final String eventName;
    public final JSONObject properties;
    public final long time;

    public EventData(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
        this.time = System.currentTimeMillis();
    }
}
