/*
 * Shows a tip message with an icon by inflating a fixed layout into this frame, then filling its
 * text and image from XML attributes. Both setters look up the inflated children on every call, so
 * inflation must happen first.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import cn.lannenia.peanut.R.id
import cn.lannenia.peanut.R.styleable
import cn.lannenia.sweet.R

/**
 * 消息提示组件
 */
class TipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        initAttributes(attrs)
    }

    fun initAttributes(attrs: AttributeSet?) {
        // Attaching to this view makes the tv_tips and iv_tips_icon children findable by the
        // setters.
        LayoutInflater.from(context).inflate(R.layout.layout_match_tips, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, styleable.TipView)
        // index 0: tip text, index 1: tip icon
        val tips = typedArray.getString(0)
        // A built-in idea icon is used when the XML gives no icon.
        val tipsIconRes = typedArray.getResourceId(1, R.drawable.icon_tips_idea)
        setTipWithIcon(tips, tipsIconRes)
        typedArray.recycle()
    }

    /**
     * 设置提示消息
     */
    fun setTip(tips: String?) {
        // A null message leaves the text view empty.
        findViewById<TextView>(R.id.tv_tips).text = tips
    }

    /**
     * 设置提示消息和图标
     */
    fun setTipWithIcon(tips: String?, @DrawableRes iconRes: Int) {
        setTip(tips)
        findViewById<ImageView>(R.id.iv_tips_icon).setImageResource(iconRes)
    }
}
