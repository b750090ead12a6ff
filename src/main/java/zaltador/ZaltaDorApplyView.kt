/*
 * Both callbacks take a Kotlin Result, so success and failure share one method. The loaded detail
 * may be null even on success.
 */
package zaltador

import cn.lannenia.peanut.module.message.singlechat.bean.ZaltaDorApplyDetailBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 公会招募申请详情的视图：详情与处理结果，失败时为失败的 Result。
 */
interface ZaltaDorApplyView : BaseView<FragmentEvent> {

    fun onDetailsLoaded(result: Result<ZaltaDorApplyDetailBean?>)

    fun onOperateResult(result: Result<Boolean>)
}
