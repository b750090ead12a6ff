/*
 * Calls CommonUtils2.reportGroupBounds with the list once each time scrolling settles into the
 * idle state, not on every scroll step.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.CommonUtils2

class ChildScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            CommonUtils2.reportGroupBounds(recyclerView)
        }
    }
}
