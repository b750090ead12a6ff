/*
 * Carries the video call configuration (tasks, praise entries, game rooms and the guard-service
 * agreement text), filled from JSON by Gson through the serialized keys and passed between Android
 * components as a Parcelable. writeToParcel writes the four fields in declaration order, and
 * createFromParcel must read them back in exactly that order, since a Parcel holds no field names.
 * Each element's bytes come from its own writeToParcel and are read by that type's CREATOR.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 配置信息
 */
data class CallConfigInfo(
    /** 视频聊天任务*/
    @SerializedName(value = "video_task_infos")
    val videoTasks: List<VideoTaskInfo>?,
    /** 视频聊天赞赏*/
    @SerializedName(value = "video_praise_infos")
    val videoPraise: List<VideoPraiseInfo>?,
    /** 视频聊天游戏房间*/
    @SerializedName(value = "video_game_infos")
    val videoGame: List<VideoGameInfo>?,
    /** 视频守护服务协议*/
    @SerializedName(value = "video_rule_content")
    val videoRule: String?,

    ) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as a presence int (0 for null, 1 otherwise), then its size, then
        // its elements. A list of two tasks gives 1, 2 and two task records; an empty list gives
        // 1, 0, so it comes back as an empty list rather than null.
        if (videoTasks == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(videoTasks.size)
            for (_value in videoTasks) {
                _value.writeToParcel(dest, flags)
            }
        }
        if (videoPraise == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(videoPraise.size)
            for (_value in videoPraise) {
                _value.writeToParcel(dest, flags)
            }
        }
        if (videoGame == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(videoGame.size)
            for (_value in videoGame) {
                _value.writeToParcel(dest, flags)
            }
        }
        // writeString accepts null, and readString returns it, so the rule text needs no presence
        // flag of its own.
        dest.writeString(videoRule)
    }

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Android looks up
     * when it rebuilds this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CallConfigInfo> {
        override fun createFromParcel(parcel: Parcel): CallConfigInfo {
            return CallConfigInfo(
                if (parcel.readInt() == 0) null else mutableListOf<VideoTaskInfo>().apply {
                    val _size = parcel.readInt()
                    for (index in 0 until _size) {
                        add(VideoTaskInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<VideoPraiseInfo>().apply {
                    val _size = parcel.readInt()
                    for (index in 0 until _size) {
                        add(VideoPraiseInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<VideoGameInfo>().apply {
                    val _size = parcel.readInt()
                    for (index in 0 until _size) {
                        add(VideoGameInfo.CREATOR.createFromParcel(parcel))
                    }
                }, parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CallConfigInfo>(size)
    }
}
