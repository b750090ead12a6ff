package cn.lannenia.im.ui.chatemoji;

import app.util.JsonParams;

/**
 * Builds report parameters holding one key and value.
 */
public final class ReportParams {
    public static JsonParams createParams(String key, String value) {
        JsonParams params = new JsonParams();
        params.put(key, value);
        return params;
    }

    /** The same as createParams, under the name the contract sheets and the chat page call. */
    public static JsonParams create(String key, String value) {
        return createParams(key, value);
    }
}
