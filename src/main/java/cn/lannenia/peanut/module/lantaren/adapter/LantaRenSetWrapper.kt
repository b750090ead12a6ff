package cn.lannenia.peanut.module.lantaren.adapter

import android.os.Parcelable
import cn.lannenia.peanut.bean.BannerBean
import kotlinx.parcelize.Parcelize

/**
 * 房间 - 设置 包装类
 */
@Parcelize
class LantaRenSetWrapper(
        var icon: Icon,
        val title: String? = "",
        val subtitle: String? = "",
        var marked: Boolean = false,
        val banner: BannerBean? = null,
        private var count: Int? = 0
) : Parcelable {

    /**
     * Without a banner this is false. Only show_unread == 1 counts as unread.
     */
    val isBannerUnread get() = banner?.let { it.show_unread == 1 } ?: false

    val bannerNewTag get() = banner?.new_tag

    fun hasBanner() = banner != null

    /**
     * A tag shows when the item is marked or the banner has a non-empty new_tag. A missing banner
     * counts as no tag.
     */
    fun hasVisibleTag() = marked or !banner?.new_tag.isNullOrEmpty()

    fun getCount() = count

    /**
     * count starts at 0, so -1 appears only after setCount(null).
     */
    val countOrMinusOne get() = count ?: -1

    fun setCount(value: Int?) {
        count = value
    }

    /**
     * Non-null variant of setCount.
     */
    fun setCountValue(value: Int) {
        count = value
    }

    /**
     * Item keys. Not all values are lower snake case (ROOM_GREETING, PK, BLIND, offLine), so copy
     * each value exactly when adding keys.
     */
    companion object {
        const val SHARE_ROOM = "share_room"// 分享房间
        const val DIY_GIFT = "diy_gift" //自制礼物
        const val VOICE_ROOM_PK = "voice_room_pk" //房间PK
        const val VOICE_ROOM_UNION = "voice_room_union"
        const val REPORT = "report" //房间 举报
        const val MINIMIZE = "minimize" //房间 最小化
        const val CLOSE = "close" //房间 关闭
        const val SHARE = "share" //房间 分享
        const val ROOM_DATA = "room_data" //房间 数据
        const val ROOM_HIDE = "room_hide" //房间 隐藏
        const val FAMILY_INVITE = "family_invite" //语聊房 邀请家族成员
        const val FAMILY_CALL = "family_call" //语聊房 集合家族成员
        const val SING_C_MODE = "sing_c_mode" //语聊房更多 C位模式
        const val DRESS_UP = "dress_up" //语聊房更多 装扮
        const val NETWORK_PING = "network_ping" //语聊房 语音网络延时
        const val STUTTER_REPORT = "stutter_report"
        const val BACKGROUND_AUDIO = "background_audio" //语聊房 后台语音
        const val SMOOTH_MODE = "smooth_mode" //语聊房 流畅模式
        const val ROOM_GREETING = "ROOM_GREETING" //语聊房 进房欢迎语
        const val DEBUG_VOICE_ROOM_HAT_DURATION = "debug_voice_room_hat_duration"

        const val SETTING = "setting" //房间 设置
        const val MANNER = "manner" //房间 和谐文明
        const val HEART = "heart" //房间 爱心模式
        const val COUNTDOWN = "countdown"//房间 定时关闭
        const val AUDIO = "audio"
        const val MUSIC = "music"
        const val CLEAR_MESSAGE = "clear_message"//清除本地信息
        const val SEND_PIC = "send_pic" //房间 发送图片
        const val GIFT_RECORD = "gift_record" //房间 送礼记录
        const val SEND_RED = "send_red" //房间 发红包
        const val PLAY_ANIM = "play_anim" //房间 播放动画
        const val GAME = "game" //房间 游戏
        const val SHIELD_MSG = "shield_msg" //屏蔽消息

        const val PK = "PK" //玩法PK

        const val BLIND = "BLIND"

        const val OFF_LINE = "offLine"
        const val ROOM_OPERATOR = "room_operator"
        const val WORLD_MESSAGE = "world_message"
    }
}
