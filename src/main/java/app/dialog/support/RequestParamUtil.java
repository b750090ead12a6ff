/*
 * Puts value under key in the given map before calling buildMap, then returns the map the builder
 * makes with the application context.
 */
package app.dialog.support;

import app.net.SignParams;
import cn.lannenia.peanut.MainApplication;

import java.util.HashMap;
import java.util.Map;

/** @noinspection ALL*/
public final class RequestParamUtil {

public static Map<String, Object> buildParams(HashMap<String, Object> params, String key, Object value, SignParams.ParamsBuilder builder) {
    params.put(key, value);
    return builder.buildMap(MainApplication.getAppContext());
}
}
