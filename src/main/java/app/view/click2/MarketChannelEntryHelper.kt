package app.view.click2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LantaRenViewMarketChannelEntryBinding
import cn.lannenia.peanut.module.lantaren.market.bean.MarketChannelEntryBean
import cn.lannenia.peanut.module.lantaren.market.bean.WebViewTabListItemBean
import cn.ralvitor.image.ImageLoader

/**
 * 市场渠道入口
 *
 * Holds the market channel entry that the room's dynamic data hands over: its icon in the room,
 * and its web tabs, which system messages open by their confirm type.
 */
object MarketChannelEntryHelper {
    var entryBean: MarketChannelEntryBean? = null

    fun hasTabs(): Boolean = !entryBean?.webview_tab_list.isNullOrEmpty()

    fun hasTabOfType(type: String?): Boolean = findTab(type) != null

    /**
     * The url of the tab of this type; without one, the first tab's.
     */
    fun getTabUrlByType(type: String?): String? {
        val tab = findTab(type) ?: entryBean?.webview_tab_list?.firstOrNull()
        return tab?.tab_url
    }

    private fun findTab(type: String?): WebViewTabListItemBean? {
        if (type.isNullOrEmpty()) {
            return null
        }
        return entryBean?.webview_tab_list?.firstOrNull { it.type == type }
    }

    /**
     * Shows the entry's icon in the container, or hides the container when there is no entry.
     */
    fun updateEntryView(container: ViewGroup, inflater: LayoutInflater) {
        container.removeAllViews()
        val bean = entryBean
        if (bean == null || bean.entry_icon.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }
        val binding = LantaRenViewMarketChannelEntryBinding.inflate(inflater, container, true)
        ImageLoader.getInstance().load(container.context, binding.marketChannelEnterIv, bean.entry_icon)
        container.visibility = View.VISIBLE
    }

    /**
     * Forgets the entry and empties its container, when the room is left.
     */
    fun dismiss(container: ViewGroup) {
        entryBean = null
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
