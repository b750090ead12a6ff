package init;

import java.util.Map;

import app.net.SignParams;

public class ParamsHelper {

    /**
     * Puts {@code key} into the builder's params and returns the params.
     */
    public static Map<String, Object> putAndBuild(Map<String, Object> params, String key, Object value,
                                                  SignParams.ParamsBuilder builder) {
        params.put(key, value);
        return builder.params;
    }
}
