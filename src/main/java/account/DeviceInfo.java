package account;

import app.chat.safe.DeviceIdentifiers;

/**
 * The device's advertising id (OAID).
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getOaid() {
        return DeviceIdentifiers.getOaid();
    }
}
