/*
 * Holds room attack event data: ticket counts, free tries, start and end, rule text, materials,
 * rank item, rooms and gift lists.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * material_list is a var, so it can be replaced after construction, unlike the other fields.
 */
@Keep
class RoomAttackInfoBean(
        val common_ticket: Long?= 0,//普通票
        val expedition_ticket: Long?= 0,//远征票
        val free_count: Long?= 0,//免费次数
        val start: Long?= 0,//活动开始
        val end: Long?= 0,//活动结束
        val rule_text: String?= "",//规则文案
        var material_list: ArrayList<PetMaterialBean>?=null,
        val rank_item: RankItemBean?= null,//排名元素
        val rooms: ArrayList<AttachRoomBean>? = null,
        val common_gifts: ArrayList<AttachGiftBean>? = null,
        val expedition_gifts: ArrayList<AttachGiftBean>? = null
)
