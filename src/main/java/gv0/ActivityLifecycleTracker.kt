/*
 * Holds global video-playback state in mutable fields that other code reads and writes directly.
 * resetPlayer releases the player and drops the callback, but leaves playerActive and pending as
 * they are.
 */
package gv0

/**
 * 全局视频播放的状态：当前这次播放的回调、播放器是否在用、是否有一次播放在等播放器。
 * 播完或出错时由 CompletionListener、ErrorListener 先回调，再放掉播放器。
 */
object ActivityLifecycleTracker {

    /** 一次播放的结果回调。 */
    interface PlayCallback {
        fun onCompletion()

        fun onError()
    }

    @JvmField
    var playCallback: PlayCallback? = null

    /** 播放器已创建且在播放或准备中。 */
    @JvmField
    var playerActive = false

    /** 有一次播放请求在等播放器就绪。 */
    @JvmField
    var pending = false

    /** 正在用的播放器，放掉时一并释放。 */
    @JvmField
    var player: android.media.MediaPlayer? = null

    /** 释放当前播放器并清掉这次播放的回调，下次播放重新创建。 */
    @JvmStatic
    fun resetPlayer() {
        player?.release()
        player = null
        playCallback = null
    }
}
