package event

/**
 * 关闭星球页：收到的星球页自行关掉
 */
class FinishActivityEvent
