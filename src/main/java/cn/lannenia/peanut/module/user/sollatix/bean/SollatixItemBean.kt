package cn.lannenia.peanut.module.user.sollatix.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *  Description :条件包
 */
@Keep
data class SollatixItemBean(
        val desc: String? = "",
        val name: String? = "",
        @SerializedName("required_status")
        val requiredStatus: Int? = 0,
        val sort: Int = 0
)
