package init;

import java.util.Map;

import app.net.SignParams;
import app.util.AppContextHolder;

public class ParamsHelper {

    /**
     * Puts {@code key} into the builder's params and returns the params that the builder builds with
     * the application's context (the common params, the signed-in user's among them, added).
     */
    public static Map<String, Object> putAndBuild(Map<String, Object> params, String key, Object value,
                                                  SignParams.ParamsBuilder builder) {
        params.put(key, value);
        return builder.build2(AppContextHolder.getContext());
    }
}
