/*
 * One-method filter; AnalyticsTracker refuses to play a URL when check returns false.
 */
package gv0

/**
 * 按名字（如地址）判断是否放行。
 */
interface StringFilter {

    fun check(tName: String): Boolean
}
