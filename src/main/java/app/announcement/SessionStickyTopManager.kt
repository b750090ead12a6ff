/*
 * Holds the session-list pinning data in two process-wide lists: entries keyed by uid and configs
 * keyed by type. updateFromResponse replaces both lists, and clearAll empties them. Lookups map a
 * uid to its entry's type, icon or background, and a type to its config priority. An entry with no
 * background falls back to a default for its type. Every lookup takes the first match, so
 * duplicate uids or types after the first are ignored.
 */
package app.announcement

import app.anim.ImageUrls
import cn.lannenia.peanut.bean.SessionStickyTopConfigBean
import cn.lannenia.peanut.bean.SessionStickyTopContentBean
import cn.lannenia.peanut.bean.SessionStickyTopResponseBean

/**
 * 会话列表置顶数据管理
 */
object SessionStickyTopManager {
    const val SPECIAL_CARE_TYPE = "SPECIAL_CARE"  //特别关心
    const val TOP_MESSAGE_TYPE = "TOP_MESSAGE"   //消息置顶

    /**
     * updateFromResponse reassigns this list instead of filling it, so a reference a caller kept
     * earlier still points at the old list.
     */
    var contents = ArrayList<SessionStickyTopContentBean>()
    var configs = ArrayList<SessionStickyTopConfigBean>()
    /**
     * 根据type查找配置
     */
    fun findConfigByType(type: String) = configs.find { it.type == type }
    /**
     * 重置所有数据
     */
    fun clearAll() {
        contents.clear()
        configs.clear()
    }
    /**
     * 根据uid获取背景
     */
    fun getBackground(uid: Long): String? {
        // A uid with no entry gets null, not even the default for a type.
        val item = contents.find { it.uid == uid } ?: return null
        // Example: a SPECIAL_CARE entry with bg "" gets the special-care default, while an entry
        // of an unknown type with no bg gets null.
        return if (item.bg.isNullOrEmpty()) getDefaultBackground(item.type) else item.bg
    }
    /**
     * 根据类型获取默认背景
     */
    fun getDefaultBackground(type: String?): String? = when (type) {
        SPECIAL_CARE_TYPE -> ImageUrls.Images.specialCareRecentItemBg
        TOP_MESSAGE_TYPE -> ImageUrls.Images.topMessageRecentItemBg
        else -> null
    }

    /**
     * 根据uid获取图标
     */
    fun getIconByUid(uid: Long): String? {
        return contents.find { it.uid == uid }?.icon
    }

    /**
     * 根据类型获取优先级
     */
    fun getPriorityByType(type: String?): Int {
        if (type == null) return 0
        // A null type or a type with no config both give priority 0, so unpinned uids also rank as
        // 0.
        return configs.find { it.type == type }?.priority ?: 0
    }

    /**
     * 根据uid获取优先级
     */
    fun getPriorityByUid(uid: Long): Int {
        // Chains two lookups, uid to type and type to config priority; a uid with no entry ends as
        // 0.
        val type = getTypeByUid(uid)
        return getPriorityByType(type)
    }

    /**
     * 根据uid获取类型
     */
    fun getTypeByUid(uid: Long): String? {
        return contents.find { it.uid == uid }?.type
    }

    /**
     * 获取所有置顶uid列表
     */
    fun getUids(): ArrayList<Long> = ArrayList(contents.map { it.uid })

    /**
     * 判断uid是否已置顶
     */
    fun containsUid(uid: Long): Boolean {
        // Returns early on an empty list; otherwise scans linearly for the first matching uid.
        if (contents.isEmpty()) return false
        for (content in contents) {
            if (content.uid == uid) return true
        }
        return false
    }
    /**
     * 判断uid是否为特别关心类型
     */
    fun isSpecialCare(uid: Long): Boolean = getTypeByUid(uid) == SPECIAL_CARE_TYPE
    /**
     * 判断uid是否为消息置顶类型
     */
    fun isTopMessage(uid: Long): Boolean = getTypeByUid(uid) == TOP_MESSAGE_TYPE
    /**
     * 根据接口返回的数据更新内容与配置
     */
    fun updateFromResponse(bean: SessionStickyTopResponseBean?) {
        // A null response leaves the current data untouched, but a response whose content or
        // config is null clears that list to empty.
        if (bean != null) {
            contents = bean.content ?: ArrayList()
            configs = bean.config ?: ArrayList()
        }
    }
}
