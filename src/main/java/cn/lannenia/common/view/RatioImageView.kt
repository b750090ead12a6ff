/*
 * Image view whose height follows its width through a settable ratio of width to height.
 */
package cn.lannenia.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var ratio = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio > 0f) {
            val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Takes the spec width whatever its mode, so width 300 with ratio 1.5 gives height
            // 200. A ratio of 0 or less falls back to normal measuring.
            setMeasuredDimension(parentWidth, (parentWidth / ratio).toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setImageRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }
}
