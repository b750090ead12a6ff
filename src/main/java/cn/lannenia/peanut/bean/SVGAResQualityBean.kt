package cn.lannenia.peanut.bean

/**
 * SVGA资源质量配置：res_quality 为同时播放的 SVGA 数量上限
 */
data class SVGAResQualityBean(val res_quality: Int? = null)
