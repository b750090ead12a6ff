/*
 * Collects compile-time constants for the trend feature: delays, small state and mode codes,
 * result and post-type strings, tab names with their indices, sort codes, bundle keys, and image,
 * video and layout option names. Every field is static final with a constant initializer, so javac
 * copies the values into each class that reads them. Changing one therefore needs those classes
 * recompiled.
 */
package trend.constants;

import annotations.NonNull2;

public final class TrendConstants {
    public static final long ZERO_DELAY = 0;
    /**
     * The delays are long values whose names give the unit; DELAY_3S and DELAY_4S are computed in
     * long arithmetic as 3000 and 4000.
     */
    public static final long DELAY_1S = 1000L;
    public static final long DELAY_200MS = 200L;
    public static final long DELAY_3S = 3 * 1000L;
    public static final long DELAY_4S = 4 * 1000L;
    /**
     * STATE and MODE codes both run 0, 1, 2, so an int on its own does not tell which set it came
     * from.
     */
    public static final int STATE_FIRST = 0;
    public static final int STATE_SECOND = 1;
    public static final int STATE_THIRD = 2;
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    //fail success progress
    @NonNull2
    public static final String RESULT_FAIL = "FAIL";
    @NonNull2
    public static final String RESULT_PROGRESS = "PROGRESS";
    @NonNull2
    public static final String RESULT_SUCCESS = "SUCCESS";
    /**
     * Full progress as a whole-number percentage, that is 100.
     */
    public static final int PERCENT_FULL = 100;

    //post_feed post_topic_feed post_follow_feed post_detail post_chat_share
    @NonNull2
    public static final String POST_TYPE_FEED = "POST_FEED";
    @NonNull2
    public static final String POST_TYPE_TOPIC_FEED = "POST_TOPIC_FEED";
    @NonNull2
    public static final String POST_TYPE_FOLLOW_FEED = "POST_FOLLOW_FEED";
    @NonNull2
    public static final String POST_TYPE_DETAIL = "POST_DETAIL";
    @NonNull2
    public static final String POST_TYPE_CHAT_SHARE = "POST_CHAT_SHARE";

    @NonNull2
    public static final String FILTER_ALL = "ALL";
    /**
     * Tab indices are not in declaration order: follow is 2, profile 3, topic 4 and hot song 5.
     * Each index sits next to the string name of the same tab.
     */
    public static final int FOLLOW_TAB_INDEX = 2;
    @NonNull2
    public static final String FOLLOW_TAB = "FOLLOW";

    public static final int TOPIC_TAB_INDEX = 4;
    @NonNull2
    public static final String TOPIC_TAB = "TOPIC";

    public static final int PROFILE_TAB_INDEX = 3;
    @NonNull2
    public static final String PROFILE_TAB = "PROFILE";

    public static final int HOT_SONG_TAB_INDEX = 5;
    @NonNull2
    public static final String HOT_SONG_TAB = "HOT_SONG";

    /**
     * Sort codes are sparse, 1, 6 and 7, with no constants for the values in between.
     */
    public static final int SORT_FIRST = 1;
    public static final int SORT_SIXTH = 6;
    public static final int SORT_SEVENTH = 7;

    @NonNull2
    public static final String ANALYZE_TAGS_ACTION = "ANALYZE_TAGS";
    @NonNull2
    public static final String SELF_PUBLISH_ACTION = "SELF_PUBLISH";
    /**
     * Bundle lookups compare keys exactly, case included. KEY_FEED_LIST_TYPE differs in case from
     * the other keys, so it must be written and read through this constant.
     */
    @NonNull2
    public static final String KEY_TOPIC_ID = "bundle_trend_topic_id";
    @NonNull2
    public static final String KEY_TOPIC_TAB = "bundle_trend_topic_tab";
    @NonNull2
    public static final String KEY_TOPIC_NAME = "bundle_trend_topic_name";
    @NonNull2
    public static final String KEY_TOPIC = "bundle_trend_topic";
    @NonNull2
    public static final String KEY_QUESTION_ID = "bundle_trend_question_id";
    @NonNull2
    public static final String KEY_QUESTION_TEXT = "bundle_trend_question_text";
    @NonNull2
    public static final String KEY_FEED_LIST = "bundle_trend_feed_list";
    @NonNull2
    public static final String KEY_FEED_LIST_TYPE = "BUNDLE_TREND_FEED_LIST_TYPE";

    @NonNull2
    public static final String IMAGE_AUTO = "IMAGE_AUTO";
    @NonNull2
    public static final String IMAGE_CUSTOM = "IMAGE_CUSTOM";
    @NonNull2
    public static final String VIDEO_COMMON = "VIDEO_COMMON";
    @NonNull2
    public static final String VIDEO_ADVANCE = "VIDEO_ADVANCE";
    @NonNull2
    public static final String ONE_KEY = "ONE_KEY";
    @NonNull2
    public static final String DEFAULT = "DEFAULT";
    @NonNull2
    public static final String PART = "PART";
    @NonNull2
    public static final String NORMAL_LEFT = "NORMAL_LEFT";//左
    @NonNull2
    public static final String NORMAL_BOTTOM = "NORMAL_BOTTOM";//下
    @NonNull2
    public static final String NORMAL_CENTER = "NORMAL_CENTER";//中
}
