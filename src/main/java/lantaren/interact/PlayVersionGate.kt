/*
 * Keeps the last accepted data version and an ended flag. A failed version parse is rejected.
 * After END only START passes, resetting the baseline to its version unchecked; otherwise
 * isNotAfter against lastVersion decides, and END sets the flag.
 */
package lantaren.interact

import com.google.gson.JsonObject

/**
 * 按数据版本号过滤玩法消息：版本号无法解析或不满足顺序时拒绝；
 * 收到 END 之后只接受 START 开启下一轮，并以其版本号重新计数。
 */
internal class PlayVersionGate {
    private var lastVersion: Long? = null
    private var ended = false

    fun accept(play: JsonObject): Boolean {
        val version = play.dataVersion?.getOrElse { return false }
        val status = play.getStringField("status")
        if (ended) {
            if (status != "START") return false
            lastVersion = version
            ended = false
            return true
        }
        if (!version.isNotAfter(lastVersion)) return false
        version?.let { lastVersion = it }
        if (status == "END") ended = true
        return true
    }

    fun reset() {
        lastVersion = null
        ended = false
    }
}
