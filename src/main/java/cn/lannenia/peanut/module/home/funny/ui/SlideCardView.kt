/*
 * Hosts the base slide-card layout and exposes it through SlideCardProvider: a ViewPager2 flanked
 * by left and right card views and icons, plus edit, voice, visitor and sex-type controls. The
 * binding is inflated unattached and added as the only child in init. Unlike the V2 and V3 views
 * it has no refresh control, so refreshIcon() returns null, and recyclerView() is null as well.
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
import app.ui.binding.IncludeFunnyVideoBinding
import slide.SlideCardProvider

class SlideCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SlideCardProvider {

    var binding: IncludeFunnyVideoBinding =
        IncludeFunnyVideoBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * Style 0 is the only style among these views that returns non-null side icons and side cards.
     */
    override fun getStyle(): Int {
        return 0
    }

    override fun recyclerView(): RecyclerView? {
        return null
    }

    override fun pager(): ViewPager2 {
        return binding.homeVideoCardRv
    }

    override fun leftIconView(): View {
        return binding.VideoCardLeftIconIv
    }

    override fun rightIconView(): View {
        return binding.VideoCardRightIconIv
    }

    override fun leftCardView(): View {
        return binding.homeVideoCardLeftView
    }

    override fun rightCardView(): View {
        return binding.homeVideoCardRightView
    }

    override fun refreshIcon(): View? {
        return null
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
        return binding.funnySexTypeTxt
    }
}
