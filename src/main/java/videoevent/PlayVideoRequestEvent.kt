package videoevent

/**
 * 请求播放某条动态的视频，可见的列表页收到后转成 PlayVideoEvent
 */
class PlayVideoRequestEvent(val id: Long?)
