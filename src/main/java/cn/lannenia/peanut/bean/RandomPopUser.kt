/*
 * Holds the details shown for one user in a random pop-up, made Parcelable so the whole profile
 * can be passed between Android components.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only uid has no default, so it is the one value a caller must supply; popMessage maps to the
 * pop_message key, and sex defaults to 1.
 */
@Parcelize
data class RandomPopUser(val avatar: String? = null,
                         val message: String? = null,
                         @SerializedName("pop_message") val popMessage: String? = null,
                         val nick_name: String? = null,
                         val sex: Int = 1,
                         val age: Int = 0,
                         val constellation: String? = null,
                         val card_tags: List<CardTag>? = null,
                         val uid: Long,
                         val sound_ray: SoundRay? = null,
                         val peanut_id: String = "") : Parcelable
