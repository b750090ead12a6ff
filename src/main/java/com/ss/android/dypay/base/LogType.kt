/*
 * Names the two categories a tracking entry can fall into.
 */
package com.ss.android.dypay.base

/**
 * 埋点类别。
 */
enum class LogType {
    EVENT,
    PERF
}
