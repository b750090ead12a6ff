/*
 * Reuses the parent live-user adapter's row binding, then tags each row's ETADLayout container
 * with fixed event data and a JSON argument holding that row's uid, so each row reports its own
 * user id.
 */
package cn.lannenia.peanut.module.lantaren.hotsong.home

import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import cn.lannenia.peanut.module.message.ui.adapter.HeaderLantaRenLiveUserAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import json.JsonBuilder2

class HotSongOnlineAdapter @JvmOverloads constructor(list: List<LantaRenLiveUserBean>? = null) :
    HeaderLantaRenLiveUserAdapter(list) {

    override fun convert(helper: DefaultViewHolder, item: LantaRenLiveUserBean) {
        super.convert(helper, item)
        val containerView = helper.getView<ETADLayout>(R.id.etadLayout)
        // The safe call skips the tagging when the layout has no such container view.
        containerView?.apply {
            this.setEventData(-200L, 30, 0)
            setEventArgs(
                "",
                "",
                JsonBuilder2.create().put("uid", item.uid).build().toString()
            )
        }

    }
}
