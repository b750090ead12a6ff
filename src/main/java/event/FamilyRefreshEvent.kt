package event

/**
 * 家族信息有变（加入、退出、设置、成员变动），家族页和我的页重新加载
 */
class FamilyRefreshEvent @JvmOverloads constructor(val type: Int = 0)
