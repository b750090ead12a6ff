/*
 * Parcelable badge image link with its width and height; missing fields default to an empty string
 * or zero.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyBadgeBean(
    val badge_img: String? = "",
    //徽章图
    val badge_img_height: Int? = 0,
    //徽章图高
    val badge_img_width: Int? = 0
    //徽章图宽
                     ) : Parcelable
