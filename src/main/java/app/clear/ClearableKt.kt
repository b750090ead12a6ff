package app.clear

import cn.lannenia.peanut.util.clear.AutoClearValue

/**
 * 创建一个自动清理的委托，值由 [T] 的默认无参构造器通过反射创建。
 *
 * @see AutoClearValue
 */
inline fun <reified T> autoClear(): AutoClearValue<T> = AutoClearValue { createInstance(T::class.java) }

/**
 * 从一个 `() -> T` 的提供方法创建委托，需要值时由 [valueProvider] 提供。
 */
fun <T> autoClearFrom(valueProvider: () -> T): AutoClearValue<T> = AutoClearValue(valueProvider)

/** [autoClearFrom] in the form the dialogs write it, `by autoClear { ... }`. */
fun <T> autoClear(valueProvider: () -> T): AutoClearValue<T> = autoClearFrom(valueProvider)

/**
 * 手动创建一个用于存值的委托，提供方法总是返回同一个 [value]。手动创建时，请保证属性可空性与泛型一致。
 */
fun <T> autoClearValue(value: T): AutoClearValue<T> = AutoClearValue { value }

internal fun <T> identity(value: T): T = value

/**
 * 使用默认无参构造器来创建实例。该方法通过反射来实现。
 *
 * 再次提醒注意使用反射的性能损失。
 */
@PublishedApi
internal fun <T> createInstance(valueClass: Class<T>): T = try {
    // getConstructor finds only a public no-arg constructor, so a class without one fails here.
    valueClass.getConstructor().newInstance()
} catch (t: Throwable) {
    // Any failure, including a missing constructor or one that throws, is rethrown with the
    // original cause attached.
    throw RuntimeException("Cannot create an instance of $valueClass", t)
}
