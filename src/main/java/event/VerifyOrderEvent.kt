package event

/**
 * 派单核销已有结果（成功或失败）：派单列表据此从第一页重新加载
 */
class VerifyOrderEvent(val type: Int)
