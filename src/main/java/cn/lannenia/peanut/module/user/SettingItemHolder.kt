/*
 * Fills one setting row's views from constructor arguments: a title, an optional left icon, hint
 * text with an optional size and colour, and a next arrow. Each view is looked up once by id and
 * may be missing, so every access to it is null-safe. The secondary constructor first runs the
 * primary init and then applies the hint colour. The setters let callers change the hint text, its
 * leading icon, the arrow and the row padding afterwards.
 */
package cn.lannenia.peanut.module.user

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

/**
 * @Description 设置类ViewHolder
 */
class SettingItemHolder(itemView: View, @DrawableRes iconRes: Int = 0, title: String,
                        hint: String? = "", textSize: Float = 0f, showNext: Boolean = true) {
    @JvmField
    val itemView: View = itemView;
    // 设置项标题
    @JvmField
    val titleView: TextView? = itemView.findViewById<TextView>(R.id.tv_item_title);
    // 左边图标
    @JvmField
    val leftIconView: ImageView? = itemView.findViewById<ImageView>(R.id.iv_left_icon)
    // 右边提示
    @JvmField
    val hintView: TextView? = itemView.findViewById<TextView>(R.id.tv_hint)
    // 下一步箭头
    @JvmField
    val nextIconView: ImageView? = itemView.findViewById<ImageView>(R.id.iv_next)

    init {
        titleView?.text = title
        titleView?.let {
            // An empty title hides the title view, so it takes no space in the row.
            it.isVisible = title.isNotEmpty();
        }
        hintView?.let {
            it.text = hint
            // 0f keeps the layout's text size; any other value is applied in dp, so 14f gives
            // 14dp.
            if (textSize != 0f) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            }
        }
        leftIconView?.setImageResource(iconRes)
        // An iconRes of 0 means no icon, so the view is hidden.
        leftIconView?.isVisible = iconRes != 0
        if (!showNext) {
            // With no arrow, the hint's right padding is set to 0 so the hint reaches the row
            // edge.
            hintView?.setPadding(hintView.paddingLeft, hintView.paddingTop, 0, hintView.paddingBottom)
        }
        nextIconView?.isVisible = showNext
    }

    constructor(itemView: View, @DrawableRes iconRes: Int = 0, title: String,
                hint: String? = "", textSize: Float = 0f, showNext: Boolean = true, @ColorRes textColor: Int = 0) :
            this(itemView, iconRes, title, hint, textSize, showNext) {
        // A value of 0 keeps the hint colour from the layout.
        if (textColor != 0) {
            hintView?.setTextColor(UiUtils.getColor(textColor))
        }
    }


    fun getHintText(): String {
        // If hintView is missing, toString on the null text returns the string "null", not an
        // empty string.
        return hintView?.text.toString()
    }

    fun setHintText(hint: String) {
        hintView?.let {
            it.text = hint
        }
    }

    fun setHintIcon(@DrawableRes iconRes: Int) {
        hintView?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    fun setNextVisible(showNext: Boolean) {
        if (!showNext) {
            hintView?.setPadding(hintView.paddingLeft, hintView.paddingTop, 0, hintView.paddingBottom)
        }
        nextIconView?.isVisible = showNext
    }

    fun setItemPadding(left: Int, right: Int) {
        // Top and bottom padding are also reset to 0.
        itemView.setPadding(left, 0, right, 0)
    }

    fun setItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
