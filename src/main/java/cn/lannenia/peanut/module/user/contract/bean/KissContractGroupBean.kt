/*
 * Pairs one contract item with its task list, and either may be null.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class KissContractGroupBean(
        val contract: KissContractItemBean?,
        val tasks: ArrayList<ContractTaskBean>?

) : Parcelable
