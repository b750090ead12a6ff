/*
 * Posts a cached drawable for url to callback; on a miss it streams url to disk through
 * StreamSaver on a new thread.
 */
package com.ss.android.dypay.base.cache

import android.graphics.drawable.Drawable
import com.ss.android.dypay.base.network.HttpGetTask

class DrawableLoadTask(val url: String, val callback: ((Drawable?) -> Unit)?) : Runnable {

  override fun run() {
    val drawable = AnimationUrls.imageCache.loadDrawable(url)
    if (drawable != null) {
      AnimationUrls.mainHandler.post(object : Runnable {
        override fun run() {
          callback?.invoke(drawable)
        }
      })
      return
    }
    val pathCallback: (String) -> Unit = {
      if (it.isNotEmpty()) {
        AnimationUrls.workHandler.post(AudioItem(this))
      }
    }
    if (url.isNotEmpty()) {
      Thread(HttpGetTask(url, StreamSaver(pathCallback, url))).start()
    }
  }
}
