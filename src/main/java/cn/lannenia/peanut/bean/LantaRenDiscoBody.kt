package cn.lannenia.peanut.bean

/**语音房蹦迪*/
data class LantaRenDiscoBody(
    var live_record_id: Long, var discos_record_id: Long?
)
