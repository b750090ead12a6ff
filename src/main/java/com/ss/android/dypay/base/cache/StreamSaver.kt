/*
 * Writes an HTTP response stream to the file ImageDiskCache would use for url, then reports the
 * saved path to callback. Every failure reports an empty string instead. Because the file is named
 * url.md5() under cachePath, loadDrawable with the same url finds it.
 */
package com.ss.android.dypay.base.cache

import com.ss.android.dypay.base.network.HttpCallback
import com.ss.android.dypay.utils.md5
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class StreamSaver(val callback: ((String) -> Unit)?, val url: String) : HttpCallback {
  override fun onError() {
    callback?.invoke("")
  }

  override fun onResponse(stream: InputStream?) {
    if (stream == null) {
      callback?.invoke("")
      return
    }
    val cachePath = ImageDiskCache.cachePath
    if (cachePath.isNullOrEmpty()) {
      callback?.invoke("")
      return
    }
    val dir = File(cachePath)
    val file = File(dir, url.md5())
    try {
      if (!dir.exists()) {
        dir.mkdirs()
      }
      val canonicalPath = file.canonicalPath
      val canonicalRoot = dir.canonicalPath
      if (!canonicalPath.startsWith(canonicalRoot)) {
        callback?.invoke("")
        return
      }
      // use closes the response stream as well as the file, even when copying throws.
      stream.use { input ->
        FileOutputStream(file).use { output ->
          input.copyTo(output)
        }
      }
      callback?.invoke(file.path)
    } catch (t: Exception) {
      callback?.invoke("")
      return
    }
  }
}
