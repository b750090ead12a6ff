/*
 * Shows a full-screen dimmed overlay that plays a preview video over a root view, with a close
 * button in the top-end corner. The overlay removes itself when playback ends, playback fails, the
 * close button is tapped or 30 seconds pass. showPreview first replaces any earlier overlay found
 * by its tag, then adds the new layer and starts playback in a posted callback. Those four exits
 * all call dismiss, whose dismissed flag makes the release and removal happen at most once;
 * detaching from the window also releases the video.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dpToPx
import app.util.SystemUtils

object GameShowPreviewOverlay {
    const val PREVIEW_TAG = "game_show_preview_overlay"
    const val AUTO_HIDE_MS = 30_000L

    fun showPreview(root: ViewGroup, activity: ComponentActivity, previewUrl: String, closeAnchor: View) {
        if (previewUrl.isBlank()) return
        // Only one overlay exists per root, because an earlier one is found by tag and dismissed
        // before the new one is added.
        removePreview(root)

        val layer = PreviewLayer(activity, closeAnchor).apply {
            tag = PREVIEW_TAG
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        root.addView(layer)
        // Playback is posted so it runs after the layer is attached, and playUrl dismisses instead
        // if it is not attached by then.
        layer.post { layer.playUrl(previewUrl) }
    }

    fun removePreview(root: ViewGroup) {
        root.findViewWithTag<PreviewLayer>(PREVIEW_TAG)?.dismiss()
    }

    class PreviewLayer(
        activity: ComponentActivity,
        private val closeAnchor: View
    ) : FrameLayout(activity) {
        private val videoView = GameShowAlphaVideoView(activity)
        private val closeButton = AppCompatImageView(activity)
        /**
         * Shared by dismiss and onDetachedFromWindow so the video is released only once, whichever
         * runs first.
         */
        private var dismissed = false

        // Dismisses the preview once the auto-hide delay has elapsed
        private val autoHideTask = Runnable {
            dismiss()
        }

        init {
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_40))
            // Being clickable lets the dimmed background consume touches instead of passing them
            // to views underneath.
            isClickable = true
            addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

            closeButton.contentDescription = closeButton.context.getString(R.string.text_close)
            closeButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
            closeButton.setImageResource(R.drawable.ic_close_with_circle_white)
            closeButton.setOnClickListener { dismiss() }
            // Close button is placed below the status bar
            val closeTop = SystemUtils.getStatusBarHeight(context) + 94.dpToPx()
            addView(
                closeButton,
                LayoutParams(36.dpToPx(), 36.dpToPx(), Gravity.TOP or Gravity.END).apply {
                    setMargins(0, closeTop, 20.dpToPx(), 0)
                }
            )
        }

        fun playUrl(previewUrl: String) {
            if (dismissed || !isAttachedToWindow) {
                dismiss()
                return
            }
            // Clearing any pending task first keeps a single timer, so the 30-second limit counts
            // from this call.
            removeCallbacks(autoHideTask)
            postDelayed(autoHideTask, AUTO_HIDE_MS)
            videoView.play(previewUrl, false, object : GameShowAlphaVideoView.Listener {
                override fun onStarted() = Unit

                override fun onPlayEnd() {
                    dismiss()
                }

                override fun onError() {
                    dismiss()
                }
            })
        }

        fun dismiss() {
            // The close button, playback end, error and timer can each call this, and only the
            // first call does the work.
            if (dismissed) return
            dismissed = true
            removeCallbacks(autoHideTask)
            videoView.release()
            (parent as? ViewGroup)?.removeView(this)
        }

        override fun onDetachedFromWindow() {
            removeCallbacks(autoHideTask)
            // Detaching without dismiss, for example when the root is removed, still releases the
            // video, and setting the flag makes any later dismiss a no-op.
            if (!dismissed) {
                dismissed = true
                videoView.release()
            }
            super.onDetachedFromWindow()
        }
    }
}
