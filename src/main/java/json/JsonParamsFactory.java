package json;

import app.util.JsonParams;

/**
 * Builds JsonParams from keys and values given in turn: key, value, key, value...
 */
public final class JsonParamsFactory {

    private JsonParamsFactory() {
    }

    public static JsonParams createParams(Object... keysAndValues) {
        JsonParams params = new JsonParams();
        // A trailing key without a value is left out.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }
}
