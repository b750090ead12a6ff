/*
 * Holds one emoticon tab as Gson reads it from the server, along with flags that decide whether
 * its upload entry and jump apply. The derived getters hide the upload scheme and toast while the
 * tab is uploading (status 1) or when the value is blank. The jump type is only offered when a
 * valid upload scheme exists. applySizeTo and prepareSend give an emoticon the tab's size, and
 * addRecent reorders the tab's list after a send.
 */
package cn.lannenia.peanut.module.lantaren.emoticon

import cn.lannenia.im.bean.keep.EmoticonBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 动态表情tab，对应接口数据
 */
data class EmoticonTabBean(
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val tabIcon: String?,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("disable_remind_text")
    val remindToast: String?,
    @SerializedName("selected")
    var selected: Int = 0,
    @SerializedName("emojis")
    var emoticonList: List<EmoticonBean>,
    @SerializedName("upload_status")
    var uploadStatus: Int = 0,
    @SerializedName("upload_toast")
    var uploadToast: String? = null,
    @SerializedName("upload_scheme")
    var uploadScheme: String? = null,
    @SerializedName("disable_scheme")
    val disableScheme: String? = null,
    @SerializedName("jump_type")
    var jumpType: String? = null,
) : Serializable {

    /**
     * Null while uploading or when blank, so uploadStatus 1 hides even a non-blank scheme.
     */
    val validUploadScheme: String?
        get() = uploadScheme?.takeUnless { isUploading() || it.isBlank() }

    /**
     * Tied to validUploadScheme, so an uploading tab or a blank scheme also hides an otherwise
     * valid jump type.
     */
    val validJumpType: String?
        get() = jumpType?.takeIf { validUploadScheme != null && !it.isBlank() }

    val validUploadToast: String?
        get() = uploadToast?.takeUnless { isUploading() || it.isBlank() }

    // 宽高未设置（<= 0）时使用默认尺寸
    fun applySizeTo(bean: EmoticonBean) =
        bean.apply {
            // Each side falls back on its own, so width 0 and height 48 give sw 30 and sh 48.
            sw = width.takeIf { it > 0 } ?: DEFAULT_SIZE
            sh = height.takeIf { it > 0 } ?: DEFAULT_SIZE
        }

    /** The tab's emoticons, type, blocked-emoticon toast and scheme as the tab's page reads them. */
    val emoticonItems: List<EmoticonBean> get() = emoticonList
    val typeValue: String? get() = type
    val disableRemindTextValue: String? get() = remindToast
    val disableSchemeValue: String? get() = disableScheme

    /** Sizes an emoticon of this tab for sending. */
    fun prepareSend(bean: EmoticonBean) = applySizeTo(bean)

    /**
     * Puts a sent emoticon first in the tab, dropping an earlier copy of it.
     */
    fun addRecent(bean: EmoticonBean) {
        // Builds a new list instead of editing the old one, and removes every entry with the same
        // id. For example, [A, B, C] plus B gives [B, A, C].
        emoticonList = listOf(bean) + emoticonList.filter { it.id != bean.id }
    }

    /**
     * Only the value 1 counts as uploading; 0 and any other status do not.
     */
    fun isUploading(): Boolean = uploadStatus == 1

    companion object {
        const val DEFAULT_SIZE = 30
    }

}
