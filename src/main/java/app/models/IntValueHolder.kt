package app.models

/**
 * int值类型
 */
class IntValueHolder(val value: Int = -1)
