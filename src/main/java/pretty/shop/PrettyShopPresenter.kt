/*
 * Runs two independent requests on one ValviTraShopModel for a given prettyLevel: the exchange
 * info and a list of ValviTra items. Each request has its own loading, success and error callbacks
 * on PrettyShopView, so the two can load side by side.
 */
package pretty.shop

import app.net.HttpObserver
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.PrettyExchangeBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import pretty.ValviTraShopModel
import prettyview.PrettyShopView
import mvp.BasePresenter

class PrettyShopPresenter(private val mView: PrettyShopView) : BasePresenter {
    private val mPrettyShopModel = ValviTraShopModel()

    override fun clear() {
        mPrettyShopModel.clear()
    }

    /**
     * Uses showLoading and showExchangeError, which differ from the list callbacks, so the view
     * can tell which request is loading or failed.
     */
    fun getPrettyExchange(prettyLevel: String) {
        mPrettyShopModel.getPrettyExchange(prettyLevel, object : HttpObserver<PrettyExchangeBean>() {

            override fun onStart() {
                mView.showLoading()
            }

            override fun onSuccess(bean: PrettyExchangeBean?) {
                mView.showPrettyExchange(bean)
            }

            override fun onError(code: String?, message: String?) {
                mView.showExchangeError(message, code)
            }
        })
    }


    /**
     * The size is forwarded along with the level. The result is a BasePageBean, passed on even
     * when null.
     */
    fun getPrettyShopInfo(prettyLevel: String, size: Int) {
        mPrettyShopModel.getValviTraList(prettyLevel, size,
                object : HttpObserver<BasePageBean<ValviTraBean>>() {

                    override fun onStart() {
                        mView.showListLoading()
                    }

                    override fun onSuccess(bean: BasePageBean<ValviTraBean>?) {
                        mView.showValviTraList(bean)
                    }

                    override fun onError(code: String?, message: String?) {
                        mView.showValviTraError(message, code)
                    }
                })
    }
}
