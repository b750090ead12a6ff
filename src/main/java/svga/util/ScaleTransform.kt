/*
 * Computes the scale and translation that place an image of a given size inside a view according
 * to an ImageView.ScaleType, and leaves the result in public fields for callers to read.
 * applyScaleType resets every field, then fills them for the chosen type. The uniform modes set
 * scaleX and scaleY to the same ratio and record in fitByWidth whether that ratio came from width
 * or height. Translations are the leftover space, in view units, after scaling.
 */
package svga.util

import android.widget.ImageView
import kotlin.math.max

class ScaleTransform {
    var scale: Float = 1.0f
    var fitByWidth: Boolean = false
    var translateX: Float = 0.0f
    var translateY: Float = 0.0f
    var scaleX: Float = 1.0f
    var scaleY: Float = 1.0f
    fun reset() {
        translateX = 0.0f
        translateY = 0.0f
        scaleX = 1.0f
        scaleY = 1.0f
        scale = 1.0f
        fitByWidth = false
    }

    fun applyScaleType(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleType: ImageView.ScaleType,
    ) {
        // Any zero size returns before reset, so the previous result stays in place rather than
        // being cleared.
        if (viewWidth == 0f || viewHeight == 0f || imageWidth == 0f || imageHeight == 0f) {
            return
        }
        reset()

        val dx = (viewWidth - imageWidth) / 2.0f
        val dy = (viewHeight - imageHeight) / 2.0f
        val imageAspect = imageWidth / imageHeight
        val viewAspect = viewWidth / viewHeight
        val heightRatio = viewHeight / imageHeight
        val widthRatio = viewWidth / imageWidth

        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                translateX = dx
                translateY = dy
            }

            ImageView.ScaleType.CENTER_CROP -> {
                // When the image is relatively wider than the view, scaling by height fills the
                // view and crops the sides. A 100x100 view with a 200x100 image gives a ratio of 1
                // and translateX (100-200)/2 = -50.
                if (imageAspect > viewAspect) {
                    scale = heightRatio
                    fitByWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = (viewWidth - imageWidth * heightRatio) / 2.0f
                } else {
                    scale = widthRatio
                    fitByWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    translateY = (viewHeight - imageHeight * widthRatio) / 2.0f
                }
            }

            ImageView.ScaleType.CENTER_INSIDE -> {
                // The comparison is strict, so only an image smaller on both axes is centred
                // unscaled. One that matches a view side exactly falls through to the fit
                // branches.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    translateX = dx
                    translateY = dy
                } else if (imageAspect > viewAspect) {
                    scale = widthRatio
                    fitByWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    translateY = (viewHeight - imageHeight * widthRatio) / 2.0f
                } else {
                    scale = heightRatio
                    fitByWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = (viewWidth - imageWidth * heightRatio) / 2.0f
                }
            }

            ImageView.ScaleType.FIT_CENTER -> {
                // A relatively wider image fits by width and is centred vertically. A 100x200 view
                // with a 200x100 image gives widthRatio 0.5 and translateY (200-50)/2 = 75.
                if (imageAspect > viewAspect) {
                    scale = widthRatio
                    fitByWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    translateY = (viewHeight - imageHeight * widthRatio) / 2.0f
                } else {
                    scale = heightRatio
                    fitByWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = (viewWidth - imageWidth * heightRatio) / 2.0f
                }
            }

            ImageView.ScaleType.FIT_END -> {
                if (imageAspect > viewAspect) {
                    scale = widthRatio
                    fitByWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    // FIT_END pushes the whole leftover space to the top or left, placing the
                    // image at the bottom or right instead of halving the gap.
                    translateY = viewHeight - imageHeight * widthRatio
                } else {
                    scale = heightRatio
                    fitByWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = viewWidth - imageWidth * heightRatio
                }
            }

            ImageView.ScaleType.FIT_START -> {
                // FIT_START scales like FIT_CENTER but leaves both translations at 0, pinning the
                // image to the top left.
                if (imageAspect > viewAspect) {
                    scale = widthRatio
                    fitByWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                } else {
                    scale = heightRatio
                    fitByWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                }
            }

            ImageView.ScaleType.FIT_XY -> {
                // FIT_XY stretches each axis independently; scale reports the larger ratio, and
                // fitByWidth records whether the width ratio was the larger one.
                scale = max(widthRatio, heightRatio)
                fitByWidth = widthRatio > heightRatio
                scaleX = widthRatio
                scaleY = heightRatio
            }

            else -> {
                // Other types, such as MATRIX, scale to the view width with no translation.
                scale = widthRatio
                fitByWidth = true
                scaleX = widthRatio
                scaleY = widthRatio
            }
        }
    }
}
