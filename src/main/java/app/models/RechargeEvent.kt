package app.models

/**
 * 充值结果: posted when a recharge ends, so that a waiting H5 page hears its status
 * @param code the recharge's result, 0 when it only closed
 */
class RechargeEvent @JvmOverloads constructor(@JvmField val code: Int = 0)
