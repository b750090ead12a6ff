/*
 * Field-less marker event, kept through code shrinking by @Keep.
 */
package cn.lannenia.peanut.module.club.event

import androidx.annotation.Keep

@Keep
class NotifyVipClubPaySuccessEvent // 会员馆支付成功
