/*
 * Callback contract for a web task: start, stop and finish events, key and value pairs, a nullable
 * result, errors and timeouts.
 */
package app.webview;

public interface WebCallback {
    void onError(java.lang.String message);

    void onFinish();

    void onPair(java.lang.String key, java.lang.String value);

    void onResult(@androidx.annotation.Nullable java.lang.String result);

    void onStart();

    void onStop();

    void onTimeout(long timeout) throws org.json.JSONException;
}
