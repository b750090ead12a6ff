package cn.lannenia.peanut.bean

import androidx.annotation.Keep

/**
 * 房间密码校验结果
 */
@Keep
class PassRoomCheckResult
