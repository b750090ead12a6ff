/*
 * Fetches paged fan lists and sends package gifts through a FansModel tied to the view's lifecycle
 * provider, then reports each result to the FansView. Every request uses an anonymous
 * NetErrorSubscriber: onNext reports success, while onError runs the base handling, notifies the
 * view and shows the error.
 */
package app.fans

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.util.UiUtils
import jx.FansModel
import lx.FansView
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import xu0.BasePresenter

class FansPresenter<E>(val fansView: FansView<E>) : BasePresenter {
    private var mFansModel: FansModel<E> = FansModel(fansView.lifecycleProvider)

    override fun clear() {
    }

    fun getListData(userId: Long?, type: String, isRefresh: Boolean, page: Int) {
        mFansModel.getFans(userId, type, page, object : NetErrorSubscriber<BasePageBean<FansBean>>() {
            override fun onNext(t: BasePageBean<FansBean>?) {
                // A null page is passed on with hasNext false, so the view sees no further page.
                fansView.showFans(t, isRefresh, t?.has_next ?: false)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                fansView.onLoadError()
                UiUtils.showError(e)
            }

        })
    }

    fun sendPackageGift(packageBean: PackageBean, fans: FansBean) {
        mFansModel.sendGift(packageBean.id, fans.uid, object : NetErrorSubscriber<Any>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                // The view gets only a generic failure; the ApiException detail goes solely to
                // UiUtils.showError.
                fansView.onGiftResult(Result.failure(IllegalStateException()))
                UiUtils.showError(e)
            }

            override fun onNext(t: Any?) {
                fansView.onGiftResult(Result.success(Pair(packageBean, fans)))
            }
        })
    }
}
