package tuple

/**
 * 两个值的组合，用作事件（类型，内容）或礼物键（类型，id 集合）
 */
data class Pair2<out A, out B>(val first: A, val second: B)
