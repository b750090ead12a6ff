/*
 * Binds one battle record row. It formats the creation time, then shows up to two participant
 * lines taken from the record's info list. Each line has a nickname, a fixed status icon, the
 * combat power and the points. The result text depends on the status flag, and the second line is
 * shown only when info has a second entry.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.adapter

import app.datetime.DateUtils

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackRecordBean
import cn.lannenia.peanut.util.toResString

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 战斗记录列表适配器
 */
class AttackRecordAdapter : BaseQuickAdapter<AttackRecordBean, BaseViewHolder>(R.layout.item_attack_record) {

    public override fun convert(helper: BaseViewHolder, item: AttackRecordBean) {
        helper.setText(R.id.time_tv, DateUtils.formatTime(item.create_time, "MM.dd HH:mm"))
        val info = item.info
        // With no participants, every text is blanked and the second line is hidden, so a recycled
        // row shows nothing left over from an earlier item.
        if (info.isNullOrEmpty()) {
            helper.setText(R.id.first_line_nick_tv, "")
            helper.setText(R.id.first_line_score_tv, "")
            helper.setText(R.id.first_line_points, "")
            helper.setText(R.id.status_tv, "")
            helper.setGone(R.id.second_line_view, false)
        } else {
            val firstLineBean = info[0]
            helper.setText(R.id.first_line_nick_tv, firstLineBean.nick_name)
            helper.setImageResource(R.id.first_line_status_iv, R.drawable.icon_gong)
            helper.setText(R.id.first_line_score_tv, mContext.getString(R.string.txt_combat_power_value, firstLineBean.score.toString()))
            helper.setText(R.id.first_line_points, firstLineBean.points.toString())
            // A true status shows txt_wink and a false status shows txt_fail. In both cases this
            // is a single result for the whole record, not one per line.
            helper.setText(R.id.status_tv, if (item.status) R.string.txt_wink.toResString() else R.string.txt_fail.toResString())

            // Entries after the second are never shown. setGone with true makes the second line
            // visible, and with false removes it from the layout.
            if (info.size > 1) {
                val secondLineBean = info[1]
                helper.setText(R.id.second_line_nick_tv, secondLineBean.nick_name)
                helper.setImageResource(R.id.second_line_status_iv, R.drawable.icon_shou)
                helper.setText(R.id.second_line_score_tv, mContext.getString(R.string.txt_combat_power_value, secondLineBean.score.toString()))
                helper.setText(R.id.second_line_points, secondLineBean.points.toString())
                helper.setGone(R.id.second_line_view, true)
            } else {
                helper.setGone(R.id.second_line_view, false)
            }
        }
    }
}
