/*
 * Gathers the string keys, role names, status values and delays that the alliance code shares, all
 * as public static constants. Because every field is static, any class can read them directly, and
 * none of them depends on an instance. The strings are compared as exact text, so case and
 * spelling must match wherever a value is written or read. The two numeric values are delays in
 * milliseconds.
 */
package app.alliance;

import annotations.NonNull2;

public final class UnionConstants {
    @NonNull2
    public static final String UNION_MEMBER_TYPE_KEY = "union_member_type";
    @NonNull2
    public static final String UNION_MEMBER_AT_KEY = "union_member_at";
    @NonNull2
    public static final String UNION_MEMBER_REPORT_KEY = "union_member_report";
    @NonNull2
    public static final String REFRESH_CHOOSE_AT_KEY = "refresh_choose_at";
    @NonNull2
    public static final String BUNDLE_UNION_MEMBER_MAX_KEY = "bundle_union_member_max";
    @NonNull2
    public static final String BUNDLE_UNION_MEMBER_FROM_KEY = "bundle_union_member_from";
    @NonNull2
    public static final String BUNDLE_IS_FAMILY_KEY = "bundle_is_family";
    @NonNull2
    public static final String OPEN_INVITE_DIALOG_KEY = "open_invite_dialog";
    @NonNull2
    public static final String SOURCE_TYPE_KEY = "source_type";
    /**
     * The source values are lowercase words, unlike the uppercase roles and statuses further down.
     */
    @NonNull2
    public static final String SOURCE_ACTIVITY = "activity";
    @NonNull2
    public static final String SOURCE_DIALOG = "dialog";
    @NonNull2
    public static final String ALLIANCE_ID_KEY = "alliance_id";
    @NonNull2
    public static final String CALL_ID_KEY = "call_id";
    @NonNull2
    public static final String UNION_ID_KEY = "union_id";
    @NonNull2
    public static final String SESSION_ID_KEY = "session_id";
    /**
     * ROLE_GROUP and ROLE_HOME are lowercase, while the roles from ROLE_OWNER onward are
     * uppercase, so a case-sensitive check of "OWNER" against "owner" fails.
     */
    @NonNull2
    public static final String ROLE_GROUP = "group";
    @NonNull2
    public static final String ROLE_HOME = "home";
    @NonNull2
    public static final String ROLE_OWNER = "OWNER";
    @NonNull2
    public static final String ROLE_MANAGER = "MANAGER";
    @NonNull2
    public static final String ROLE_MEMBER = "MEMBER";
    @NonNull2
    public static final String ROLE_ELDER = "ELDER";
    /**
     * Statuses are uppercase words with underscores, and an equality test needs that exact form,
     * such as "AUTO_ACCEPTED".
     */
    @NonNull2
    public static final String STATUS_WAIT_VERIFY = "WAIT_VERIFY";
    @NonNull2
    public static final String STATUS_ACCEPTED = "ACCEPTED";
    @NonNull2
    public static final String STATUS_REJECTED = "REJECTED";
    @NonNull2
    public static final String STATUS_EXPIRED = "EXPIRED";
    @NonNull2
    public static final String STATUS_CANCEL = "CANCEL";
    @NonNull2
    public static final String STATUS_AUTO_ACCEPTED = "AUTO_ACCEPTED";
    @NonNull2
    public static final String OPERATOR_MEMBER_TYPE_KEY = "operator_member_type";
    /**
     * MEMBER_TYPE_FIELD is camel case ("memberType") and MEMBER_TYPE_KEY is snake case
     * ("member_type"), so the two are different strings and can't replace each other.
     */
    @NonNull2
    public static final String MEMBER_TYPE_FIELD = "memberType";
    @NonNull2
    public static final String MEMBER_TYPE_KEY = "member_type";
    @NonNull2
    public static final String ALLIANCE_BOX = "ALLIANCE_BOX";
    @NonNull2
    public static final String ALLIANCE_PET = "ALLIANCE_PET";
    @NonNull2
    public static final String ALLIANCE_PET_FEED = "ALLIANCE_PET_FEED";
    /**
     * DELAY_SHORT_MS is 1000 ms, twice DELAY_MS at 500 ms, so choose by value rather than by name.
     */
    public static final long DELAY_SHORT_MS = 1000L;
    public static final long DELAY_MS = 500L;
    @NonNull2
    public static final String UNION_MEMBER_LIST_KEY = "union_member_list";
    /**
     * The constructor is public, so more instances can be created, but they hold no state because
     * every field is static.
     */
    @NonNull2
    public static final UnionConstants INSTANCE = new UnionConstants();

    public UnionConstants() {
    }
}
