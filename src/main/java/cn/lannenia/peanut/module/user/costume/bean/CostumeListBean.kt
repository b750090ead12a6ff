package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 装扮列表
 */
@Keep
@Parcelize
data class CostumeListBean(
    @SerializedName("show_list")
    val showList: List<PersonalImageShowItemBean>? = null,
    @SerializedName("dialog_desc")
    val dialogDesc: String? = "",

    ) : Parcelable
