// Stand-in for the device-fingerprint SDK's entry (device.DeviceIdManager): instead of asking
// the fingerprint service, it makes one random id per install, keeps it in the app's
// preferences, and hands it to the app's callback once initialised.
package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdManager {

    public interface Callback {
        void onDeviceId(String identifier);
    }

    private static final String PREFS = "device_id_manager";
    private static final String KEY_ID = "df_id";

    private static volatile String sDeviceId;

    public static void initInternal(Context context, String channel, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_ID, id).apply();
        }
        sDeviceId = id;
        if (callback != null) {
            callback.onDeviceId(id);
        }
    }

    public static String getDeviceId() {
        return sDeviceId;
    }
}
