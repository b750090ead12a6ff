/*
 * Hosts a slide-card layout built on a RecyclerView rather than a pager, exposing refresh, edit,
 * voice, visitor and sex-type views through SlideCardProvider. The binding is inflated unattached
 * and added as the only child in init, so every getter refers to views inside this frame. pager()
 * and the side icon and side card getters return null, so here only recyclerView() supplies the
 * scrolling container.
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
import app.ui.binding.IncludeFunnyVideoV3Binding
import slide.SlideCardProvider

class SlideCardV3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SlideCardProvider {

    var binding: IncludeFunnyVideoV3Binding =
        IncludeFunnyVideoV3Binding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * Style 2 is the only style among these views that has no ViewPager2.
     */
    override fun getStyle(): Int {
        return 2
    }

    override fun recyclerView(): RecyclerView {
        return binding.homeVideoCardList
    }

    override fun pager(): ViewPager2? {
        return null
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
        return binding.funnySexType
    }
}
