package glide.pag

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import media.utils.MediaLoggerHelper
import org.libpag.PAGFile

/**
 * 自定义 Drawable，用于包装从 PAG 文件解析出的 PAGFile
 * 
 * 注意：这个 Drawable 不直接使用，会被 PAGView 使用
 * 实际的渲染通过 PAGView 完成
 */
class PagDrawable(
    val pagFile: PAGFile
) : Drawable() {

    /**
     * Nothing is drawn. Put on a plain ImageView this shows nothing; the PAGFile has to be
     * rendered by a PAG view.
     */
    override fun draw(canvas: Canvas) {
        // PAGFile 不直接绘制，由 PAGView 处理
        // 这里留空，实际渲染由 PAGView 完成
        MediaLoggerHelper.log { drawUnsupportedMessage() }
    }

    /**
     * Alpha and color filter are ignored.
     */
    override fun setAlpha(alpha: Int) {
        // 暂不支持
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // 暂不支持
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        @JvmStatic
        fun drawUnsupportedMessage(): String = "PAGDrawable draw() not supported, use with PAGView"
    }
}
