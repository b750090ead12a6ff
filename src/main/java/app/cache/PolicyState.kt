/*
 * Immutable pairing of a policy with its failure count, resolved budget and last failure reason.
 */
package app.cache

class PolicyState(
    @JvmField val policy: CachePolicy,
    @JvmField val failures: Long,
    @JvmField val budgetBytes: Long,
    @JvmField val failure: String?
) {
    val explicitBudget: Boolean get() = budgetBytes >= 0L && budgetBytes != policy.maxBytes
}
