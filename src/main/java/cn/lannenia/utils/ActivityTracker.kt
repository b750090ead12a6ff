package cn.lannenia.utils

import app.util.ActivityStack

/**
 * The activity on top of the app's activity stack, that dialogs and popups are shown on; null when
 * no activity is open.
 */
object ActivityTracker {

    @JvmStatic
    val instance: ActivityTracker
        get() = this

    @JvmStatic
    val current: ActivityTracker
        get() = this

    // The stack's activity keeps the platform type of its Java getter, as the callers read it.
    @JvmStatic
    fun currentActivity() = ActivityStack.getInstance().topActivity

    @JvmStatic
    fun getCurrentActivity() = currentActivity()

    @JvmStatic
    fun getTopActivity() = currentActivity()

    @JvmStatic
    fun topActivity() = currentActivity()
}
