package performance

import java.util.Locale

/**
 * The number with [digits] decimals, rounded half up, as the stats print it: 12.3456 with 2 gives
 * "12.35".
 */
fun Double.formatDecimals(digits: Int): String = String.format(Locale.US, "%.${digits}f", this)
