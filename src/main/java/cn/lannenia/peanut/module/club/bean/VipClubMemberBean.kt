/*
 * Parcelable data class carrying a member's tier, goods list, reward, info, lottery and
 * privileges. The two selection properties re-scan goods with isSelect on every read and return
 * the first match, so a second selected item is never reported.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 会员信息
 */

@Keep
@Parcelize
data class VipClubMemberBean(
    val type: String? = "",  //NORMAL:普通会员 ADVANCE:高级会员
    val goods: ArrayList<VipClubGoodInfoBean>? = null,  //商品信息
    val reward: VipClubRewardBean? = null,  //领取了Vip福利币，已领取的信息
    val info: VipClubMemberInfoBean? = null,    //会员信息
    val lottery: VipClubLotteryBean? = null,    //返回专属抽奖的信息
    val privileges: ArrayList<VipClubPrivilegesBean>? = null    //特权的列表
) : Parcelable {

    /**
     * 获取当前被选中的 Vip 的商品，不被选中返回null
     * @return VipClubGoodInfoBean?
     */
    val getSelectGoodBean: VipClubGoodInfoBean?
        get() {
            // Elvis turns a null goods list into -1, so it ends up null like a list with no
            // selection; e.g. goods [a, b] with only b selected gives index 1 and returns b.
            val selectIndex = goods?.indexOfFirst { it.isSelect() } ?: -1
            return if (selectIndex == -1) {
                null
            } else {
                goods?.get(selectIndex)
            }
        }

    /**
     * 获取当前被选中的商品的 Position 不被选中返回 -1
     * @return Int
     */
    val getSelectGoodPosition: Int
        get() = goods?.indexOfFirst { it.isSelect() } ?: -1

    /**
     * Exact, case-sensitive match, so a null type or any other value yields false.
     */
    fun isVipClubAdvance() = type == "ADVANCE"

}
