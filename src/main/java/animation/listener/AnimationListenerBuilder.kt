/*
 * Collects optional lambdas through chained setters and turns them into an AnimationListener whose
 * callbacks forward to whichever lambda is set, doing nothing when it is null. The listener from
 * build() reads the builder's fields at each call rather than copying them, so setters used after
 * build() still change what an existing listener does, and several listeners built from one
 * builder all follow the same lambdas.
 */
package animation.listener

import animation.pag.AnimationType

/**
 * AnimationListener 的链式配置构建器
 */
class AnimationListenerBuilder {
    @JvmField
    var onMessage: ((AnimationType, String) -> Unit)? = null
    @JvmField
    var onComplete: ((AnimationType) -> Unit)? = null
    @JvmField
    var onError: ((AnimationType, String) -> Unit)? = null
    private var onStart: ((AnimationType, Long) -> Unit)? = null
    private var onUpdate: ((AnimationType, Long, Long, Float) -> Unit)? = null
    private var onProgress: ((AnimationType, Long, Float) -> Unit)? = null
    private var onFrameSize: ((AnimationType, Int, Int) -> Unit)? = null
    private var onResume: ((AnimationType, Long) -> Unit)? = null
    /**
     * Public field, like onMessage, onComplete and onError, so Java callers can assign it directly
     * instead of through its setter; the other callbacks are private and can only be set through
     * setters.
     */
    @JvmField
    var onRepeat: ((AnimationType, Long) -> Unit)? = null

    /**
     * Each setter returns this builder via apply, so calls chain, e.g. builder.setOnStart { …
     * }.setOnError { … }.build(); calling a setter twice keeps only the last lambda.
     */
    fun setOnMessage(block: (AnimationType, String) -> Unit) = apply { onMessage = block }
    fun setOnComplete(block: (AnimationType) -> Unit) = apply { onComplete = block }

    fun setOnError(block: (AnimationType, String) -> Unit) = apply {
        onError = block
    }

    fun setOnStart(block: (AnimationType, Long) -> Unit) = apply { onStart = block }
    fun setOnUpdate(block: (AnimationType, Long, Long, Float) -> Unit) = apply { onUpdate = block }
    fun setOnProgress(block: (AnimationType, Long, Float) -> Unit) = apply { onProgress = block }
    fun setOnFrameSize(block: (AnimationType, Int, Int) -> Unit) = apply { onFrameSize = block }
    fun setOnResume(block: (AnimationType, Long) -> Unit) = apply { onResume = block }
    fun setOnRepeat(block: (AnimationType, Long) -> Unit) = apply { onRepeat = block }

    fun build(): AnimationListener {
        return object : AnimationListenerAdapter() {
            /**
             * Overriding onComplete and onError replaces the adapter's versions, so onFinish is
             * never reached from this listener; completion and errors go only to the lambdas.
             */
            override fun onComplete(animationType: AnimationType) {
                // Captures the outer builder, so the builder stays reachable for as long as the
                // listener is held.
                this@AnimationListenerBuilder.onComplete?.invoke(animationType)
            }

            override fun onProgress(animationType: AnimationType, duration: Long, progress: Float) {
                this@AnimationListenerBuilder.onProgress?.invoke(animationType, duration, progress)
            }

            override fun onFrameSize(animationType: AnimationType, width: Int, height: Int) {
                this@AnimationListenerBuilder.onFrameSize?.invoke(animationType, width, height)
            }

            override fun onError(animationType: AnimationType, error: String) {
                this@AnimationListenerBuilder.onError?.invoke(animationType, error)
            }

            override fun onUpdate(
                animationType: AnimationType,
                downloadTime: Long,
                duration: Long,
                progress: Float
            ) {
                this@AnimationListenerBuilder.onUpdate?.invoke(
                    animationType,
                    downloadTime,
                    duration,
                    progress
                )
            }

            override fun onStart(animationType: AnimationType, downloadTime: Long) {
                this@AnimationListenerBuilder.onStart?.invoke(animationType, downloadTime)
            }

            override fun onRepeat(animationType: AnimationType, downloadTime: Long) {
                this@AnimationListenerBuilder.onRepeat?.invoke(animationType, downloadTime)
            }

            override fun onResume(animationType: AnimationType, downloadTime: Long) {
                this@AnimationListenerBuilder.onResume?.invoke(animationType, downloadTime)
            }
        }
    }

}
