package cn.lannenia.peanut.util

import app.chat.safe.AccountManager
import app.util.ActivityStack
import app.util.AppContextHolder

/**
 * App 通用能力判断工具类。
 */
object AppCapability {

    /** 无可用上下文或 [ActivityStack.isAppForeground] 为 false 时返回 true。 */
    @JvmStatic
    fun isNotForeground(): Boolean {
        // With no context the app counts as not in the foreground, so callers need no separate
        // context check.
        val ctx = AppContextHolder.getContext()
        return ctx == null || !ActivityStack.getInstance().isAppForeground()
    }

    /** 用户类型是否为 "USER_HOT"。 */
    @JvmStatic
    fun isHotUser(userType: String? = null): Boolean = userType == "USER_HOT"

    /** [AccountManager.isHideGuild] 为 false 时返回 true。 */
    @JvmStatic
    fun isNotLoggedIn(): Boolean = !AccountManager.isHideGuild()

    /** [AccountManager.isHideGuild] 与 [AccountManager.isLimited] 均为 false 时返回 true。 */
    @JvmStatic
    fun isAnonymous(): Boolean = !AccountManager.isHideGuild() && !AccountManager.isLimited
}
