package view

import cn.lannenia.peanut.bean.FaceVerifyResultBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * 人脸认证结果页：FaceVerifyGuidePresenter 把认证结果交给它。
 */
interface FaceVerifyResultView : BaseView<ActivityEvent> {

    fun onResultInfoLoaded(result: FaceVerifyResultBean?)

    fun showError(msg: String?, code: String?)

    fun showResult(bean: FaceVerifyResultBean?) = onResultInfoLoaded(bean)

    /** The presenter hands on what HttpObserver.onFail gives it: the message first, then the code. */
    fun showFailure(msg: String?, code: String?) = showError(msg, code)
}
