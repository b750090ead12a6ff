/*
 * Binds each voice-timbre option's name into one text view, which is marked selected when the
 * option's selected field equals 1. A PAYLOAD_SELECT_STATE partial refresh updates only that
 * selected state and leaves the text as it was.
 */
package cn.lannenia.peanut.module.home.cp.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welratro.SoundRay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 筛选AI搭子 音色列表适配器
 */
class FilterSoulCpTimbreAdapter : BaseQuickAdapter<SoundRay, BaseViewHolder>(R.layout.item_filter_soul_cp_timbre) {

    companion object {
        /** 局部刷新负载：仅更新选中状态 */
        const val PAYLOAD_SELECT_STATE = "NOTIFY_SELECT_STATE"
    }

    /**
     * A null name is shown as empty text; any selected value other than 1 shows as unselected.
     */
    public override fun convert(helper: BaseViewHolder, bean: SoundRay?) {
        bean ?: return
        helper.getView<TextView>(R.id.timbreItemTxt)?.let {
            it.text = bean.name ?: ""
            it.isSelected = bean.selected == 1
        }
    }

    /**
     * Payloads other than PAYLOAD_SELECT_STATE are passed over.
     */
    public override fun convertPayloads(helper: BaseViewHolder, bean: SoundRay?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        bean ?: return
        payloads.forEach { payload ->
            if (payload is String && payload == PAYLOAD_SELECT_STATE) {
                helper.getView<TextView>(R.id.timbreItemTxt)?.isSelected = bean.selected == 1
            }
        }
    }

}
