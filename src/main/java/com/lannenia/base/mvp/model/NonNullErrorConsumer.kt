/*
 * Passes each error to a non-null handler; a null error throws NullPointerException instead.
 */
package com.lannenia.base.mvp.model

class NonNullErrorConsumer(private val onError: (Throwable) -> Unit) :
    (Throwable?) -> Unit {

    fun acceptError(error: Throwable?) {
        onError.invoke(error!!)
    }

    override fun invoke(p1: Throwable?) {
        acceptError(p1)
    }
}
