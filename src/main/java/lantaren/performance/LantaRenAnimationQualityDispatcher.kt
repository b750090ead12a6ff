/*
 * Fans one quality setting out to every registered PerformanceResolver. The copy-on-write set
 * ignores duplicate registrations and lets register, unregister or clear run while dispatch
 * iterates a snapshot.
 */
package lantaren.performance

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 统一分发画质档位到已注册的动画层。
 */
class LantaRenAnimationQualityDispatcher {

    private val appliers = CopyOnWriteArraySet<PerformanceResolver>()

    /** 注册应用回调。注册后参与后续 dispatch。 */
    fun registerApplier(applier: PerformanceResolver) {
        appliers.add(applier)
    }

    /** 注销应用回调。 */
    fun unregisterApplier(applier: PerformanceResolver) {
        appliers.remove(applier)
    }

    /** 清空所有已注册回调。 */
    fun clearAppliers() {
        appliers.clear()
    }

    /**
     * 将统一画质应用到所有已注册回调。
     * 每个回调返回 AnimationApplyResult；回调抛出异常时以 "unknown" 结果代替。
     */
    fun dispatch(
        quality: PerformanceParams,
        runtimeTargetFps: Int,
        enabledFormats: Set<String>
    ): List<AnimationApplyResult> {
        // One result comes back per applier; a throwing applier yields a result with format
        // "unknown" and one executor failure instead of aborting the rest.
        return appliers.map { applier ->
            runCatching {
                applier.resolve(quality, runtimeTargetFps, enabledFormats)
            }.getOrElse {
                AnimationApplyResult(
                    format = "unknown",
                    executorFailureCount = 1
                )
            }
        }
    }
}
