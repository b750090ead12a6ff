package guildview

import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The guild info editor as EditGuildInfoPresenter sees it: the saved announcement's answer, or
 * the server's message when the save fails.
 */
interface EditGuildInfoView : BaseView<ActivityEvent> {

    fun onSaveSuccess(data: Any?)

    fun onError(message: String?)
}
