/*
 * Loads one page of the user's own ValviTra list and shows loading, the page, or the error on
 * MineValviTraView. clear() clears the shared shop model.
 */
package pretty.shop

import app.net.HttpObserver
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import pretty.ValviTraShopModel
import prettyview.MineValviTraView
import mvp.BasePresenter

class MineValviTraPresenter(private val mView: MineValviTraView) : BasePresenter {
    private val mPrettyShopModel = ValviTraShopModel()

    override fun clear() {
        mPrettyShopModel.clear()
    }

    /**
     * onStart shows loading before the request. The page number is passed as is. Errors give the
     * view both the message and the code.
     */
    fun postMineValviTraList(page: Int) {
        mPrettyShopModel.getMineValviTraList(page, object : HttpObserver<BasePageBean<MineValviTraBean>>() {
            override fun onStart() {
                mView.showLoading()
            }

            override fun onError(code: String?, message: String?) {
                mView.showError(message, code)
            }

            override fun onSuccess(bean: BasePageBean<MineValviTraBean>?) {
                mView.showMineValviTraList(bean)
            }
        })

    }
}
