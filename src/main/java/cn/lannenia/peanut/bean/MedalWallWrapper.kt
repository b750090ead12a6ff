/*
 * Holds a medal wall's total and received medal counts, a highlighted tip text and the medal list,
 * all nullable and parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.peanut.bean.medal.MedalWallBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class MedalWallWrapper(
        val total_medal_count: Int?,//所有勋章数量
        val receive_medal_count: Int?,//已获得的勋章数量
        val tip_text: HighLightTextBean?,
        val medals: ArrayList<MedalWallBean>?) : Parcelable
