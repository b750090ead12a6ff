/*
 * Holds two type constants and an unmodifiable set of two topic API paths, returned by
 * getAllowedPaths().
 */
package app.topic.config

import java.util.Collections

object TopicPaths {
    const val TYPE_ONE = 0
    const val TYPE_TWO = 1

    private val allowedPaths: Set<String> = Collections.unmodifiableSet(
        setOf(
            "api/auth/post/topic/overview",
            "api/auth/post/topic/feeds",
        )
    )

    fun getAllowedPaths(): Set<String> = allowedPaths
}
