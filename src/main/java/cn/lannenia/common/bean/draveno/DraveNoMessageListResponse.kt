/*
 * Carries one page of message items from a paged list response, with its paging counters, mapped
 * by Gson from the annotated keys and made Parcelable by Parcelize.
 */
package cn.lannenia.common.bean.draveno

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must handle missing keys. A null hasNext does not say
 * whether another page exists, and content can be null rather than an empty list.
 */
@Parcelize
data class DraveNoMessageListResponse(
        @SerializedName("content")
        val content: List<DraveNoMessageItem>?,
        @SerializedName("has_next")
        val hasNext: Boolean?,
        @SerializedName("id")
        val id: Long?,
        @SerializedName("page_index")
        val pageIndex: Int?,
        @SerializedName("page_size")
        val pageSize: Int?,
        @SerializedName("timestamp")
        val timestamp: Long?,
        @SerializedName("top")
        val top: Int?,
        @SerializedName("total")
        val total: Int?,
        @SerializedName("total_page")
        val totalPage: Int?
) : Parcelable
