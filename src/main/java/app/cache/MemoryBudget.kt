/*
 * Derives byte budgets for Glide, the bitmap pool and PAG templates from the heap limit, the
 * low-RAM flag and a CachePolicy.
 */
package app.cache

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

/**
 * Memory budget split between Glide resources, the bitmap pool and PAG templates.
 */
data class MemoryBudget(
    val glideResourceBytes: Long,
    val bitmapPoolBytes: Long,
    val pagTemplateBytes: Long,
    val pagTemplateEntries: Int,
) {

    companion object {
        @JvmStatic
        @SuppressLint("ObsoleteSdkInt")
        fun computeFor(context: Context, policy: CachePolicy): MemoryBudget {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val lowRamDevice = activityManager?.isLowRamDevice == true
            val processMaxBytes = Runtime.getRuntime().maxMemory()
            val glideCeilingPercent = if (lowRamDevice) 16L else 22L
            val glideCeilingCap = if (lowRamDevice) 48L * CachePolicy.MIB else 96L * CachePolicy.MIB
            // Example: a 512 MiB heap on a normal device gives 22% = 112.64 MiB, which is capped
            // to 96 MiB.
            val glideCeiling = minOf(processMaxBytes * glideCeilingPercent / 100L, glideCeilingCap)
            val requestedTotal = if (policy.memoryLimit > 0L) policy.memoryLimit else glideCeiling
            // The requested total is clamped to a quarter of the heap and to 48 or 128 MiB. With
            // that 512 MiB heap the clamp is 128 MiB, so the automatic 96 MiB stands.
            val mediaTotal = minOf(
                requestedTotal,
                minOf(processMaxBytes / 4L, if (lowRamDevice) 48L * CachePolicy.MIB else 128L * CachePolicy.MIB),
            )
            // Explicit partitions shrink by the same factor the requested total was clamped.
            val autoRatio = if (requestedTotal == 0L) 1.0 else mediaTotal.toDouble() / requestedTotal
            // Automatic shares are 45% Glide, 35% bitmap pool and the remainder for PAG. With 96
            // MiB that gives 43.2, 33.6 and 19.2 MiB, each truncated to whole bytes.
            val glideBytes = if (policy.glideBytes > 0L) (policy.glideBytes * autoRatio).toLong()
            else 45L * mediaTotal / 100L
            val bitmapBytes = if (policy.bitmapBytes > 0L) (policy.bitmapBytes * autoRatio).toLong()
            else 35L * mediaTotal / 100L
            val pagBytes = if (policy.pagBytes > 0L) (policy.pagBytes * autoRatio).toLong()
            else (mediaTotal - glideBytes - bitmapBytes)
            return MemoryBudget(glideBytes, bitmapBytes, pagBytes, policy.templateEntries)
        }
    }
}
