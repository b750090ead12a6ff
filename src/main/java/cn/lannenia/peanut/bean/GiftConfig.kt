package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 进房后打开礼物面板的设置（随进房参数 room_info_gift 带入）：是否打开、打开哪个 tab、
 * 选中哪个礼物、是否显示引导
 */
@Parcelize
data class GiftConfig(
    var openGift: Boolean = false,
    var giftTab: Int = 0,
    var giftID: Long = 0L,
    var showGuide: Boolean = false
) : Parcelable
