/*
 * Shows each tag's name in a label TextView and mirrors the bean's select flag as the view's
 * selected state. A full bind sets both the text and the selection. A partial bind carrying
 * PAYLOAD_REFRESH_SELECTED reapplies only the selection, so toggling a tag leaves its text alone.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

class LabelAdapter(data: MutableList<AccompanyTagVoListBean>) :
    BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(R.layout.layout_make_friends_label_item, data) {

    override fun convertPayloads(helper: BaseViewHolder, item: AccompanyTagVoListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            // Other payloads do nothing here, and a null item is skipped even when the payload
            // matches.
            if (payload == PAYLOAD_REFRESH_SELECTED && item != null) {
                helper.getView<TextView>(R.id.tv_label).isSelected = item.select
            }
        }

    }

    override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean?) {
        item?.let {
            helper.setText(R.id.tv_label, it.tag_name)
            helper.getView<TextView>(R.id.tv_label).isSelected = it.select
        }
    }

    companion object {
        const val PAYLOAD_REFRESH_SELECTED: String = "REFRESH_SELECTED"
    }

}
