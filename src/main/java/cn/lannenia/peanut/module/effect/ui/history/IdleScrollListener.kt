/*
 * Hands the RecyclerView to CommonUtils2.reportGroupBounds each time its scrolling comes to rest;
 * EffectHistoryFragment attaches it to its grid list.
 */
package cn.lannenia.peanut.module.effect.ui.history

import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.CommonUtils2

/**
 * 列表滚动停止时回调。
 */
internal class IdleScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CommonUtils2.reportGroupBounds(recyclerView)
        }
    }
}
