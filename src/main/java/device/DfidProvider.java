package device;

import app.chat.safe.DeviceIdentifiers;

/**
 * The device fingerprint id; empty until the privacy policy is agreed.
 */
public final class DfidProvider {

    private DfidProvider() {
    }

    public static String get() {
        return DeviceIdentifiers.getDfid();
    }
}
