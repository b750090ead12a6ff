package event

/**
 * 关闭播放列表弹窗: posted on the event bus when the podcast playlist dialog has to close.
 */
class PodcastEvent
