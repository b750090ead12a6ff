/*
 * Holds one attack fight's display data: nickname, order, rule text, attack and fight scores kept
 * as strings defaulting to "0", level info, addition, images and rewards.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class AttackFightBean(
        val nick_name: String? = "",//魔宠昵称
        val order: String? = "",
        val rule_text: String? = "",
        val attack_score: String? = "0",
        val fight_score: String? = "0",
        val level_info: AttachLevelInfoBean? = null,
        val addition: AttachAdditionBean? = null,
        val images: ArrayList<String>? = null,
        val rewards: ArrayList<AttachRewardBean>? = null
)
