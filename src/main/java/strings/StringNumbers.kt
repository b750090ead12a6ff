package strings

import textutil.StringNumberUtils

/** The whole number in this text, or null when it is empty or not a whole number. */
fun String.parseLongOrNull(): Long? = StringNumberUtils.parseLongOrNull(this)

/** The whole number in this text, or null when it is empty or not an Int. */
fun String.parseIntOrNull(): Int? = trim().toIntOrNull()
