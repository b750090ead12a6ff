/*
 * Rank list variant with rank type 2 that shows each member's consecutive light-up days, clears
 * the bottom tip and binds the self rank.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.WelviLioRankInfo
import cn.lannenia.peanut.bean.welvilio.WelviLioRankMember

/**
 * 点亮榜：展示成员连续点亮天数。
 */
class WelviLioLightRankFragment : WelviLioRankListFragment() {

    override fun getDefaultRankType(): Int = 2

    override fun getIntimacyText(member: WelviLioRankMember): String {
        val days = member.continuousLightDays
        // Null or zero days show the not-on-list text. For example, 5 days formats "5" through
        // txt_day.
        return if (days != null && days > 0) {
            getString(R.string.txt_day, days.toString())
        } else {
            getString(R.string.txt_not_on_the_list)
        }
    }

    override fun bindSelfRankOrTip(rankInfo: WelviLioRankInfo?) {
        showBottomTip("")
        bindSelfRank(rankInfo?.selfRank)
    }
}
