/*
 * Holds optional dialog texts that Gson fills from snake_case JSON keys, and can be passed between
 * Android components as a Parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so callers must handle missing text.
 */
@Parcelize
data class TransferDialogConfig(
    @SerializedName(value = "title") val title: String? = null,//标题
    @SerializedName(value = "content") val content: String? = null,//内容
    @SerializedName(value = "description") val description: String? = null,//描述
    @SerializedName(value = "btn_text") val btnText: String? = null,//按钮文案
) : Parcelable
