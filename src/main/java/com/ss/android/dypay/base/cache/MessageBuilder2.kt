package com.ss.android.dypay.base.cache

import android.graphics.Bitmap

object MessageBuilder2 {

    /** The bitmap of a download, or null when it failed or could not be decoded. */
    interface Callback {
        fun onBitmap(bitmap: Bitmap?)
    }
}
