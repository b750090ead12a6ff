package event

/**
 * 星球资料或申请方式变了：id 星球的新申请方式 mode（1 需审核），新头像和名称；缺的字段为空
 */
class StarApplyModeEvent(val id: Long?, val mode: Int?, val avatar: String?, val name: String?)
