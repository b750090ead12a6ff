package game.queue

/**
 * 开关状态容器
 */
class ToggleState(var enabled: Boolean = false)
