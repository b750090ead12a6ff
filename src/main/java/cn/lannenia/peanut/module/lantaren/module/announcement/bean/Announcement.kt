package cn.lannenia.peanut.module.lantaren.module.announcement.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 厅公告信息
 */
@Parcelize
data class Announcement(
    @SerializedName("voice_room_id")
    val lantaRenId: Long? = null,
    @SerializedName("announcement_id")
    val announcementId: Long? = null,
    /**
     * 公告标题
     */
    @SerializedName("title")
    val title: String = "",
    /**
     * 公告内容
     */
    @SerializedName("content")
    val content: String = "",
    /**
     * 公告图片
     */
    @SerializedName("image")
    val image: AnnouncementImage? = null,
    /**
     * 公告使用状态
     */
    @SerializedName("using")
    val using: Int? = null,
    /**
     * 公告审核结果
     */
    @SerializedName("rejected")
    val rejected: Int? = null,
    /**
     * 公告更新时间
     */
    @SerializedName("update_time")
    val updateTime: Long? = null
) : Parcelable
