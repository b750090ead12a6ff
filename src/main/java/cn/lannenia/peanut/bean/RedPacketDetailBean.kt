/*
 * Holds one page of red packet detail: paging counters and a next-page flag, the content entries,
 * plus amount, number, received count, time and description.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RedPacketDetailBean(
    val page_index: Int,
    val page_size: Int,
    val total_page: Int,
    val total: Int,
    val timestamp: Long,
    val has_next: Boolean,
    val content: List<RedPacketContentBean>?,
    val amount: Int? = 0,
    val number: Int? = 0,
    val id: Long,

    val receive_number: Int? = 0,

    val time: Long,
    val desc: String? = ""

) : Parcelable
