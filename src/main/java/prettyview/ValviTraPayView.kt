package prettyview

import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 购买或续费靓号的弹窗：ValviTraPayPresenter 把支付结果交给它。
 */
interface ValviTraPayView : BaseView<FragmentEvent> {

    /** The number was bought or renewed. */
    fun t2()

    /** The payment failed: the content is shown. */
    fun kd(title: String?, content: String?)

    fun onPaySuccess() = t2()

    fun showPayError(message: String?, code: String?) = kd(code, message)
}
