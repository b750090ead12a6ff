/*
 * Holds the string constants "0" and "1", reachable without an instance.
 */
package com.tencent.rdelivery.report

class ReportValue {
    companion object {
        const val VALUE_0 = "0"
        const val VALUE_1 = "1"
    }
}
