package com.lannenia.base.mvp.model

import app.task2.g_2

class ConsumerAdapter(private val function: (Any?) -> Unit) : g_2<Any?> {

    /**
     * Forwards every value to the wrapped function, including null.
     */
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
