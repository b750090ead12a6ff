/*
 * Holds fixed build settings as constants: debug and test switches, application and flavor
 * identifiers, channel region, version code and name, service keys and IDs, and build stamps.
 */
package app.init;

/**
 * App 常量
 */
public final class AppConfig {

    /**
     * These static final fields with literal values are compile-time constants, so they are
     * inlined into every class that reads them. Changing one means rebuilding those classes, and
     * code guarded by a false flag can be dropped at compile time.
     */
    public static final boolean IS_DEBUG = false;

    public static final String APPLICATION_ID = "cn.lannenia.sweet";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_NAME = "defaultProduct96China";
        /**
         * FLAVOR_NAME begins with this base value and adds a region suffix.
         */
        public static final String FLAVOR_BASE = "defaultProduct96";

    public static final String CHANNEL_REGION = "china";

    public static final int VERSION_CODE = 23900;
    public static final String VERSION_NAME = "2.39.0";

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_PRODUCT = "wlpeanut";
    public static final String CARRIER = "cu";

    public static final boolean IS_DEBUG_FLAG = false;

    public static final String SHORT_TOKEN = "YOUR_SHORT_TOKEN";
    public static final String SIGNED_PAYLOAD = "YOUR_SIGNED_PAYLOAD";
    public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
        public static final String STORE_CHANNEL = "china_store";

        public static final boolean IS_TEST_FLAG = false;

        public static final String EMPTY_SUFFIX = "";

        public static final String SDK_APP_ID = "YOUR_SDK_APP_ID";

        public static final String PROJECT_UUID = "YOUR_PROJECT_UUID";

        public static final boolean IS_ENABLED_FLAG = false;

    public static final String BUILD_TIME = "2026/11/02 23:00";
    public static final String BUILD_NUMBER = "239000";
}
