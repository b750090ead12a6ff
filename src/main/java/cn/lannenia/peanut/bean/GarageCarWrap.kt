package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 车库的一个车位: createTime 为 0 是空车位, -1 是待购买的车位, 大于 0 是停着 car 的车位;
 * expireTime 大于 0 时车位有有效期, expireTip 是有效期的文案
 */
@Parcelize
data class GarageCarWrap(
    val createTime: Long = 0L,
    val expireTime: Long = 0L,
    val car: GarageCarBean? = null,
    val expireTip: String? = null
) : Parcelable
