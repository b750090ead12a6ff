/*
 * Declares the screen contract for picking a trend post model; showTrendConfig, onModelSelected
 * and dismissLoading must be implemented, while toast, validation and error display default to
 * doing nothing.
 */
package trend.view

import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.TrendConfigAI
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import base.BasePresenter

interface PostTrendModelView : BasePresenter<ChatData> {
    fun showTrendConfig(configBean: TrendConfigAI)
    fun onModelSelected(modelType: String, msg: String, bean: PostTrendModelMVBean?)

    fun dismissLoading()
    override fun showToast(msg: String?) {}
    fun validateModelRequest(modelType: String, msg: String?, code: String) {}
    fun showErrorMessage(msg: String?) {}
}
