/*
 * Wraps another AnimationListener so each callback is forwarded only while the target view is
 * attached to a window and VISIBLE; otherwise the call is dropped. The check runs fresh on each
 * callback and nothing is buffered, so events missed while the view was hidden are never replayed.
 */
package animation.listener

import android.view.View
import animation.pag.AnimationType

/**
 * 安全的动画监听器包装器
 * 在所有回调方法中自动验证View可见性
 */
class SafeAnimationListenerWrapper(
    private val originalListener: AnimationListener,
    private val targetView: View
) : AnimationListener {
    // 验证View是否可见
    private fun isViewVisible(): Boolean {
        // INVISIBLE and GONE both fail this test, as does a visible view that is detached, e.g.
        // after its window is removed.
        return targetView.isAttachedToWindow && targetView.visibility == View.VISIBLE
    }

    override fun onStart(animationType: AnimationType, downloadTime: Long) {
        if (isViewVisible()) {
            originalListener.onStart(animationType, downloadTime)
        }
    }

    override fun onProgress(
        animationType: AnimationType,
        duration: Long,
        progress: Float
    )  {
        if (isViewVisible()) {
            originalListener.onProgress(animationType, duration, progress)
        }
    }

    override fun onFrameSize(
        animationType: AnimationType,
        width: Int,
        height: Int
    ) {
        if (isViewVisible()) {
            originalListener.onFrameSize(animationType, width, height)
        }
    }

    override fun onRepeat(animationType: AnimationType, downloadTime: Long) {
        if (isViewVisible()) {
            originalListener.onRepeat(animationType, downloadTime)
        }
    }

    override fun onResume(animationType: AnimationType, downloadTime: Long) {
        if (isViewVisible()) {
            originalListener.onResume(animationType, downloadTime)
        }
    }

    override fun onUpdate(
        animationType: AnimationType,
        downloadTime: Long,
        duration: Long,
        progress: Float
    ) {
        if (isViewVisible()) {
            originalListener.onUpdate(animationType, downloadTime, duration, progress)
        }
    }

    /**
     * A completion that arrives while the view is hidden is discarded, so the wrapped listener
     * then sees no terminal callback for that run.
     */
    override fun onComplete(animationType: AnimationType) {
        if (isViewVisible()) {
            originalListener.onComplete(animationType)
        }
    }

    override fun onError(animationType: AnimationType, error: String) {
        if (isViewVisible()) {
            originalListener.onError(animationType, error)
        }
    }
}
