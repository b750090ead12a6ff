/*
 * Text view whose glyphs are painted with a fixed two-color horizontal gradient, either always or
 * only while selected, depending on the family_gradient attribute. updateGradient rebuilds the
 * shader whenever the text width can change or the selected state flips. onDraw then installs that
 * shader on the paint before the normal text drawing.
 */
package cn.lannenia.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.R

class FamilyGradientTextView: AppCompatTextView {

    private companion object {
        const val FAMILY_GRADIENT_ALL = 0
        const val FAMILY_GRADIENT_SELECTED = 1
    }

    private var gradient: LinearGradient? = null
    /**
     * 0, the default when the attribute is absent, keeps the gradient on always. 1 keeps it only
     * while selected, and any other value turns it off.
     */
    private var familyGradient: Int = FAMILY_GRADIENT_ALL

    constructor(context: Context) : super(context) {
        loadAttributes()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    override fun onDraw(canvas: Canvas) {
        // Assigned on every draw, so a null gradient also clears a shader left over from an
        // earlier state.
        paint.shader = gradient
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            updateGradient()
            invalidate()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateGradient()
        invalidate()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text != null && text.isNotEmpty()) {
            updateGradient()
        }
        super.setText(text, type)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // measureText depends on the text size, so the gradient width is recomputed.
        updateGradient()
        invalidate()
    }


    fun updateGradient() {
        val needGradient = when(familyGradient) {
            FAMILY_GRADIENT_ALL -> true
            FAMILY_GRADIENT_SELECTED -> isSelected
            else -> false
        }
        if (needGradient) {
            val colors = intArrayOf(
                CommonUtils2.parseColorOrZero("#9F93FF"),
                CommonUtils2.parseColorOrZero("#4864EC")
            )
            // The gradient runs from x = 0 to the measured text width. With stops 0.5 and 1, the
            // left half is solid in the first color and the right half blends into the second;
            // CLAMP repeats the end colors beyond that range. For text 200 px wide, the blend
            // spans x = 100 to 200.
            gradient = LinearGradient(
                0f, 0f, paint.measureText(text.toString()), 0f,
                colors,
                floatArrayOf(0.5f, 1f), Shader.TileMode.CLAMP
            )
        } else {
            gradient = null
        }
    }

    fun loadAttributes(attrs: AttributeSet? = null) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FamilyGradientTextView)
        val gradient: Int = typedArray.getInteger(R.styleable.FamilyGradientTextView_family_gradient, 0)
        familyGradient = gradient
        typedArray.recycle()
    }

}
