/*
 * The states that PlayerStateListener.onStateChanged receives, one per call.
 */
package uj0

/**
 * 视频播放器的状态。准备、缓冲、就绪和播放中算作在播；拖动进度时不改变在播与否。
 */
enum class PlayerState {
    IDLE,
    PREPARING,
    READY,
    BUFFERING,
    PLAYING,
    SEEKING,
    PAUSED,
    COMPLETED,
    ERROR
}
