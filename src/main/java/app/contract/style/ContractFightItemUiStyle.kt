/*
 * Holds the drawable and color resource IDs used to style one fight item. Every field has a
 * default, so callers set only what differs, and the data class `copy()` gives variants.
 */
package app.contract.style

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.lannenia.sweet.R

data class ContractFightItemUiStyle(
    @DrawableRes val backgroundRes: Int = R.drawable.contract_kiss_item_reward_bg,
    @ColorRes val nameTextColorRes: Int = cn.dorlalin.rtc.R.color.color_eeeeee,
    @ColorRes val dateTextColorRes: Int = cn.dorlalin.rtc.R.color.white_45,
    @DrawableRes val bearIconRes: Int = R.drawable.contract_detail_cp_fight_item_bear
)
