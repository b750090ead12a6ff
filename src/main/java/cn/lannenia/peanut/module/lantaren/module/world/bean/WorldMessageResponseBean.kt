/*
 * Holds a response's id and balance, plus the count of free headline posts read from top_line_fre.
 */
package cn.lannenia.peanut.module.lantaren.module.world.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WorldMessageResponseBean(
    val id: Long? = 0, val balance: String? = "",
    //头条免费数量
    @SerializedName("top_line_fre") val topLineFree: Int?
)
