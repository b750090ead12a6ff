package com.lannenia.base.mvp.model

class RunnableAction(private val action: () -> Unit) : vx0.a_2 {

    /**
     * Each run call invokes the lambda once, and any exception reaches the caller.
     */
    override fun run() {
        action.invoke()
    }
}
