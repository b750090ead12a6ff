package contract

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.bean.HiddenGalleryBaseListBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The hidden gift album's pages as their presenter sees them. The presenter answers a history page
 * with [onPageLoaded] and the list of gifts one can hide with [onHideListLoaded], a failure of
 * either with [onLoadError]; the other members are the names the album's pages give the same
 * answers, and stay empty unless a page fills them.
 */
interface GalleryView : BaseView<FragmentEvent> {

    fun onPageLoaded(bean: BasePageBean<GalleryHiddenHistoryBean>?) {}

    fun onHideListLoaded(bean: HiddenGalleryBaseListBean?) {}

    fun onLoadError(message: String?, code: String?) {}

    fun onHistoryLoaded(page: BasePageBean<GalleryHiddenHistoryBean>?) {}

    fun onHistoryPage(bean: BasePageBean<GalleryHiddenHistoryBean>?) {}

    fun onHistoryPageError(message: String?, code: String?) {}

    fun onGalleryListLoaded(bean: HiddenGalleryBaseListBean?) {}

    fun onHiddenOptResult(bean: HiddenGalleryBaseListBean?) {}

    fun onActionFailed(message: String?, code: String?) {}

    fun onTipReceived(tip: String?, extra: String?) {}

    fun onResultReceived(result: String?, extra: String?) {}
}
