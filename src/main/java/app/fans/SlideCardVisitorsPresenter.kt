/*
 * Loads paged slide-card visitor lists through a FansModel bound to the view's lifecycle provider.
 * Each page, or a load error, is handed to the SlideCardVisitorsView.
 */
package app.fans

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import jx.FansModel
import lx.SlideCardVisitorsView
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import xu0.BasePresenter

class SlideCardVisitorsPresenter<E>(val slideCardVisitorsView: SlideCardVisitorsView<E>) : BasePresenter {
    private var mFansModel: FansModel<E> = FansModel(slideCardVisitorsView.lifecycleProvider)

    override fun clear() {
    }

    fun getListData(page: Int, isRefresh: Boolean, pageSize: Int) {
        mFansModel.getVisitors(page, pageSize, object : NetErrorSubscriber<BasePageBean<SlideCardVisitorsBean>>() {
            override fun onNext(t: BasePageBean<SlideCardVisitorsBean>?) {
                // A null page is reported with hasNext false.
                slideCardVisitorsView.showVisitors(t, isRefresh, t?.has_next ?: false)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                // Unlike FansPresenter, this does not call UiUtils.showError, so only the base
                // subscriber's handling surfaces the error.
                slideCardVisitorsView.onLoadError()
            }

        })
    }
}
