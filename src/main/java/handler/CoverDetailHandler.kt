package handler

import android.os.Bundle
import app.route.RouteUtil
import cn.lannenia.peanut.bean.ai.AISongDetail
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import cn.lannenia.peanut.module.ai.ui.detail.AIDetailCompose

/**
 * Opens the detail page of the song a cover version is made from.
 */
object CoverDetailHandler {

    /** withBaseInfo: hand the song's name, cover and audio over, shown while the detail loads. */
    fun handle(detail: AISongDetail, withBaseInfo: Boolean) {
        val baseInfo = if (withBaseInfo) {
            AIMusicBaseInfo(detail.id, detail.songName, detail.songCover, detail.contentUrl, detail.contentDuration)
        } else null
        val compose = AIDetailCompose(detail.id, baseInfo)
        RouteUtil.navigate("/me/ai_music_detail", Bundle().apply { putParcelable("object", compose) })
    }
}
