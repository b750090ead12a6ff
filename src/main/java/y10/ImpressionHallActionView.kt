package y10

import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallInitBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 印象馆操作：初始化数据、送出印象与展示开关的结果。
 */
interface ImpressionHallActionView : BaseView<FragmentEvent> {

    fun onImpressionHallInitLoaded(data: ImpressionHallInitBean?)

    /**
     * Sending impressions and switching the hall share this callback.
     */
    fun onRequestSuccess()

    fun onRequestFailed(error: Throwable)
}
