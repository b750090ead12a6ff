/*
 * Fetches a bitmap for url and hands it to callback through AnimationUrls.mainHandler. run checks
 * imageCache first; on a miss it downloads on a new thread, and BitmapCallback routes the result.
 * A failed result is delivered as null, while a good bitmap is saved to the disk cache on
 * workHandler and delivered only after that.
 */
package com.ss.android.dypay.base.cache

import android.graphics.Bitmap
import com.ss.android.dypay.base.network.HttpGetTask

class BitmapLoadTask(val url: String, val callback: ((Bitmap?) -> Unit)?) : Runnable {

  inner class BitmapCallback : MessageBuilder2.Callback {

    inner class NullCallbackTask : Runnable {
      override fun run() {
        callback?.invoke(null)
      }
    }

    override fun onBitmap(bitmap: Bitmap?) {
      if (bitmap == null || bitmap.isRecycled) {
        // This branch covers a failed download, a recycled bitmap and the empty-url case from run,
        // so the caller always gets an answer, which is null here.
        AnimationUrls.mainHandler.post(NullCallbackTask())
        return
      }
      AnimationUrls.workHandler.post(SaveBitmapTask(bitmap))
    }

    inner class SaveBitmapTask(val bitmap: Bitmap) : Runnable {

      inner class NotifyTask : Runnable {
        override fun run() {
          callback?.invoke(bitmap)
        }
      }

      override fun run() {
        // Saving happens before the post, so the file already exists when the callback runs.
        AnimationUrls.imageCache.saveBitmap(url, bitmap)
        AnimationUrls.mainHandler.post(NotifyTask())
      }
    }
  }

  override fun run() {
    val bitmap = AnimationUrls.imageCache.loadBitmap(url)
    if (bitmap != null && !bitmap.isRecycled) {
      AnimationUrls.mainHandler.post(object : Runnable {
        override fun run() {
          callback?.invoke(bitmap)
        }
      })
      return
    }
    val bitmapCallback = BitmapCallback()
    if (url.isNotEmpty()) {
      Thread(HttpGetTask(url, BitmapDownloadCallback(bitmapCallback))).start()
      return
    }
    bitmapCallback.onBitmap(null)
  }
}
