/*
 * WebView ValueCallback whose onReceiveValue only casts the value to String, so a non-String value
 * throws ClassCastException.
 */
package app.pet2;

import android.webkit.ValueCallback;

public final class PetValueCallback implements ValueCallback {

    public PetValueCallback() {
    }

    @Override
    public final void onReceiveValue(Object value) {
        String str = (String) value;
    }

    public PetValueCallback(int i) {
    }
}
