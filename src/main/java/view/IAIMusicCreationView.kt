package view

import cn.lannenia.peanut.module.ai.bean.AIMusicCreationBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The AI music page: its head as the server gave it, or the message of the failure.
 */
interface IAIMusicCreationView : BaseView<ActivityEvent> {

    fun onGetAIMusicCreationSuccess(bean: AIMusicCreationBean?)

    fun onGetAIMusicCreationFailed(message: String?)
}
