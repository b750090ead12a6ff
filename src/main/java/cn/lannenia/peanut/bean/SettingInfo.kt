package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用户的隐私设置：谁可以私聊我（chat_limit，默认 ALL 所有人）、是否隐身进入语音房（voice_room_hide 1 隐身 0 不隐身）
 */
@Parcelize
class SettingInfo(
    @JvmField var chat_limit: String? = "ALL",
    @JvmField var voice_room_hide: Int = 0
) : Parcelable
