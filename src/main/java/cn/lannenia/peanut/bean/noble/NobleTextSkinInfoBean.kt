/*
 * Holds a nullable list of colour strings for a noble text skin's gradient and can be passed as a
 * Parcelable.
 */
package cn.lannenia.peanut.bean.noble

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class NobleTextSkinInfoBean(

    /**
     * 渐变色数组
     */
    val color_infos: ArrayList<String>? = null,
) : Parcelable
