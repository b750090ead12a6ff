package com.ss.android.dypay.base.cache

import android.graphics.BitmapFactory
import com.ss.android.dypay.base.network.HttpCallback
import java.io.InputStream

/**
 * Decodes a GET's body into a bitmap for [callback]; an error or a body that is no image gives
 * null.
 */
class BitmapDownloadCallback(private val callback: MessageBuilder2.Callback) : HttpCallback {

    override fun onResponse(stream: InputStream?) {
        val bitmap = try {
            stream?.let { BitmapFactory.decodeStream(it) }
        } catch (t: Throwable) {
            null
        }
        callback.onBitmap(bitmap)
    }

    override fun onError() {
        callback.onBitmap(null)
    }
}
