package app.models

/**
 * 名称与类型
 * @param name String
 * @param type String
 */
class NameTypePair(val name: String, val type: String)
