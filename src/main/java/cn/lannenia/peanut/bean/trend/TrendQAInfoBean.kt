/*
 * Holds one vote question of a trend item, read by Gson from snake_case JSON keys and passed
 * between Android components as a Parcelable. Fields are var so that copyFrom can refresh an
 * instance in place, and anything holding this object sees the new values.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TrendQAInfoBean(
    @SerializedName("id") var id: String?,//问题id
    @SerializedName("vote_type") var voteType: String?,//投票类型
    @SerializedName("title") var title: String?,//标题
    @SerializedName("icon") var icon: String?,//图标
    @SerializedName("self_select") var selfSelect: Int?,//用户选择的答案的index，如果用户没有选择过则会是空
    @SerializedName("answer_list") var answerList: List<TrendQAAnswer>?,
    @SerializedName("avatar_list") var avatars: List<String>?,//头像列表
    @SerializedName("join_count") var userCount: Int?,//参与的总人数
    @SerializedName("end_text") var endText: String?,
    @SerializedName("scheme") var scheme: String?,//跳转链接
    @SerializedName("topic_id") var topicId: String?,//话题id
    @SerializedName("topic_name") var topicName: String?//话题name
) : Parcelable {

    /**
     * A null source returns early and leaves this object unchanged.
     */
    fun copyFrom(bean: TrendQAInfoBean?) {
        if (bean == null) {
            return
        }
        this.id = bean.id
        this.voteType = bean.voteType
        this.title = bean.title
        this.icon = bean.icon
        // A null selection in the source also overwrites any earlier choice here.
        this.selfSelect = bean.selfSelect
        // Both lists are assigned by reference, so the two beans share them afterwards.
        this.answerList = bean.answerList
        this.avatars = bean.avatars
        this.userCount = bean.userCount
        this.endText = bean.endText
        this.scheme = bean.scheme
        this.topicId = bean.topicId
        this.topicName = bean.topicName
    }
}
