package app.log.impl

import app.logging.LogFilter
import app.logging.LogLevel
import prism.util.TextMatcher

/**
 * A null list skips its check. An empty allow list rejects every entry, and an empty deny list
 * rejects none.
 */
class TagAndMessageFilter(
    private val tagAllowList: Set<String>? = null,
    private val tagDenyList: Set<String>? = null,
    private val messageAllowList: Set<String>? = null,
    private val messageDenyList: Set<String>? = null
) : LogFilter {

    /**
     * Deny checks run after allow checks, so a tag or message matching both lists is rejected; tag
     * and message must each pass.
     */
    override fun accept(
        level: LogLevel,
        tag: String,
        message: String
    ): Boolean {
        // Order of checks: tag allow-list, tag deny-list, message allow-list, message deny-list

        // Tag allow list check
        tagAllowList?.let {
            if (!it.any { allowedTag -> TextMatcher.matches(allowedTag, tag) }) {
                return false
            }
        }

        // Tag deny list check
        tagDenyList?.forEach { deniedTag ->
            if (TextMatcher.matches(deniedTag, tag)) {
                return false
            }
        }

        // Message allow list check
        messageAllowList?.let {
            if (!it.any { allowedMessage -> TextMatcher.matches(allowedMessage, message) }) {
                return false
            }
        }

        // Message deny list check
        messageDenyList?.forEach { deniedMessage ->
            if (TextMatcher.matches(deniedMessage, message)) {
                return false
            }
        }

        return true
    }
}
