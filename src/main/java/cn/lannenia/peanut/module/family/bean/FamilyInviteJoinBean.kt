/*
 * Holds the fields of a family invitation as plain values, with no behaviour and no Parcelable
 * support; Gson maps the share_template key onto shareTemplate, the only mutable field.
 */
package cn.lannenia.peanut.module.family.bean

import androidx.annotation.Keep

import cn.lannenia.im.bean.ShareMessageBean

import com.google.gson.annotations.SerializedName

@Keep
class FamilyInviteJoinBean(
    val family_id: Long? = 0L,
    val invite_id: Long? = 0L,
    val family_avatar: String? = "",
    val family_kind_icon: String? = "",
    val family_name: String? = "",
    val family_flag: String? = "",
    val leve_icon: String? = "",
    val member_cnt_tip: String? = "",
    @SerializedName("share_template")var shareTemplate:ShareMessageBean? = null
)
