/*
 * A shared error handler that accepts any Throwable and ignores it.
 */
package com.lannenia.base.mvp.model

object NoOpErrorConsumer : (Throwable) -> Unit {

    fun ignoreError(it: Throwable) {
    }

    override fun invoke(p1: Throwable) {
        ignoreError(p1)
    }
}
