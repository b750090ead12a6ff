/*
 * Field-less marker event that @Keep preserves against removal during shrinking.
 */
package cn.lannenia.peanut.module.club.event

import androidx.annotation.Keep

@Keep
class RefreshClubEnterEvent // 刷新进馆状态
