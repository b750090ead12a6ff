package collections

import kotlin.random.Random

/** One of the values, picked at random. */
fun LongArray.pickOne(): Long = this[Random.nextInt(size)]
