/*
 * Implements every WebCallback method with an empty body, so a subclass overrides only the events
 * it needs. onTimeout declares JSONException but never throws it here.
 */
package app.webview;

public class WebCallbackAdapter implements WebCallback {
    @Override
    public void onError(java.lang.String message) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onPair(java.lang.String key, java.lang.String value) {
    }

    @Override
    public void onResult(@androidx.annotation.Nullable java.lang.String result) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onTimeout(long timeout) throws org.json.JSONException {
    }
}
