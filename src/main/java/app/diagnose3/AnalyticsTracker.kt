package app.diagnose3

import java.io.File

object AnalyticsTracker {

    enum class AnalyticsEvent {
        NETWORK,
    }

    // Orders files from oldest to newest modification time.
    internal class FileTimeComparator : Comparator<File> {
        /**
         * Missing files report 0 and sort first; compareValues avoids overflow from subtracting
         * longs.
         */
        override fun compare(file1: File, file2: File): Int =
            compareValues(file1.lastModified(), file2.lastModified())
    }
}
