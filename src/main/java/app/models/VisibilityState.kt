package app.models

/**
 * 可见状态
 */
class VisibilityState(var enabled: Boolean, var visible: Boolean = false)
