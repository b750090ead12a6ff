/*
 * Holds one invite's status code with its display text and colour, plus a check for each known
 * code.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

data class IMCpInviteStatusBean(
    @SerializedName(value = "invite_id")
    var inviteId: Long? = 0,
    val status: Int? = 0,
    @SerializedName(value = "status_txt")
    var statusTxt: String? = null,
    @SerializedName(value = "status_txt_color")
    var statusTxtColor: String? = null
) {
    /**
     * A null status matches no code, so all four checks return false.
     */
    fun isUnHandled() = status == 0

    fun isAgreed() = status == 1

    fun isDisAgreed() = status == 2

    fun isInValid() = status == 3
}
