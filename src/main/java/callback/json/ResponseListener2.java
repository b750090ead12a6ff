/*
 * Single-method callback that receives a response as a JSONObject.
 */
package callback.json;

import org.json.JSONObject;

public interface ResponseListener2 {
    void onResponse(JSONObject response);
}
