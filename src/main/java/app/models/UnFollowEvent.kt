package app.models

/**
 * 取消关注后通知列表和个人页更新
 */
class UnFollowEvent
