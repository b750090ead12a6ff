package app.contract.style

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.lannenia.sweet.R

/**
 * How a contract space draws its daily task rows: the row background, the title and description
 * text colours (colour resources, selectors too, as UiUtils.toColorStateList reads them) and the
 * operator button.
 */
data class TaskItemStyle(
    @DrawableRes val backgroundRes: Int = R.drawable.shape_black30_r8,
    @ColorRes val titleColor: Int = R.color.white,
    @ColorRes val descColor: Int = R.color.white_60,
    @DrawableRes val operatorBackgroundRes: Int = R.drawable.selector_f686df_r25_black_30_b05_r25,
    @ColorRes val operatorTextColor: Int = R.color.white,
)
