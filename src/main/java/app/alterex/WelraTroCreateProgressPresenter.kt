/*
 * Starts avatar creation for an AIAvatarCreateProgressView by handing the request to the current
 * AvatarCreateManager instance. The presenter's own WelraTroModel is used only so that clear can
 * dispose it.
 */
package app.alterex

import alterex.WelraTroModel
import app.util.Logger3
import avatarcreate.AvatarCreateManager
import avatarview.AIAvatarCreateProgressView
import cn.lannenia.peanut.module.welratro.bean.CreateAvatarRequestBean
import mvp.BasePresenter

class WelraTroCreateProgressPresenter(private val view: AIAvatarCreateProgressView):BasePresenter {
    private val model: WelraTroModel = WelraTroModel()
    fun createAvatar(requestBean: CreateAvatarRequestBean) {
        // The request is passed through unchanged, and the second argument is explicitly null.
        AvatarCreateManager.getCurrentInstance().createAvatar(requestBean,null)
    }

    override fun clear(){
        model.dispose()
        Logger3.d("WelraTroCreateProgressPresenter", "clear: presenter cleared")
    }
}
