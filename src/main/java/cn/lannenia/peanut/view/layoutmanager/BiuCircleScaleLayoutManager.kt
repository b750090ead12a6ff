package cn.lannenia.peanut.view.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.cos

/**
 * Lays a horizontal list out on a wheel: each row one [itemAngle] further round a circle of
 * [radius] pixels whose top is the middle of the list, the middle row scaled to [centerScale] and
 * each row away from it [scaleRate] smaller; rows past [visibleItemCount] from the middle are
 * hidden, and the whole wheel is lifted [distanceToBottom] pixels.
 */
class BiuCircleScaleLayoutManager(context: Context?) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    private var itemAngle = 10
    private var visibleItemCount = 5
    private var radius = 0
    private var centerScale = 1f
    private var scaleRate = 0f
    private var distanceToBottom = 0

    fun setItemAngle(angle: Int) { itemAngle = angle; requestLayout() }

    fun setVisibleItemCount(count: Int) { visibleItemCount = count; requestLayout() }

    fun setRadius(radius: Int) { this.radius = radius; requestLayout() }

    fun setCenterScale(scale: Float) { centerScale = scale; requestLayout() }

    fun setScaleRate(rate: Float) { scaleRate = rate; requestLayout() }

    fun setDistanceToBottom(distance: Int) { distanceToBottom = distance; requestLayout() }

    /** The adapter position of the row nearest the middle, or NO_POSITION with no rows. */
    fun findCenterPosition(): Int {
        val middle = width / 2
        var best = RecyclerView.NO_POSITION
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val distance = abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - middle)
            if (distance < bestDistance) {
                bestDistance = distance
                best = getPosition(child)
            }
        }
        return best
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        placeOnWheel()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        placeOnWheel()
        return scrolled
    }

    private fun placeOnWheel() {
        val middle = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val itemWidth = getDecoratedMeasuredWidth(child).coerceAtLeast(1)
            // How many rows this one stands from the middle, as a fraction.
            val steps = ((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - middle) / itemWidth
            val angle = Math.toRadians((steps * itemAngle).toDouble())
            val scale = (centerScale - abs(steps) * scaleRate).coerceAtLeast(0f)
            child.scaleX = scale
            child.scaleY = scale
            child.rotation = (steps * itemAngle)
            child.translationY = (radius * (1 - cos(angle))).toFloat() - distanceToBottom
            child.alpha = if (abs(steps) > visibleItemCount / 2f) 0f else 1f
        }
    }
}
