/*
 * Holds one shared table of log collection rules keyed by id and capped at MAX_RULES, and locks it
 * on every access; getRules returns a snapshot copy.
 */
package app.diagnose

import cn.lannenia.peanut.diagnose.strategy.LogCollectionRule
import java.util.Collections

internal class LogCollectionRegistry private constructor() {

    private val rules = LinkedHashMap<String, LogCollectionRule>()

    fun register(strategy: AudioItem): Boolean {
        // A thrown exception or a rule that fails isValid makes register return false.
        val rule = runCatching {
            val source = strategy.rule()
            // The stored rule gets its own read-only copy of the paths.
            val safePaths = Collections.unmodifiableList(source.paths.toList())
            source.copy(paths = safePaths).takeIf { it.isValid() }
        }.getOrNull() ?: return false

        synchronized(rules) {
            // At the cap an existing id can still be replaced, but a new id is refused.
            if (!rules.containsKey(rule.id) && rules.size >= MAX_RULES) {
                return false
            }
            rules[rule.id] = rule
        }

        return true
    }

    fun unregister(id: String): Boolean {
        synchronized(rules) {
            return rules.remove(id) != null
        }
    }

    internal fun getRules(): List<LogCollectionRule> {
        synchronized(rules) {
            return Collections.unmodifiableList(rules.values.toList())
        }
    }

    companion object {
        const val MAX_RULES = 32

        @JvmStatic
        val INSTANCE = LogCollectionRegistry()
    }
}
