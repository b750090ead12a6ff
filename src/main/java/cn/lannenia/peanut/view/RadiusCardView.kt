package cn.lannenia.peanut.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import cn.lannenia.peanut.R
import kotlin.jvm.JvmOverloads

/**
 * Each corner can have its own radius. The card is cut to that shape in draw rather than through
 * CardView's single corner radius.
 */
class RadiusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr) {

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView)
        // getDimension converts the attribute to pixels. A missing attribute gives 0f, which
        // leaves that corner square.
        topLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_topLeftRadius, 0f)
        topRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_topRightRadius, 0f)
        bottomLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_bottomLeftRadius, 0f)
        bottomRightRadius =
            typedArray.getDimension(R.styleable.RadiusCardView_bottomRightRadius, 0f)
        typedArray.recycle()
    }

    fun setCornerRadii(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomLeft: Float = 0f,
        bottomRight: Float = 0f
    ) {
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomLeftRadius = bottomLeft
        bottomRightRadius = bottomRight
        // New radii take effect only on the next draw, so a redraw is requested here.
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        val path = Path()
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
        // addRoundRect takes an x and y radius per corner, clockwise from top-left. Bottom-right
        // therefore comes before bottom-left. For example, topLeft 12f fills radii[0] and radii[1]
        // with 12f.
        val radii = FloatArray(8)
        radii[0] = topLeftRadius
        radii[1] = topLeftRadius
        radii[2] = topRightRadius
        radii[3] = topRightRadius
        radii[4] = bottomRightRadius
        radii[5] = bottomRightRadius
        radii[6] = bottomLeftRadius
        radii[7] = bottomLeftRadius

        path.addRoundRect(rectF, radii, Path.Direction.CW)
        // The clip has to be set before super.draw so the card's background and own drawing are
        // cut to the rounded shape.
        canvas.clipPath(path)
        super.draw(canvas)
    }
}
