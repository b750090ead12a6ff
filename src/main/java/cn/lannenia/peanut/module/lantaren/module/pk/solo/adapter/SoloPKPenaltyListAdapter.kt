/*
 * Binds SoloPKPenaltyBean rows into a numbered list and shows which row is selected. A full bind
 * sets the number, the penalty text and the selection. A bind with the payload
 * "notify_refresh_penalty_list_status" only re-applies the selection, so the highlight can be
 * refreshed without rebinding the text.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.pk.solo.bean.SoloPKPenaltyBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder

class SoloPKPenaltyListAdapter : BaseQuickAdapter<SoloPKPenaltyBean, DefaultViewHolder>(
    R.layout.dialog_solo_pk_penalty_list_item
) {

    override fun convert(
        helper: DefaultViewHolder,
        soloPKPenaltyBean: SoloPKPenaltyBean
    ) {
        // layoutPosition counts from 0, so the first row shows 1.
        helper.setText(R.id.soloPKPenaltyNumTxt, (helper.layoutPosition + 1).toString())
        helper.setText(R.id.soloPKPenaltyContentTxt, soloPKPenaltyBean.penaltyStr)
        updateSelection(helper, soloPKPenaltyBean.select)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: SoloPKPenaltyBean?,
        payloads: MutableList<Any>
    ) {
        payloads.forEach {
            if (it == "notify_refresh_penalty_list_status") {
                // A null bean clears the selection.
                updateSelection(helper, bean?.select ?: false)
            }
        }
    }

    /**
     * Keeps the row container and its icon in the same selected state.
     */
    fun updateSelection(holder: BaseViewHolder, select: Boolean = false) {
        holder.getView<LinearLayout>(R.id.soloPKPenaltyCl).run {
            this.isSelected = select
        }
        holder.getView<ImageView>(R.id.soloPKPenaltyIv).run {
            this.isSelected = select
        }
    }
}
