/*
 * Keeps a content size and rotation and turns them into rotation and scale values on a View, so
 * the content appears in one of the ScaleType2 modes. rotate and applyScaleType need a positive
 * size. Until updateSize supplies one, they store the request in pendingRotation or
 * pendingScaleType along with a weak view reference, and updateSize later replays it through
 * applyPending. The scale methods compute factors from the view's width and height and pass them
 * to applyScale, which swaps axes for odd quarter turns. The rotation and scaleType getters return
 * pending values first.
 */
package view.matrix

import android.graphics.Point
import android.view.View
import androidx.annotation.IntRange
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

open class MatrixManager {

    companion object {
        const val TAG = "MatrixManager"
        const val QUARTER_TURN = 90
    }

    // 存在待应用的角度时返回待应用值
    @IntRange(from = 0, to = 359)
    var rotation: Int = 0
        get() = pendingRotation ?: field

    var size: Point = Point(0, 0)

    // 存在待应用的缩放类型时返回待应用值
    var scaleType: ScaleType2 = ScaleType2.FIT_CENTER
        get() = pendingScaleType ?: field

    var pendingRotation: Int? = null
    var pendingScaleType: ScaleType2? = null
    var viewRef: WeakReference<View> = WeakReference(null)

    /**
     * 原始大小
     */
    fun scaleOriginal(contentView: View) {
        // Scales to the content's own pixel size: 400x300 content in an 800x600 view gives 0.5 on
        // each axis.
        contentView.run {
            applyScale(
                this,
                size.x.toFloat() / width,
                size.y.toFloat() / height
            )
        }
    }

    /**
     * 填充型 等比全屏 不留空白 裁剪多余内容（实现放大效果）
     */
    fun scaleCenterCrop(contentView: View) {
        contentView.run {
            val widthRatio = width.toFloat() / size.x
            val heightRatio = height.toFloat() / size.y
            // Example: a 1000x500 view with 500x500 content gives ratios 2 and 1 and a max of 2,
            // so scaleX is 1 and scaleY is 2; the content fills 1000x1000 and is cropped.
            val ratio = max(widthRatio,heightRatio)
            val scaleX = ratio / widthRatio
            val scaleY = ratio / heightRatio
            applyScale(
                this,
                scaleX,
                scaleY
            )
        }
    }

    fun scaleCenterInside(contentView: View) {
        if (size.x <= contentView.width && size.y <= contentView.height) {
            scaleOriginal(contentView)
        } else {  //图充满宽度 等比
            scaleFitCenter(contentView)
        }
    }


    /**
     * 适应型 等比缩放完全显示
     */
    fun scaleFitCenter(contentView: View) {
        contentView.run {
            val widthRatio = width.toFloat() / size.x
            val heightRatio = height.toFloat() / size.y
            // Same example with the min ratio of 1 gives scaleX 0.5 and scaleY 1, a centered
            // 500x500 result.
            val ratio = min(widthRatio,heightRatio)
            val scaleX = ratio / widthRatio
            val scaleY = ratio / heightRatio
            applyScale(
                this,
                scaleX,
                scaleY
            )
        }
    }

    /**
     * 拉伸显示 完全填充控件
     */
    fun scaleFitXY(contentView: View) {
        contentView.run {
            applyScale(
                this,
                1f,
                1f
            )
        }
    }

    fun applyPending()
    {
        // Rotation is replayed before the scale type, and the weak reference is cleared afterward.
        viewRef.get()?.let { v->
                pendingRotation?.let {r->
                    rotate(v,r)
                    pendingRotation = null
                }
                pendingScaleType?.let { s->
                    applyScaleType(v,s)
                    pendingScaleType = null
                }
        }
        viewRef = WeakReference(null)
    }

    fun hasSize() = size.x>0&&size.y>0

    fun reset()
    {
        updateSize(0,0)
        rotation = 0
    }

    fun rotate(view: View, @IntRange(from = 0, to = 359) degrees: Int) {
        if (!hasSize()) {  //若没知道原始大小 记录并缓存
            pendingRotation = degrees
            viewRef = WeakReference(view)
            return
        }
        //更换大小和宽高
        if (((rotation / QUARTER_TURN) % 2 == 1) != ((degrees / QUARTER_TURN) % 2 == 1)) {
            // 调换x，y值
            val tmp = size.x
            // Turning between even and odd quarter turns, e.g. 0 to 90, swaps the stored width and
            // height.
            size.x = size.y
            size.y =  tmp
            // Rotation is stored before applyScaleType because applyScale reads its parity to
            // choose axes.
            this.rotation = degrees
            applyScaleType(view, scaleType)
        }

        // 旋转
        this.rotation = degrees
        view.rotation = degrees.toFloat() //设置旋转角度
    }

    fun applyScaleType(view: View, scaleType: ScaleType2): Boolean {
        if (!hasSize()) {
            pendingScaleType = scaleType
            viewRef = WeakReference(view)
            return false
        }
        // A view that has not been laid out returns false without recording a pending type.
        if (view.height == 0 || view.width == 0) {
            view.width
            view.height
            return false
        }
        this.scaleType = scaleType
        when (scaleType) {
            ScaleType2.CENTER -> scaleOriginal(view)
            ScaleType2.CENTER_CROP -> scaleCenterCrop(view)
            ScaleType2.CENTER_INSIDE -> scaleCenterInside(view)
            ScaleType2.FIT_CENTER -> scaleFitCenter(view)
            ScaleType2.FIT_XY -> scaleFitXY(view)
            ScaleType2.NONE -> this.applyScale(view,1f,1f)
        }
        return true
    }

    fun updateSize(
        @IntRange(from = 0) width: Int,
        @IntRange(from = 0) height: Int
    ) {
        // 若当前角度改变 重新计算原始宽高
        if ((this.rotation / QUARTER_TURN) % 2 == 1) {
            // An odd quarter turn stores the size swapped, matching the swap in rotate; a positive
            // size then replays pending requests.
            size.x = height //若旋转角度 宽高调转
            size.y = width
        } else {
            size.x = width
            size.y = height
        }
        if (hasSize()) applyPending()
    }

    fun applyScale(view: View, scaleX: Float, scaleY: Float) {
        if ((rotation / QUARTER_TURN) % 2 == 1) {
            // The rotated view's X axis appears on screen as Y, so the factors are swapped and
            // rescaled by the view's aspect ratio.
            view.scaleX = (scaleY * view.height) / view.width
            view.scaleY = (scaleX * view.width) / view.height
        } else {
            view.scaleX = scaleX
            view.scaleY = scaleY
        }
    }

}
