package contract

import cn.lannenia.peanut.module.seltedex.config.bean.DispatchOrderDetailBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexInfoBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishResultBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The dispatch hall's screens (the order list and the publish page): each request's outcome
 * arrives as a Result. Every callback has an empty default body, so each screen overrides only
 * the outcomes it shows.
 */
interface SelteDexListView : BaseView<FragmentEvent> {
    fun onDispatchListLoaded(data: Result<SelteDexBaseListBean>) {}
    fun onOrderActionResult(data: Result<Any>) {}
    fun onDispatchStateResult(data: Result<Any>) {}
    fun onOrderDetailResult(data: Result<DispatchOrderDetailBean>) {}
    fun onVerifyOrderError(data: Result<Any>) {}
    fun onMuteStateChanged(data: Result<Any>) {}
    fun onInfoLoaded(data: Result<SelteDexInfoBean>) {}
    fun onEmptyResult(data: Any) {}
    fun onCancelled(data: Any) {}
    fun onRefreshFailed(data: Any) {}
    fun onDataUpdated(data: Any) {}
    fun onPublishResult(data: Result<SelteDexPublishResultBean>) {}
}
