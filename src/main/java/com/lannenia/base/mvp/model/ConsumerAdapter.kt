/*
 * Wraps a Kotlin function as an RxJava Consumer that forwards each received value.
 */
package com.lannenia.base.mvp.model

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
