/*
 * Times named tasks in wall-clock milliseconds and keeps per-tag totals. startTask stores a start
 * time under a unique id. endTask removes that id, computes the elapsed time and folds it into the
 * tag's TaskStats, so each id is counted at most once. measure wraps a block in that pair. Both
 * maps are concurrent and each sample update is synchronized, so a task may start and end on
 * different threads.
 */
package performance

import t01.P5
import java.util.concurrent.ConcurrentHashMap

object PerformanceAnalyzer {
    private const val TAG = "PerformanceAnalyzer_tag"
    private val startTimes = ConcurrentHashMap<String, Long>()

    private val statsByTag = ConcurrentHashMap<String, TaskStats>()

    class TaskStats {
        var totalTime: Long = 0L
            private set
        var count: Int = 0
            private set
        // Min and max start at opposite extremes so that the first sample sets both; until then
        // they read Long.MIN_VALUE and Long.MAX_VALUE, which toString shows as well.
        var maxTime: Long = Long.MIN_VALUE
            private set
        var minTime: Long = Long.MAX_VALUE
            private set

        val averageTime: Double
            get() = if (count > 0) totalTime.toDouble() / count else 0.0

        @Synchronized
        fun addSample(sample: Long) {
            totalTime += sample
            count++
            maxTime = maxOf(maxTime, sample)
            minTime = minOf(minTime, sample)
        }

        override fun toString(): String {
            return "TaskStats(totalTime=$totalTime ms, count=$count, maxTime=$maxTime ms, minTime=$minTime ms, averageTime=${
                averageTime.formatDecimals(
                    2
                )
            } ms)"
        }
    }

    @JvmStatic
    fun discardTask(taskId: String) {
    }

    @JvmStatic
    fun startTask(tag: String = "DefaultTask"): String {
        // The nanoTime suffix keeps ids apart when the same tag is started several times before
        // any of them ends.
        val taskId = "$tag-${System.nanoTime()}"
        startTimes[taskId] = System.currentTimeMillis()
        return taskId
    }

    @JvmStatic
    fun endTask(
        taskId: String,
        onEnd: ((Long) -> Unit)? = null
    ) {
        // Removing the start time instead of just reading it makes a second endTask with the same
        // id a no-op, and an unknown id never reaches onEnd.
        val startTime = startTimes.remove(taskId)
        if (startTime != null) {
            val duration = System.currentTimeMillis() - startTime

            // Task ids are "<tag>-<nanoTime>"; stats are grouped by the tag part
            val tag = taskId.P5('-')
            val stats = statsByTag.getOrPut(tag) { TaskStats() }
            stats.addSample(duration)

            onEnd?.invoke(duration)
        }
    }

    @JvmStatic
    fun <T> measure(
        tag: String = "MeasuredBlock",
        block: () -> T
    ): T {
        // The finally block ends the task even when the block throws, so failed runs are added to
        // the stats too.
        val taskId = startTask(tag)
        try {
            return block()
        } finally {
            endTask(taskId)
        }
    }

    @JvmStatic
    fun getStats(tag: String): TaskStats? {
        return statsByTag[tag]
    }

    @JvmStatic
    fun clearStats(tag: String? = null) {
        // A null tag wipes the stats of every tag, while a named tag removes only that one; tasks
        // still waiting in startTimes are left untouched in both cases.
        if (tag != null) {
            statsByTag.remove(tag)
            return
        }
        statsByTag.clear()
    }
}
