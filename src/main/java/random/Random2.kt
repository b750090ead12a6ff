package random

import kotlin.random.Random

/**
 * The random numbers of the effect pages' placeholder covers.
 */
object Random2 {

    /** Where random numbers come from. */
    class Source(val random: Random)

    @JvmField
    val defaultSource = Source(Random.Default)

    val random: Random
        get() = defaultSource.random
}
