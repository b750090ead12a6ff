/*
 * Receives pages of slide-card visitors from its presenter; showVisitors and onLoadError forward
 * to onDataLoaded and onLoadFailed, which the implementing page supplies.
 */
package lx

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import mvp.BaseView

/**
 * 划卡访客列表：SlideCardVisitorsPresenter 把一页访客交给它。
 */
interface SlideCardVisitorsView<E> : BaseView<E> {

    fun onDataLoaded(bean: BasePageBean<SlideCardVisitorsBean>?, isRefresh: Boolean, isFirstPage: Boolean)

    fun onLoadFailed()

    fun showVisitors(bean: BasePageBean<SlideCardVisitorsBean>?, isRefresh: Boolean, hasNext: Boolean) =
        onDataLoaded(bean, isRefresh, hasNext)

    fun onLoadError() = onLoadFailed()
}
