/*
 * Upper-case manufacturer names that NotchCompat's switches compare against its upper-cased,
 * trimmed Build.MANUFACTURER.
 */
package app.notch;

public interface Manufacturers {
    /**
     * 三星
     */
    String MANUFACTURER_SAMSUNG = "SAMSUNG";
    /**
     * 魅族
     */
    String MANUFACTURER_MEIZU = "MEIZU";
    /**
     * 华为
     */
    String MANUFACTURER_HUAWEI = "HUAWEI";
    /**
     * 小米
     */
    String MANUFACTURER_XIAOMI = "XIAOMI";
    /**
     * 乐视
     */
    String MANUFACTURER_LETV   = "LETV";
    /**
     * VIVO
     */
    String MANUFACTURER_VIVO   = "VIVO";
    /**
     * OPPO
     */
    String MANUFACTURER_OPPO   = "OPPO";
    /**
     * MEIZU, LETV and ULONG have no case in NotchCompat, so those devices take the default branch.
     */
    String MANUFACTURER_ULONG  = "ULONG";
}
