/*
 * Maps analytics events to short token strings through two fixed lookups. findTokenInfo matches a
 * (type, index) string pair against a table of six Quadruple entries, and getTokenForEvent turns
 * one of eight event names into its token. Both read only constants, keep no other state and
 * return null when nothing matches.
 */
package analytics2

import cn.lannenia.common.bean.Quadruple
import stats.EventType
import java.lang.ref.WeakReference

object AdjustTokenPairs {

    private const val EVENT_REGISTER_FEMALE = "register-female"
    private const val EVENT_REGISTER_MALE = "register-male"
    private const val EVENT_ENTER_ROOM_BY_MSG = "enter_room_by_msg"
    private const val EVENT_PAGE_VIP_VIEW_CLICK = "page_vip_view_click"
    private const val EVENT_REPLY_CHAT_MSG = "reply_chat_msg"
    private const val EVENT_PAGE_SQUARE_POST = "page_square_post"
    private const val EVENT_PAGE_SQUARE_HOLLOW = "page_square_hollow"
    private const val EVENT_ROOM_REQ_MUSIC = "room_req_music"

    private const val TOKEN_REGISTER_FEMALE = "xym2fb"
    private const val TOKEN_REGISTER_MALE = "4lsmcg"
    private const val TOKEN_ENTER_ROOM_BY_MSG = "pokbr7"
    private const val TOKEN_PAGE_VIP_VIEW_CLICK = "70661w"
    private const val TOKEN_REPLY_CHAT_MSG = "n1bmsu"
    private const val TOKEN_PAGE_SQUARE_POST = "wqbvsf"
    private const val TOKEN_PAGE_SQUARE_HOLLOW = "sok6lu"
    private const val TOKEN_ROOM_REQ_MUSIC = "yhcyej"

    /**
     * Keys compare by value, so only an exact match of both strings hits: ("-1002" to "30") yields
     * the entry whose fourth component is EventType.CLICK.value, while ("-1" to "30") has null
     * there.
     */
    private val TOKEN_INFO_BY_PAIR: Map<Pair<String, String>, Quadruple<String, String, Boolean, String?>> =
        mapOf(
            ("-1" to "30") to Quadruple("qemy0v", "", true, null),
            ("-1002" to "30") to Quadruple("xst8p4", "", true, EventType.CLICK.value),
            ("-1827" to "25") to Quadruple("oktoqa", "", true, null),
            ("-161" to "30") to Quadruple("n69odr", "", true, EventType.CLICK.value),
            ("-20" to "30") to Quadruple("54irzs", "", false, null),
            ("-21" to "30") to Quadruple("pjkpx7", "", false, null)
        )

    fun findTokenInfo(
        type: String?,
        index: String?
    ): Quadruple<String, String, Boolean, String?>? {
        // A null or empty part returns null before any lookup, so ("", "30") never reaches the
        // table.
        if (type.isNullOrEmpty() || index.isNullOrEmpty()) return null
        return WeakReference(type to index).get()?.let(TOKEN_INFO_BY_PAIR::get)
    }

    fun getTokenForEvent(eventName: String?): String? {
        val token = when (eventName) {
            EVENT_REGISTER_FEMALE -> TOKEN_REGISTER_FEMALE
            EVENT_REGISTER_MALE -> TOKEN_REGISTER_MALE
            EVENT_ENTER_ROOM_BY_MSG -> TOKEN_ENTER_ROOM_BY_MSG
            EVENT_PAGE_VIP_VIEW_CLICK -> TOKEN_PAGE_VIP_VIEW_CLICK
            EVENT_REPLY_CHAT_MSG -> TOKEN_REPLY_CHAT_MSG
            EVENT_PAGE_SQUARE_POST -> TOKEN_PAGE_SQUARE_POST
            EVENT_PAGE_SQUARE_HOLLOW -> TOKEN_PAGE_SQUARE_HOLLOW
            EVENT_ROOM_REQ_MUSIC -> TOKEN_ROOM_REQ_MUSIC
            else -> ""
        }
        // Unmatched or null names fall to the empty branch and become null here; for example
        // "register-male" gives "4lsmcg", while "login" gives null.
        return token.takeUnless { it.isBlank() }
    }
}
