package event

/**
 * 装扮已使用或卸下，装扮列表重新加载
 */
class CostumeOptEvent @JvmOverloads constructor(val type: Int = 0)
