/*
 * Runs after the forced config load. When the load succeeded, it re-checks the saved normal-scene
 * detection and reschedules the guide for whatever delay is still owed.
 */
package com.ss.android.dypay.activity.payflow

import com.ss.android.dypay.activity.payflow.PayInfoRepository.Scene

/**
 * 配置拉取成功后，按已保存的常规场景检测结果重新调度引导。
 */
class ResumeCheckAction(private val owner: CashierPresenter) : (Boolean) -> Unit {

    override fun invoke(active: Boolean) {
        if (!active) return
        val listener = owner.progressListener ?: return
        val scene = listener.scene ?: return
        // A saved non-normal scene or a missing detection clears the listener instead of
        // rescheduling.
        if (scene != Scene.NORMAL) { listener.reset(); return }
        val det = listener.detection ?: run { listener.reset(); return }
        val cfg = listener.settingsProvider() ?: return
        if (!listener.canDetect(cfg, scene, det)) return
        val now = System.currentTimeMillis()
        // 检测结果超过 3 秒即不再调度
        if (now - listener.startTime > 3000L) { listener.reset(); return }
        // The remaining delay is the configured delay minus the time since detection. For example,
        // a 1500 ms delay with detection 600 ms ago gives 900. A value of 0 or less is passed as
        // the immediate flag.
        val remaining = (if (scene == Scene.H5) 0L else cfg.guideOverlayConfig.delayMs) -
            (now - listener.detectedAt)
        listener.reset()
        listener.schedule(scene, remaining, det, remaining <= 0L)
    }
}
