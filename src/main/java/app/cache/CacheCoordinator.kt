package app.cache

import java.io.File
import java.io.IOException

internal class CacheCoordinator {
    private data class Owner(val backend: CacheBackend, val id: String, val roots: List<File>)

    private val owners = mutableListOf<Owner>()

    @Throws(IOException::class)
    fun register(backend: CacheBackend) {
        val id = backend.id()
        val roots = backend.roots.toList()
        require(id.isNotEmpty() && roots.isNotEmpty()) {
            "Backend needs an id and owned roots"
        }
        require(owners.none { owner -> owner.id == id }) { "Duplicate backend" }
        val existingRoots = owners.flatMapTo(mutableListOf()) { owner -> owner.roots }
        val canonicalRoots = roots.map { root ->
            CacheFiles.requireNotLinked(root)
            // Roots are compared canonically, so links or ".." cannot hide an overlap.
            val canonical = root.canonicalFile
            require(existingRoots.none { owned ->
                val left = canonical.path
                val right = owned.path
                // The separator suffix keeps "/a/bc" from counting as inside "/a/b".
                left == right || left.startsWith("$right${File.separator}") ||
                    right.startsWith("$left${File.separator}")
            }) { "Overlapping cache owners" }
            // Roots of the same backend are also checked against each other.
            existingRoots.add(canonical)
            canonical
        }
        /**
         * The owner is added only after every check passes; a failed require leaves owners
         * unchanged.
         */
        owners += Owner(backend, id, canonicalRoots)
    }

    fun evaluate(
        policy: CachePolicy,
        enforce: Boolean,
        reset: Boolean,
        abandonUnboundedReset: Boolean,
    ): CacheSnapshot {
        // Phase one reads every owner before any backend is allowed to
        // collect.
        val before = ArrayList<Long>(owners.size)
        owners.forEach { owner -> before += usedBytesOf(owner.backend) }
        val quotas = owners.map { owner ->
            try {
                // A negative or throwing quota becomes null, so the owner gets a zero cap and
                // FAILED.
                owner.backend.quotaFor(policy).takeIf { quota -> quota >= 0L }
            } catch (e: Exception) {
                null
            }
        }
        // Unknown usage (-1) is left out of the total, makes the result inexact and disables
        // high-water capping.
        var exact = before.all { bytes -> bytes >= 0L }
        val total = before.filter { bytes -> bytes >= 0L }.fold(0L, ::addBytesChecked)
        val quotaTotal = quotas.filterNotNull().fold(0L, ::addBytesChecked)
        // If the summed quotas exceed totalBytes, every owner is marked FAILED and none is
        // trimmed.
        val withinQuota = quotaTotal <= policy.totalBytes
        val highWaterReached = exact && total > policy.highWater
        var allComplete = exact && withinQuota
        val entries = ArrayList<CacheSnapshot.CacheEntry>(owners.size)
        var afterTotal = 0L
        var flowAfterTotal = total
        owners.forEachIndexed { index, owner ->
            val beforeBytes = before[index]
            val quota = quotas[index]
            val backendMax = when {
                // A reset offers every owner a zero cap.
                reset -> 0L
                quota == null -> 0L
                // Caps the owner so the running total falls to lowWater. With lowWater 200,
                // running total 250 and 80 bytes before, the cap is 80 - 50 = 30, then limited by
                // the quota. Earlier owners absorb the excess first.
                highWaterReached && beforeBytes >= 0L -> minOf(
                    quota,
                    (beforeBytes - maxOf(0L, flowAfterTotal - policy.lowWater)).coerceAtLeast(0L),
                )
                quota != null -> quota
                else -> 0L
            }
            var status = when {
                quota == null || !withinQuota -> CacheBackend.BackendStatus.FAILED
                // Without enforce, owners are reported COMPLETE and never trimmed.
                !enforce -> CacheBackend.BackendStatus.COMPLETE
                else -> try {
                    owner.backend.trim(
                        backendMax,
                        policy,
                        abandonUnknownWork = abandonUnboundedReset,
                    )
                } catch (e: Exception) {
                    CacheBackend.BackendStatus.FAILED
                }
            }
            val used = usedBytesOf(owner.backend)
            if (used >= 0L) {
                afterTotal = addBytesChecked(afterTotal, used)
                // Swaps this owner's before bytes for its after bytes, so later owners see only
                // the remaining excess.
                flowAfterTotal = addBytesChecked(
                    maxOf(0L, flowAfterTotal - beforeBytes.coerceAtLeast(0L)),
                    used,
                )
                // After a reset every owner must be empty, otherwise within its quota.
                if (quota == null || used > if (reset) 0L else quota)
                    allComplete = false
            } else {
                status = CacheBackend.BackendStatus.FAILED
                exact = false
                allComplete = false
            }
            if (status != CacheBackend.BackendStatus.COMPLETE) {
                allComplete = false
            }
            entries += CacheSnapshot.CacheEntry(
                id = owner.id,
                usedBefore = beforeBytes,
                usedAfter = used,
                status = status,
            )
        }
        val target = when {
            reset -> 0L
            highWaterReached -> policy.lowWater
            else -> policy.highWater
        }
        return CacheSnapshot(
            totalBefore = total,
            totalAfter = afterTotal,
            totalAfterExact = exact,
            isQuotaExact = allComplete && exact && afterTotal <= target,
            entries = entries,
        )
    }

    /**
     * All inputs here are non-negative; an overflow throws out of evaluate instead of wrapping.
     */
    private fun addBytesChecked(left: Long, right: Long): Long =
        if (right > Long.MAX_VALUE - left) throw IllegalArgumentException("Cache accounting overflow") else left + right

    // Returns -1 when the usage is unknown.
    private fun usedBytesOf(backend: CacheBackend): Long =
        try {
            backend.usedBytes.takeIf { bytes -> bytes >= 0L }
        } catch (e: Exception) {
            null
        } ?: -1L
}
