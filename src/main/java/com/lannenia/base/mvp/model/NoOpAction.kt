/*
 * A shared no-argument function object whose invocation does nothing.
 */
package com.lannenia.base.mvp.model

object NoOpAction : () -> Unit {

    fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
