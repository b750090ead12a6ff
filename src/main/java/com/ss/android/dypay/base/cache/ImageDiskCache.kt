/*
 * Stores images as files named by key.md5() in a DyPayImageLoader folder inside the app cache
 * directory, which is found through ImageLoader.contextRef. Each save trims the folder first, and
 * each successful load refreshes the file's modified time, so trimCache evicts the least recently
 * used files. A file that fails to decode is deleted.
 */
package com.ss.android.dypay.base.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.os.Build
import com.ss.android.dypay.base.ImageLoader
import com.ss.android.dypay.utils.md5
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

// Disk cache for images in the app's cache directory
// Key: hashed key, Value: cache file
// Writes bitmaps; reads bitmaps and drawables.
class ImageDiskCache {

  @JvmField
  val dir: File? = cachePath?.let { File(it) }

  companion object {
    @JvmField
    val cachePath: String? = ImageLoader.contextRef?.get()?.applicationContext?.cacheDir?.let {
      File(it, "DyPayImageLoader").absolutePath
    }
  }

  init {
    if (dir != null && !dir.exists()) {
      dir.mkdirs()
    }
  }

  /**
   * Orders files oldest-modified first, so the head of the sorted list is what trimCache deletes.
   */
  private class ModifiedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      return (o1 as File).lastModified() compareTo (o2 as File).lastModified()
    }
  }

  // Keeps only the five most recently modified files.
  fun trimCache() {
    try {
      val d = dir ?: return
      if (!d.isDirectory || !d.exists()) return
      val array = d.listFiles()?.toMutableList() ?: return
      if (array.size <= 5) return
      array.sortWith(ModifiedComparator())
      // For example, 8 files give count 3 and the three oldest are deleted. Because saveBitmap
      // trims before it writes, the folder can hold six files afterwards.
      val count = array.size - 5
      for (i in 0 until count) {
        array[i].delete()
      }
    } catch (e: Exception) {
    }
  }

  fun loadBitmap(key: String): Bitmap? {
    val d = dir ?: return null
    val fileName = key.md5()
    val file = File(d, fileName)
    return try {
      val canonicalPath = file.canonicalPath
      val canonicalRoot = d.canonicalPath
      // Rejects a key whose file would resolve outside the cache folder.
      if (!canonicalPath.startsWith(canonicalRoot)) return null
      if (!file.exists()) return null
      FileInputStream(file).use { input ->
        val bmp = BitmapFactory.decodeStream(input)
        if (bmp == null || bmp.isRecycled) return null
        // Touching the file marks it as recently used for trimCache.
        file.setLastModified(System.currentTimeMillis())
        return bmp
      }
    } catch (t: Throwable) {
      // A file that cannot be read or decoded is deleted so it is not tried again.
      file.delete()
      null
    }
  }

  fun saveBitmap(key: String, value: Bitmap) {
    if (value.isRecycled) return
    val d = dir ?: return
    trimCache()
    try {
      val fileName = key.md5()
      val file = File(d, fileName)
      val canonicalPath = file.canonicalPath
      val canonicalRoot = d.canonicalPath
      if (!canonicalPath.startsWith(canonicalRoot)) return
      // PNG is lossless, so it ignores the quality value of 100. Any error is swallowed and
      // nothing is cached.
      FileOutputStream(file).use { output ->
        value.compress(Bitmap.CompressFormat.PNG, 100, output)
      }
    } catch (t: Throwable) {
      return
    }
  }

  fun loadDrawable(key: String): Drawable? {
    // ImageDecoder exists only from API 28, so older devices always miss.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
    val d = dir ?: return null
    trimCache()
    val fileName = key.md5()
    val file = File(d, fileName)
    try {
      if (!file.exists()) return null
      val source = ImageDecoder.createSource(file)
      file.setLastModified(System.currentTimeMillis())
      return ImageDecoder.decodeDrawable(source)
    } catch (t: Throwable) {
      file.delete()
      return null
    }
  }
}
