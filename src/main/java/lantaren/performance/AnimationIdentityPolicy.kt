/*
 * Decides whether selfUid matches an animation's identity, either through the first positive uid
 * among owner, target and explicit target, or through a list of target uids.
 */
package lantaren.performance

object AnimationIdentityPolicy {
    fun matchesIdentity(
        selfUid: Long,
        ownerUid: Long,
        targetUid: Long? = null,
        explicitTargetUid: Long? = null,
        targetUids: List<Long>? = null,
        attachmentUid: Long? = null,
        attachmentTargetUids: List<Long> = emptyList()
    ): Boolean {
        // Any non-positive selfUid never matches, even if a list holds it.
        if (selfUid <= 0) return false
        val primaryUid = ownerUid.takeIf { it > 0 }
            ?: targetUid?.takeIf { it > 0 }
            ?: explicitTargetUid?.takeIf { it > 0 }
        val effectiveTargetUids = targetUids
            ?: attachmentUid?.let { listOf(it) }
            ?: attachmentTargetUids
        // && binds before ||, so e.g. ownerUid 0, targetUid 7, selfUid 7 matches via primaryUid,
        // and a list hit matches regardless.
        return primaryUid != null && selfUid == primaryUid || effectiveTargetUids.contains(selfUid)
    }
}
