/*
 * Holds string constants for game tabs, bundle argument keys and notification event names. They
 * sit in a companion object, so callers use them as GameConstants.X without creating an instance.
 */
package app.game

class GameConstants {
    /**
     * Each const val is inlined into its callers at compile time, so changing a value means
     * rebuilding every module that uses it.
     */
    companion object {
        const val TAB_ALL = "ALL"//全部
        const val TAB_COL = "COL"//关注
        const val TAB_GAME = "GAME"//对战
        const val TAB_HOT_SONG_ALL = "HOT_SONG_ALL"//赚金币-全部
        const val TAB_HOT_SONG_COL = "HOT_SONG_COL"//赚金币-关注
        const val TAB_SING_TOGETHER = "SING_TOGETHER"//一起唱
        const val KEY_TAB_PARENT = "tab_parent"
        const val KEY_TAB_CHILD = "tab_child"
        const val KEY_SEARCH_HINT = "search_hint"
        //游戏房间页参数
        const val KEY_BUNDLE_GAME_OPTIONS = "bundle_game_options"
        const val KEY_BUNDLE_FROM_HOME = "bundle_from_home"
        const val KEY_BUNDLE_IS_HOME_PAGE = "bundle_is_home_page"
        const val KEY_BUNDLE_FROM_M_ID = "bundle_from_m_id"
        //游戏场次房间item烟花广播
        const val NOTIFY_ROOM_ITEM_RIGHT_BOTTOM = "notify_room_item_right_bottom"
        //游戏筛选标签
        const val NOTIFY_GAME_FILTER = "notify_game_filter"
        //游戏关注
        const val NOTIFY_GAME_TOPIC_ATTENTION = "notify_game_topic_attention"
        const val TAB_FRIEND_GAME = "FRIEND_GAME"
        //游戏 tab
        const val KEY_GAME_HOME = "key_game_home"
        //游戏好友 tab
        const val KEY_GAME_FRIEND = "key_game_friend"
    }
}
