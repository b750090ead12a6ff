/*
 * Parcelable data for one club item: its days, prices, diamond amounts, descriptions and privilege
 * list, plus a mutable select flag that isSelect reads; every field is nullable with a default.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * VIP俱乐部目前配置的商品信息
 */
@Keep
@Parcelize
data class VipClubGoodInfoBean(
    //商品价格天数 例如 :30
    val days: Long? = 0,

    //商品时间描述
    val days_desc: String? = "",

    val good_id: Long? = 0,

    //月卡原价
    val original_price: Long? = 0,

    //商品售价
    val price: Long? = 0,

    //商品描述 尊享超长32天
    val price_per_day_desc: String? = "",

    //获得抽奖钻石
    val lottery_diamond: Long? = 0,

    val privilege_diamond: Long? = 0,

    val reward_diamond: Long? = 0,

    //选中状态 1 已选择
    var select: Int? = 0,

    val tag: String? = "",

    val privileges: ArrayList<VipClubPrivilegesBean>? = null

) : Parcelable {

    //判断商品是否被选中
    fun isSelect(): Boolean {
        // Only the value 1 counts as selected; null or any other value gives false.
        return select == 1
    }
}
