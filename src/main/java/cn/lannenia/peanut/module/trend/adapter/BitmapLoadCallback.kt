/*
 * A bitmap loader callback whose success hook only forwards to onBitmapLoaded, an empty method, so
 * a load can run with no visible effect.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.graphics.Bitmap
import android.view.View

import app.animation4.ImageLoader as BitmapLoader

/**
 * Callback that ignores the loaded bitmap.
 */
class BitmapLoadCallback : BitmapLoader.EmptyImageCallback<Bitmap?>() {
    override fun onSuccess(b: Bitmap?, v: View?) {
        onBitmapLoaded(b, v)
    }

    fun onBitmapLoaded(b: Bitmap?, v: View?) {}
}
