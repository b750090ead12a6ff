/*
 * Request body whose property name task_type also serves as its JSON key.
 */
package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep

@Keep
class PetV2HomeBody(val task_type: String = "")
