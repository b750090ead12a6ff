/*
 * Presenter that loads the user's own DraveNo list page by page through a lazily created
 * repository and hands the results to MyDraveNoView; clear cancels any pending request.
 */
package app.brararex

import app.net.HttpObserver
import app.draveno.DraveNoRepository
import app.talnevik.MyDraveNoView
import cn.lannenia.common.bean.draveno.MyDraveNoResponse
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import mvp.BasePresenter

class MyDraveNoPresenter(iView: MyDraveNoView): BasePresenter {

    private val mModel: DraveNoRepository by lazy { DraveNoRepository() }

    val iView: MyDraveNoView

    init {
        this.iView = iView
    }

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Pages start at 1, and any loadType above 1 counts as load-more. So getBasicData(2) sets
     * isLoadMore to true, while getBasicData() sets it to false.
     */
    fun getBasicData(loadType: Int = 1) : Unit {
        val isLoadMore = loadType > 1

        mModel.getMyTreeHoles(loadType, object: HttpObserver<MyDraveNoResponse>() {
            override fun onSuccess(t: MyDraveNoResponse?) {
                iView.showMyDraveNo(t, isLoadMore)
            }

            // The error code goes to showMyDraveNoError before the toast. The toast text falls
            // back to server_error when msg is null.
            override fun onBusinessError(msg: String?, code: String?) {
                iView.showMyDraveNoError(code)
                iView.showToast(msg ?: UiUtils.getString(R.string.server_error))
            }

        })
    }
}
