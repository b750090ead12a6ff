/*
 * Fetches the ValviTra shop configuration and passes loading, the possibly null bean, or the error
 * message and code to PrettyShopConfigView. clear() clears the model.
 */
package pretty.shop

import app.net.HttpObserver
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import pretty.ValviTraShopModel
import prettyview.PrettyShopConfigView
import mvp.BasePresenter

class PrettyShopConfigPresenter(private val mView: PrettyShopConfigView) : BasePresenter {
    private val mPrettyShopModel = ValviTraShopModel()

    override fun clear() {
        mPrettyShopModel.clear()
    }

    /**
     * The loading state comes from onStart, so it appears before the request completes.
     */
    fun getPrettyShopConfigInfo() {
        mPrettyShopModel.getValviTraConfig(object : HttpObserver<ValviTraConfigBean>() {
            override fun onStart() {
                mView.showLoading()
            }

            override fun onError(code: String?, message: String?) {
                mView.showConfigError(message, code)
            }

            override fun onSuccess(bean: ValviTraConfigBean?) {
                mView.showPrettyShopConfig(bean)
            }
        })
    }
}
