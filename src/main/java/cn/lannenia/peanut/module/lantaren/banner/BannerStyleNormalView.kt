/*
 * Renders the normal banner style, whose content rows are built at runtime from banner data
 * instead of being fixed in the layout. showBanners clears the content group, then walks each
 * detail that has a config. Depending on the config type, it appends either a bold single-line
 * text row or an inflated progress row, in the order the details arrive. The close button is wired
 * as in style three: a debounced listener forwards the topClose view to the constructor's
 * closeClick. getDetailView returns null for every index, since no rows are fixed slots.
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
import app.common.util.setGradientBackground
import app.ui.binding.BannerStyleNormalBinding
import app.ui.binding.BannerStyleNormalProgressBinding
import click.setDebouncedClickListener
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.im.bean.keep.DynamicBannerContentConfig
import cn.lannenia.im.bean.keep.LantaRenDynamicBannerDetailBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dpToPx
import cn.lannenia.peanut.util.toColor

/**
 * @Description:Banner 普通样式
 */
class BannerStyleNormalView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    int: Int = 0,
    closeClick: ((View) -> Unit)? = null
) : AStyleView(context, attributeSet, int, closeClick) {
    private val binding = BannerStyleNormalBinding.bind(
        View.inflate(
            context,
            R.layout.banner_style_normal,
            null
        )
    )

    init {
        addView(binding.root)
        binding.topClose.setDebouncedClickListener(300, TopCloseClickListener(closeClick,this))
    }

    override fun getContentBgIv(): ImageView {
        return binding.contentBgIv
    }

    override fun getDetailView(index: Int): View? {
        return null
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

    override fun getFoldCloseView(): View? {
        return binding.topClose
    }

    /**
     *  更新banner 的config
     */
    fun showBanners(bannerBean: DynamicBannerBean?) {
        // Clearing first makes showBanners replace rather than append, so calling it again leaves
        // no stale rows. A null bean or null detail list leaves the group empty.
        binding.contentGroup.removeAllViews()
        // The filter and the elvis return below both skip details without a config. Types other
        // than 0 (text) and 1 (progress) add nothing.
        bannerBean?.detail?.filter { it.config != null }?.forEach { detail ->
            val config = detail.config ?: return@forEach
            when (config.type) {
                0 -> addTextView(detail, config)
                1 -> addProgressBar(config, detail)
                else ->  {}
            }
        }
    }


    fun addProgressBar(
        config: DynamicBannerContentConfig,
        detail: LantaRenDynamicBannerDetailBean,
    ) {
        // attachToParent true adds the row to contentGroup at once, keeping rows in call order.
        val progressViewBinding = BannerStyleNormalProgressBinding.inflate(
            LayoutInflater.from(context),
            binding.contentGroup,
            true
        )

        // 设置进度条背景色
        val pbbc = config.pbbc
        if (!pbbc.isNullOrEmpty()) {
            // Both gradient stops use the same colour, which gives a solid fill with 5 dp rounded
            // corners.
            val pbRightToLeft = intArrayOf(
                pbbc.toColor(),
                pbbc.toColor()
            )
            progressViewBinding.progressbar.setGradientBackground(
                pbRightToLeft,
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius = 5.dpToPx()
            )
        }

        // 设置进度颜色
        val pbfc = config.pbfc
        // A null or empty colour leaves the fill view with its layout background.
        if (!pbfc.isNullOrEmpty()) {
            val progressRightToLeft = intArrayOf(
                pbfc.toColor(),
                pbfc.toColor()
            )
            progressViewBinding.progress.setGradientBackground(
                progressRightToLeft,
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius = 5.dpToPx()
            )
        }

        // 是否显示进度
        if (config.spbt == 1) {
            // The label shows current over total; for example, cv 3 and tv 5 give "3/5". When spbt
            // is not 1, the label keeps its layout visibility.
            progressViewBinding.progressTv.visibility = View.VISIBLE
            progressViewBinding.progressTv.text = "${detail.cv}/${detail.tv}"
        }

        // 设置进度条长度(百分比)
        val progressLayoutParams = progressViewBinding.progress.layoutParams as? ConstraintLayout.LayoutParams
        if (progressLayoutParams != null) {
            // The width fraction is cv divided by tv, capped at 1: cv 3 and tv 5 give 0.6, and cv
            // 7 and tv 5 give 1. If both are 0, the division is NaN and falls back to 0; a
            // positive cv with tv 0 gives infinity, which the cap turns into 1.
            progressLayoutParams.matchConstraintPercentWidth = Math.min(detail.cv / detail.tv.toFloat(), 1f).takeUnless { it.isNaN() } ?: 0f
        }
    }

    fun addTextView(
        detail: LantaRenDynamicBannerDetailBean,
        config: DynamicBannerContentConfig,
    ) {
        // Each text detail becomes a fresh TextView, appended at full width and wrapped height.
        val textView = TextView(context)

        // 放置到同一行
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END

        // 设置 TextView 的加粗属性（粗体）
        textView.typeface = Typeface.DEFAULT_BOLD

        textView.text = detail.content
        // font_size is read in dp units; a value of 0 falls back to 10.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (config.font_size == 0) 10f else config.font_size.toFloat()
        )
        val color = detail.color
        // The detail's colour, not the config, sets the text colour; null or empty means white.
        if (color.isNullOrEmpty()) {
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setTextColor(color.toColor())
        }
        // A tp of "L" aligns to the start and "R" to the end; any other value, including null,
        // centres the text.
        textView.gravity = when (config.tp) {
            "L" -> Gravity.START
            "R" -> Gravity.END
            else -> Gravity.CENTER
        }

        binding.contentGroup.addView(
            textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Mirrors the style three listener, forwarding the owner's topClose rather than the clicked
     * view.
     */
    class TopCloseClickListener(private val closeClick: ((View) -> Unit)?, private val owner: BannerStyleNormalView) : OnClickListener {
        override fun onClick(v: View?) {
            v!!
            // 回调为空时不处理
            closeClick?.invoke(owner.binding.topClose)
        }

    }
}
