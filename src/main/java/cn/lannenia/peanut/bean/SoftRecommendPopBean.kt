package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 推荐讨论帖子弹窗信息：在哪里弹（首页、房间、位置），延迟几秒，弹哪一个分发配置
 */
data class SoftRecommendPopBean(

    @field:SerializedName("distribute_config_id")
    var distributeConfigId: Long?,

    @field:SerializedName("position")
    var position: String?,

    @field:SerializedName("pop_delay_seconds")
    var popDelaySeconds: Long?,

    @field:SerializedName("show_home")
    var showHome: Int?,

    @field:SerializedName("show_room")
    var showRoom: Int?
) {
    /** 首页可弹：showHome 为 1 */
    val isShowHome: Boolean
        get() = showHome == 1

    /** 房间内可弹：showRoom 为 1 */
    val isShowRoom: Boolean
        get() = showRoom == 1
}
