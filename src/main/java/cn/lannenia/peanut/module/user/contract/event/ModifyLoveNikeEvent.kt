/*
 * Event object pairing an integer operatorType with a loveName string.
 */
package cn.lannenia.peanut.module.user.contract.event

import androidx.annotation.Keep

@Keep
class ModifyLoveNikeEvent(val operatorType: Int, val loveName: String)
