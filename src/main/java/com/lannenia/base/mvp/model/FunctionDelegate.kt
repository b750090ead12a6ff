/*
 * Forwards every invocation, null included, to the wrapped function through invokeTarget.
 */
package com.lannenia.base.mvp.model

class FunctionDelegate(private val target: (Any?) -> Unit) : (Any?) -> Unit {

    fun invokeTarget(it: Any?) {
        target.invoke(it)
    }

    override fun invoke(p1: Any?) {
        invokeTarget(p1)
    }
}
