package random

import kotlin.random.Random

/**
 * The shared random generator, and the default source that callers such as EffectModel.randomInt
 * hand in.
 */
object Random2 {
    @JvmField
    val random: Random = Random.Default

    @JvmField
    val defaultSource = Source(random)

    /** A source of random numbers, over one generator. */
    class Source(val random: Random)
}
