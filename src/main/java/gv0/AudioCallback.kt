/*
 * Subclasses override only the hooks they need, since every default is empty. The type passed in
 * is kept as given and is zero when omitted.
 */
package gv0

/**
 * 音频播放回调：开始、准备好、进度、暂停/继续、停止、播完、出错。各回调默认什么都不做，按需覆盖。
 */
open class AudioCallback @JvmOverloads constructor(val type: Int = 0) {

    open fun onStart() {
    }

    open fun onPrepared() {
    }

    open fun onPlaying() {
    }

    open fun onProgress(position: Long, duration: Long) {
    }

    open fun onPause() {
    }

    open fun onResume() {
    }

    open fun onStop() {
    }

    open fun onComplete() {
    }

    /** 播完，onComplete 之后 */
    open fun onCompletion() {
    }

    /** 这次播放结束：播完、停止或出错之后 */
    open fun onEnd() {
    }

    open fun onError() {
    }
}
