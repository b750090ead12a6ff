package event

/**
 * 波形进度条拖动结束：列表里第 position 项的进度改为 progress
 */
class ThrottleProgressEvent(val position: Int, val progress: Int)
