package cn.lannenia.peanut.bean.medal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 勋章墙上的一枚勋章
 * data_status: USING(佩戴中) NOT_USE(未佩戴) EXPIRE(已过期) NEVER_HAD(未获得)
 * width / height 是图标的尺寸, 为空时由加载出的图片补上
 */
@Parcelize
data class MedalWallBean(
        val backpack_id: String? = null,//背包里的物品 id, 佩戴时提交
        val name: String? = null,
        val desc: String? = null,
        val icon_url: String? = null,
        val gray_icon_url: String? = null,//未获得时展示的灰色图标
        val svga_anim_url: String? = null,
        val data_status: String? = null,
        val status_tag: String? = null,//状态角标图片
        val expire_tip: String? = null,
        val expire_tip_rgb: String? = null,
        val operate_btn_tip: String? = null,
        val operate_btn_tip_left: String? = null,
        var width: String? = null,
        var height: String? = null) : Parcelable {

    /** The animated icon when the medal has one, else the still icon. */
    fun urlWithAnim(): String? = if (svga_anim_url.isNullOrEmpty()) icon_url else svga_anim_url
}
