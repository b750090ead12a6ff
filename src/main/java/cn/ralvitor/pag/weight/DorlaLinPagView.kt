/*
 * Layers a PAGView over an ImageView so one view can hold either a PAG composition or a plain
 * drawable, with the loop count read from XML and an adjustable scale mode. Switching content does
 * not change visibility; instead it clears the other child's content. A forwarder registered once
 * in init passes PAGView animation events to a single settable listener and to a list of added
 * listeners.
 */
package cn.ralvitor.pag.weight

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import c7.PagHost

import cn.ralvitor.image.R

import y6.DorlaLinViewListenerAdapter

import org.libpag.PAGFile
import org.libpag.PAGView

class DorlaLinPagView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PagHost, Animatable {

  private val listeners = mutableListOf<DorlaLinViewListenerAdapter>()
  private var dorlaLinViewListener: DorlaLinViewListenerAdapter? = null

  val pagView = PAGView(context)
  private val imageView = ImageView(context)

  private var viewCache: HashMap<Int, View>? = null

  init {
    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    if (attrs != null) {
      // loopCount defaults to 0 when absent from XML; the array is recycled in finally, so it is
      // released even if the read throws.
      val array = context.obtainStyledAttributes(attrs, R.styleable.DorlaLinPagView)
      try {
        pagView.setRepeatCount(array.getInt(R.styleable.DorlaLinPagView_loopCount, 0))
      } finally {
        array.recycle()
      }
    }
    addView(imageView, layoutParams)
    // Scale mode 3 is applied before the view is attached; setScaleMode can replace it later.
    pagView.setScaleMode(3)
    addView(pagView, layoutParams)
    registerListenerForwarder()
  }

  fun setScaleMode(scaleMode: Int): DorlaLinPagView {
    pagView.setScaleMode(scaleMode)
    return this
  }

  override fun getDrawable(): Drawable? {
    return imageView.drawable
  }

  override fun isRunning(): Boolean {
    return pagView.isPlaying
  }

  /**
   * Content other than a PAGFile is ignored, and playback waits for start().
   */
  override fun setContent(content: Any?) {
    if (content is PAGFile) {
      imageView.setImageResource(0)
      pagView.composition = content
    }
  }

  override fun setDrawable(drawable: Drawable?) {
    // The PAGView is not hidden; removing its composition leaves the image as the only visible
    // content.
    pagView.composition = null
    imageView.setImageDrawable(drawable)
  }

  override fun start() {
    pagView.play()
  }

  override fun stop() {
    pagView.stop()
  }

  fun setRepeatCount(repeatCount: Int) {
    pagView.setRepeatCount(repeatCount)
  }

  /**
   * Replaces any earlier single listener; an adapter also passed to addListener receives each
   * event twice.
   */
  fun setDorlaLinViewListener(dorlaLinViewListenerAdapter: DorlaLinViewListenerAdapter) {
    dorlaLinViewListener = dorlaLinViewListenerAdapter
  }

  fun resetProgress() {
    pagView.progress = 0.0
  }

  fun clearViewCache() {
    viewCache?.clear()
  }

  /**
   * Empties both children, so nothing shows until setContent or setDrawable supplies new content.
   */
  fun clearComposition() {
    pagView.composition = null
    imageView.setImageResource(0)
  }

  fun findCachedView(id: Int): View? {
    if (viewCache == null) {
      viewCache = hashMapOf()
    }
    // Cached results persist until clearViewCache, so call it after child views change.
    return viewCache!!.getOrPut(id) {
      findViewById(id)
    }
  }

  /**
   * The forwarder on pagView stays registered, so listeners added afterwards still receive events.
   */
  fun clearListeners() {
    listeners.clear()
    dorlaLinViewListener = null
  }

  fun addListener(dorlaLinViewListenerAdapter: DorlaLinViewListenerAdapter) {
    // Duplicates are kept, and removeListener takes out only the first matching occurrence.
    listeners.add(dorlaLinViewListenerAdapter)
  }

  fun removeListener(dorlaLinViewListenerAdapter: DorlaLinViewListenerAdapter) {
    listeners.remove(dorlaLinViewListenerAdapter)
  }

  /**
   * Registered once from init. Each event reaches the single listener first, then the list in
   * insertion order. Listeners added or removed inside a callback take effect from the next
   * event.
   */
  private fun registerListenerForwarder() {
    pagView.addListener(object : DorlaLinViewListenerAdapter {

      override fun onAnimationCancel(view: PAGView) {
        super.onAnimationCancel(view)
        dorlaLinViewListener?.onAnimationCancel(view)
        listeners.toList().forEach { it.onAnimationCancel(view) }
      }

      override fun onAnimationEnd(view: PAGView) {
        super.onAnimationEnd(view)
        dorlaLinViewListener?.onAnimationEnd(view)
        listeners.toList().forEach { it.onAnimationEnd(view) }
      }

      override fun onAnimationRepeat(view: PAGView) {
        super.onAnimationRepeat(view)
        dorlaLinViewListener?.onAnimationRepeat(view)
        listeners.toList().forEach { it.onAnimationRepeat(view) }
      }

      override fun onAnimationStart(view: PAGView) {
        super.onAnimationStart(view)
        dorlaLinViewListener?.onAnimationStart(view)
        listeners.toList().forEach { it.onAnimationStart(view) }
      }

      override fun onAnimationUpdate(view: PAGView) {
        super.onAnimationUpdate(view)
        dorlaLinViewListener?.onAnimationUpdate(view)
        listeners.toList().forEach { it.onAnimationUpdate(view) }
      }
    })
  }
}
