package tip

import cn.lannenia.peanut.bean.syvavik.CallConfigInfo
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The video call screen: the call's configuration when it arrives, and a refreshed call info
 * (already cached in CallUiOperationsManager when this is told).
 */
interface CallView : BaseView<ActivityEvent> {
    fun onCallConfig(callConfigInfo: CallConfigInfo?)

    fun onCallInfoUpdated() {}
}
