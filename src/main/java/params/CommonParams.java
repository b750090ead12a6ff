package params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.net.SignParams;

/**
 * The common parameters that every API request carries (app, device, user and signature), as
 * SignParams fills them; each call builds a new map.
 */
public final class CommonParams {

    private CommonParams() {
    }

    public static Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        SignParams.fillCommonParams(context, params);
        return params;
    }

    public static Map<String, Object> get(Context context) {
        return buildCommonParams(context);
    }

    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> getCommonParams(Context context) {
        return (Map<String, V>) (Map<String, ?>) buildCommonParams(context);
    }

    public static <V> Map<String, V> build(Context context) {
        return getCommonParams(context);
    }
}
