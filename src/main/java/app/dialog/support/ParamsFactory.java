/*
 * Builds a new JsonParams holding two string entries, putting the name pair first and the time
 * pair second.
 */
package app.dialog.support;

import app.util.JsonParams;

public final class ParamsFactory {
    public static JsonParams createParams(String nameKey, String nameValue, String timeKey, String timeValue) {
        JsonParams params = new JsonParams();
        params.put(nameKey, nameValue);
        params.put(timeKey, timeValue);
        return params;
    }
}
