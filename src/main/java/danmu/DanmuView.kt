package danmu

import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.ui.chatemoji.custom.LoadState
import cn.lannenia.peanut.module.lantaren.danmu.bean.BarrageCardGroupBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBean
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import mvp.BaseView

/**
 * 弹幕 contract.
 */
interface DanmuView : BaseView<ChatData> {

    ///////////////////////////D1输入栏相关 /////////////////////////////////////////////
    /**
     * 显示弹幕tip
     */
    fun showTip(tip: String?) {}


    /**
     * 发送弹幕结果
     */
    fun showSendResult(result: Result<Any>) {}


    /**
     * 设置快捷消息
     */
    fun showCardGroups(btnList: List<BarrageCardGroupBean>?) {}


    /**
     * 设置表情状态
     */
    fun setEmojiState(state: LoadState) {}

    /**
     * 发送弹幕
     */
    fun sendDanmu(
        user: DanMuMessageBean,
        combatRoomGroupId: Long,
        msg: String,
        atBean: AtBean?,
        onCompletion: Any?
    )

    ///////////////////////////D2消息列表相关 /////////////////////////////////////////////

    /**
     * 设置常用公聊数据
     */
    fun appendMessages(msgs: List<DanMuMessageBean>?)


    /**
     * 打开at相关ui
     */
    fun showBarrageAt(uid: String?, stLevel: Int)


    /**
     * 显示房间公共提示
     */
    fun showNotice(notice: String?)
}
