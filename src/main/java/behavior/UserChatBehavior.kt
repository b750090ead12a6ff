/*
 * Works out where a chat action was started, using the events that EventMonitor holds.
 * resolveOpAction walks the events from the highest index down and parses each one with
 * PageEventParser. parseTag turns the first parsed event with pageSize 0 into
 * "pageName_&_viewPath". The view path goes through simplifyViewPath, which asks ViewPathResolver
 * for PageType.CHAT and then trims the result. For a few page prefixes, the source is finally
 * rewritten with HomeTabState values.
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
 *@Name : UserChatBehavior
 *@Package : behavior
 */
object UserChatBehavior {
    private const val TAG = "prism_user_chat_tag"

    /**
     * 解析埋点
     *
     * @param ei 解析的事件
     * @return “pageName_&_viewPath”的拼接
     */
    @JvmStatic
    fun parseTag(ei: ItemInfo): String? {
        // Only events with pageSize 0 produce a tag.
        if (ei.pageSize != 0) {
            return null
        }
        val eventMap = ei.extras
        if (eventMap == null || eventMap.isEmpty()) {
            PrismDebugger.log(TAG, "eventMap is null/empty return, event:${ei.url}")
            return null
        }

        // Keeps the "w" value up to its first "_&_", then drops everything through the first dot
        // unless that dot is the last character, so "a.b.Page_&_x" gives "b.Page". A missing "w"
        // or "vp" yields null.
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
    fun resolveOpAction(): UserChatOpAction? {
        val list = EventMonitor.getEvents()
        if (list.isEmpty()) {
            return null
        }

        val op = UserChatOpAction()
        var lastTime = list[0].eventTime
        // Visits events from the last index down. Each parsed event's timestamp becomes its time
        // minus that of the parsed event visited before it, and the first one is measured against
        // list[0].
        for (index in list.size - 1 downTo 0) {
            val event = list[index]
            val ei = PageEventParser.parse(event)
            if (ei == null) {
                PrismDebugger.log(TAG, "eventInfo is null return")
                continue
            }
            val eventTime = event.eventTime
            ei.timestamp = eventTime - lastTime

            // The first parsed event with pageSize 0 fixes clickFrom, falling back to "other".
            // Since clickFrom is then non-empty, later events only get timestamps. If no event
            // qualifies, clickFrom stays null.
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
            if (jumpFrom.startsWith("AttentionList")
                || jumpFrom.startsWith("DynamicList")
                || jumpFrom.startsWith("DraveNoList")
            ) {
                var tag = HomeTabState.currentTab
                if (!tag.isNullOrEmpty()) {
                    tag = joinPageAndVp(jumpFrom, tag)
                } else {
                    tag = jumpFrom
                }
                op.clickFrom = tag
                PrismDebugger.log(TAG, "jumpFrom2 :$tag")
            } else if (jumpFrom.startsWith("ChatList") && jumpFrom.endsWith("MainActivity")) {
                // With tab "home" and session "s1", the inserted part is "home_s1". Without a tab
                // it is the session tag alone, which may be empty.
                val sessionTag = HomeTabState.sessionTag.orEmpty()
                val tag = HomeTabState.currentTab
                val finalTag =
                    if (!tag.isNullOrEmpty()) joinPageAndVp(jumpFrom, "${tag}_$sessionTag")
                    else joinPageAndVp(jumpFrom, sessionTag)

                op.clickFrom = finalTag
                PrismDebugger.log("prism_user_profile_tag", "jumpFrom2 :$finalTag")
            }
        }

        return op
    }

    /**
     * 拼接pageTag和viewPath
     */
    fun joinPageAndVp(tag: String, viewPath: String): String {
        // Puts viewPath right after the first "_&_", so "Page_&_a/b" with "home" gives
        // "Page_&_home_a/b". A tag "x" without the separator gives "home_x".
        return if (tag.contains("_&_")) {
            tag.substringBefore("_&_") + "_&_" + viewPath + "_" + tag.substringAfter("_&_")
        } else {
            "${viewPath}_$tag"
        }
    }

    /**
     * With two or more "/" segments the first five are dropped, so "a/b/c/d/e/f" becomes "f" and
     * "a/b" becomes empty. A path without "/", or one that throws, comes back as given.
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

    fun simplifyViewPath(pageName: String, vp: String): String {
        var rs = vp
        PrismDebugger.log(TAG, "simplyViewPath--->start, pageName:$pageName, vp:$vp")
        rs = when {
            else -> {
                ViewPathResolver.resolve(pageName, rs, PageType.CHAT) ?: rs
            }
        }
        PrismDebugger.log(TAG, "simplyViewPath--->end, pageName:$pageName, vp:$rs")
        return trimPath(rs)
    }
}
