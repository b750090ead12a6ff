/*
 * A stateless singleton that drives the red-packet UI on the activity binding. It inflates the
 * red-packet view from its stub on first use, sends taps to the right open dialog, and posts
 * public-screen messages. Taps go through handleRedPacketClick, which checks the first packet for
 * readiness and expiry, then opens the gift-rain or the normal dialog. Results come back through
 * caller-supplied callbacks. onRedPacketOpened rebinds the list and posts either a broadcast or a
 * "sent" tip, while updateRedPacketState consumes the head packet and posts an "opened" tip.
 * showRedPacketRain plays a countdown animation; when it finishes, the rain views are hidden and a
 * password or open dialog is shown.
 */
package app.lantaren.game

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.anim.SvgaAssets
import app.chat.safe.AccountManager
import app.datetime.DateUtils
import app.media.view.SimpleAnimationCallback
import app.ui.binding.LantaRenActivityBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.command.LantaRenCommonBroadcastAttachment
import cn.lannenia.im.custom.redpacket.ChatRoomRedPacketAttachment
import cn.lannenia.im.custom.redpacket.FullServiceRedPacketAttachment
import cn.lannenia.im.custom.redpacket.RedPacketPublicScreenAttachment
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.cdn.RedPacketBackgroundCdnManager
import cn.lannenia.peanut.module.lantaren.module.redpacket.dialog.NewOpenRedPacketDialog
import cn.lannenia.peanut.module.lantaren.module.redpacket.dialog.OpenRedPacketDialog
import cn.lannenia.peanut.module.lantaren.module.redpacket.dialog.RedPacketPasswordDialog
import cn.lannenia.peanut.view.LantaRenRedView
import cn.lannenia.sweet.R
import lantaren.performance.loadLantaRenSvga

/**
 * 红包控制器
 * 负责处理红包相关的UI显示、动画播放和交互逻辑
 */
object RedPacketController {

    /**
     * 获取红包视图
     */
    fun getRedPacketView(binding: LantaRenActivityBinding): LantaRenRedView? {
        // The stub is inflated only while it still has a parent. After inflation it leaves the
        // hierarchy, so later calls fall through to findViewById on the root layout. An inflation
        // exception also falls back to that lookup.
        return binding.redPacketClStub.takeIf { it.parent != null }?.let {
            try {
                it.inflate() as? LantaRenRedView
            } catch (e: Exception) {
                null
            }
        } ?: binding.rootLayout.findViewById<android.view.View>(R.id.red_packet_cl) as? LantaRenRedView
    }

    /**
     * 处理红包点击事件
     */
    fun handleRedPacketClick(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        fragmentManager: FragmentManager,
        combineInfo: LantaRenCombineInfo?,
        onRedPacketClick: (RedPacketInfoBean, Int, Int) -> Unit,
        showToast: (String) -> Unit
    ) {
        // If no red-packet view can be obtained, the tap is ignored without any message.
        val redView = getRedPacketView(binding) ?: return
        if (!redView.isClick()) {
            showToast(activity.getString(R.string.not_ready_for_collection))
            return
        }

        val redPackets = combineInfo?.red_packets
        if (redPackets.isNullOrEmpty()) return

        // Only the head of the list is handled here; the list is treated as a queue whose head is
        // removed through consumeFirst.
        val bean = redPackets[0]

        // end_time is compared with System.currentTimeMillis, so it is read as epoch milliseconds.
        // An expired head is consumed, so the next tap sees the following packet.
        if (System.currentTimeMillis() > bean.end_time) {
            showToast(activity.getString(R.string.red_packet_past_due_hint))
            redView.consumeFirst()
            return
        }

        // A non-null bean is passed here, so the new dialog's listener does not forward results to
        // onRedPacketClick (see showNewOpenRedPacketDialog).
        if (bean.type == "GIFT_RAIN") {
            showNewOpenRedPacketDialog(activity, fragmentManager, bean, combineInfo, onRedPacketClick)
            return
        }

        // 打开普通红包弹窗
        OpenRedPacketDialog.show(bean, fragmentManager, true, object : OpenRedPacketDialog.OnRedPacketOpenListener{

            // Passes the opened packet, index and count straight to the caller's callback.
            override fun onRedPacketOpened(mBean: RedPacketInfoBean, index: Int, count: Int) {
                onRedPacketClick(mBean, index, count)
            }
        })
    }

    /**
     * 发送全屏红包到公屏
     */
    fun sendPublicScreenRedPacket(attachment: FullServiceRedPacketAttachment?) {
        // A null attachment does nothing. Otherwise the background CDN preload starts before the
        // public-screen message is queued.
        attachment?.let { data ->
            RedPacketBackgroundCdnManager.preload()
            // Copies the sender and packet fields from the full-service attachment into a
            // public-screen attachment, field by field.
            val mAttachment = RedPacketPublicScreenAttachment().apply {
                id = data.id
                uid = data.uid
                avatar = data.avatar
                nick_name = data.nick_name
                packet_type = data.packet_type
                t = data.t
                p = data.p
            }
            LantaRenManager.getInstance().addPublicScreenMessage(mAttachment, false)
        }
    }

    /**
     * 刷新红包视图并发送红包提示
     */
    fun onRedPacketOpened(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        bean: RedPacketInfoBean,
        attachment: ChatRoomRedPacketAttachment,
        combineInfo: LantaRenCombineInfo?,
        onFinished: (() -> Unit)?
    ) {
        // The view is rebound first, whatever the packet type, so its list and gift-rain listener
        // reflect the latest combineInfo.
        bindRedPackets(binding, combineInfo, onFinished)
        // A gift-rain packet with a non-empty attachment list posts that list as a broadcast and
        // skips the tip. Every other case posts a mode 0 "sent" tip.
        if (bean.type == "GIFT_RAIN" &&
            !attachment.list.isNullOrEmpty()
        ) {
            val broadcastAttachment = LantaRenCommonBroadcastAttachment(
                attachment.list,
                attachment.bgColor,
                null,
                null
            )
            LantaRenManager.getInstance().addPublicScreenMessage(broadcastAttachment, false)
            return
        }
        sendRedPacketTip(activity, bean, 0, 0)
    }

    /**
     * 打开红包（带回调）
     */
    fun openRedPacketWithCallback(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        fragmentManager: FragmentManager,
        redPacketBean: RedPacketInfoBean,
        data: ChatRoomRedPacketAttachment,
        combineInfo: LantaRenCombineInfo?,
        onRedPacketClick: (RedPacketInfoBean, Int, Int) -> Unit,
        onFinished: (() -> Unit)? = null
    ) {
        // Delegates to onRedPacketOpened with the binding, bean, attachment and combineInfo.
        onRedPacketOpened(activity, binding, redPacketBean, data, combineInfo, onFinished)
    }

    /**
     * 更新红包状态
     */
    fun updateRedPacketState(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        mBean: RedPacketInfoBean,
        count: Int,
        state: Int
    ) {
        // A missing view skips the consume step, but the tip below can still be posted.
        val redView = getRedPacketView(binding)
        redView?.consumeFirst()
        // Only state 2 on a non-gift-rain packet posts the mode 1 "opened" tip, which carries
        // count as the amount.
        if (state == 2 && mBean.type != "GIFT_RAIN") {
            sendRedPacketTip(activity, mBean, 1, count)
        }
    }

    /**
     * 绑定红包数据到视图
     */
    fun bindRedPackets(
        binding: LantaRenActivityBinding,
        combineInfo: LantaRenCombineInfo?,
        onFinished: (() -> Unit)? = null
    ) {
        val redView = getRedPacketView(binding) ?: return
        // A null combineInfo or packet list clears the view's list.
        redView.redPackets = combineInfo?.red_packets as? MutableList<RedPacketInfoBean>
        // The listener is replaced on every bind, so only the most recent onFinished is invoked
        // when the gift rain ends.
        redView.mOnGiftRainListener = object : LantaRenRedView.GiftRainListener {
            override fun onGiftRain() {
                onFinished?.invoke()
            }
        }
    }

    /**
     * 发送红包提示消息
     */
    fun sendRedPacketTip(
        activity: FragmentActivity,
        bean: RedPacketInfoBean,
        mode: Int,
        num: Int
    ) {
        // Every tip starts with the red-packet label highlighted in red; each mode then adds one
        // name highlighted in yellow.
        val tips = mutableListOf<HighLightBean>().apply {
            add(HighLightBean(activity.getString(R.string.red_packet), "#F32E2E"))
        }

        // Mode 0 names the sender and a time span from start_time to now. Mode 1 names the current
        // user, the sender and num. Any other mode yields empty text with only the label
        // highlight.
        val fullTip = when (mode) {
            0 -> {
                tips.add(HighLightBean(bean.nick_name, "#FFDB64"))
                bean.nick_name + " " + activity.getString(
                    R.string.send_red_packet_hint,
                    DateUtils.formatTimeSpan(bean.start_time, System.currentTimeMillis(), 4)
                )
            }

            1 -> {
                tips.add(HighLightBean(AccountManager.getNickName(), "#FFDB64"))
                "${AccountManager.getNickName()} ${
                    activity.getString(
                        R.string.open_red_packet_hint,
                        bean.nick_name,
                        num
                    )
                }"
            }

            else -> ""
        }

        // The second flag is true only for mode 1, and each tip gets the same click-position key.
        val attachment = ChatRoomMultiTipAttachment(fullTip, tips)
        LantaRenManager.getInstance().addPublicScreenMessage(
            attachment,
            mode == 1,
            clickPos = "COMMON_TEXT_OPEN_RED_PACKET"
        )
    }

    /**
     * 显示新版红包开启弹窗
     */
    fun showNewOpenRedPacketDialog(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        bean: RedPacketInfoBean? = null,
        combineInfo: LantaRenCombineInfo?,
        onRedPacketClick: (RedPacketInfoBean, Int, Int) -> Unit
    ) {
        // An explicit bean wins; otherwise the head of the list is used. A null or empty list
        // shows nothing.
        val currentBean = bean ?: combineInfo?.red_packets?.takeIf { it.isNotEmpty() }?.get(0)
        if (currentBean == null) return
        NewOpenRedPacketDialog.show(currentBean, fragmentManager, object : NewOpenRedPacketDialog.RedPacketOpenListener{
            override fun onRedPacketOpened(mBean: RedPacketInfoBean, index: Int, count: Int) {
                // The list head is re-read after onRedPacketClick, so dialogs chain through
                // gift-rain heads whose countdown is zero or below. If the callback leaves the
                // same head in place, the same packet is shown again.
                if (bean == null) { //没有点击，才通知外层
                    onRedPacketClick(mBean, index, count)
                    val list = combineInfo?.red_packets
                    if (list?.isNotEmpty() == true && list[0].type == "GIFT_RAIN" && list[0].countdown <= 0L) {
                        showNewOpenRedPacketDialog(activity, fragmentManager, combineInfo = combineInfo,onRedPacketClick = onRedPacketClick)
                    }
                }
            }
        })
    }

    /**
     * 显示红包雨动画
     */
    fun showRedPacketRain(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        fragmentManager: FragmentManager,
        bean: RedPacketInfoBean? = null,
        combineInfo: LantaRenCombineInfo?,
        onRedPacketClick: (RedPacketInfoBean, Int, Int) -> Unit
    ) {
        // 显示红包雨相关 View
        binding.redPacketRainBlackBg.visibility = android.view.View.VISIBLE
        // All four rain views become visible together; hideRedPacketViews and the finish handler
        // hide the same four.
        binding.redPacketRainBg.visibility = android.view.View.VISIBLE
        binding.redPacketRainSvga.visibility = android.view.View.VISIBLE
        binding.redPacketRainCountDownSvga.visibility = android.view.View.VISIBLE

        binding.redPacketRainBg.setImageResource(R.drawable.bg_red_packet_rain)

        // 加载并播放红包雨 SVGA
        ImageLoader.getInstance().loadLantaRenSvga(activity, binding.redPacketRainSvga, SvgaAssets.redPacketRainSvgaUrl, null, null)

        // 倒计时动画
        binding.redPacketRainCountDownSvga.setCallback(object : SimpleAnimationCallback(0) {
            override fun onFinished() {
                // 隐藏所有红包雨相关 View
                binding.redPacketRainCountDownSvga.visibility = android.view.View.GONE
                binding.redPacketRainSvga.visibility = android.view.View.GONE
                binding.redPacketRainBg.visibility = android.view.View.GONE
                binding.redPacketRainBlackBg.visibility = android.view.View.GONE
                // Only a non-null bean with p equal to 1 goes to the password dialog, which skips
                // the open dialog and its callback.
                if(bean != null && bean.p == 1){ //红包口令开启
                    RedPacketPasswordDialog.show(bean, fragmentManager)
                    return
                }
                // With a null bean, the dialog falls back to the list head and forwards results to
                // onRedPacketClick.
                showNewOpenRedPacketDialog(activity, fragmentManager, bean, combineInfo, onRedPacketClick)
            }

            // Repeats are ignored; only the finish event drives the flow.
            override fun onRepeat() {}
        })
        ImageLoader.getInstance().loadLantaRenSvga(activity, binding.redPacketRainCountDownSvga, SvgaAssets.redPacketRainCountDownSvgaUrl, null, null)
    }

    /**
     * 隐藏红包雨相关视图
     */
    fun hideRedPacketViews(binding: LantaRenActivityBinding) {
        // Hides the same four views that showRedPacketRain makes visible; it does not stop the
        // animations or dismiss any dialog.
        binding.redPacketRainBlackBg.visibility = android.view.View.GONE
        binding.redPacketRainBg.visibility = android.view.View.GONE
        binding.redPacketRainSvga.visibility = android.view.View.GONE
        binding.redPacketRainCountDownSvga.visibility = android.view.View.GONE
    }
}
