package cn.lannenia.peanut.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** 房间扩展信息 */
@Keep
@Parcelize
data class LantaRenExtInfo(
    /** 房间视频开关 */
    @SerializedName("room_video_switch") val roomVideoSwitch: Int? = 0,
    /** 上麦视频用户 uid 列表 */
    @SerializedName("mike_video_uids") val mikeVideoUids: List<Long>? = null,
) : Parcelable {
}
