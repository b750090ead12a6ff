/*
 * Immutable event object holding a contract oath string, kept from shrinking.
 */
package cn.lannenia.peanut.module.user.contract.event

import androidx.annotation.Keep

@Keep
class ModifyContractOathEvent(val oathStr: String)
