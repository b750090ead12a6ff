package app.im.event

// 动画地址
class AnimUrlEvent(val animUrl: String)
