/*
 * Parcelable page bean that adds the wealth-level range, the noble options, the user's current
 * wealth level and noble, and an all-approval flag to BasePageBean, and turns them into display
 * values. Null or non-positive levels and null or blank noble names fall back to text the caller
 * passes in, or to an empty string. The min and max getters order the two bounds, so min never
 * exceeds max.
 */
package cn.lannenia.peanut.base.page

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.BasePageBean
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class UnionBasePageBean<T : Parcelable> constructor(
        var wealth_level_min: Int? = 0, var wealth_level_max: Int? = 0,
        var nobles: List<NobleLevel>? = null,
        var current_wealth_level: Int? = 0,
        var current_noble: NobleLevel? = null,
        var all_approval: Int = 0
) : BasePageBean<T>(), Parcelable {

    /**
     * 根据用户配置，计算显示的贵族文字，如果没有设置，则使用默认值
     *
     */
    fun getCurrentNobleText(notSetText: String): String {
        return current_noble?.name?.let {
            // This return leaves the whole function, so a non-blank name is returned as is and a
            // blank one gives notSetText.
            return if (it.isBlank()) notSetText else it
        } ?: notSetText
    }

    /**
     * 根据用户配置，计算显示的财富等级输入框文字，如果没有设置，则使用默认值
     */
    fun getCurrentWealthInputText(): String {
        current_wealth_level?.let {
            if (it > 0) {
                return it.toString()
            }
        }

        return ""
    }

    /**
     * 根据用户配置，计算显示的财富等级文字，如果没有设置，则使用默认值
     */
    fun getCurrentWealthText(notSetText: String): String {
        val result = current_wealth_level ?: 0
        return if (result > 0) {
            "Lv$result"
        } else {
            notSetText
        }
    }

    fun getWealthLevelMaxValue(): Int {
        val minValue = wealth_level_min ?: 0
        val maxValue = wealth_level_max ?: minValue
        // A null max falls back to min, and reversed bounds are swapped: min 5 with max 2 gives a
        // max of 5 and a min of 2.
        return maxOf(minValue, maxValue)
    }

    fun getWealthLevelMinValue(): Int {
        val minValue = wealth_level_min ?: 0
        val maxValue = wealth_level_max ?: minValue
        return minOf(minValue, maxValue)
    }

    fun isOpenAllApproval(): Boolean {
        return this.all_approval == 1
    }

    @Keep
    @Parcelize
    data class NobleLevel(
            var name: String = "",
            var type: String = ""
    ) : Parcelable
}
