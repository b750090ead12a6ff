package track;

import org.json.JSONObject;

/**
 * A screen that the auto-tracker reports: the properties that go with each of its events.
 */
public interface DiscosDanceManager {

    JSONObject getTrackProperties();

    /** The screen's address in the reports. */
    String getScreenUrl();
}
