/*
 * Wraps a lambda as a LiveData Observer whose equals and hashCode follow the wrapped function. As
 * a result, two wrappers of the same lambda count as the same observer, for example when removing
 * it. onChanged just forwards the value.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
