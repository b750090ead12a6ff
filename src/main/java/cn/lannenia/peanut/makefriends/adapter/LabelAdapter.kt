/*
 * Binds a list of selectable tag labels, each shown as text whose selected state follows the
 * bean's select flag. A full bind sets both text and selection, while a partial refresh with
 * REFRESH_SELECTED changes only selection. Callers can therefore flip select on beans and notify
 * with that payload instead of rebinding the text.
 */
package cn.lannenia.peanut.makefriends.adapter

import android.widget.TextView
import com.lannenia.work.bean.AccompanyTagVoListBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LabelAdapter(data: List<AccompanyTagVoListBean?>) :
    BaseQuickAdapter<AccompanyTagVoListBean?, BaseViewHolder>(
        R.layout.layout_make_friends_label_item,
        data
    ) {

    companion object {
        /** Payload that refreshes only the selected state of a label. */
        const val REFRESH_SELECTED = "REFRESH_SELECTED"
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: AccompanyTagVoListBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        // Several payloads may be merged into one call; any matching entry reapplies the
        // selection, and null items are skipped.
        payloads.forEach { payloadTag ->
            if (payloadTag == REFRESH_SELECTED && item != null) {
                helper.getView<TextView>(R.id.tv_label).isSelected = item.select
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean?) {
        item?.let { bean ->
            helper.setText(R.id.tv_label, bean.tag_name)
            helper.getView<TextView>(R.id.tv_label).isSelected = bean.select
        }
    }
}
