/*
 * of, bundleOf and create all call ofString. ofString puts one key and value into a new Bundle,
 * and a null value is stored as a null string.
 */
package bundles;

import android.os.Bundle;

/**
 * Builds a Bundle that holds one string.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static Bundle ofString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle of(String key, String value) {
        return ofString(key, value);
    }

    public static Bundle bundleOf(String key, String value) {
        return ofString(key, value);
    }

    public static Bundle create(String key, String value) {
        return ofString(key, value);
    }
}
