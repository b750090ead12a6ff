package lx

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.PackageBean
import mvp.BaseView

/**
 * 粉丝、关注列表：FansPresenter 把一页用户和赠送装扮的结果交给它。
 * The presenter's calls land on the list page's own callbacks.
 */
interface FansView<E> : BaseView<E> {

    fun onDataLoaded(bean: BasePageBean<FansBean>?, isRefresh: Boolean, isFirstPage: Boolean)

    fun onLoadFailed()

    /** The dress-up sent to a user: the package and the user on success. */
    fun onEmptyEvent(obj: Result<Pair<PackageBean, FansBean>>)

    fun showFans(bean: BasePageBean<FansBean>?, isRefresh: Boolean, hasNext: Boolean) =
        onDataLoaded(bean, isRefresh, hasNext)

    fun onLoadError() = onLoadFailed()

    fun onGiftResult(result: Result<Pair<PackageBean, FansBean>>) = onEmptyEvent(result)
}
