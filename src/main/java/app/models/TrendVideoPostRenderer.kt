package app.models

/**
 * 动态的视频或音频已准备好、开始播放；音乐动态详情页据此恢复抽屉收起时的播放状态
 */
class TrendVideoPostRenderer(val type: Int = 0)
