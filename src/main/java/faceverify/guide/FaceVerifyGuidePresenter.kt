/*
 * Asks the model for the face verification result and forwards it to the view: success passes the
 * possibly null bean to showResult, and failure passes the code and message to showFailure.
 * clear() delegates to the model's clear.
 */
package faceverify.guide

import cn.lannenia.peanut.bean.FaceVerifyResultBean
import model.FaceVerifyGuideModel
import app.net.HttpObserver
import presenter.BasePresenter
import view.FaceVerifyResultView

class FaceVerifyGuidePresenter(val mView: FaceVerifyResultView) : BasePresenter {
    private val mIFaceVerifyGuideModel = FaceVerifyGuideModel()

    fun getVerifyResultInfo() {
        mIFaceVerifyGuideModel.getVerifyResultInfo(object : HttpObserver<FaceVerifyResultBean>() {
            override fun onSuccess(bean: FaceVerifyResultBean?) {
                mView.showResult(bean)
            }

            override fun onFail(code: String?, msg: String?) {
                mView.showFailure(code, msg)
            }
        })
    }

    override fun clear() {
        mIFaceVerifyGuideModel.clear()
    }
}
