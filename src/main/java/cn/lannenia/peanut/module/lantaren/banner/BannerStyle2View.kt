/*
 * Style 2 banner that inflates banner_style2 and supplies its views to AStyleView, which fills
 * them in bindData and toggles them in update. Unlike style 1, it maps all four detail indices,
 * the last one to a progress bar. Its close button forwards taps to closeClick.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import click.setDebouncedClickListener
import app.ui.binding.BannerStyle2Binding
import cn.lannenia.peanut.R

class BannerStyle2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0,
    closeClick: ((view: View) -> Unit)? = null
) : AStyleView(context, attrs, defAttrs, closeClick) {

    lateinit var binding: BannerStyle2Binding

    init {
        View.inflate(context, R.layout.banner_style2, null).let {
            binding = BannerStyle2Binding.bind(it)
            // Adds binding.root, while style 1 adds rootLayout; setChildSize acts on whichever
            // view ends up as the first child.
            addView(binding.root)
            // Calls closeClick with the close button; with no closeClick the tap does nothing.
            binding.topClose.setDebouncedClickListener(
                300,
                View.OnClickListener { closeClick?.invoke(binding.topClose) }
            )
        }
    }

    override fun getDetailView(index: Int): View? {
        return when (index) {
            DETAIL_INDEX_FIRST -> binding.line1Tv
            DETAIL_INDEX_SECOND -> binding.line2Tv
            DETAIL_INDEX_THIRD -> binding.line3Tv
            // Index 3 is a ProgressBar, so bindData passes that entry's cv and tv to
            // updateProgress instead of setting text.
            DETAIL_INDEX_FOURTH -> binding.progressBar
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

    /**
     * Returning the close button lets update set it selected while folded.
     */
    override fun getFoldCloseView(): View? {
        return binding.topClose
    }
}
