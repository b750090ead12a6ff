/*
 * Handles the server reply to a vote for the second option. On a non-null reply it copies the
 * returned pkInfo into listItem.mData[position], posts a RefreshQAItemEvent for that row and then
 * opens bean.scheme. On an error it shows a network toast.
 */
package trend.adapter

import app.common.RefreshQAItemEvent
import app.net.HttpObserver
import org.greenrobot.eventbus.EventBus
import app.route.RouteScheme

import cn.dorlalin.rtc.R
import cn.lannenia.peanut.bean.trend.TrendListQuestion
import cn.lannenia.peanut.bean.trend.TrendQAInfoBean

import toast.ToastUtils

class OptionTwoVoteCallback(
    private val bean: TrendQAInfoBean,
    private val listItem: TrendListQAPKItem,
    private val position: Int,
) : HttpObserver<TrendListQuestion?>() {

    /**
     * Starts equal to bean.id, so both guards below pass unless a caller reassigns this to another
     * id before the reply arrives.
     */
    var questionId: String? = bean.id
    override fun onResult(data: TrendListQuestion?) {
        if (bean.id != questionId) {
            return
        }
        data?.let {
            (listItem.mData[position].question)?.pkInfo?.let {
                it.copyFrom(data.pkInfo)
            }
            EventBus.getDefault().post(RefreshQAItemEvent(position, data.pkInfo?.id ?: ""))
            RouteScheme.navigate(bean.scheme, null)
        }
    }
    override fun onError(e: Throwable) {
        super.onError(e)
        if (bean.id != questionId) {
            return
        }
        ToastUtils.showAppResToast(R.string.net_gardanex)
    }
}
