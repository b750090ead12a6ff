package app.random

import kotlin.random.Random

/**
 * A source of random numbers; DEFAULT draws from Kotlin's shared default generator.
 */
class Random2(private val random: Random) {

    /** A value from 0 (included) to until (excluded). */
    fun nextInt(until: Int): Int = random.nextInt(until)

    companion object {
        @JvmField
        val DEFAULT = Random2(Random.Default)
    }
}
