package event

/**
 * 成员操作弹窗里选了一项（remove 等），成员列表对点中的成员执行
 */
class MemberOperatorEvent(val operationType: String)
