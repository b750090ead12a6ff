package cn.lannenia.im.bean

/**
 * 房间消息随发的扩展：@ 的人（ats）与房间的标记（room，如 mk_s）。发送时写进消息的 remote
 * extension：@ 的人在 "atInfo"（同 [IMAtInfo]），房间标记在 "room"，收到时 ChatRoomMessageWrapper
 * 从 "room" 读回。
 */
class ChatRoomMessageExtension {

    var ats: List<AtBean>? = null

    var room: Map<String, Any>? = null

    /** 把扩展放进消息已有的 remote extension，已有的键保留 */
    fun putRemoteExtension(remoteExtension: MutableMap<String, Any>) {
        ats?.takeIf { it.isNotEmpty() }?.let { list ->
            remoteExtension["atInfo"] = IMAtInfo(list.map { it.uid }, null).format2JSONObject()
        }
        room?.let { remoteExtension["room"] = HashMap(it) }
    }
}
