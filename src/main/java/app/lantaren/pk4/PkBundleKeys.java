/*
 * Holds three string keys for bundles and list-refresh notices, plus a shared INSTANCE built
 * through the int constructor, which ignores its argument.
 */
package app.lantaren.pk4;

public final class PkBundleKeys {

    @f41.l_2
    public static final String PK_INFO_BUNDLE_KEY = "bundle_voice_room_pk_info";

    @f41.l_2
    public static final String PK_PENALTY_STR_KEY = "bundle_current_pk_penalty_str";

    @f41.l_2
    public static final String PENALTY_REFRESH_STATUS = "notify_refresh_penalty_list_status";

    @f41.l_2
    public static final PkBundleKeys INSTANCE = new PkBundleKeys(0);

    public PkBundleKeys() {}

    public PkBundleKeys(int i) {}
}
