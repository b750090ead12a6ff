/*
 * Parcelable wrapper around a nullable "items" list of UserTabItem.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(@SerializedName("items") var items: java.util.ArrayList<UserTabItem>?) : Parcelable
