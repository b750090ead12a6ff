/*
 * Computes the disk usage of a set of root paths, skipping any root nested under another listed
 * root, and sums file lengths recursively.
 */
package app.miroren

import java.io.File

/**
 * For "/a", "/a/b" and "/ab", only "/a/b" is dropped, because the prefix test includes the
 * trailing slash.
 */
object CacheSizeScanner {
    // 跳过位于其他根目录之下的路径，避免重复统计
    fun scanSizes(rootPaths: Collection<String>): Map<String, Long> = rootPaths
        .filterNot { candidate -> rootPaths.any { other -> other != candidate && candidate.startsWith("$other/") } }
        .associateWith { root -> measureSize(File(root)) }

    fun measureSize(file: File): Long {
        if (!file.exists()) {
            return 0L
        }
        if (file.isFile) {
            return file.length()
        }
        // A directory whose listing returns null adds zero.
        val children = file.listFiles() ?: return 0L
        var total = 0L
        for (child in children) {
            total += measureSize(child)
        }
        return total
    }
}
