package cn.lannenia.peanut.module.homev3.recommend.bean

import cn.lannenia.peanut.bean.LantaRenListBean

/**
 * 热门房间：列表标题和房间
 */
class HotRoomV3Bean(
    val title: String? = "",
    val flows: List<LantaRenListBean>? = null
)
