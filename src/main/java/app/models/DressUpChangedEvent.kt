package app.models

/**
 * 装扮(头像框、座驾等)的佩戴状态变了
 */
class DressUpChangedEvent(val type: Int = 0)
