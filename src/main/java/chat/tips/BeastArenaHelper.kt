/*
 * Reports clicks on group tips that belong to the beast arena scene, then hands each click on.
 * createCallback wraps the next ClickCallback so every click goes through handleTips. handleTips
 * reports when the tip's flag equals UNION_ARENA_FLAG or the URL matches the beast pattern. It
 * always forwards the URL afterwards, even when nothing was reported.
 */
package chat.tips

import analytics2.AnalyticsReporter
import android.content.Context
import android.text.TextUtils
import app.util.ClickCallback
import app.util.JsonParams
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment

object BeastArenaHelper {

    const val SCENE_BEAST_ARENA = "alliance_beast_arena"
    const val UNION_ARENA_FLAG = "unionArena"
    const val UNION_ARENA_TAG = "unionArena"
    const val MAX_TEXT_LENGTH = 80
    private val BEAST_URL_PATTERN = Regex("^[^:]+://union/beast.*")

    // Reports beast arena tips before passing the click on
    fun handleTips(
        attachment: GroupChatTipsAttachment,
        context: Context,
        nextCallback: ClickCallback?,
        url: String?
    ) {
        if (shouldHandleTip(attachment, url)) {
            reportBeastArena(context, attachment)
        }
        nextCallback?.onClick(url)
    }

    fun shouldHandleTip(attachment: GroupChatTipsAttachment, url: String?): Boolean {
        return TextUtils.equals(UNION_ARENA_FLAG, attachment.flag) || isBeastUrl(url)
    }

    fun isBeastUrl(url: String?): Boolean {
        return url != null && !url.isBlank() && BEAST_URL_PATTERN.matches(url)
    }

    fun reportBeastArena(context: Context, attachment: GroupChatTipsAttachment) {
        // A null message is reported as empty text.
        val text = truncateText(attachment.message ?: "")
        val extra = JsonParams()
        extra.put("scene", SCENE_BEAST_ARENA)
        extra.put("text", text)
        AnalyticsReporter.reportClickWithExtra(
            context,
            -1334,
            22,
            extra.toJsonString()
        )
    }

    fun truncateText(text: String): String {
        if (text.isEmpty()) {
            return ""
        }
        // For example, a 100-character message is cut to its first 80 characters; messages of 80
        // or fewer pass unchanged.
        return if (text.length > MAX_TEXT_LENGTH) {
            text.substring(0, MAX_TEXT_LENGTH)
        } else {
            text
        }
    }

    fun createCallback(
        context: Context,
        attachment: GroupChatTipsAttachment,
        nextCallback: ClickCallback?
    ): ClickCallback {
        return ClickCallback { url -> handleTips(attachment, context, nextCallback, url) }
    }
}
