/*
 * Builds banner style three with a close button. The banner_style3 layout is inflated, added as a
 * child and exposed to AStyleView through the getters. A press on the top close view goes through
 * a listener with a debounce interval of 300, which forwards to the closeClick callback given to
 * the constructor. That same callback is also passed to the superclass.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.BannerStyle3Binding
import click.setDebouncedClickListener
import cn.lannenia.peanut.R

/**
 * @Description:Banner 样式三
 */
class BannerStyle3View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    int: Int = 0,
    closeClick: ((View) -> Unit)? = null
) : AStyleView(context, attributeSet, int, closeClick) {
    private val binding = BannerStyle3Binding.bind(
        View.inflate(
            context,
            R.layout.banner_style3,
            null
        )
    )

    init {
        addView(binding.root)
        // The listener holds the same closeClick and a reference to this view, so it can reach the
        // private binding.
        binding.topClose.setDebouncedClickListener(300, TopCloseClickListener(closeClick,this))
    }

    override fun getContentBgIv(): ImageView {
        return binding.contentBgIv
    }

    /**
     * Indices 0 to 3 map to four text lines here, so index 3 is a text line rather than the
     * progress bar used by the mini style two view.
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

    /**
     * Exposes the top close button as the fold close view; the mini variant of this style does not
     * override this.
     */
    override fun getFoldCloseView(): View? {
        return binding.topClose
    }


    /**
     * A nested (not inner) class, so it gets the owner passed in explicitly. The callback receives
     * the owner's topClose view rather than the clicked view v.
     */
    class TopCloseClickListener(private val closeClick: ((View) -> Unit)?, private val owner: BannerStyle3View) : OnClickListener {
        override fun onClick(v: View?) {
            v!!
            // 回调为空时不处理
            closeClick?.invoke(owner.binding.topClose)
        }

    }
}
