/*
 * Returns each string unchanged, for callers that take a value-mapping function.
 */
package com.ss.android.dypay.core

object IdentityStringFunction : (String) -> String {
    override fun invoke(value: String): String = value
}
