/*
 * Declares only public static final String constants marked @NonNull2: view tags, notification
 * names, bundle keys and two period values. The class has no state or methods, so callers use its
 * fields directly. Being compile-time constants, these values are copied into calling code at
 * compile time. Changing one therefore affects only code compiled afterward, and any data already
 * stored or sent under the old text will no longer match.
 */
package game.keys;

import annotation.NonNull2;

public final class GameBundleKeys {
    @NonNull2
    public static final String VIEW_TAG_ROOM_GAME = "view_tag_room_game";

    @NonNull2
    public static final String VIEW_TAG_ROOM_ATTACK = "view_tag_room_attack";

    /**
     * ROOM_ATTACK uses a camel-case value, unlike the lower snake-case values of the view tags
     * around it.
     */
    @NonNull2
    public static final String ROOM_ATTACK = "RoomAttack";

    @NonNull2
    public static final String NOTIFY_REFRESH_PET_CHOOSE_STATUS = "notify_refresh_pet_choose_status";

    @NonNull2
    public static final String NOTIFY_REFRESH_ATTACH_GIFT_SELECT = "notify_refresh_attach_gift_select";

    @NonNull2
    public static final String NOTIFY_REFRESH_ATTACH_LEVEL_SELECTOR = "notify_refresh_attach_level_selector";

    @NonNull2
    public static final String CHOOSE_PET_LIST = "choose_pet_list";

    @NonNull2
    public static final String BUNDLE_ATTACH_RESULT = "bundle_attach_result";

    @NonNull2
    public static final String BUNDLE_ATTACH_GIFT_ARRAY = "bundle_attach_gift_array";

    @NonNull2
    public static final String BUNDLE_ATTACH_EXPEDITION_ROOM = "bundle_attach_expedition_room";

    @NonNull2
    public static final String BUNDLE_PROMOTE_SCORE = "bundle_promote_score";

    @NonNull2
    public static final String BUNDLE_REWARD_TYPE = "bundle_reward_type";

    /**
     * WEEK_PERIOD and MONTH_PERIOD hold upper-case values, so any comparison against them must
     * match case exactly.
     */
    @NonNull2
    public static final String WEEK_PERIOD = "WEEK";

    @NonNull2
    public static final String MONTH_PERIOD = "MONTH";

    @NonNull2
    public static final String BUNDLE_REWARD_LEVEL = "bundle_reward_level";

}
