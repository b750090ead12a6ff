/*
 * Submits a ValviTra exchange through ValviTraShopModel and shows loading, success, or the error
 * message and code on ValviTraPayView.
 */
package pretty.shop

import app.net.HttpObserver
import pretty.ValviTraShopModel
import prettyview.ValviTraPayView
import mvp.BasePresenter

class ValviTraPayPresenter(private val mView: ValviTraPayView) : BasePresenter {
    private val mPrettyShopModel = ValviTraShopModel()
    override fun clear() {
        mPrettyShopModel.clear()
    }

    /**
     * couponId defaults to -1 and may also be null; either is forwarded as is. For example,
     * postValviTraPay(type, 5, 100) sends couponId -1. Success ignores the result body.
     */
    fun postValviTraPay(type: String, id: Long, price: Int, couponId: Long? = -1) {
        mPrettyShopModel.exchangeValviTra(type, id, price, couponId,
                object : HttpObserver<Any>() {
                    override fun onStart() {
                        mView.showLoading()
                    }

                    override fun onSuccess(result: Any?) {
                        mView.onPaySuccess()
                    }

                    override fun onError(code: String?, message: String?) {
                        mView.showPayError(message, code)
                    }
                })
    }
}
