/*
 * Loads colour state lists and drawables with the context's theme and tints drawables with a
 * colour resource.
 */
package app.player3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.getColorStateList2(@ColorRes colorRes: Int): ColorStateList = resources.getColorStateList(colorRes, theme)!!

fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable {
    // mutate() gives this drawable its own state, so the tint does not change other drawables
    // loaded from the same resource.
    val drawable = ResourcesCompat.getDrawable(resources, drawableRes, theme)!!.mutate()
    return tintDrawable(drawable, colorRes)
}

/**
 * DrawableCompat.wrap may return a different object than the one passed in, so callers must use
 * the returned drawable.
 */
fun Context.tintDrawable(drawable: Drawable, @ColorRes colorRes: Int): Drawable =
    DrawableCompat.wrap(drawable).also {
        DrawableCompat.setTintList(it, getColorStateList2(colorRes))
    }
