/*
 * Looks up emoticon items in a list of tab configs, either inside one named tab or across all
 * tabs, and finds which of the chat manager's tabs holds a given item; the message providers call
 * findEmoticon to resolve a display URL.
 */
package app.emoticon3

import cn.lannenia.common.bean.emoticon.EmoticonItem
import cn.lannenia.common.bean.emoticon.EmoticonTabConfig
import cn.lannenia.im.IMManager

object EmoticonHelper {
    fun findEmoticon(
        tabs: List<EmoticonTabConfig>?,
        tabId: String?,
        emoticonId: String?
    ): EmoticonItem? {
        if (emoticonId.isNullOrEmpty()) return null
        if (tabs.isNullOrEmpty()) return null

        // A given tabId limits the search to the first tab with that id, so a wrong tabId yields
        // null even if another tab holds the emoticon.
        if (!tabId.isNullOrEmpty()) {
            return tabs.firstOrNull { it.getTabId() == tabId }
                ?.getEmoticons()
                ?.firstOrNull { it.id == emoticonId }
        }
        // With no tabId, tabs are scanned lazily in list order and the first matching item wins.
        return tabs
            .asSequence()
            .flatMap { emoticonsOf(it).asSequence() }
            .firstOrNull { it.id == emoticonId }
    }
    /** A tab's emoticons; none for a tab whose list is null. */
    @JvmStatic
    fun emoticonsOf(tab: EmoticonTabConfig): List<EmoticonItem> = tab.getEmoticons() ?: emptyList()

    /**
     * Returns the empty string, not null, when the id is blank, no manager instance exists or no
     * tab holds it; null comes only from a tab whose getTabId() is null.
     */
    fun EmoticonItem.findTabId(): String? {
        val emoticonId = id?.takeIf { !it.isBlank() } ?: return ""
        val tabs = IMManager.instance?.getEmoticonTabs(null) ?: return ""
        for (tab in tabs) {
            val ids = tab.getEmoticons() ?: continue
            for (emoticon in ids) {
                if (emoticon.id == emoticonId) return tab.getTabId()
            }
        }
        return ""
    }
}
