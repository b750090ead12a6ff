package mf

import cn.lannenia.peanut.module.ai.bean.AiTimberCloneHomeBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The timbre recording page: the clone home (price, limits, song tabs) or the failure to load it,
 * and the outcome of sending a recording to training.
 */
interface AiToneRecordingView : BaseView<ActivityEvent> {

    fun onLoadFailed(s: String?)

    fun onCloneHomeLoaded(bean: AiTimberCloneHomeBean?)

    fun onCloneTrainSuccess(bean: Any?, highlightId: Long?)

    fun onCloneTrainFailed(e: Throwable?)
}
