/*
 * Binds each OperateItemBean to one row of the disco interaction list by loading the icon through
 * ImageLoader, showing the name, and showing the diamond count only when it is positive. Null text
 * fields fall back to empty strings, and a null bean leaves the row's views as they were.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.adapter

import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.OperateItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenDiscoInteractionListAdapter(list: MutableList<OperateItemBean>?) :
    BaseQuickAdapter<OperateItemBean, DefaultViewHolder>(R.layout.item_voice_room_disco_interaction, list) {

    override fun convert(helper: DefaultViewHolder, bean: OperateItemBean?) {
        val itemIconIv = helper.getView<RoundedImageView>(R.id.disco_interaction_item_icon_iv)
        val itemNameTv = helper.getView<TextView>(R.id.disco_interaction_item_name_tv)
        val diamondCountTv = helper.getView<TextView>(R.id.diamond_count_tv)
        bean?.let {
            ImageLoader.getInstance().loadBasic(mContext, itemIconIv, it.operate_icon.orEmpty())
            itemNameTv.text = it.operate_name.orEmpty()
            // A null diamond_cnt counts as 0, so null or 0 hides the count with GONE while 5 shows
            // "5". Both branches set visibility because rows are reused and would otherwise keep
            // the previous item's state.
            if ((it.diamond_cnt ?: 0L) > 0L) {
                diamondCountTv.visibility = View.VISIBLE
                diamondCountTv.text = it.diamond_cnt.toString()
            } else {
                diamondCountTv.visibility = View.GONE
            }
        }
    }

}
