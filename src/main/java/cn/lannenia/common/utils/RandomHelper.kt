/*
 * Redraws random elements until one differs from currentItem; a list with one distinct value
 * returns first(), and an empty list throws.
 */
package cn.lannenia.common.utils

fun <T> List<T>.randomNotSameAsLastSafe(currentItem: T?): T {
    // 如果集合中只有一种元素，直接返回第一个元素
    if (this.distinct().size <= 1) return this.first()

    // 重复抽取直到获取到与当前对象不同的对象
    var randomObject: T
    do {
        randomObject = this.random()
    } while (randomObject == currentItem)

    return randomObject
}
