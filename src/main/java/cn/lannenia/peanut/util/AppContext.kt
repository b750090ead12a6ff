/*
 * A null context counts as restricted, the same as one that reports it is restricted.
 */
package cn.lannenia.peanut.util

import android.content.Context

object AppContext {

    /**
     * 受限的 Context（或没有 Context）不调用一键登录SDK
     */
    @JvmStatic
    fun isRestricted(context: Context?): Boolean {
        return context == null || context.isRestricted
    }
}
