/*
 * Passes an edit body to GuildRepository and routes the answer to the view. Success data goes to
 * onSaveSuccess and the failure message to onError; the error code is dropped.
 */
package guildpresenter

import app.guild.GuildRepository
import app.net.HttpObserver
import cn.lannenia.peanut.bean.EditGuildInfoBody
import guildview.EditGuildInfoView
import mvp.BasePresenter

/**
 * Saves the guild's edited announcement through GuildRepository and hands the answer to the view.
 */
class EditGuildInfoPresenter(private val mView: EditGuildInfoView) : BasePresenter {
    private val repository = GuildRepository()

    /**
     * Hands off to repository.dispose. Each presenter creates its own repository, so this touches
     * no other presenter's requests.
     */
    override fun clear() {
        repository.dispose()
    }

    fun putEditGuildInfo(body: EditGuildInfoBody) {
        repository.updateGuildInfo(body, object : HttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                mView.onSaveSuccess(data)
            }

            override fun onFailure(message: String?, code: String?) {
                mView.onError(message)
            }
        })
    }
}
