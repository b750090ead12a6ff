package app.models

/**
 * 动态视频的播放状态：1 开始播放，其他为停止
 */
class VideoPlayStateEvent(val state: Int)
