package auth;

/**
 * Constants for captcha scenes.
 */
public final class SceneKeys {
    public static final int sceneCode = -1522;

    // General captcha request keys
    public static final String uidKey = "uid";
    public static final String phoneKey = "phone";
    public static final String resultKey = "result";
    public static final String sceneKey = "scene";

    // Statistics event keys
    public static final String statisticsSceneKey = "captcha_statistics_scene";
    /**
     * Flag values are the plain strings "yes" and "no", not booleans, so compare them as text.
     */
    public static final String yesValue = "yes";
    public static final String noValue = "no";

    // Scene identifiers for different captcha use cases

    // Phone number login
    public static final String phoneLoginScene = "auth_phone_login";

    // Third-party account bind phone
    public static final String thirdPartyBindScene = "auth_third_party_bind_phone";

    // Phone replacement: old phone
    public static final String replaceOldScene = "account_phone_replace_old";

    // Phone replacement: new phone
    public static final String replaceNewScene = "account_phone_replace_new";

    // Offline phone replacement: new phone
    public static final String replaceOfflineScene = "account_phone_replace_offline_new";

    // Login password update
    public static final String loginPasswordUpdateScene = "security_login_password_update";

    // Property protection
    public static final String propertyProtectionScene = "security_property_protection";

    // Account cancellation
    public static final String cancelScene = "account_cancel";

    /**
     * Built through the int constructor, which ignores its argument. The class holds only
     * constants, so this instance carries no state.
     */
    public static final SceneKeys INSTANCE = new SceneKeys(0);

    public SceneKeys() {}

    public SceneKeys(int i) {}
}
