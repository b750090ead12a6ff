/*
 * Sets a loaded image as the given ConstraintLayout's background; a null drawable leaves the
 * current background untouched.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.graphics.drawable.Drawable

import androidx.constraintlayout.widget.ConstraintLayout

import callback.ImageLoadCallback

class BackgroundLoadCallback(val layout: ConstraintLayout) : ImageLoadCallback() {
    override fun onLoadReady(drawable: Drawable?) {
        drawable?.let {
            layout.background = it
        }
    }
}
