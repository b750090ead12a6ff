/*
 * Adapts a string map into a key lookup that gives an empty string for any absent key.
 */
package com.ss.android.dypay.model

internal class MapValueReader(val values: Map<String, String>) : (String) -> String {
    override fun invoke(key: String): String =
            values[key].orEmpty()
}
