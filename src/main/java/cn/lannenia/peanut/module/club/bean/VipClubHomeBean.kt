/*
 * Parcelable holder for the optional advance and common member records plus open and quit info;
 * the getters derive a tab type and pick a record from which records are present, reading the
 * AccountManager tab setting when both exist, while the is-methods check open status.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcelable
import androidx.annotation.Keep
import app.chat.safe.AccountManager
import kotlinx.parcelize.Parcelize

/**
 * VIP俱乐部会长数据
 */
@Keep
@Parcelize
data class VipClubHomeBean(
    //精英会长信息
    val advance: VipClubMemberBean? = null,

    //等级会长信息
    val common: VipClubMemberBean? = null,

    //用户开启VIP俱乐部时候的信息
    val open: VipClubOpenInfoBean? = null,

    //用户退出VIP俱乐部信息
    val quit: VipClubQuitBean? = null
) : Parcelable {

    //根据存在的会长信息返回对应的类型
    val getServerConfigVipType: String
        get() {
            // Presence alone decides the type, not open status: for example, advance set and
            // common null gives TYPE_TAB_ADVANCE.
            return when {
                advance != null && common != null -> TYPE_TAB_ALL
                advance != null -> TYPE_TAB_ADVANCE
                common != null -> TYPE_TAB_COMMON
                else -> TYPE_TAB_NONE
            }
        }

    /**
     * 两种会长信息都存在时根据配置选择对应的会长信息
     */
    val getServerConfigVipTypeBean: VipClubMemberBean?
        get() {
            return if (advance != null && common != null) {
                // Any stored value other than "COMMON", including null, falls back to the advance
                // record.
                if ("COMMON" == AccountManager.getVipClubTabType()) {
                    common
                } else {
                    advance
                }
            } else {
                advance ?: common
            }
        }

    //判断是否是高级会长
    fun isAdvance(): Boolean {
        // A null advance, a null info, or a status check returning false all give false.
        return advance?.info?.isVipClubOpenStatus() == true
    }

    //判断是否是普通会长
    fun isCommon(): Boolean {
        return common?.info?.isVipClubOpenStatus() == true
    }

    //判断是否开通了会长
    fun isHasVipClub(): Boolean {
        return isCommon() || isAdvance()
    }

    companion object {
        //无会长
        const val TYPE_TAB_NONE = "TYPE_TAB_NONE"

        //高级会长
        const val TYPE_TAB_ADVANCE = "TYPE_TAB_ADVANCE"

        //普通会长
        const val TYPE_TAB_COMMON = "TYPE_TAB_COMMON"

        //全部都拥有
        const val TYPE_TAB_ALL = "TYPE_TAB_ALL"
    }
}
