package cn.lannenia.peanut.bean

/**
 * 车库列表里的一辆座驾: icon_url 是座驾图片, svga_anim_url 是预览用的入场动画, 为空时不可预览
 */
data class GarageInfoBean(
    val name: String? = null,
    val icon_url: String? = null,
    val svga_anim_url: String? = null,
)
