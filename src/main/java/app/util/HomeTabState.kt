package app.util

import android.text.TextUtils

/**
 * 首页 tab 相关的一组全局状态。
 */
object HomeTabState {

    @JvmField
    var pageSource: String? = null
    @JvmField
    var friendTag: String? = null
    @JvmField
    var channelTag: String? = null
    @JvmField
    var anchorTag: String? = null
    @JvmField
    var currentTab: String? = null
    @JvmField
    var lastTabTime: Long = 0
    @JvmField
    var lastTab: String? = null
    @JvmField
    var tabEnabled: Boolean = false
    @JvmField
    var tabCount: Int = 0
    @JvmField
    var traceTag: String? = null
    @JvmField
    var sessionTag: String? = null
    @JvmField
    var loginTag: String? = null
    @JvmField
    var entryTag: String? = null
    @JvmField
    var extraTag: String? = null
    /** The home banner last opened: its id and position. */
    @JvmField
    var bannerId: Long = 0
    @JvmField
    var bannerDex: String? = null
    /** Whether the web page open now is the customer-service (Qiyu) page. */
    @JvmField
    var qiyukfTabEnabled: Boolean = false
    /** The fans and attention page's selected tab; -1 while that page is not open. */
    @JvmField
    var currentPosition: Int = -1

    @JvmStatic
    fun setCurrentTab(tab: String?) {
        // Must be assigned first, because normalizeFriendTag reads currentTab.
        currentTab = tab
        // 切换 tab 后按新的 tab 重新规整 friendTag
        friendTag = normalizeFriendTag(friendTag)
    }

    /**
     * 规整 friendTag：
     * - 当前 tab 为 "homeTab" 时，"GAME" 加上前缀 "FRIEND_"
     * - 其他 tab 时去掉前缀 "FRIEND_"
     */
    @JvmStatic
    fun normalizeFriendTag(tag: String?): String? {
        // A null currentTab counts as not "homeTab".
        if (!TextUtils.equals("homeTab", currentTab)) {
            // e.g. "FRIEND_GAME" becomes "GAME"; null stays null.
            return tag?.removePrefix("FRIEND_") ?: tag
        }
        // Only an exact "GAME" gets the prefix, so "FRIEND_GAME" passes through and repeated calls
        // never double it.
        if (TextUtils.equals("GAME", tag)) {
            return "FRIEND_$tag"
        }
        return tag
    }
}
