package pag.target

import android.graphics.drawable.Drawable

/**
 * 接收 Drawable 的加载目标
 */
fun interface DrawableTarget : ResourceTarget<Drawable>
