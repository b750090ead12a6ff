/*
 * Holds one summary of logged entries: counts per level, size totals and extremes, and timing; all
 * fields default to zero for an empty summary.
 */
package app.logging

data class LogStats(
    val totalLogs: Long = 0,
    val verboseLogs: Long = 0,
    val debugLogs: Long = 0,
    val infoLogs: Long = 0,
    val warnLogs: Long = 0,
    val errorLogs: Long = 0,
    val fatalLogs: Long = 0,
    val totalSize: Long = 0,
    val averageSize: Double = 0.0,
    val maxSize: Long = 0,
    val minSize: Long = 0,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val duration: Long = 0
)
