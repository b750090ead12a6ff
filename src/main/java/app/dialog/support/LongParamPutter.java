/*
 * Puts the long value into params under key, then returns the given int boxed.
 */
package app.dialog.support;

import app.util.JsonParams;

/** @noinspection ALL*/
public final class LongParamPutter {

public static Integer putLongAndReturn(long value, JsonParams params, String key, int result) {
    params.put(key, value);
    return result;
}
}
