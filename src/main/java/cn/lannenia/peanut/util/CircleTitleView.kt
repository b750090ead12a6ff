/*
 * A pager title view that inflates a circle-style title layout into itself. It sets itself
 * unselected in b and selected in c after the base handling, so state-aware resources in that
 * layout follow the active tab.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.lannenia.peanut.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class CircleTitleView : CommonPagerTitleView {

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.indicator_title_circle, this)
    }

    /**
     * Works because the delegated constructor has already inflated the layout that holds this
     * TextView.
     */
    constructor(context: Context?, title: String) : this(context) {
        findViewById<TextView>(R.id.circleIndicatorTxt).text = title
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        isSelected = false
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        isSelected = true
    }
}
