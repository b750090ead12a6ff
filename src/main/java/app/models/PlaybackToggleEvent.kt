package app.models

/**
 * 列表自动播放的开关：isPlay 为 false 时停下正在播的音视频
 */
class PlaybackToggleEvent(val isPlay: Boolean)
