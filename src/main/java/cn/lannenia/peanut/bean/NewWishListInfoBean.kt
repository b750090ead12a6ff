package cn.lannenia.peanut.bean

/**
 * 心愿单详情数据类
 * @param desc 描述文案
 * @param status 状态
 * @param title 心愿单标题
 * @param type 类型
 * @param one_key 一键操作信息
 * @param gifts 心愿单礼物列表
 * @param helpers 帮助者列表
 * @param helper_count 帮助者人数
 * @param decorate 装饰信息
 */
data class NewWishListInfoBean(
    val decorate: DecorateBean? = null,
    val gifts: ArrayList<WishGiftBean>?,
    val helper_count: Int?,
    var helpers: ArrayList<HelperBean>?,
    val one_key: OneKeyBean? = null,
    val status: String? = "",
    val title: String? = "",
    val desc: String? = "",
    val type: String? = "",
    var vague: Boolean = false
)
