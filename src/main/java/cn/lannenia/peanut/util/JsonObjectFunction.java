/*
 * A one-argument function that casts its input to JSONObject and returns
 * AutoTrackLogger.serializeJson of it.
 */
package cn.lannenia.peanut.util;

import org.json.JSONObject;

public final class JsonObjectFunction implements kotlin.jvm.functions.Function1 {
    public JsonObjectFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Any input that is not a JSONObject throws ClassCastException here.
        return AutoTrackLogger.serializeJson((JSONObject) obj);
    }

    public JsonObjectFunction(int i) {
    }
}
