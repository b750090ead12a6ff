package cn.lannenia.peanut.bean.init

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 声波(资料页的声音标签): key 提交给服务端, value 是显示的文字
 */
@Parcelize
data class Sound(
    val key: String? = null,
    val value: String? = null,
    val icon: String? = null,
    val thumb_icon: String? = null,
) : Parcelable {
    /**
     * 选择声波弹窗里的选中状态, 不参与比较
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
