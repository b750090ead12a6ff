package app.models

/**
 * 编辑资料已保存
 */
class UserInfoEditedEvent
