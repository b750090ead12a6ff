/*
 * Shows a line of gradient-styled text in an inflated layout, optionally with an SVGA animation
 * over it, an official tag, and AI clone flag and switch views. setGradientData stores the SVGA
 * URL and tag values in fields, applies the tags to the text at once, and posts svgaLoader so the
 * SVGA is placed and loaded on a later message-loop turn. The SVGA is anchored to whichever is
 * wider, the text or the placeholder. Attaching to a window reapplies tags and reposts the loader,
 * while detaching, reset and setGradientText cancel the pending loader and stop the SVGA.
 */
package com.lannenia.work.view.gradient

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.loadSequential
import com.bumptech.glide.Priority
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.R
import com.lannenia.work.bean.MakeFriendsTagBean
import app.util.ViewUtils
import gradient.applyGradientStyle
import user.tags.UserTagsUtil

class GradientMultiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    // 用于占位显示
    private val placeholderText: TextView =
        LayoutInflater.from(context).inflate(R.layout.view_group_gradient, this, true)
            .findViewById(R.id.placeholder_tv)

    /**
     * findViewById works here only because placeholderText's initializer has already inflated the
     * layout into this view; Kotlin runs property initializers in declaration order, so moving
     * this line above it would fail.
     */
    private val gradientText: GradientDazzlingTextView = findViewById(R.id.gradientDazzlingTxt)

    private val svgaView: SVGAImageView = findViewById(R.id.gradientDazzlingSvga)

    // 官方认证
    private val officialTagLayout: LinearLayoutCompat = findViewById(R.id.officialTagLl)

    /**
     * Nullable and looked up in init, so every later use goes through safe calls or ViewUtils.
     */
    private var aiCloneFlagView: TextView? = null
    private var aiCloneSwitchView: FrameLayout? = null

    private var aiSwitchCallback: AiSwitchCallback? = null

    // gravity 居中策略 0 默认靠左 1 居中
    private var gravity = 0

    /**
     * The typed array is read completely before recycle(); reading from it after recycle() is not
     * allowed.
     */
    init {
        aiCloneFlagView = findViewById(R.id.aiCloneFlag)
        aiCloneSwitchView = findViewById(R.id.aiCloneSwitch)
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.GradientViewGroup
        )
        // 渐变文字的样式
        val textColor = a.getColorStateList(
            R.styleable.GradientViewGroup_gradient_text_color
        )
        // Read as a plain integer and applied as sp below, so a value of 16 gives 16sp.
        val textSize = a.getInteger(
            R.styleable.GradientViewGroup_gradient_text_size,
            0
        )
        // Bold is the default when the attribute is absent; false leaves the inflated typeface
        // untouched rather than forcing normal.
        val textBold = a.getBoolean(
            R.styleable.GradientViewGroup_gradient_text_bold,
            true
        )


        // 1 centres the text; 0 and any other value take the start-aligned branch in
        // updateTextLayoutParams.
        this.gravity = a.getInteger(
            R.styleable.GradientViewGroup_gradient_text_gravity,
            0
        )
        a.recycle()
        // 设置文字的样式
        gradientText.run {
            if (textBold) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            // Only the state list's default colour is used; per-state colours are dropped, and a
            // missing attribute gives black.
            setTextColor(
                textColor?.defaultColor ?: Color.BLACK
            )
            // The gradient's colours were taken from the text colour before it was set here.
            setColor(null)
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                textSize.toFloat()
            )
        }

        placeholderText.run {
            if (textBold) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            setTextColor(
                textColor?.defaultColor ?: Color.BLACK
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                textSize.toFloat()
            )
        }

        // Taps do nothing until setAiSwitchCallback has been called.
        aiCloneSwitchView?.setOnClickListener {
            aiSwitchCallback?.onAiSwitch()
        }
    }

    fun setAiSwitchCallback(callback: AiSwitchCallback) {
        this.aiSwitchCallback = callback
    }

    /**
     * 单独设置文字， 不设置标签和SVGA
     */
    fun setGradientText(text: String?) {

        // Null or empty text returns at once, leaving the previous text, SVGA and tags in place.
        if (TextUtils.isEmpty(text)) return

        // Clearing the stored values and cancelling a queued svgaLoader keeps an earlier
        // setGradientData from loading its SVGA after this call.
        svgaUrl = null
        tagText = null
        tagList = null
        removeCallbacks(svgaLoader)

        gradientText.text = text

        gradientText.setColor(null)

        stopSvga()

        // Plain text has no SVGA, so the placeholder that sizes the SVGA area is removed from
        // layout too.
        svgaView.visibility = GONE
        placeholderText.visibility = View.GONE

        updateTextLayoutParams()
    }


    private var svgaUrl: String? = null
    private var tagText: String? = null
    private var tagList: ArrayList<String>? = null

    /**
     * Reads svgaUrl when it runs, not when posted, so a repost always loads the latest URL.
     */
    private val svgaLoader = Runnable {
        setGradientDazzlingSvga(svgaUrl)
    }

    /**
     * 停止svga播放
     */
    fun stopSvga() {
        svgaView.z()
        ImageLoader.getInstance().clearView(context, svgaView)
    }

    /**
     * 开启跑马灯
     */
    fun enableMarquee() {
        // A marquee scrolls only on a single line and while the view is selected or focused; a
        // repeat limit of -1 means it repeats indefinitely.
        gradientText.ellipsize = TextUtils.TruncateAt.MARQUEE
        gradientText.isSingleLine = true
        gradientText.marqueeRepeatLimit = -1
        gradientText.isFocusable = true
        gradientText.isFocusableInTouchMode = true
        gradientText.isSelected = true
    }

    /**
     * 更新字的布局属性
     */
    fun updateTextLayoutParams() {
        // Only ConstraintLayout params are changed; assigning them back requests a new layout.
        val layoutParams = gradientText.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.run {
                reset()
                // gravity 为 1 时居中对齐
                if (this@GradientMultiView.gravity == 1) {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
        gradientText.layoutParams = layoutParams
    }

    /**
     * 根据 gradientTextView 字数多少来定位 SVGA 的位置。
     */
    fun updateSvgaLayoutParams() {
        val layoutParams = svgaView.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.run {
                reset()
                // 根据文字的宽度来定位svga的位置
                if (gradientText.width >= placeholderText.width) {
                    startToStart = R.id.gradientDazzlingTxt
                    endToEnd = R.id.gradientDazzlingTxt
                    topToTop = R.id.gradientDazzlingTxt
                    bottomToBottom = R.id.gradientDazzlingTxt
                } else {
                    startToStart = R.id.placeholder_tv
                    endToEnd = R.id.placeholder_tv
                    topToTop = R.id.placeholder_tv
                    bottomToBottom = R.id.placeholder_tv
                }
            }
        }
        svgaView.layoutParams = layoutParams
    }


    /**
     * 设置 SVGA
     * @param url SVGA 链接
     */
    private fun setGradientDazzlingSvga(url: String?) {
        if (TextUtils.isEmpty(url)) {
            stopSvga()
            svgaView.visibility = GONE
        } else {
            // While detached nothing loads; onAttachedToWindow reposts the loader if a URL is
            // still stored.
            if (isAttachedToWindow) {
                updateSvgaLayoutParams()
                svgaView.visibility = VISIBLE

                ImageLoader.getInstance().loadSequential(
                    context, svgaView,
                    url, null,
                    Priority.LOW
                )
            } else {
                return
            }

        }
    }

    // 自定义gradientText
    fun setTextStyle(isBold: Boolean) {
        // Unlike init, false explicitly sets a normal typeface.
        gradientText.typeface = Typeface.defaultFromStyle(if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }

    fun setTextSize(size: Float) {
        // Only gradientText changes; placeholderText keeps its XML size, which affects the width
        // comparison in updateSvgaLayoutParams.
        gradientText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Null clears and hides the tag area; otherwise the single bean is wrapped in a one-element
     * list.
     */
    fun setOfficialIcon(data: MakeFriendsTagBean? = null) {
        if (data == null) {
            officialTagLayout.removeAllViews()
            officialTagLayout.visibility = View.GONE
            return
        }
        val tagList = ArrayList<MakeFriendsTagBean>()
        tagList.add(data)
        officialTagLayout.visibility = View.VISIBLE
        UserTagsUtil.setTagsView(context, officialTagLayout, tagList, 0, 0)
    }

    fun setAiCloneFlagVisible(isVisible: Boolean) {
        // 0 可见
        ViewUtils.setVisibility(aiCloneFlagView, if (isVisible) View.VISIBLE else View.GONE)
    }

    fun setAiCloneSwitchVisible(isVisible: Boolean) {
        // 0 可见
        ViewUtils.setVisibility(aiCloneSwitchView, if (isVisible) View.VISIBLE else View.GONE)
    }

    val gradientDazzlingTextView: GradientDazzlingTextView
        get() = gradientText


    /**
     * Defaults are empty strings, so omitting svgaUrl hides the placeholder and makes the posted
     * loader hide the SVGA view.
     */
    fun setGradientData(
        text: String?,
        svgaUrl: String? = "",
        tagText: String? = "",
        tagList: ArrayList<String>? = null,
    ) {
        if (TextUtils.isEmpty(text)) return

        this.svgaUrl = svgaUrl
        this.tagText = tagText
        // Stores a copy, so later changes to the caller's list do not reach the stored tags.
        this.tagList = tagList?.let { ArrayList(it) }
        removeCallbacks(svgaLoader)

        gradientText.text = text

        if (TextUtils.isEmpty(svgaUrl)) {
            placeholderText.visibility = View.GONE
        } else {
            // INVISIBLE keeps the placeholder's space in the layout, so it can serve as the SVGA
            // anchor without being drawn.
            placeholderText.visibility = View.INVISIBLE
        }

        updateTextLayoutParams()

        applyTextTags()

        // Posted rather than called directly so that it runs after the new text can be measured,
        // as updateSvgaLayoutParams compares widths.
        post(svgaLoader)
    }


    /**
     * Uses the stored fields, so it can be reapplied on attach without the caller passing the data
     * again.
     */
    fun applyTextTags() {
        applyGradientStyle(gradientText, tagText, tagList?.let { ArrayList(it) })
    }

    /**
     * 复位
     */
    fun reset() {
        // Clears state and stops the SVGA but leaves the current text in gradientText.
        svgaUrl = null
        tagText = null
        tagList = null
        removeCallbacks(svgaLoader)
        stopSvga()

        svgaView.visibility = GONE

        placeholderText.visibility = View.GONE
    }

    /**
     * Mirrors onDetachedFromWindow: tags are reapplied and the SVGA load that detaching cancelled
     * is queued again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyTextTags()
        if (!TextUtils.isEmpty(svgaUrl)) {
            post(svgaLoader)
        }
    }

    override fun onDetachedFromWindow() {
        // The pending load is cancelled before super so a queued runnable cannot start loading
        // into a detached view.
        removeCallbacks(svgaLoader)
        stopSvga()

        super.onDetachedFromWindow()
    }

    interface AiSwitchCallback {
        fun onAiSwitch()
    }
}
