/*
 * Exception carrying only an optional message, kept from shrinking by @Keep.
 */
package cn.lannenia.peanut.vip

import androidx.annotation.Keep

@Keep
class PayException(message: String?) : Exception(message)
