/*
 * Config holding a key, a JSONObject of extras and an enabled flag, copied field by field from a
 * mutable builder.
 */
package app.net2;

import org.json.JSONObject;

public class RequestConfig {
    public String key;
    public JSONObject extra;
    public boolean enabled;

    /**
     * The JSONObject is shared by reference, not copied.
     */
    public RequestConfig(RequestConfigBuilder builder) {
        this.key = builder.key;
        this.extra = builder.extra;
        this.enabled = builder.enabled;
    }

    public static final class RequestConfigBuilder {
        public String key;
        public JSONObject extra;
        public boolean enabled;

        public RequestConfigBuilder() {
        }

        public RequestConfigBuilder(int i) {
        }
    }
}
