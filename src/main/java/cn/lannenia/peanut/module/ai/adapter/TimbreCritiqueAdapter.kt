/*
 * Binds critique options as rows with an icon, a label and a background that marks the selected
 * one. A full bind loads all three, while a partial refresh carrying the payload string redraws
 * only the background, so a selection change does not reload icons.
 */
package cn.lannenia.peanut.module.ai.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.bean.TimbreCritiqueBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TimbreCritiqueAdapter :
    BaseQuickAdapter<TimbreCritiqueBean, BaseViewHolder>(R.layout.item_timbre_critique) {
    override fun convert(helper: BaseViewHolder, item: TimbreCritiqueBean?) {
        ImageLoader.getInstance()
            .load(mContext, helper.getView<ImageView>(R.id.iconIv), item?.icon)
        helper.setText(R.id.nameTv, item?.text)
        applySelectedBackground(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: TimbreCritiqueBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            // Only this exact string triggers the redraw; other payloads leave the row unchanged.
            if(it == "payload_refresh_timbre"){
                applySelectedBackground(helper, item)
            }
        }
    }

    fun applySelectedBackground(helper: BaseViewHolder, item: TimbreCritiqueBean?) {
        // A null item, or an isSelect that is false or null, gets the unselected background.
        helper.getView<ConstraintLayout>(R.id.root_layout).setBackgroundResource(if (item?.isSelect == true) R.drawable.shape_1b1b1e_70_bg_6648f2_30_r10 else R.drawable.shape_white10_r10)
    }
}
