package cn.lannenia.peanut.module.lantaren.altavan.bean

import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightTextBean

/**
 * 幸运礼包信息（api 的 gift bag 接口）：alert_type 为 1 时改为首充弹窗；价格、高亮提示与商品 id 各有一份
 * 海外版本，end_time 为倒计时截止时间；首充弹窗展示的礼物图标与名称，礼包说明规则。
 */
@Keep
data class RareNordaNixInfoBean(
    val alert_type: Int? = 0,
    val end_time: Long? = 0L,
    val price: String? = "",
    val overseas_price: String? = null,
    val hl_parts: HighLightTextBean? = null,
    val overseas_hl_parts: HighLightTextBean? = null,
    val gift_bags: ArrayList<GiftBagBean>? = null,
    val goods_id: Long? = 0L,
    val overseas_goods_id: Long? = 0L,
    val google_id: String? = "",
    val overseas_currency: String = "",
    val gift_icon: String? = null,
    val gift_name: String? = null,
    val rule: String? = null
)
