/*
 * Fetches the guild details through the GuildRepository it owns and reports success or failure to
 * GuildDetailsView. clear disposes that repository.
 */
package presenter

import app.guild.GuildRepository
import app.net.HttpObserver
import cn.lannenia.peanut.bean.GuildDetailsInfoBean
import contract.GuildDetailsView
import mvp.BasePresenter

/**
 * Loads my guild's details through GuildRepository and hands them, or the failure, to the view.
 */
class GuildDetailsPresenter(private val mView: GuildDetailsView) : BasePresenter {
    private val repository = GuildRepository()

    override fun clear() {
        repository.dispose()
    }

    fun getGuildDetailsInfo() {
        repository.getGuildDetails(object : HttpObserver<GuildDetailsInfoBean>() {
            override fun onSuccess(data: GuildDetailsInfoBean?) {
                // The data may be null, and the view receives it as it is.
                mView.getGuildDetailsInfoSuccess(data)
            }

            override fun onFailure(message: String?, code: String?) {
                mView.getGuildDetailsInfoFailed(message)
            }

            // This failure carries no message, so the view receives null.
            override fun onFailure() {
                mView.getGuildDetailsInfoFailed(null)
            }
        })
    }
}
