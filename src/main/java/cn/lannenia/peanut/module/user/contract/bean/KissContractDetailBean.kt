/*
 * Holds the parcelable detail of a contract page. It carries contract groups with their tasks, CP
 * fight stats, limited-relation nameplates, the skin, the user pair, jump entrances and a pinned
 * note, alongside the title image strings for each section.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and passed through as given, so readers must handle absent sections;
 * only announcement_icon has a default, null.
 */
@Keep
@Parcelize
class KissContractDetailBean(

    val contract_groups: ArrayList<KissContractGroupBean>?,
    val contract_task_title_img: String?, //约定任务图片
    val contract_title_img: String?,//约定 图片
    val cp_fight_stat: CPFightStatBean?,
    val cp_fight_title_img: String?,//CP数值PK 图片
    val limit_relation_stat: ArrayList<NamePlateBean>?,
    val limit_relation_title_img: String?,//限定关系 图片
    val skin: KissSkinBean?,
    val user: KissContractUserBean?,
    val together_time_img: String?,//累计亲密图片
    val jump_entrances: ArrayList<ContractJumpEntranceBean>?,
    val pinned_note: ContractPinnedNoteBean?,
    val announcement_icon: String? = null
) : Parcelable
