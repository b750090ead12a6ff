package event

/**
 * 注册流程结束，关掉注册相关页面
 */
class ClosePageEvent(val type: Int)
