/*
 * Callback with a readiness signal and a refresh result carrying JSON data and a success flag.
 */
package callback.json;

import org.json.JSONObject;

public interface RefreshListener {
    void onReady();

    void onRefresh(JSONObject data, boolean isSuccess);
}
