/*
 * Holds precomputed statistics from a repeated latency test of one method and renders them as a
 * multi-line report; the class computes nothing itself except the two percentages in its text
 * output.
 */
package cn.lannenia.common.bean

/**
 * 准确性测试结果
 */
data class AccuracyTestResult(
    val method: String,              // 测试方法
    val testCount: Int,              // 测试次数
    val successCount: Int,           // 成功次数
    val latencyList: List<Long>,     // 延迟列表
    val minLatency: Long,            // 最小延迟
    val maxLatency: Long,            // 最大延迟
    val avgLatency: Double,          // 平均延迟
    val medianLatency: Double,       // 中位数延迟
    val stdDeviation: Double,        // 标准差
    val errorRange: Pair<Long, Long>, // 误差范围（最小-最大）
    val withinRange: Int             // 在误差范围内的次数
) {
    override fun toString(): String {
        return buildString {
            append("=== $method 准确性测试结果 ===\n")
            append("测试次数: $testCount\n")
            append("成功次数: $successCount\n")
            // Double division means 9 successes out of 10 tests prints 90.00, and a testCount of 0
            // gives NaN instead of throwing; String.format uses the default locale's decimal
            // separator.
            append("成功率: ${String.format("%.2f", successCount * 100.0 / testCount)}%\n")
            append("最小延迟: ${minLatency}ms\n")
            append("最大延迟: ${maxLatency}ms\n")
            append("平均延迟: ${String.format("%.2f", avgLatency)}ms\n")
            append("中位数延迟: ${String.format("%.2f", medianLatency)}ms\n")
            append("标准差: ${String.format("%.2f", stdDeviation)}ms\n")
            append("误差范围: ${errorRange.first}ms ~ ${errorRange.second}ms\n")
            // This percentage is taken against successCount, not testCount, so 8 within range out
            // of 9 successes prints 88.89.
            append("在 ±10-30ms 范围内: $withinRange 次 (${String.format("%.2f", withinRange * 100.0 / successCount)}%)\n")
        }
    }
}
