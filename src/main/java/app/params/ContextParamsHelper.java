package app.params;

import java.util.Map;

import app.net.SignParams;
import app.util.AppContextHolder;

/**
 * Puts one value into a request's params, then returns the map that the builder builds with the
 * application's context (the common params added).
 */
public final class ContextParamsHelper {

    public static <T extends SignParams.ParamsBuilder> Map<String, Object> buildWithContext(Map<String, Object> params, String key, Object value, T builder) {
        params.put(key, value);
        return builder.build2(AppContextHolder.getContext());
    }

    public static <T extends SignParams.ParamsBuilder> Map<String, Object> buildParams(Map<String, Object> params, String key, Object value, T builder) {
        return buildWithContext(params, key, value, builder);
    }
}
