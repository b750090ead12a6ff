package action

import android.app.Activity
import app.route.RouteUtil
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AISongDetail
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.utils.ClipboardUtils

/**
 * The AI song detail's actions: the song's work page, and copying its lyric.
 */
object AIMusicActions {

    /** The song's work page: its trend detail, opened as an AI song's. */
    @JvmStatic
    fun openProduct(activity: Activity, info: AIMusicBaseInfo) {
        RouteUtil.openAiSongDetail(info.id)
    }

    /** Copies the AI lyric when [ai] is true, else the user's own lyric. */
    @JvmStatic
    fun copyLyric(detail: AISongDetail, ai: Boolean) {
        ClipboardUtils.copyText(detail.getContent(ai))
        ToastUtils.showToast(R.string.toast_copy_success)
    }
}
