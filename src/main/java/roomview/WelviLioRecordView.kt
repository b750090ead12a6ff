/*
 * A fragment's callback for one loaded page of WelviLioRecordInfo: success and failure both arrive
 * through this one method, wrapped in Result.
 */
package roomview

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.welvilio.WelviLioRecordInfo
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 粉丝团记录列表：一页记录，refresh 原样带回请求时的值。
 */
interface WelviLioRecordView : BaseView<FragmentEvent> {

    fun onRecordsLoaded(refresh: Boolean, result: Result<BasePageBean<WelviLioRecordInfo>>)
}
