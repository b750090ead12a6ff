/*
 * Holds one nullable integer, pop_im_enter, which defaults to zero.
 */
package cn.lannenia.peanut.module.message.bean

import androidx.annotation.Keep

@Keep
class LantaRenCDNBean(val pop_im_enter: Int? = 0)
