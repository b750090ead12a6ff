/*
 * Supplies the mini variant of banner style two. It inflates the banner_style2 layout, adds it as
 * a child of this view, and hands its parts to the AStyleView base class through the overridden
 * getters.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.BannerStyle2Binding
import cn.lannenia.peanut.R

/**
 * @Description:Banner 样式二（迷你）
 */
class BannerStyle2ViewMini @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    int: Int = 0
) : AStyleView(context, attributeSet, int) {
    /**
     * Inflated with a null parent, so nothing is attached until addView in init puts the root
     * under this view.
     */
    val binding = BannerStyle2Binding.bind(
        View.inflate(
            context,
            R.layout.banner_style2,
            null
        )
    )

    init {
        addView(binding.root)
    }

    override fun getContentBgIv(): ImageView {
        return binding.contentBgIv
    }

    /**
     * Slots 0 to 2 are the three text lines and slot 3 is the progress bar; any other index yields
     * null.
     */
    override fun getDetailView(index: Int): View? {
        return when(index) {
            0 -> binding.line1Tv
            1 -> binding.line2Tv
            2 -> binding.line3Tv
            3 -> binding.progressBar
            else -> null
        }
    }

    override fun getTitleView(): TextView {
        return binding.titleTv
    }

    override fun getTitleBgIv(): ImageView {
        return binding.titleBgIv
    }

    override fun getFoldView(): View {
        return binding.foldGroup
    }

}
