/*
 * Hosts the second slide-card layout and exposes its views through SlideCardProvider: a ViewPager2
 * with refresh, edit, voice, visitor and sex-type controls. The layout is inflated without
 * attaching and then added as the only child in init. Side icons, side cards and the RecyclerView
 * are absent, so those getters return null and callers must handle that.
 */
package cn.lannenia.peanut.module.home.funny.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IncludeFunnyVideoV2Binding
import slide.SlideCardProvider

class SlideCardV2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SlideCardProvider {

    var binding: IncludeFunnyVideoV2Binding =
        IncludeFunnyVideoV2Binding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * Returns 1, while the sibling views return 0 (pager with side cards) and 2 (RecyclerView
     * list).
     */
    override fun getStyle(): Int {
        return 1
    }

    override fun recyclerView(): RecyclerView? {
        return null
    }

    override fun pager(): ViewPager2 {
        return binding.homeVideoCardPager
    }

    override fun leftIconView(): View? {
        return null
    }

    override fun rightIconView(): View? {
        return null
    }

    override fun leftCardView(): View? {
        return null
    }

    override fun rightCardView(): View? {
        return null
    }

    override fun refreshIcon(): View {
        return binding.slideCardRefresh
    }

    override fun editIcon(): View {
        return binding.slideCardEdit
    }

    override fun voiceOpenIcon(): ImageView {
        return binding.slideCardVoiceOpen
    }

    override fun visitorIcon(): View {
        return binding.slideCardVisitor
    }

    override fun sexTypeText(): TextView {
        return binding.funnySexTypeText
    }
}
