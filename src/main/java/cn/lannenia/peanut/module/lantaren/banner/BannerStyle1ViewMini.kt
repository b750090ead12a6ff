/*
 * Uses the same banner_style1 layout as BannerStyle1View but takes no closeClick and does not
 * override getFoldCloseView. As a result, its close button gets no listener and update leaves that
 * button's selected state alone. It is not the BannerStyleNormalViewMini type that AStyleView
 * checks for, so bindData sends it through the generic detail loop.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.BannerStyle1Binding
import cn.lannenia.peanut.R

class BannerStyle1ViewMini @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0
) : AStyleView(context, attrs, defAttrs) {

    lateinit var binding: BannerStyle1Binding

    init {
        // Inflated without a parent and added as the only child, which setChildSize resizes.
        View.inflate(context, R.layout.banner_style1, null).let {
            binding = BannerStyle1Binding.bind(it)
            addView(binding.rootLayout)
        }
    }

    /**
     * Only indices 0 and 1 map to views; all other entries are ignored.
     */
    override fun getDetailView(index: Int): View? {
        return when (index) {
            DETAIL_INDEX_FIRST -> binding.line1Tv
            DETAIL_INDEX_SECOND -> binding.line2Tv
            else -> null
        }
    }

    override fun getFoldView(): View {
        return binding.foldGroup
    }

    override fun getTitleBgIv(): ImageView {
        return binding.titleBgIv
    }

    override fun getTitleView(): TextView {
        return binding.titleTv
    }

    override fun getContentBgIv(): ImageView {
        return binding.contentBgIv
    }

}
