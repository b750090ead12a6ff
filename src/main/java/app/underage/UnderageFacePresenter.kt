package app.underage

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.popup.confirm.ConfirmPopupHelper
import cn.lannenia.peanut.module.user.underage.UnderageFaceAuthManager
import mvp.BasePresenter
import contract.UnderageDetectionView

class UnderageFacePresenter(val mView: UnderageDetectionView) : BasePresenter {

    private var faceAuthSession: UnderageFaceAuthManager.Session? = null

    override fun clear() {
        faceAuthSession?.cancel()
        faceAuthSession = null
    }

    /**
     * Any running session is cancelled first, so at most one is open. The view hears
     * onFaceAuthFinished when the new session ends.
     */
    fun startFaceAuth(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        faceAuthSession?.cancel()
        faceAuthSession = UnderageFaceAuthManager.startSession(activity, lifecycleOwner) {
            mView.onFaceAuthFinished()
        }
    }

    fun reportPopupConfirm(authCode: String?) {
        ConfirmPopupHelper.instance.confirmPopup(authCode)
    }


}
