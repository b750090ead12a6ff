/*
 * Generic four-value holder whose optional fourth value acts as an event-name filter in isEvent,
 * where null matches every name.
 */
package cn.lannenia.common.bean

data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D?)
{

    fun isEvent(eventName: String): Boolean  {
        if (fourth == null) return true
        return fourth is String && eventName.equals(fourth)
    }

}
