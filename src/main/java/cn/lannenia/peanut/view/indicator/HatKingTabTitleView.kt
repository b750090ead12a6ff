/*
 * A pager title that inflates a fixed layout into itself and puts the title in its text view. The
 * b and c overrides call super, then set only that text view's isSelected to false or true,
 * leaving the look to the layout.
 */
package cn.lannenia.peanut.view.indicator

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.lannenia.peanut.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HatKingTabTitleView(
    context: Context,
    title: String
) : CommonPagerTitleView(context) {

    private val titleView: TextView

    init {
        // Attaches the layout to this view, which lets findViewById below find the text view.
        View.inflate(context, R.layout.indicator_hat_king_tab, this)
        titleView = findViewById(R.id.hatKingTabTv)
        titleView.text = title
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        titleView.isSelected = false
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        titleView.isSelected = true
    }
}
