/*
 * Sets the scale, alpha, rotation and pivot of each card in a stack from the scroll offset (0 to
 * 1) and the card's stackIndex. The top card, stackIndex 0, shrinks toward minScale, turns by
 * rotationAngle and fades as the offset grows. Each card behind it grows from scaleFactor^i toward
 * scaleFactor^(i-1), taking the place of the card in front. The pivot and the sign of the rotation
 * depend on the scroll orientation.
 */
package cn.lannenia.peanut.view.layoutmanager.stack

import android.view.View
import kotlin.math.pow

/**
 * 缩放叠加动画器 通过偏移，不同缩放比例，实现堆叠视图动画
 */
class ScaleStackTransformer(
    scrollDirect: StackLayoutManager.ScrollOrientation, itemCount: Int
) : StackTransformer(scrollDirect, itemCount) {
    /**
     * 缩放因子
     */
    var scaleFactor = 0.86f

    /**
     * 基础缩放比例
     */
    private var baseScale = 1f

    /**
     * 顶部视图滑出时的最小缩放比例
     */
    var minScale = 0.8f
    private var alphaBase = 1f

    /**
     * 顶部视图滑出时的旋转角度
     */
    var rotationAngle = when (scrollDirect) {
        // Bottom-to-top is -12, but applyRotation negates it there, so at offset 0.5 the view
        // turns +6 degrees; top-to-bottom gets 0.
        StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> -12
        StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT,
        StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> 12
        else -> 0
    }

    override fun transform(positionOffset: Float, itemView: View, stackIndex: Int) {
        if (stackIndex == 0) {
            // With minScale 0.8 and offset 0.5, scale = 1 - 0.2 * 0.5 = 0.9.
            val scale = 1f - (1f - minScale) * positionOffset
            val rotation = rotationAngle * positionOffset
            // Alpha stays 1 up to offset 0.1, then it is 1 - offset, so offset 0.5 gives 0.5.
            val alpha = if (positionOffset > 0.1f) 1f - positionOffset else 1f

            applyPivot(scrollOrientation, itemView, 0f)
            applyRotation(scrollOrientation, itemView, rotation)

            itemView.scaleX = baseScale * scale
            itemView.scaleY = baseScale * scale
            itemView.alpha = alpha
        } else {
            val scaleMax = (scaleFactor.toDouble().pow(stackIndex.toDouble())).toFloat()
            val scaleMin = (scaleFactor.toDouble().pow((stackIndex - 1).toDouble())).toFloat()
            // With scaleFactor 0.86 and stackIndex 2, the scale goes from 0.7396 at offset 0 to
            // 0.86 at offset 1; at 0.5 it is about 0.7998.
            val scale = scaleMax + (scaleMin - scaleMax) * positionOffset
            // With itemCount 3, card 3 fades in from 0 to 0.8 and card 2 goes from 0.8 to 1, so
            // the card beyond the visible count appears during the scroll.
            val alpha =
                if (stackIndex == itemCount) 0.8f * positionOffset else if (stackIndex == itemCount - 1) 0.8f + 0.2f * positionOffset else 1f

            applyPivot(scrollOrientation, itemView, 0f)
            applyRotation(scrollOrientation, itemView, 0f)

            itemView.scaleX = baseScale * scale
            itemView.scaleY = baseScale * scale
            itemView.alpha = alpha
        }
    }

    /**
     * Uses measuredWidth and measuredHeight, so the view must already be measured. Left-to-right
     * pivots at the left-edge centre, top-to-bottom at the top centre, bottom-to-top at the view
     * centre.
     */
    private fun applyPivot(
        orientation: StackLayoutManager.ScrollOrientation, view: View, px: Float
    ) {
        when (orientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                view.pivotX = 0f
                view.pivotY = view.measuredHeight / 2f
            }

            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                // Callers pass 0f, so right-to-left also pivots on the left edge.
                view.pivotX = px
                view.pivotY = view.measuredHeight / 2f
            }

            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> {
                view.pivotX = view.measuredWidth / 2f
                view.pivotY = view.measuredHeight / 2f
            }

            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                view.pivotX = view.measuredWidth / 2f
                view.pivotY = 0f
            }
        }
    }

    private fun applyRotation(
        orientation: StackLayoutManager.ScrollOrientation, view: View, rotation: Float
    ) {
        when (orientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> view.rotation =
                rotation

            // With angle 12, right-to-left turns by -12 * offset; with bottom-to-top's -12, the
            // result is +12 * offset.
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT, StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> view.rotation =
                -rotation

            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> view.rotation = rotation
        }
    }
}
