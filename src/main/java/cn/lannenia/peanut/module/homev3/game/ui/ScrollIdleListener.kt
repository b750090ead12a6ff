/*
 * Reports the list's group bounds straight away, with no delay, each time scrolling comes to rest.
 */
package cn.lannenia.peanut.module.homev3.game.ui

import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.CommonUtils2

class ScrollIdleListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CommonUtils2.reportGroupBounds(recyclerView)
        }
    }
}
