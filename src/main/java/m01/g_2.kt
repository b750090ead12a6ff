package m01

import kotlin.random.Random

/**
 * The random helper that the code calls by this name: a generator seeded with the given value,
 * so that one seed always gives the same sequence.
 */
object g_2 {

    @JvmStatic
    fun b(seed: Long): Random = Random(seed)
}
