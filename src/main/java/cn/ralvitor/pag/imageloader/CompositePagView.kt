/*
 * Stacks a PAGView over an ImageView in a FrameLayout, so one slot can show either a PAG animation
 * or a static drawable. setContent switches to the animation and setDrawable switches to the
 * image, while the Animatable methods drive only the PAGView.
 */
package cn.ralvitor.pag.imageloader

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import c7.PagHost

import org.libpag.PAGFile
import org.libpag.PAGView

class CompositePagView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PagHost, Animatable {

  private val imageView = ImageView(context)
  private val pagView = PAGView(context)

  private var viewCache: HashMap<Int, View>? = null

  init {
    // The PAGView is added second, so it draws above the image.
    addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    addView(pagView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
  }

  override fun getDrawable(): Drawable? {
    return imageView.drawable
  }

  override fun isRunning(): Boolean {
    return pagView.isPlaying
  }

  /**
   * Only a PAGFile is handled and other content is ignored. It re-shows the PAGView that
   * setDrawable hid, and loops with repeat count 0. Playback waits for start().
   */
  override fun setContent(content: Any?) {
    with(pagView) {
      if (content is PAGFile) {
        imageView.setImageResource(0)
        visibility = View.VISIBLE
        composition = content
        setRepeatCount(0)
      }
    }
  }

  override fun setDrawable(drawable: Drawable?) {
    imageView.visibility = View.VISIBLE
    pagView.visibility = View.GONE
    imageView.setImageDrawable(drawable)
  }

  override fun start() {
    pagView.play()
  }

  override fun stop() {
    pagView.stop()
  }

  fun clearViewCache() {
    viewCache?.clear()
  }

  fun findCachedView(id: Int): View? {
    if (viewCache == null) {
      viewCache = hashMapOf()
    }
    // Entries stay until clearViewCache, so call it after the child views change; a null lookup
    // result is treated as absent by getOrPut and retried.
    return viewCache!!.getOrPut(id) {
      findViewById(id)
    }
  }

  fun resetProgress() {
    pagView.progress = 0.0
  }
}
