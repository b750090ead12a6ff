/*
 * Works out the source of an action, and its parent and sub tabs, from the events that
 * EventMonitor holds. resolveOpAction scans the events from the highest index down and parses each
 * one with PageEventParser. parseTag builds "pageName_&_viewPath" from the first parsed event with
 * pageSize 0. It uses simplifyViewPath to resolve the path with PageType.VOICE_ROOM through
 * ViewPathResolver and trim it. The source then runs through a chain of checks that add
 * HomeTabState values. Logging goes through PrismDebugger.general.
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
 *@Name : UserLantaRenBehavior
 *@Package : behavior
 *
 */
object UserLantaRenBehavior {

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
        if (eventMap == null || eventMap.isEmpty()) {
            PrismDebugger.general("eventMap is null/empty return, event:${ei.url}")
            return null
        }

        // For "x.Page_&_y" the page name is "Page". The cut happens only at the first dot, and not
        // when that dot ends the string.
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
    fun resolveOpAction(): UserLantaRenOpAction? {
        val list = EventMonitor.getEvents()
        if (list.isEmpty()) {
            return null
        }

        val op = UserLantaRenOpAction()
        var lastTime = list[0].eventTime
        // Only parsed events advance lastTime, so a skipped event does not affect the next
        // timestamp difference.
        for (index in list.size - 1 downTo 0) {
            val event = list[index]
            val ei = PageEventParser.parse(event)
            if (ei == null) {
                PrismDebugger.general("eventInfo is null return")
                continue
            }
            val eventTime = event.eventTime
            ei.timestamp = eventTime - lastTime

            // An event that parses but yields no tag still fixes clickFrom, as "auto". An event
            // that fails to parse is skipped.
            if (ei.pageSize == 0 && TextUtils.isEmpty(op.clickFrom)) {
                var tag = parseTag(ei)
                if (tag.isNullOrEmpty()) {
                    tag = "auto"
                }
                op.clickFrom = tag
            }

            lastTime = eventTime
        }

        op.clickFrom?.let { jumpFrom ->
            PrismDebugger.general("jumpFrom :$jumpFrom")
            // The checks run in order and the first match wins. A source that
            // ViewPathResolver.matches accepts keeps its clickFrom and only gains the two tab
            // fields.
            if (ViewPathResolver.matches(jumpFrom, true)) {
                op.clickParentTab = HomeTabState.friendTag
                op.clickSubTab = HomeTabState.extraTag
                PrismDebugger.general("clickParentTab:${op.clickParentTab},clickSubTab:${op.clickSubTab}")
            } else if (jumpFrom.startsWith("search")) {
                val tag = HomeTabState.currentTab
                op.clickFrom = joinPageAndVp(jumpFrom, tag.orEmpty())
                PrismDebugger.general("jumpFrom2 :${op.clickFrom}")
            } else if (jumpFrom.endsWith("RalviVioActivity") || jumpFrom.startsWith("random_match")) {
                op.clickParentTab = HomeTabState.friendTag
                op.clickSubTab = HomeTabState.extraTag
                val tag = HomeTabState.currentTab
                op.clickFrom = joinPageAndVp(jumpFrom, tag.orEmpty())
                PrismDebugger.general("jumpFrom3 :${op.clickFrom}")
            } else if (jumpFrom.startsWith("follow")) {
                // A tabCount of exactly 1 selects "fansTab"; any other count, including 0, selects
                // "followsTab".
                val tag = if (HomeTabState.tabCount == 1) "fansTab" else "followsTab"
                op.clickFrom = joinPageAndVp(jumpFrom, tag)
                PrismDebugger.general("jumpFrom5 :${op.clickFrom}")
            } else if (jumpFrom.startsWith("funnyTabMakeFriendsPageCard")) {
                val tag = HomeTabState.traceTag ?: ""
                op.clickFrom = joinPageAndVp(jumpFrom, tag)
                PrismDebugger.general("jumpFrom6 :${op.clickFrom}")
            } else {
                PrismDebugger.general("clickParentTab/clickSubTab not match...")
            }
        }

        return op
    }

    /**
     * 拼接pageTag和viewPath
     */
    fun joinPageAndVp(tag: String, viewPath: String): String {
        // For "follow_&_list" and "fansTab" this returns "follow_&_fansTab_list".
        return if (tag.contains("_&_")) {
            tag.substringBefore("_&_") + "_&_" + viewPath + "_" + tag.substringAfter("_&_")
        } else {
            "${viewPath}_$tag"
        }
    }

    /**
     * Splitting "a/b/c/d/e/f/g" on "/" and dropping five segments leaves "f/g". A single segment
     * is returned unchanged.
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
        PrismDebugger.general("simplyViewPath--->start, pageName:$pageName, vp:$vp")
        rs = when {
            else -> {
                ViewPathResolver.resolve(pageName, rs, PageType.VOICE_ROOM) ?: rs
            }
        }

        PrismDebugger.general("simplyViewPath--->end, pageName:$pageName, vp:$rs")
        return trimPath(rs)
    }
}
