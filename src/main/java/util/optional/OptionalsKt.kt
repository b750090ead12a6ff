package util.optional

import java.util.Optional

/**
 * Returns a sequence of the contained value if present, otherwise an empty sequence.
 */
@SinceKotlin(version = "1.8")
@OptIn(markerClass = [ExperimentalStdlibApi::class])
public fun <T> Optional<out T>.asFlow(): Sequence<T> = when {
    // The sequence holds at most one element, and a present value is never null.
    isPresent -> sequenceOf(get())
    else -> emptySequence()
}

/**
 * If a value is present, returns the value, otherwise returns [default].
 */
@SinceKotlin(version = "1.8")
@OptIn(markerClass = [ExperimentalStdlibApi::class])
public fun <T> Optional<out T>.getOrDefault(default: T): T = when {
    // The default is evaluated by the caller even when a value is present.
    isPresent -> get()
    else -> default
}

/**
 * If a value is present, returns the value, otherwise returns the result produced by the given function.
 */
@SinceKotlin(version = "1.8")
@OptIn(markerClass = [ExperimentalStdlibApi::class])
public inline fun <T> Optional<out T>.getOrElse(defaultValue: () -> T): T = when {
    // defaultValue runs only when the Optional is empty.
    isPresent -> get()
    else -> defaultValue()
}

/**
 * If a value is present, returns the value, otherwise returns null.
 */
@SinceKotlin(version = "1.8")
@OptIn(markerClass = [ExperimentalStdlibApi::class])
public fun <T> Optional<T>.getOrNull(): T? = orElse(null)

/**
 * Collects the value from this [Optional] instance into the destination collection.
 */
@SinceKotlin(version = "1.8")
@OptIn(markerClass = [ExperimentalStdlibApi::class])
public fun <T, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // Adds at most one element and returns the same destination, so calls can be chained.
    if (isPresent) {
        destination.add(get())
    }
    return destination
}

/**
 * Returns a [List] containing all elements.
 */
@SinceKotlin(version = "1.8")
@OptIn(markerClass = [ExperimentalStdlibApi::class])
public fun <T> Optional<out T>.toList(): List<T> {
    return when {
        // The list holds one element when a value is present and is empty otherwise.
        isPresent -> listOf(get())
        else -> emptyList()
    }
}

/**
 * Returns a [Set] of all elements.
 */
@SinceKotlin(version = "1.8")
@OptIn(markerClass = [ExperimentalStdlibApi::class])
public fun <T> Optional<out T>.toSet(): Set<T> {
    return when {
        isPresent -> setOf(get())
        else -> emptySet()
    }
}
