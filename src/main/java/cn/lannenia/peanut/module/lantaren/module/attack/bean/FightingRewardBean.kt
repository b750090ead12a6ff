/*
 * Describes one fight reward with id, icon, name, diamond price and days, where type separates
 * gifts from dress-up items.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class FightingRewardBean (
        val id: Long?=0,
        val icon: String?= "", //图标
        val name: String?= "",//名称
        val diamond: Long?=0, //价格
        val days: String?= "", //天数
        val type: String?= "", //GIFT - 礼物；DRESS_UP-装扮）
        ){
        /**
         * The values type is compared against, which may also be null or empty.
         */
        companion object{
                const val TYPE_REWARD_GIFT = "GIFT"
                const val TYPE_REWARD_DRESS_UP = "DRESS_UP"
        }
}
