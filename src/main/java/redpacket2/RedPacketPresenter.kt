/*
 * Connects the red-packet view to RedPacketModel. Each public method starts one model request with
 * an anonymous NetErrorSubscriber that forwards a successful result to a matching view callback.
 * On failure, the open, receive and send paths call super.onError, show the error through UiUtils
 * and also notify the view; the detail request skips the view notification. The config request
 * overrides no error handler. The presenter holds no request state, so calls are independent.
 */
package redpacket2

import app.observer.NetErrorSubscriber
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import cn.lannenia.peanut.dialog.redpacket.RedPacketView
import cn.lannenia.peanut.util.UiUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import net.gardanex.ApiException
import xu0.BasePresenter

/**
 * 红包功能类
 */
class RedPacketPresenter(val view: RedPacketView) : BasePresenter {
    /**
     * The model is typed with FragmentEvent, so the view's lifecycle provider must be one of
     * fragment events.
     */
    private val mRedPacketModel = RedPacketModel<FragmentEvent>(view.lifecycleProvider)

    override fun clear() {

    }

    /**
     * 获取红包详情
     */
    fun getPacketInfo(red_packet_id: Long) {
        mRedPacketModel.fetchRedPacketInfo(red_packet_id, object : NetErrorSubscriber<RedPackageResult>() {
            override fun onNext(bean: RedPackageResult) {
                view.showReceiveResult(bean)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                UiUtils.showError(e)
            }
        })
    }

    /**
     * 获取红包配置
     */
    fun getRedPacketConfig() {
        mRedPacketModel.fetchRedPacketConfig(object : NetErrorSubscriber<RedPacketConfig?>() {
            override fun onNext(redPacketConfig: RedPacketConfig?) {
                // A null config is dropped silently, so showConfig only ever receives a non-null
                // value.
                redPacketConfig?.let { view.showConfig(it) }
            }
        })
    }

    /**
     * 领取群聊红包
     */
    fun receivedGroupRedPacket(red_packet_id: Long) {
        mRedPacketModel.openRedPacket(red_packet_id, object : NetErrorSubscriber<RedPackageResult>() {
            override fun onNext(bean: RedPackageResult) {
                view.showOpenResult(bean)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                UiUtils.showError(e)
                // On failure the view still gets showOpenResult, with a freshly constructed result
                // whose only field set here is red_packet_id, so it can tell which packet the
                // failed open belonged to.
                val bean = RedPackageResult()
                bean.red_packet_id = red_packet_id
                view.showOpenResult(bean)
            }
        })
    }

    /**
     * 领取红包
     */
    fun receivedRedPacket(red_packet_id: Long) {
        mRedPacketModel.fetchReceivedRedPacket(red_packet_id, object : NetErrorSubscriber<RedPackageResult>() {
            override fun onNext(bean: RedPackageResult) {
                view.showRedPacketResult(bean)
            }

            // A failed open passes the exception to showDialogInfo, which stops the spin.
            override fun onError(e: ApiException) {
                super.onError(e)
                UiUtils.showError(e)
                view.showDialogInfo(e)
            }
        })
    }

    /**
     * @param targetUid 接收者 uid
     * @param diamonds  钻石数
     */
    fun sendRedPacket(targetUid: Long, diamonds: Long) {
        mRedPacketModel.sendRedPacket(targetUid, diamonds, object : NetErrorSubscriber<RedPackageBean>() {
            override fun onNext(bean: RedPackageBean) {
                view.showRedPackageBean(bean)
            }

            // A failed send hands the exception to showDialogInfo, as receivedRedPacket does.
            override fun onError(e: ApiException) {
                super.onError(e)
                UiUtils.showError(e)
                view.showDialogInfo(e)
            }
        })
    }
}
