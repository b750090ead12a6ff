/*
 * Carries a related user's avatar, relation icon, relation type and uid, mapped by Gson from
 * snake_case JSON keys; every field is nullable and mutable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelationInfoWrapper(
    // 头像
    @SerializedName("avatar") var avatar: String?,
    // 标识
    @SerializedName("relation_icon") var relationIcon: String?,
    @SerializedName("relation_type") var relationType: Int?,
    // 用户uid
    @SerializedName("uid") var uid: Long?
) : Parcelable
