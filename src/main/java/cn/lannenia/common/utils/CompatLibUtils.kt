/*
 * Serializes JsonParams to text by calling toString on its json() result.
 */
package cn.lannenia.common.utils

import app.util.JsonParams

fun JsonParams.toJsonString(): String {
    return this.json().toString()
}
