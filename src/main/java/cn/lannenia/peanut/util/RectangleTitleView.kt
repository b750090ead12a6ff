/*
 * Pager tab title for the MagicIndicator navigator that inflates a rectangle title layout into
 * itself and flips its selected state as tabs change.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.lannenia.peanut.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class RectangleTitleView : CommonPagerTitleView {
    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.indicator_title_rectangle, this)
    }

    /**
     * Sets the text of the rewardIndicatorTxt view inflated by the first constructor.
     */
    constructor(context: Context?, str: String):this(context){
        findViewById<TextView>(R.id.rewardIndicatorTxt).text=str
    }
    /**
     * Toggling isSelected drives any selected-state resources in the inflated layout.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        //选中样式
        isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        //默认样式
        isSelected = false
    }
}
