package app.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request and report parameters built up key by key into one JSON object. Values are wrapped the
 * org.json way, so a list or a map is sent as a JSON array or object.
 */
public class JsonParams {

    public final JSONObject json = new JSONObject();

    /** The same object as json. */
    public final JSONObject jsonObject = json;

    /** The same object as json, under the names that the request builders read it by. */
    public final JSONObject map = json;

    public final JSONObject params = json;

    public final JSONObject values = json;

    public final JSONObject builder = json;

    public final JSONObject jsonParams = json;

    /** The same object as json: what the click reports send as their extra data. */
    public final JSONObject data = json;

    public JsonParams put(String key, Object value) {
        try {
            json.put(key, JSONObject.wrap(value));
        } catch (JSONException ignored) {
            // A NaN or infinite number is left out.
        }
        return this;
    }

    public JsonParams add(String key, Object value) {
        return put(key, value);
    }

    public JsonParams addParam(String key, Object value) {
        return put(key, value);
    }

    public JsonParams putParams(String key, Object value) {
        return put(key, value);
    }

    /** The values put so far, as the room banner's click report reads them. */
    public JSONObject getJsonValues() {
        return json;
    }

    public JsonParams append(String key, Object value) {
        return put(key, value);
    }

    /** Puts the value only when there is one; a null value leaves the key out. */
    public JsonParams addNotNULLParams(String key, Object value) {
        return value == null ? this : put(key, value);
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public Object opt(String key) {
        return json.opt(key);
    }

    public JsonParams putParam(String key, Object value) {
        return put(key, value);
    }

    public JSONObject json() {
        return json;
    }

    public JSONObject getParams() {
        return json;
    }

    public JSONObject build() {
        return json;
    }

    /** The values put so far, as the JSON object that a request sends. */
    public JSONObject getValues() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
