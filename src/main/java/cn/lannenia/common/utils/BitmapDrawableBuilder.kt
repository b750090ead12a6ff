/*
 * Collects a bitmap and optional tile modes for each axis, then build wraps the bitmap in a
 * BitmapDrawable and applies only the tile modes that were set.
 */
package cn.lannenia.common.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

/**
 * [BitmapDrawable] 的 Builder。
 * 使用示例：
 *
 * BitmapDrawableBuilder(resources)
 *     .bitmap(myBitmap)
 *     .tileModeX(Shader.TileMode.REPEAT)
 *     .tileModeY(Shader.TileMode.REPEAT)
 *     .build()
 */
class BitmapDrawableBuilder(private val res: Resources) {

    private var bitmap: Bitmap? = null
    /**
     * Null means the drawable's tile mode for that axis is left unset.
     */
    private var tileModeX: Shader.TileMode? = null
    private var tileModeY: Shader.TileMode? = null

    /** 设置用于绘制的位图 */
    fun bitmap(bitmap: Bitmap): BitmapDrawableBuilder {
        this.bitmap = bitmap
        return this
    }

    /** 设置 X 轴的 TileMode（重复、拉伸等） */
    fun tileModeX(mode: Shader.TileMode): BitmapDrawableBuilder {
        this.tileModeX = mode
        return this
    }

    /** 设置 Y 轴的 TileMode（重复、拉伸等） */
    fun tileModeY(mode: Shader.TileMode): BitmapDrawableBuilder {
        this.tileModeY = mode
        return this
    }

    /** 构建 [BitmapDrawable] 实例 */
    fun build(): BitmapDrawable? {
        // Without a bitmap, build returns null and the safe calls skip both tile-mode setters.
        val drawable = bitmap?.let { BitmapDrawable(res, it) }
        tileModeX?.let { drawable?.setTileModeX(it) }
        tileModeY?.let { drawable?.setTileModeY(it) }
        return drawable
    }
}
