/*
 * Holds a page of members plus the viewer's own permissions and role, and derives each member's
 * allowed action codes from both roles.
 */
package cn.lannenia.peanut.module.message.veltaria.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.BasePageBean
import com.google.gson.annotations.SerializedName

@Keep
class VeltaRiaMembersBean(
    @SerializedName("can_invite")
    val canInvite: Int = 0,
    @SerializedName("can_exit")
    val canExit: Int = 0,
    @SerializedName("member_type")
    val memberType: Int = 0,
) : BasePageBean<VeltaRiaMemberBean>() {

    fun allowsInvite(): Boolean = canInvite == 1

    /**
     * Needs can_exit 1 and a manager or member viewer, so an owner may never exit.
     */
    fun allowsExit(): Boolean = canExit == 1 &&
        (memberType == 2 || memberType == 1)

    /**
     * Action codes the current user may apply to [target], based on both member types.
     */
    fun actionsFor(target: VeltaRiaMemberBean, currentUid: Long): List<Int> {
        // Uids of 0 or less, the viewer themself and the owner get no actions.
        if (currentUid <= 0 || target.uid <= 0 || target.uid == currentUid || target.isOwner()) {
            return emptyList()
        }
        // An owner viewer gets [3, 2] on managers and [3, 1] on members; a manager viewer gets [3]
        // on members only.
        return when (memberType) {
            3 -> when {
                target.isManager() -> listOf(3, 2)
                target.isMember() -> listOf(3, 1)
                else -> emptyList()
            }
            2 -> if (target.isMember()) {
                listOf(3)
            } else {
                emptyList()
            }
            else -> emptyList()
        }
    }
}
