/*
 * A pager title view whose layout comes from the caller. The full constructor first inflates that
 * layout through the two-argument one, then styles the commTitleV3Txt TextView if the layout has
 * one. Selection is toggled in b and c like the other title views.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.lannenia.peanut.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class CommItemV3TitleView : CommonPagerTitleView {
    constructor(ctx: Context, text: String, layoutId: Int, backgroundId: Int, colorId: Int, h: Int, hp: Int) : this(ctx, layoutId) {
        val view = findViewById<TextView>(R.id.commTitleV3Txt)
        // The view is null when the supplied layout lacks that id, and then all styling and the
        // text are skipped.
        if (view != null) {
            // The height is applied only when hp is positive. For example, h=30 with hp=0 leaves
            // both the height and the padding untouched.
            if (hp > 0) view.height = h
            view.setBackgroundResource(backgroundId)
            view.setTextColor(ContextCompat.getColorStateList(view.context, colorId))
            if (hp > 0) view.setPadding(hp, 0, hp, 0)
            view.text = text
        }
    }

    constructor(ctx: Context, layoutId: Int) : super(ctx) {
        View.inflate(context, layoutId, this)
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
