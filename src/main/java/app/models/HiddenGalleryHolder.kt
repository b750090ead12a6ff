package app.models

import cn.lannenia.peanut.bean.HiddenGalleryBaseListBean

/**
 * 隐藏动态实体
 */
class HiddenGalleryHolder(var data: HiddenGalleryBaseListBean)
