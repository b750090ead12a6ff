package presenter

import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import model.FaceVerifyGuideModel
import v9.ApiSubscriber

/**
 * 人脸核验（未成年人认证）：取核验参数，核验后提交订单号。
 */
class VerifyPresenter {
    private val model = FaceVerifyGuideModel()

    /**
     * The user's name and ID number are already on the server, so the request carries none.
     */
    fun fetchVerifyInfo(subscriber: ApiSubscriber<FaceVerifyInfoBean>) {
        model.getSollatixStrategyList(UserVerifyInfoBody(), subscriber)
    }

    fun submitOrder(orderNo: String, subscriber: ApiSubscriber<Any>) {
        model.postVerifyResult(orderNo, subscriber)
    }

    fun cancel() {
        model.clear()
    }
}
