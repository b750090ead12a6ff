package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * desc   :  公会召集通知实体：召集人把成员召进语音房，接收弹窗读它
 */
@Parcelize
open class UnionCallNotice(
    /**
     * 召集说明
     */
    var m: String? = null,

    /**
     * 召集人
     */
    var assembler_nick_name: String? = null,
    /**
     * 认证类型：OWNER、MANAGER 有角标
     */
    var assembler_member_type: String? = null,

    /**
     * 接收房间
     */
    var voice_room_id: Long = 0,
    var voice_room_flag: String? = null,
    var voice_room_name: String? = null,
    var voice_room_cover_img: String? = null,
    var icon: String? = null,
    var switch_source: String? = "",

    /**
     * 倒计时（秒）结束后召集失效，tips 接在秒数后面
     */
    var call_fail_time: Long = 0,
    var call_fail_tips: String? = null
) : Parcelable
