package g20

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.viewpager.widget.ViewPager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.createStyledTitleNavigator
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Binds a pager's titles to a magic indicator with a line under the current title, under the
 * name the MV page calls it by.
 */
object MagicIndicatorHelper {

    fun setup(
        context: Context,
        indicator: MagicIndicator,
        viewPager: ViewPager,
        titles: List<String>,
        @ColorRes indicatorColor: Int,
        @ColorRes selectedTextColor: Int,
        @ColorRes unSelectedTextColor: Int,
        selectedTextSize: Float,
        unSelectedTextSize: Float,
        indicatorYOffset: Int,
        @DimenRes paddingRes: Int = R.dimen.dimen_0_dp,
    ) {
        createStyledTitleNavigator(
            context, indicator, viewPager, titles, indicatorColor, selectedTextColor, unSelectedTextColor,
            selectedTextSize, unSelectedTextSize, indicatorYOffset, indicatorPadding = paddingRes
        )
    }
}
