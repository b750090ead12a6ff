/*
 * Holds the device platform code; its single value is ANDROID.
 */
package app.call;

import app.annotation.NonNull2;

// 设备平台类型，android device
public final class ClientPlatform {

    @NonNull2
    public static final ClientPlatform INSTANCE = new ClientPlatform();

    //安卓平台
    @NonNull2
    public static final String android = "ANDROID";

}
