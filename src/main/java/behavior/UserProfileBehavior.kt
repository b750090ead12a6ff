/*
 * Finds where a profile action came from, using the events that EventMonitor holds.
 * resolveOpAction goes through the events from the highest index down and parses each one with
 * PageEventParser. parseTag turns the first parsed event with pageSize 0 into
 * "pageName_&_viewPath", and simplifyViewPath resolves that path with PageType.USER_PROFILE and
 * trims it. Depending on the source prefix, the result is then extended with "fansTab" or
 * "followsTab", or with HomeTabState's current tab and session tag.
 */
package behavior

import android.text.TextUtils
import cn.lannenia.common.prism.playback.PageEventParser
import app.model.ItemInfo
import event.monitor.EventMonitor
import prism.util.PageType
import prism.util.PrismDebugger
import prism.util.ViewPathResolver
import app.util.HomeTabState

/**
 *@Name : UserProfileBehavior
 *@Package : behavior
 */
object UserProfileBehavior {
    private const val TAG = "prism_user_profile_tag"

    /**
     * 解析埋点
     *
     * @param ei 解析的事件
     * @return “pageName_&_viewPath”的拼接
     */
    @JvmStatic
    fun parseTag(ei: ItemInfo): String? {
        if (ei.pageSize != 0) {
            return null
        }
        val eventMap = ei.extras
        // An event without extras gives no tag, which resolveOpAction replaces with "other".
        if (eventMap == null || eventMap.isEmpty()) {
            PrismDebugger.log(TAG, "eventMap is null/empty return, event:${ei.url}")
            return null
        }

        var pageName = eventMap["w"]?.split("_&_")?.get(0) ?: return null
        pageName.indexOf(".").takeIf { it != -1 && it < pageName.length - 1 }?.let {
            pageName = pageName.substring(it + 1)
        }

        var viewPath = eventMap["vp"] ?: return null
        viewPath = simplifyViewPath(pageName, viewPath)
        return "${pageName}_&_$viewPath"
    }

    /**
     * action来源解析
     */
    @JvmStatic
    fun resolveOpAction(): UserProfileOpAction? {
        val list = EventMonitor.getEvents()
        if (list.isEmpty()) {
            return null
        }

        val op = UserProfileOpAction()
        // The first visited event, at the last index, is measured against the time of list[0]. For
        // example, times 100 and 160 at indexes 0 and 1 give timestamps 60 and then -60.
        var lastTime = list[0].eventTime
        for (index in list.size - 1 downTo 0) {
            val event = list[index]
            val ei = PageEventParser.parse(event)
            if (ei == null) {
                PrismDebugger.log(TAG, "eventInfo is null return")
                continue
            }
            val eventTime = event.eventTime
            ei.timestamp = eventTime - lastTime

            // Once the first event with pageSize 0 sets clickFrom, later events leave it alone.
            if (ei.pageSize == 0 && TextUtils.isEmpty(op.clickFrom)) {
                var tag = parseTag(ei)
                if (tag.isNullOrEmpty()) {
                    tag = "other"
                }
                op.clickFrom = tag
            }

            lastTime = eventTime
        }

        op.clickFrom?.let { jumpFrom ->
            PrismDebugger.log(TAG, "jumpFrom :$jumpFrom")
            // Branches are tried in order, and only the first matching prefix rewrites clickFrom.
            // Other sources are kept as parsed.
            if (jumpFrom.startsWith("userList")) {
                // A tabCount of 1 gives "fansTab" and anything else gives "followsTab", so
                // "userList_&_v" then becomes "userList_&_fansTab_v".
                val tag = if (HomeTabState.tabCount == 1) "fansTab" else "followsTab"
                op.clickFrom = joinPageAndVp(jumpFrom, tag)
                PrismDebugger.log(TAG, "jumpFrom1 :${op.clickFrom}")
            } else if (jumpFrom.startsWith("ChatList") && jumpFrom.endsWith("MainActivity")) {
                val sessionTag = HomeTabState.sessionTag.orEmpty()
                val tag = HomeTabState.currentTab
                val finalTag =
                    if (!tag.isNullOrEmpty()) joinPageAndVp(jumpFrom, "${tag}_$sessionTag")
                    else joinPageAndVp(jumpFrom, sessionTag)
                op.clickFrom = finalTag
                PrismDebugger.log(TAG, "jumpFrom2 :$finalTag")
            } else if (jumpFrom.startsWith("AttentionList")
                || jumpFrom.startsWith("DynamicList")
                || jumpFrom.startsWith("DraveNoList")
            ) {
                // Without a current tab the source is kept. With "home", "DynamicList_&_v" becomes
                // "DynamicList_&_home_v".
                var tag = HomeTabState.currentTab
                if (!tag.isNullOrEmpty()) {
                    tag = joinPageAndVp(jumpFrom, tag)
                } else {
                    tag = jumpFrom
                }
                op.clickFrom = tag
                PrismDebugger.log(TAG, "jumpFrom3 :$tag")
            }
        }

        return op
    }

    /**
     * 拼接pageTag和viewPath
     */
    fun joinPageAndVp(tag: String, viewPath: String): String {
        return if (tag.contains("_&_")) {
            tag.substringBefore("_&_") + "_&_" + viewPath + "_" + tag.substringAfter("_&_")
        } else {
            "${viewPath}_$tag"
        }
    }

    /**
     * Keeps what follows the fifth "/", so "a/b/c/d/e/f" gives "f". Two to five segments give an
     * empty string, and a path with no "/" stays as it is.
     */
    fun trimPath(path: String): String {
        try {
            val rs = path.split("/")
            if (rs.size >= 2) {
                return rs.drop(5).joinToString("/")
            }
        } catch (t: Throwable) {

        }
        return path
    }

    /**
     * ViewPathResolver's result replaces vp only when it is non-null, and trimPath is applied
     * either way.
     */
    fun simplifyViewPath(pageName: String, vp: String): String {
        var rs = vp
        PrismDebugger.log(TAG, "simplyViewPath--->start, pageName:$pageName, vp:$vp")
        rs = when {
            else -> {
                ViewPathResolver.resolve(pageName, rs, PageType.USER_PROFILE) ?: rs
            }
        }
        PrismDebugger.log(TAG, "simplyViewPath--->end, pageName:$pageName, vp:$rs")
        return trimPath(rs)
    }
}
