package app.cache

/** Owns policy state and publishes immutable snapshots. */
class CachePolicyRegistry {
    @Volatile
    private var state = PolicyState(CachePolicy.defaults(), 0L, -1L, null)

    /** Returns the single resolved runtime budget for the current policy snapshot. */
    @Synchronized
    fun resolveBudget(): Long {
        val current = state
        if (current.budgetBytes < 0L) {
            state = PolicyState(current.policy, current.failures, current.policy.maxBytes, current.failure)
        }
        return state.budgetBytes
    }

    /** Keeps the previous safe snapshot on any provider failure and records the reason. */
    fun reload(provider: Provider?): PolicyState {
        var loaded: CachePolicy? = null
        var failure: String? = "provider_failed"
        try {
            loaded = provider?.policy
            failure = if (loaded == null) "provider_unavailable" else null
        } catch (e: Exception) {
            // Keeps the previous policy and the "provider_failed" reason.
        }
        return synchronized(this) {
            val current = state
            val next = PolicyState(
                policy = loaded ?: current.policy,
                failures = current.failures + if (loaded == null) 1L else 0L,
                budgetBytes = current.budgetBytes,
                failure = failure,
            )
            state = next
            next
        }
    }

    fun snapshot(): PolicyState = state
}
