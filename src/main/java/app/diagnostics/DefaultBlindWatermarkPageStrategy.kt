/*
 * Decides for BlindWatermarkManager whether an activity gets a watermark and what text it carries.
 * isSupported rejects finishing or destroyed activities, an unusable account and the exact classes
 * in EXCLUDED_ACTIVITIES; getPageName returns the same diagnostic string for every activity.
 */
package app.diagnostics

import android.app.Activity
import app.chat.safe.AccountManager
import cn.lannenia.peanut.module.debug.WatermarkTestActivity

/**
 * 默认盲水印页面策略
 */
object DefaultBlindWatermarkPageStrategy : PageInterceptor {

    /**
     * 渠道列表
     */
    private val ENABLED_CHANNELS = setOf(
        "wechat",
        "default"
    )

    /**
     * 策略是否启用（始终为 true）
     */
    fun isEnabled(): Boolean = true

    /**
     * 绝对不显示水印的页面黑名单
     *
     * 默认包含：WatermarkTestActivity（水印调试页，禁止显示水印）
     */
    private val EXCLUDED_ACTIVITIES = setOf(
        WatermarkTestActivity::class.java.name
    )

    /**
     * 排除水印的页面名称关键词
     */
    private val EXCLUDED_NAME_KEYWORDS =
        listOf(
            "LantaRen",
            "WebView",
            "Camera",
            "Video",
            "Game",
            "Player",
        )

    /**
     * 判断页面是否支持显示盲水印
     *
     * - Activity 已 finishing 或已销毁：不支持
     * - 账号不可用：不支持
     * - 黑名单中的页面：不支持
     */
    override fun isSupported(activity: Activity): Boolean {
        // 1. 检查页面是否已 finishing 或销毁
        if (activity.isFinishing) return false
        if (activity.isDestroyed) return false

        // 2. 账号不可用：不显示盲水印
        if (!AccountManager.isAccountUsable()) {
            return false
        }

        // The fully qualified name is matched exactly, so a subclass of an excluded activity is
        // not excluded.
        val activityName = activity.javaClass.name

        // 黑名单：绝对不显示水印的页面
        if (activityName in EXCLUDED_ACTIVITIES) {
            return false
        }

        return true
    }

    override fun shouldIntercept(activity: Activity): Boolean {
        // 检查页面名称是否包含排除关键词
        val activityShortName = activity.javaClass.simpleName
        // This is a case-insensitive substring match on the simple name: a class named
        // ShortVideoActivity matches "Video" and returns true.
        return EXCLUDED_NAME_KEYWORDS.any { keyword ->
            activityShortName.contains(keyword, ignoreCase = true)
        }
    }

    override fun getPageName(activity: Activity): String {
        // The activity argument is ignored, and the text is rebuilt on every call.
        return DiagnosticInfo.DEFAULT.buildDiagnosticInfo()
    }

}
