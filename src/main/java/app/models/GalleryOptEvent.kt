package app.models

import cn.lannenia.peanut.bean.GalleryOptResponse

/**
 * 礼物图鉴里隐藏或展示礼物之后, 带着服务端返回的数量和提示
 */
class GalleryOptEvent(val data: GalleryOptResponse?)
