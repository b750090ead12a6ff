/*
 * Handles a detection result after the jump out. It stores the result on the presenter and may
 * schedule a guide through the progress listener. For the normal scene, it also starts a one-time
 * forced config load whose outcome goes to ResumeCheckAction.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.activity.payflow.PayInfoRepository.Scene
import com.ss.android.dypay.activity.guide.UnexpectedPageDetector.DetectionResult

/**
 * 抖音跳转后的检测结果处理器：
 * 1. 保存检测结果，常规场景下记录到进度监听器；
 * 2. 满足检测条件时调度引导；
 * 3. 常规场景首次处理时拉取配置，完成后交给 [ResumeCheckAction]。
 */
class PayResultHandler(
    private val owner: CashierPresenter,
    private val scene: Scene,
    private val startTime: Long
) : (DetectionResult) -> Unit {

    override fun invoke(result: DetectionResult) {
        owner.loadingListener = result
        val listener = owner.progressListener
        if (listener != null) {
            val now = System.currentTimeMillis()
            // Only the normal scene saves the scene, detection and both times on the listener.
            // ResumeCheckAction later reads them, and other scenes leave earlier values in place.
            if (scene == Scene.NORMAL) {
                listener.scene = scene; listener.detection = result
                listener.startTime = startTime; listener.detectedAt = now
            }
            val cfg = listener.settingsProvider()
            if (cfg != null && listener.canDetect(cfg, scene, result)) {
                if (scene == Scene.NORMAL) listener.reset()
                // The H5 scene schedules at once, and other scenes wait the configured
                // guideOverlayConfig.delayMs. The final false means the guide is not forced to run
                // immediately.
                val delay = if (scene == Scene.H5) 0L else cfg.guideOverlayConfig.delayMs
                listener.schedule(scene, delay, result, false)
            }
        }
        // progressFinishing ensures the forced sync load starts only once. Later normal-scene
        // results only store the result and schedule the guide.
        if (scene == Scene.NORMAL && !owner.progressFinishing) {
            owner.progressFinishing = true
            owner.loadPayInfo(forceSync = true, callback = ResumeCheckAction(owner))
        }
    }
}
