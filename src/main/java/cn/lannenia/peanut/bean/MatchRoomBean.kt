package cn.lannenia.peanut.bean

import androidx.annotation.Keep

/**
 * 匹配到的房间（ApiUrls.MATCH_ROOM 的返回）
 */
@Keep
class MatchRoomBean
