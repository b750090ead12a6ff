package cn.lannenia.peanut.module.lantaren.danmu.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
/**
 * 弹幕卡片对象
 *
 * @param backpack_id 为用户拥有的弹幕卡片ID,
 * @param balance 余额
 * @param barrageType 对应 JSON 字段 barrage_type
 * @param bg 背景地址
 * @param desc 卡片描述
 * @param icon 图标
 * @param id 弹幕 ID
 * @param tag 标签
 * @param type 弹幕type
 * @param scheme 跳转地址
 * @param selected 是否被选中
 * @param enable 是否可以使用 1.可以使用; 0.不能使用
 * @param price 卡片价格
 */
data class DanMuMessageBean(
    val backpack_id: String? = "",
    val balance: Int = 0,
    val bg: String? = "",
    val desc: String? = "",
    val icon: String? = "",
    val id: String? = "",
    val tag: String? = "",
    val type: String = "",
    @SerializedName("barrage_type") val barrageType: String? = "",
    val scheme: String? = "",
    val price: Int = 0,
    val enable: Int = 0,
    val max_length: Int = 0,
    val selected: Int = 0,
    var isSelect:Boolean = false
) {
    /**
     * Equality and hashCode use only type, so cards with different ids but the same type are
     * equal. This affects sets, map keys and indexOf.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check means a subclass instance is never equal to this class.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DanMuMessageBean
        return type == that.type
    }

    /**
     * 哈希值也必须相等
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    companion object {
        /**
         * This is the value of enable for a card that cannot be used.
         */
        const val ENABLE_NO = 0
        const val TYPE_WORLD_MESSAGE = "WORLD_MESSAGE"
        const val SELECTED_DEFAULT = 1
    }
}
