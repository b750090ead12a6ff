/*
 * An event object that carries a single JSON string; @Keep preserves it through code shrinking.
 */
package cn.lannenia.peanut.module.club.event

import androidx.annotation.Keep

@Keep
class H5NeedInterceptEvent(val jsonStr:String)
