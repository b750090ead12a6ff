/*
 * Binds PK timer options to rows that show each option's time in a formatted string and show its
 * select flag as the row's selected state. When timerType is ADD_TIME_TYPE, rows get a 36dp-high,
 * full-width style with a 14dp font and a text color that depends on the selection. A change in
 * selection can be redrawn alone through the "timer_select" payload, which runs only
 * updateSelectState and skips the full bind.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.ui.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimerBean
import cn.lannenia.peanut.util.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class PKCommOperatorTimerAdapter :
    BaseQuickAdapter<PKTimerBean, DefaultViewHolder>(R.layout.dialog_open_pk_mode_item_choose_timer) {

    /**
     * Set this before rows bind; only ADD_TIME_TYPE changes the look, and any other value keeps
     * the layout's defaults.
     */
    var timerType: String? = ""

    companion object {
        const val ADD_TIME_TYPE = "add_time"
    }

    override fun convert(
        helper: DefaultViewHolder,
        bean: PKTimerBean?,
    ) {
        val textView = helper.getView<TextView>(R.id.pkTimerTxt)
        if (timerType == ADD_TIME_TYPE) {
            // Assigning the params back makes the view apply the new height and width.
            textView.layoutParams = textView.layoutParams.apply {
                height = ToastUtils.dp2px(36)
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            textView.setBackgroundResource(R.drawable.selector_pk_time_add_bg)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        textView.text = textView.context.getString(R.string.cp_pk_time_holder, bean?.time)
        updateSelectState(helper, bean)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: PKTimerBean?,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, payloads)
        payloads.forEach {
            // Only the "timer_select" payload causes a redraw here; other payload values are
            // ignored.
            if ("timer_select" == it) {
                updateSelectState(helper, data)
            }
        }
    }

    fun updateSelectState(
        helper: DefaultViewHolder,
        data: PKTimerBean?,
    ) {
        // A null bean or a null select flag counts as unselected.
        helper.getView<TextView>(R.id.pkTimerTxt).isSelected = data?.select ?: false
        if (timerType == ADD_TIME_TYPE) {
            helper.getView<TextView>(R.id.pkTimerTxt).setTextColor(
                ToastUtils.getColor(if (helper.getView<TextView>(R.id.pkTimerTxt).isSelected) R.color.color_17d2de else R.color.color_777777),
            )
        }
    }
}
