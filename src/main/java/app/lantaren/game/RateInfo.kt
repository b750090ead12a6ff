/*
 * Holds a rate's text and numeric value plus a mutable max flag.
 */
package app.lantaren.game

data class RateInfo(
    val rateStr: String?,
    val rateLong: Long,
    var max: Boolean,
) {
    override fun toString(): String = "Rate(rate_str=$rateStr, rate_long=$rateLong, max=$max)"
}
