/*
 * Style 1 banner that inflates banner_style1, adds its root as the only child and hands its views
 * to AStyleView through the getters, so bindData and update drive it. Only two detail lines exist,
 * and its close button forwards taps to closeClick.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import click.setDebouncedClickListener
import app.ui.binding.BannerStyle1Binding
import cn.lannenia.peanut.R

class BannerStyle1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0,
    closeClick: ((view: View) -> Unit)? = null
) : AStyleView(context, attrs, defAttrs, closeClick) {

    lateinit var binding: BannerStyle1Binding

    init {
        // The layout is inflated with no parent and then added, so its root gets default layout
        // params that setChildSize may later replace.
        View.inflate(context, R.layout.banner_style1, null).let {
            binding = BannerStyle1Binding.bind(it)
            addView(binding.rootLayout)
            // The listener is given 300 and calls closeClick with the close button; a null
            // closeClick makes the tap do nothing.
            binding.topClose.setDebouncedClickListener(
                300,
                View.OnClickListener { closeClick?.invoke(binding.topClose) }
            )
        }
    }

    /**
     * Indices 2 and 3 return null, so third-line and progress entries are skipped for this style.
     */
    override fun getDetailView(index: Int): View? {
        return when (index) {
            DETAIL_INDEX_FIRST -> binding.line1Tv
            DETAIL_INDEX_SECOND -> binding.line2Tv
            else -> null
        }
    }

    /**
     * Exposing the close button lets update mark it selected while folded.
     */
    override fun getFoldCloseView(): View? {
        return binding.topClose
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
