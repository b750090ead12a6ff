package cn.lannenia.peanut.bean.room

import androidx.annotation.Keep

import cn.lannenia.common.gson.NullableJsonObjectAdapter

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 房间挂件内容同步
 */
@Keep
class LantaRenMountedContentSync(
    @JsonAdapter(NullableJsonObjectAdapter::class)
    @SerializedName("interact_play")
    val interactPlay: JsonObject? = null,
    @SerializedName("video_card")
    val videoCard: cn.lannenia.im.bean.room.LantaRenVideoCardBean? = null,
)
