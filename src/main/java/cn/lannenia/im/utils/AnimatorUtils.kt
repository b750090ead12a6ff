package cn.lannenia.im.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View

/**
 * The screen effects that an emoticon's action plays on the chat page: its content shakes side to
 * side, bounces up and down, or pulses once.
 */
object AnimatorUtils {

    private const val DURATION = 500L

    @JvmStatic
    fun shakeHorizontally(activity: Activity) {
        val content = contentOf(activity) ?: return
        val offset = 12f * content.resources.displayMetrics.density
        ObjectAnimator.ofFloat(content, View.TRANSLATION_X, 0f, -offset, offset, -offset, offset, 0f)
            .setDuration(DURATION)
            .start()
    }

    @JvmStatic
    fun shakeVertically(activity: Activity) {
        val content = contentOf(activity) ?: return
        val offset = 12f * content.resources.displayMetrics.density
        ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, 0f, -offset, offset, -offset, offset, 0f)
            .setDuration(DURATION)
            .start()
    }

    @JvmStatic
    fun pulseScale(activity: Activity) {
        val content = contentOf(activity) ?: return
        ObjectAnimator.ofFloat(content, View.SCALE_X, 1f, 1.05f, 1f).setDuration(DURATION).start()
        ObjectAnimator.ofFloat(content, View.SCALE_Y, 1f, 1.05f, 1f).setDuration(DURATION).start()
    }

    private fun contentOf(activity: Activity): View? =
        activity.findViewById(android.R.id.content)
}
