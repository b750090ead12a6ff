/*
 * Asks RecommendAvatarModel for recommended avatars and reports the outcome to
 * RecommendAvatarView. clear() disposes the model's pending requests.
 */
package app.avatar

import mvp.BasePresenter
import app.net.HttpObserver
import cn.lannenia.peanut.module.user.avatar.RecommendAvatarBean

class RecommendAvatarPresenter(val mView: RecommendAvatarView) : BasePresenter {

    private val mModel = RecommendAvatarModel()

    override fun clear() {
        mModel.dispose()
    }

    fun getRecommendAvatars() {
        mModel.loadRecommendAvatars(
            object : HttpObserver<RecommendAvatarBean>() {
                override fun onFail(message: String?, code: String?) {
                    mView.onAvatarsLoadFailed(message)
                }

                override fun onSuccess(t: RecommendAvatarBean?) {
                    // A null bean or null content produces no view call, so the view hears nothing
                    // on that path.
                    t?.content?.let {
                        mView.onAvatarsLoaded(it)
                    }
                }
            }
        )
    }
}
