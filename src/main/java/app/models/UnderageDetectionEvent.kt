package app.models

/**
 * 未成年检测(实名或人脸)完成, 检测弹窗随之关闭
 */
class UnderageDetectionEvent(val status: Int = 0)
