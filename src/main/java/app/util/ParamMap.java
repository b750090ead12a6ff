package app.util;

import org.json.JSONObject;

/**
 * JsonParams under the name some screens use, with the object also as params.
 */
public class ParamMap extends JsonParams {

    /** The same object as json. */
    public final JSONObject params = json;
}
