/*
 * Binds one personal summary stat per row as a value, an optional unit and a label, with defaults
 * for missing fields.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.PersonalSummary
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PersonalSummaryDataAdapter :
    BaseQuickAdapter<PersonalSummary, BaseViewHolder>(R.layout.item_fans_group_personal_summary_data) {

    override fun convert(helper: BaseViewHolder, item: PersonalSummary?) {
        val summary = item ?: return
        // A null, empty or whitespace-only value such as "  " is shown as "0".
        val value = summary.value?.takeIf { it.isNotBlank() } ?: "0"
        val unit = summary.unit.orEmpty()
        // An empty unit hides the unit view, so a value of "12" with a null unit shows only "12".
        // When a unit exists, setGone makes the view visible again on a recycled row.
        helper.setText(R.id.tv_personal_summary_value, value)
            .setText(R.id.tv_personal_summary_unit, unit)
            .setGone(R.id.tv_personal_summary_unit, unit.isEmpty())
            .setText(R.id.tv_personal_summary_label, summary.name.orEmpty())
    }
}
