/*
 * Holds one certification badge, which Gson fills from snake_case JSON keys and which is passed
 * around as a Parcelable. Getters derive its meaning on each read: the type code selects Weibo or
 * Douyin, and a status of exactly 1 means certified, with null read as 0.
 */
package cn.lannenia.im.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Keep
@Parcelize
data class CertificationTag(
    val background: String?,
    @SerializedName("detail_background")
    val detailBackground: String?,
    val desc: String?,
    @SerializedName("desc_url")
    val descUrl: String? = null,
    val icon: String?,
    val title: String?,
    val number: String?,
    @SerializedName("copy_url")
    val copyUrl: String?,
    @SerializedName("third_account_type")
    val thirdAccountType: String? = null,
    @SerializedName("third_account_status")
    val thirdAccountStatus: Int? = null,
    @SerializedName("dress_up_id")
    val dressId:String?
) : Parcelable {

    /**
     * The codes are compared exactly and case-sensitively, so a type of "wb" matches neither
     * getter.
     */
    private companion object{
        private const val THIRD_ACCOUNT_TYPE_DY = "DY"
        private const val THIRD_ACCOUNT_TYPE_WB = "WB"
    }

    /**
     * 是否是 微博 第三方账号信息
     */
    val isWeiboThirdAccountTag:Boolean
        get() = thirdAccountType == THIRD_ACCOUNT_TYPE_WB

    /**
     * 是否是 抖音 第三方账号信息
     */
    val isDouyinThirdAccountTag:Boolean
        get() = thirdAccountType == THIRD_ACCOUNT_TYPE_DY

    /**
     * 第三方账号是否认证成功
     */
    val isThirdAccountCertified:Boolean
        get() = thirdAccountStatus?:0 == 1

    /**
     * For example, "DY" gives "dy", while an empty or null type falls back to dressId, and then to
     * "". Locale.ROOT keeps lowercasing independent of the device language.
     */
    val tagType:String
        /**
         * 获取徽章类型名称
         */
        get() = thirdAccountType?.takeIf { it.isNotEmpty() }?.lowercase(Locale.ROOT) ?: dressId ?: ""
}
