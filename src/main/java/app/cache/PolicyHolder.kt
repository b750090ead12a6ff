package app.cache

import kotlin.jvm.internal.Ref

internal class PolicyHolder(
    private val source: Ref.ObjectRef<out Provider>,
    private val policy: CachePolicy,
) : Provider {
    /**
     * Applies the policy to the source on every call, then returns it.
     */
    override fun provide(): CachePolicy {
        applyPolicy(source, policy)
        return policy
    }
}
