package event

/**
 * 家族创建或所在房间的家族有变，房间里的家族信息重新取
 */
class FamilyUpdateEvent @JvmOverloads constructor(val type: Int = 0)
