package cn.lannenia.peanut.bean.union

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 公会宠物喂养弹窗：默认选中的档次、普通档和高级档、喂养记录和说明页
 */
@Keep
data class UnionPetFeedInfo(
    @SerializedName("select_type")
    val selectType: String? = null,
    @SerializedName("ordinary")
    val ordinary: FeedTypeInfo? = null,
    @SerializedName("senior")
    val senior: FeedTypeInfo? = null,
    @SerializedName("feed_record")
    val feedRecord: FeedRecordInfo? = null,
    @SerializedName("explain_url")
    val explainUrl: String? = null
)
