/*
 * Maps any key to one of a fixed set of monitor objects, so callers synchronize on a stripe
 * instead of on the key; keys with equal hash codes always share a stripe.
 */
package svga.util

class StripedLock {
    private val stripes: Array<Object>
    private val mask: Int

    constructor() : this(DEFAULT_STRIPE_COUNT)

    constructor(stripeCount: Int) {
        // n and (n-1) is 0 only for powers of two, which lets the index be taken with a mask.
        if (stripeCount <= 0 || (stripeCount and (stripeCount - 1)) != 0) {
            throw IllegalArgumentException("stripeCount must be a positive power of two")
        }
        stripes = Array(stripeCount) { Object() }
        mask = stripeCount - 1
    }

    fun stripeFor(key: Any): Object {
        val hash = key.hashCode()
        // Folding the high 16 bits into the low ones spreads keys that differ only in their upper
        // bits. The mask, 31 with 32 stripes, keeps the index in range even for negative hashes.
        return stripes[(hash xor (hash ushr 16)) and mask]
    }

    companion object {
        const val DEFAULT_STRIPE_COUNT = 32
    }
}
