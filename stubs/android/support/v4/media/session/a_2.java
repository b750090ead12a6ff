// Stand-in for an obfuscated bundle helper (a_2) that the app's code calls from this package: a
// Bundle holding one int under the given key.
package android.support.v4.media.session;

import android.os.Bundle;

public class a_2 {

    public static Bundle a(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
