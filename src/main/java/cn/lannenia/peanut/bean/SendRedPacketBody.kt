package cn.lannenia.peanut.bean

/**
 * 发房间红包的参数：amount diamonds split into number packets, open to grab after receive_second
 * seconds, in the room room_id (named room_name).
 */
class SendRedPacketBody {
    var amount: Int = 0
    var number: Int = 0
    var receive_second: Int = 0
    var room_id: Long = 0L
    var room_name: String? = null
}
