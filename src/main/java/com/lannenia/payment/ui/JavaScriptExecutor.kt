/*
 * Declares a way to run a JavaScript string and optionally receive its result.
 */
package com.lannenia.payment.ui

interface JavaScriptExecutor {
    fun evaluateJavascript(script: String, callback: ((String?) -> Unit)? = null)
}
