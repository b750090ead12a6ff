/*
 * Wraps a Kotlin lambda as an RxJava Action, invoking it on each run call.
 */
package com.lannenia.base.mvp.model

class RunnableAction(private val action: () -> Unit) : io.reactivex.functions.Action {

    override fun run() {
        action.invoke()
    }
}
