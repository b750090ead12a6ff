/*
 * Drives BlindWatermarkManager from activity lifecycle events: the overlay is attached on every
 * resume and removed on pause and on destroy, so it is present only between a resume and the next
 * pause.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity 生命周期监听器
 *
 * - onActivityResumed(): attachWatermark()
 * - onActivityPaused() / onActivityDestroyed(): detachWatermark()
 */
class WatermarkLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // 不处理
    }

    override fun onActivityStarted(activity: Activity) {
        // 不处理
    }

    /**
     * Activity 恢复：挂载水印
     */
    override fun onActivityResumed(activity: Activity) {
        // Re-attaching on each resume re-evaluates the page strategy and rebuilds the watermark
        // text.
        BlindWatermarkManager.attachWatermark(activity)
    }

    /**
     * Activity 暂停：移除水印
     */
    override fun onActivityPaused(activity: Activity) {
        BlindWatermarkManager.detachWatermark(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // 不处理
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // 不处理
    }

    /**
     * Activity 销毁：移除水印 View
     */
    override fun onActivityDestroyed(activity: Activity) {
        // After a pause, this finds no overlay and does nothing.
        BlindWatermarkManager.detachWatermark(activity)
    }
}
