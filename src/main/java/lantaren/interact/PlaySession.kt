/*
 * Tracks one play's page URL and whether queued UPDATE payloads may be delivered. queueUpdate
 * stores UPDATE messages as strings, and drain hands them out only after beginDispatch turns
 * dispatching on. pause and finish stop delivery but keep the queue, and open sets a new URL
 * without clearing it.
 */
package lantaren.interact

import com.google.gson.JsonObject

/**
 * 单次玩法的生命周期会话：记录当前页面 URL、分发与结束状态，并缓存等待分发的 UPDATE 消息。
 */
internal class PlaySession {
    var url: String? = null
        private set
    private var dispatching = false
    private var finished = false
    private val pending = ArrayDeque<String>()

    fun queueUpdate(play: JsonObject, allowUpdate: Boolean = true) {
        if (!allowUpdate || play.getStringField("status") != "UPDATE") {
            return
        }
        pending.addLast(play.toString())
    }

    fun matchesUrl(url: String): Boolean = this.url == url

    fun drain(dispatch: (String) -> Unit) {
        if (!dispatching) return
        while (!pending.isEmpty()) {
            dispatch(pending.removeFirst())
        }
    }

    fun beginDispatch(dispatch: (String) -> Unit): Boolean {
        if (finished) return false
        dispatching = true
        drain(dispatch)
        return true
    }

    fun finish() {
        dispatching = false
        finished = true
    }

    fun pause() {
        dispatching = false
    }

    fun buildRequest(play: JsonObject, allowUpdate: Boolean): PageRequest? {
        if (!play.isValidStatus()) return null
        val status = play.getStringField("status")
        val nextUrl = (if (status == "UPDATE" && allowUpdate) url else play.getStringField("h5_url"))
            ?.takeIf { it.isNotBlank() } ?: return null
        // Example: with url "a" and not finished, a START carrying h5_url "a" gives shouldLoad
        // false, so the page is reused. A START after finish or with another URL, any CHANGE, or
        // allowUpdate false all reload.
        val shouldLoad = !allowUpdate ||
            status == "CHANGE" ||
            status == "START" && (nextUrl != url || finished)
        return PageRequest(url = nextUrl, shouldLoad = shouldLoad)
    }

    fun reset() {
        url = null
        dispatching = false
        finished = false
        pending.clear()
    }

    fun open(url: String) {
        this.url = url
        dispatching = false
        finished = false
    }

    data class PageRequest(val url: String, val shouldLoad: Boolean)
}
