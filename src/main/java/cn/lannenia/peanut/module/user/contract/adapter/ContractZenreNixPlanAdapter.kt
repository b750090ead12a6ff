/*
 * Shows plan cards for picking a note plan and tracks a single selection in selectedPosition,
 * which starts at 0. bindViewClickListener sizes each card and wires its click. selectPlan records
 * the new position and reports the new and previous positions to the listener. convert draws a
 * card as selected when its position matches selectedPosition.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description  选择套餐
 */
class ContractZenreNixPlanAdapter(private val listener: OnPlanSelectedListener) : BaseQuickAdapter<CpZenreNixPlanBean, DefaultViewHolder>(R.layout.adapter_cp_love_note_plan) {

    var selectedPosition = 0
        private set

    override fun bindViewClickListener(holder: DefaultViewHolder?) {
        super.bindViewClickListener(holder)
        holder?.let { vh ->
            val vgPlan = vh.getView<View>(R.id.vg_plan)
            val lParams = vgPlan.layoutParams
            if (lParams != null) {
                // Two cards fit across the screen after 15dp margins on both sides and a 10.5dp
                // gap, and with more than two plans each card loses another 8dp. For example, on a
                // 1080px screen where those dimens are 45, 32 and 24px, the width is (1080 − 90 −
                // 32) / 2 = 479px, or 455px with three plans.
                val width = (ScreenUtil.getScreenWidth(vgPlan.context) - UiUtils.getDimenPixel(R.dimen.dimen_15_dp) * 2 - UiUtils.getDimenPixel(R.dimen.dimen_10_5_dp)) / 2
                lParams.width = if (itemCount > 2) width - UiUtils.getDimenPixel(R.dimen.dimen_8_dp) else width
            }

            vgPlan.setOnClickListener { v -> onPlanClicked(v, vh, this, vgPlan) }
        }
    }

    override fun convert(holder: DefaultViewHolder, item: CpZenreNixPlanBean?) {
        item?.let { bean ->
            holder.setText(R.id.tv_plan_title, bean.title)
            // The title and description are always marked selected, whichever plan is chosen.
            holder.getView<TextView>(R.id.tv_plan_title).isSelected = true
            holder.setText(R.id.tv_plan_price, bean.price.toString())
            holder.getView<TextView>(R.id.tv_plan_desc)?.let {
                it.text = bean.desc
                it.isSelected = true
            }
            holder.getView<View>(R.id.vg_plan).isSelected = selectedPosition == holder.bindingAdapterPosition
        }
    }

    private fun onPlanClicked(view: View, vh: DefaultViewHolder, adapter: ContractZenreNixPlanAdapter, vgPlan: View) {
        selectPlan(vgPlan, vh, adapter, view)
    }

    private fun selectPlan(vgPlan: View, vh: DefaultViewHolder, adapter: ContractZenreNixPlanAdapter, view: View) {
        // Tapping the card that is already selected does nothing. Only the tapped view is marked
        // here, so the previous card stays visually selected until convert rebinds it.
        if (vgPlan.isSelected()) return
        val selectPlanPosition = vh.bindingAdapterPosition
        vgPlan.isSelected = true
        val lastSelectedPosition = adapter.selectedPosition
        adapter.selectedPosition = selectPlanPosition
        listener.onSelectionChanged(selectPlanPosition, lastSelectedPosition)
    }

    interface OnPlanSelectedListener {
        fun onSelectionChanged(selected: Int, previous: Int)
    }
}
