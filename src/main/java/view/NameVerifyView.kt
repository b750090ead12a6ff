package view

import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 实名认证：人脸核验的参数、核验结果的提交，以及性别与实名不一致时的改性别结果。
 */
interface NameVerifyView : BaseView<FragmentEvent> {

    /**
     * The face verification parameters for [requestId], or null when the server sent none.
     */
    fun showSollatixStrategy(requestId: Long, bean: FaceVerifyInfoBean?)

    /**
     * The server refused the name and ID number; code 0 when the failure carried none.
     */
    fun showError(msg: String?, code: Int)

    fun showVerifySuccess()

    fun showVerifyError(error: Throwable)

    fun showChangeSexResult(result: Result<Any?>)
}
