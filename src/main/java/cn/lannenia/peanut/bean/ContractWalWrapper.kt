/*
 * Bundles relation entries, positions, optional relation slots and a red-dot count into one
 * Parcelable object.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so an empty instance needs no arguments.
 */
@Parcelize
data class ContractWalWrapper(
    val relations: MutableList<ContractInfoWrapper> = mutableListOf<ContractInfoWrapper>(),
    val empty_position: Int = 0,
    val unlock_position: Long = 0L,
    var cp_relation: ContractInfoWrapper? = null,
    var limit_relation: ContractInfoWrapper? = null,
    val default_contract: ContractInfoWrapper? = null,
    val limit_relation_list: ArrayList<ContractInfoWrapper>? = null,
    var contract_red_dot: Int? = 0
) : Parcelable
