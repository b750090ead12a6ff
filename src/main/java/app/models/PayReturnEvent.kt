package app.models

/**
 * 支付页返回: posted when a pay page closes, so that screens waiting on the payment refresh
 * @param code the page's result, 0 when it only closed
 */
class PayReturnEvent @JvmOverloads constructor(@JvmField val code: Int = 0)
