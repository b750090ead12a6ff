/*
 * Holds one sign-in entry that Gson fills from JSON: day, status, rewards and theme images, made
 * Parcelable so it can go into an Android Bundle.
 */
package cn.lannenia.peanut.bean.home.sign

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from renaming the fields Gson reads by reflection; SerializedName maps the
 * snake_case JSON keys.
 */
@Keep
@Parcelize
data class SignInData @JvmOverloads constructor(
    var day: Int? = 0,
    var desc: String? = null,
    var rewards: MutableList<Rewards>? = null,
    var status: Int? = 0,
    val title: String? = null,

    @SerializedName("theme_type")
    val themeType: String? = null,

    @SerializedName("bg_image")
    val bgImage: String? = null,

    @SerializedName("button_image")
    val buttonImage: String? = null,

    @SerializedName("bg_reward")
    val bgReward: String? = null,

    @SerializedName("button_reward")
    val buttonReward: String? = null,


    ) : Parcelable
