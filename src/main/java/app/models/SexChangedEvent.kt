package app.models

/**
 * 用户资料变化(性别、装扮、座驾等)后通知个人页重新加载
 */
class SexChangedEvent(val type: Int = 0)
