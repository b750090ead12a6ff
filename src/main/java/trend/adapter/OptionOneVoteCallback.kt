package trend.adapter

import app.common.RefreshQAItemEvent
import app.net.HttpObserver
import org.greenrobot.eventbus.EventBus

import cn.dorlalin.rtc.R
import cn.lannenia.peanut.bean.trend.TrendListQuestion
import cn.lannenia.peanut.bean.trend.TrendQAInfoBean

import toast.ToastUtils

/**
 * Handles the vote response for option one. A response is dropped once questionId no longer equals
 * bean.id.
 */
class OptionOneVoteCallback(
    private val bean: TrendQAInfoBean,
    private val listItem: TrendListQAPKItem,
    private val position: Int,
) : HttpObserver<TrendListQuestion?>() {

    var questionId: String? = bean.id

    override fun onResult(data: TrendListQuestion?) {
        if (bean.id != questionId) {
            return
        }
        // Copies the returned pkInfo into the item at the captured position in listItem.mData,
        // then passes a RefreshQAItemEvent for that position to EventBus.getDefault().post. A null response changes
        // nothing.
        data?.let {
            (listItem.mData[position].question)?.pkInfo?.let {
                it.copyFrom(data.pkInfo)
            }
            EventBus.getDefault().post(RefreshQAItemEvent(position, data.pkInfo?.id ?: ""))
        }

    }
    /**
     * super.onError always runs first; the error toast shows only for a matching question.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        if (bean.id != questionId) {
            return
        }
        ToastUtils.showAppResToast(R.string.net_gardanex)
    }
}
