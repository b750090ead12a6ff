package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * The device's own ids.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The Android id of this device and user, or "" when the system gives none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
