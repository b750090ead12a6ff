package app.models

/**
 * 网页支付结果: the result that the web page's pay call hands back; the web page closes on it
 */
class PressureListener(@JvmField val result: String?)
