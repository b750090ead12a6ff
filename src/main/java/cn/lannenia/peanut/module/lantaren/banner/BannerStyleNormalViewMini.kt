/*
 * A compact banner view that inflates its mini layout and fills a content container with
 * single-line text rows and progress bars built from dynamic banner detail entries. The tap target
 * reads the BannerBean stored by setBannerBean only when tapped, so the bean can be supplied
 * before or after bindBannerData. Each bindBannerData call clears and rebuilds the content rows.
 * setViewOpen shows or hides the top background and re-pins the inner banner to the top or bottom
 * of its parent layout.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.common.util.setGradientBackground
import app.route.RouteUtil
import app.ui.binding.BannerStyleNormalMiniBinding
import app.ui.binding.BannerStyleNormalProgressBinding
import app.util.JsonParams
import app.view.click.postExpandTouchArea as expandTouchAreaLater
import click.setDebouncedClickListener
import analytics2.AnalyticsReporter
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.im.bean.keep.DynamicBannerContentConfig
import cn.lannenia.im.bean.keep.LantaRenDynamicBannerDetailBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.util.UiUtils
import kotlin.jvm.JvmOverloads

/**
 * 迷你态普通banner
 */
class BannerStyleNormalViewMini @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, closeClick: ((View) -> Unit)? = null
) :
    AStyleView(context, attrs, defStyleAttr, closeClick) {
    /**
     * Inflated without a parent, so it only becomes part of this view when init adds its root.
     */
    private val binding = BannerStyleNormalMiniBinding.bind(View.inflate(context, R.layout.banner_style_normal_mini, null))
    private var bannerBean: BannerBean? = null

    init {
        addView(binding.root)
        // Taps within 300 ms of the last one are ignored; with no closeClick supplied, the tap
        // does nothing.
        binding.ivCloseBanner.setDebouncedClickListener(300, View.OnClickListener {
            closeClick?.invoke(binding.ivCloseBanner)
        })
        // Enlarges the close icon's tappable area by 12dp beyond its drawn bounds.
        binding.ivCloseBanner.expandTouchAreaLater(UiUtils.dp(12))
    }

    override fun getDetailView(index: Int): View? = null

    fun bindBannerData(bean: DynamicBannerBean?) {
        // Clearing first keeps rows from piling up when the same view is bound again.
        binding.contentLayout.removeAllViews()
        // Reads bannerBean when tapped, not when bound; if it is still null, the tap neither
        // reports nor navigates.
        binding.clRootNimiBanner.setDebouncedClickListener(1000, View.OnClickListener {
            bannerBean?.let {
                val analysisBuild = JsonParams()
                analysisBuild.put("dex", it.dex)
                // Sends the banner id with event code 25 and the dex value as JSON extras before
                // routing.
                AnalyticsReporter.reportClickWithExtra(
                    context,
                    it.id.toInt(),
                    25, analysisBuild.params.toString()
                )
                RouteUtil.openBanner(it)
            }
        })
        // A null bean or null detail list leaves the content area empty.
        bean?.detail?.let {
            // Entries without a config are dropped here; the rest keep their order and become rows
            // in that order.
            val list = mutableListOf<LantaRenDynamicBannerDetailBean>()
            it.forEach { s ->
                if (s.config != null) {
                    list.add(s)
                }
            }
            list.forEach { t ->
                val config = t.config ?: return@forEach
                // 0: text, 1: progress bar
                when (config.type) {
                    0 -> addTextView(t, config)
                    // Any type other than 0 or 1 adds no row.
                    1 -> addProgressBar(config, t)
                    else -> {}
                }
            }
        }
    }

    private fun addProgressBar(
        config: DynamicBannerContentConfig?,
        bean: LantaRenDynamicBannerDetailBean
    ) {
        // Inflated straight into contentLayout, after any rows already added.
        val progressBinding = BannerStyleNormalProgressBinding.inflate(
            LayoutInflater.from(context),
            binding.contentLayout, true
        )
        // Both gradient stops use the same colour, so the track is a flat fill; an empty or null
        // pbbc keeps the layout's own background.
        if (TextUtils.isEmpty(config?.pbbc).not()) {
            progressBinding.progressbar.setGradientBackground(
                intArrayOf(
                    UiUtils.parseColor(config!!.pbbc!!),
                    UiUtils.parseColor(config.pbbc!!)
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                UiUtils.dp(5)
            )
        }
        if (TextUtils.isEmpty(config?.pbfc).not()) {
            progressBinding.progress.setGradientBackground(
                intArrayOf(
                    UiUtils.parseColor(config!!.pbfc!!),
                    UiUtils.parseColor(config.pbfc!!)
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                UiUtils.dp(5)
            )
        }
        // Only spbt equal to 1 shows the counter text, e.g. cv 3 and tv 10 show "3/10".
        if (config?.spbt == 1) {
            progressBinding.progressTv.isVisible = true
            progressBinding.progressTv.text = "${bean.cv}/${bean.tv}"
        }
        val layoutParams = progressBinding.progress.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // Fill width is cv/tv of the track: 3/10 gives 0.3, 12/10 is capped to 1, 5/0 gives
            // Infinity and is capped to 1, and 0/0 gives NaN and falls back to 0.
            layoutParams.matchConstraintPercentWidth = (bean.cv.toFloat() / bean.tv.toFloat())
                .coerceAtMost(1f).takeUnless { it.isNaN() } ?: 0f
        }
    }

    private fun addTextView(bean: LantaRenDynamicBannerDetailBean, config: DynamicBannerContentConfig) {
        val textView = TextView(context)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.text = bean.content
        // A font_size of 0 means unset and falls back to 10sp.
        val fontSize = if (config.font_size == 0) 10 else config.font_size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        // A null or empty colour string gives white text.
        if (TextUtils.isEmpty(bean.color)) {
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setTextColor(UiUtils.parseColor(bean.color!!))
        }
        // "L" aligns to the start and "R" to the end; any other value, null included, centres the
        // text.
        textView.gravity = when (config.tp) {
            "L" -> {
                Gravity.START
            }

            "R" -> {
                Gravity.END
            }

            else -> {
                Gravity.CENTER
            }
        }
        // Each text row spans the full width and wraps its height.
        binding.contentLayout.addView(
            textView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * These overrides hand this layout's views to AStyleView; getDetailView and getTitleView
     * return null because the mini layout provides no such views.
     */
    override fun getContentBgIv(): ImageView = binding.contentBgIv

    override fun getFoldCloseView(): View? = binding.ivCloseBanner

    override fun getFoldView(): View = binding.foldView

    override fun getTitleBgIv(): ImageView = binding.ivTopBg

    override fun getTitleView(): TextView? = null

    fun setBannerBean(bannerBean: BannerBean?) {
        this.bannerBean = bannerBean
    }

    fun setViewOpen(isOpen: Boolean) {
        // The top background image is shown only in the open state.
        binding.ivTopBg.setVisibility(if (isOpen) View.VISIBLE else View.GONE)
        // Cloning the current constraints keeps all others and changes only the banner's vertical
        // anchor.
        val set = ConstraintSet()
        set.clone(binding.rootLayoutAlias)
        if (isOpen) {
            // The opposite edge is cleared first; if both top and bottom stayed connected, the
            // banner would sit between them instead of at one edge.
            set.clear(binding.clRootNimiBanner.id, ConstraintSet.BOTTOM)
            set.connect(
                binding.clRootNimiBanner.id,
                ConstraintSet.TOP,
                binding.rootLayoutAlias.id,
                ConstraintSet.TOP
            )
        } else {
            set.clear(binding.clRootNimiBanner.id, ConstraintSet.TOP)
            set.connect(
                binding.clRootNimiBanner.id,
                ConstraintSet.BOTTOM,
                binding.rootLayoutAlias.id,
                ConstraintSet.BOTTOM
            )
        }
        // Nothing moves until the edited set is applied back to the layout.
        set.applyTo(binding.rootLayoutAlias)
    }
}
