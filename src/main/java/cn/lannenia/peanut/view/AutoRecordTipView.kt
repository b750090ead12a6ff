/*
 * Shows a small recording tip that slides in from the start edge, plays a looping asset animation,
 * and slides back out by itself three seconds after the latest show call. The animation is loaded
 * once at construction. show starts it, and the posted hide stops it. Detaching cancels any
 * pending hide and releases the animation, so show should only be called while the view sits in a
 * ViewGroup parent.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import cn.ralvitor.image.ImageLoader
import app.ui.binding.AutoRecordTipBinding as ViewAutoRecordTipBinding
import kotlin.jvm.JvmOverloads
import svga.SvgaPlayCallback

class AutoRecordTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame rather
     * than a separate root.
     */
    private val binding = ViewAutoRecordTipBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        ImageLoader.getInstance().loadSvga(context, binding.recordAnim, "file:///android_asset/ktv_record_anim.svga", null, null)

        binding.recordAnim.setCallback(object : SvgaPlayCallback {
            override fun onFinished() {}

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onRepeat() {}

            override fun onPause() {}

            override fun onStart() {}
        })
    }

    // One instance, so the pending hide can be removed again on detach
    private val hideAction = Runnable {
        // Uses the same Slide as show, so the tip leaves toward the edge it came from. The cast
        // throws if the view has no parent at that moment.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, Slide(Gravity.START))
        this.visibility = View.GONE
        binding.recordAnim.stopAnimation()
    }

    fun show() {
        TransitionManager.beginDelayedTransition(parent as ViewGroup, Slide(Gravity.START))
        this.visibility = View.VISIBLE
        binding.recordAnim.startAnimation()
        // Any earlier pending hide is dropped, so the view hides three seconds after the latest show.
        removeCallbacks(hideAction)
        postDelayed(hideAction, 3000L)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Without this, a hide posted by show could still run after the view has left the window.
        removeCallbacks(hideAction)

        ImageLoader.getInstance().releaseSvga(context, binding.recordAnim)
    }
}
