package cn.lannenia.peanut.bean

import androidx.annotation.Keep

/**
 * 房间内用户的举报信息
 */
@Keep
class RoomReporterBean
