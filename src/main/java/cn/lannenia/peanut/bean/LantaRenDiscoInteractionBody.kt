package cn.lannenia.peanut.bean

/** 语音房蹦迪互动*/
data class LantaRenDiscoInteractionBody(
    var discos_record_id: Long, var live_record_id: Long, var operate_type: String
)
