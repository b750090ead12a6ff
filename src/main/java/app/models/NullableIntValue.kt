package app.models

/**
 * 可空的int值
 */
class NullableIntValue(val value: Int? = -1)
