/*
 * Holds the resource IDs for a limit item. Each visual part has an active and an inactive
 * resource: the background, the name and level text, the progress track and fill, and the hint
 * text.
 */
package app.contract.style

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.lannenia.sweet.R

/**
 * Several pairs default to the same resource in both states. As a result, only the background and
 * the level text color differ between active and inactive unless a caller overrides them.
 */
data class ContractLimitItemUiStyle(
    @DrawableRes val activeBackgroundRes: Int = R.drawable.contract_kiss_item_limit_bg,
    @DrawableRes val inactiveBackgroundRes: Int = R.drawable.contract_kiss_item_limit_bg_gray,
    @ColorRes val nameActiveTextColorRes: Int = cn.dorlalin.rtc.R.color.color_eeeeee,
    @ColorRes val nameInactiveTextColorRes: Int = cn.dorlalin.rtc.R.color.color_eeeeee,
    @ColorRes val levelActiveTextColorRes: Int = cn.lannenia.im.R.color.color_ffd19c,
    @ColorRes val levelInactiveTextColorRes: Int = cn.dorlalin.rtc.R.color.color_eeeeee,
    @DrawableRes val progressActiveBackgroundRes: Int = R.drawable.shape_black30_r5,
    @DrawableRes val progressInactiveBackgroundRes: Int = R.drawable.shape_black30_r5,
    @DrawableRes val progressActiveFillRes: Int = R.drawable.shape_6648f2_r10,
    @DrawableRes val progressInactiveFillRes: Int = R.drawable.shape_6648f2_r10,
    @ColorRes val progressActiveHintTextColorRes: Int = cn.dorlalin.rtc.R.color.white,
    @ColorRes val progressInactiveHintTextColorRes: Int = cn.dorlalin.rtc.R.color.white
)
