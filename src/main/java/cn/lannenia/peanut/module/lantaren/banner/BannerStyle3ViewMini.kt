/*
 * Mini variant of banner style three. It inflates the same banner_style3 layout as
 * BannerStyle3View, adds it as a child and exposes its parts to AStyleView. It wires no close
 * callback and does not override getFoldCloseView.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.BannerStyle3Binding
import cn.lannenia.peanut.R

/**
 * @Description:Banner 样式三  （迷你）
 */
class BannerStyle3ViewMini @JvmOverloads  constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    int: Int = 0
) : AStyleView(context, attributeSet, int) {
    /**
     * Public here, unlike the private binding in BannerStyle3View, so callers can reach the layout
     * views directly.
     */
    val binding = BannerStyle3Binding.bind(
        View.inflate(
            context,
            R.layout.banner_style3,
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
     * Four text lines sit at indices 0 to 3; any other index gives null.
     */
    override fun getDetailView(index: Int): View? {
        return when(index) {
            0 -> binding.line1Tv
            1 -> binding.line2Tv
            2 -> binding.line3Tv
            3 -> binding.line4Tv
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
        return binding.foldView
    }
}
