/*
 * Shows a loaded bitmap in the logo of the task's loading dialog; a null bitmap leaves the logo
 * unchanged.
 */
package com.ss.android.dypay.views

import android.graphics.Bitmap

class BitmapLoadCallback(private val task: BitmapFetchTask) : Function1<Bitmap?, Unit> {
    
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            task.loading.logoView?.setImageBitmap(bitmap)
        }
    }
}
