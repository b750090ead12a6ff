/*
 * Describes the left and right users of a relation and how long they have been together.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * together_days is a string that defaults to empty, while relation_time is a nullable Long with no
 * default.
 */
@Keep
@Parcelize
class KissContractUserBean(
  val relation_time: Long?, //在一起时间
  val left_user: ContractUserBean?,
  val right_user: ContractUserBean?,
  val together_days: String? = ""
) : Parcelable
