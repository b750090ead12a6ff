/*
 * Overlays a nearly transparent watermark view on the current activity's content area and removes
 * it again. attachWatermark asks pageStrategy whether the page qualifies, replaces any overlay
 * found by OVERLAY_TAG with a new one drawn by BlindWatermarkDrawable, and posts a step that
 * raises it above other content; detachWatermark finds the same tag and removes it. The tag is the
 * only state shared between these calls.
 */
package app.diagnostics

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.Logger2
import app.watermark.BlindWatermarkDrawable
import app.common.util.ErrorLogger

/**
 * 盲水印管理器
 */
object BlindWatermarkManager {
    private const val TAG = "BlindWatermarkManager"
    private const val OVERLAY_TAG = "global_blind_watermark_overlay"
    /**
     * Drawable alpha runs from 0 to 255, so 3 draws the pattern at about 1.2% opacity.
     */
    private const val ALPHA = 3

    /**
     * 页面拦截策略（默认 DefaultBlindWatermarkPageStrategy）
     */
    @JvmStatic
    var pageStrategy: PageInterceptor = DefaultBlindWatermarkPageStrategy

    /**
     * 挂载当前页面盲水印
     *
     * - 使用 pageStrategy 决定是否支持当前页面
     * - 不支持的页面会移除水印
     * - 异常时记录日志并移除水印，不中断 App
     */
    @JvmStatic
    fun attachWatermark(activity: Activity) {
        try {
            // This is the android.R.id.content container, not the window decor view; if it is
            // absent, nothing is attached.
            val decorView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return

            // 使用拦截器策略决定支持与否
            if (!pageStrategy.isSupported(activity)) {
                // 移除已存在的水印
                detachWatermark(activity)
                return
            }

            // 移除旧水印（避免重复添加）
            val oldOverlay = decorView.findViewWithTag<View>(OVERLAY_TAG)
            if (oldOverlay != null) {
                decorView.removeView(oldOverlay)
            }

            // 创建水印 View
            val overlay = View(activity).apply {
                // detachWatermark and the removal step above both find the overlay by this tag, so
                // a second attach replaces the overlay instead of stacking another one.
                tag = OVERLAY_TAG
                // 设置水印 Drawable
                val pageName = pageStrategy.getPageName(activity)
                background = BlindWatermarkDrawable(
                    activity,
                    pageName
                ).apply { alpha = ALPHA }
                // 不拦截触摸事件
                isClickable = false
                isFocusable = false
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            // 添加到 Activity 根视图
            decorView.addView(
                overlay,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            // 延迟将水印提升到最前面，确保在所有内容之上
            overlay.post {
                // Posting defers the raise until views added later in the same pass are in place,
                // and bringOverlayToFront skips it if a detach has already removed the overlay.
                bringOverlayToFront(overlay, decorView)
            }

        } catch (e: Exception) {
            Logger2.logVerbose(TAG, "attach watermark failed: ${e.message}", e)
            // 确保 App 继续运行，即使水印失败
            detachWatermark(activity)
        }
    }

    /**
     * 将水印提升到最前面
     */
    private fun bringOverlayToFront(overlay: View, decorView: ViewGroup) {
        // 确保水印仍在视图树中
        if (overlay.parent == decorView) {
            overlay.bringToFront()
            overlay.invalidate()
        }
    }

    /**
     * 移除当前页面盲水印
     */
    @JvmStatic
    fun detachWatermark(activity: Activity) {
        try {
            val decorView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            // With no overlay present this returns early, so calling detach on both pause and
            // destroy is harmless.
            val overlay = decorView.findViewWithTag<View>(OVERLAY_TAG) ?: return
            decorView.removeView(overlay)
        } catch (e: Exception) {
            ErrorLogger.logError("detach watermark failed: ", e.message, TAG, e)
        }
    }

    /**
     * 空实现
     */
    @JvmStatic
    fun reset() {
    }

    /**
     * 刷新水印
     */
    @JvmStatic
    fun refreshWatermark(activity: Activity) {
        // 重新挂载水印
        attachWatermark(activity)
    }
}
