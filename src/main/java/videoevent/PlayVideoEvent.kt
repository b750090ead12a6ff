package videoevent

/**
 * 播放（play 为 true）或停止某条动态的视频
 */
class PlayVideoEvent(val id: Long, val play: Boolean)
