/*
 * Keeps one command-world card in a shared FrameLayout, along with the bean it shows, a Handler
 * and a gift cursor, as process-wide state. showCommandWorld inflates the card and its gift rows,
 * then ticks once per second until less than 800 ms remain, at which point it empties the
 * container. Detaching the container calls clearCommandWorld, which cancels every posted callback
 * and resets the state. sendCurrentGift walks the bean's gift list one entry every 10 seconds on
 * the same Handler and hands each built chat-room message to a GiftSentListener, so it only goes
 * on while showCommandWorld's Handler exists. showGiftSent and showUseSuccessToast turn results
 * into chat tips.
 */
package app.lantaren.commandworld

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.chat.tip.ChatTips
import app.gift2.GiftManager
import app.json.JsonUtils
import app.touch3.SnapDragTouchListener
import app.ui.binding.CommandWorldGodItemBinding
import app.ui.binding.ViewCommandWorldBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.GiftChatRoomAttachment
import cn.lannenia.im.custom.command.LantaRenGiftAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.player.god.bean.CommandWorldBean
import cn.lannenia.sweet.R
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.lannenia.work.bean.GiftBean

/**
 * 功能：指令世界辅助方法
 */
@SuppressLint("StaticFieldLeak")
object LantaRenCommandWorldHelper {

    //指令世界
    private var currentBean: CommandWorldBean? = null
    /**
     * Container of the last shown card; showGiftSent borrows its Context, and clearCommandWorld
     * empties it.
     */
    private var commandWorldLayout: FrameLayout? = null
    /**
     * Created lazily by showCommandWorld and shared by the countdown and the gift sequence, so one
     * removeCallbacksAndMessages call stops both.
     */
    private var handler: Handler? = null
    private val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        // Leaving the window resets everything, so no countdown tick or gift timer keeps firing
        // for a detached view.
        override fun onViewDetachedFromWindow(v: View) {
            clearCommandWorld()
        }
    }

    /**
     * 展示指令世界
     */
    fun showCommandWorld(
        commandWorldFl: FrameLayout,
        layoutInflater: LayoutInflater,
        bean: CommandWorldBean?
    ) {
        // The old card is removed before the expiry check, so an expired bean still leaves the
        // container empty.
        if (commandWorldFl.childCount > 0) {
            commandWorldFl.removeAllViews()
        }
        // A null bean or missing expire_time becomes 0, which is always in the past, so the method
        // returns without touching any stored state.
        val expireTime = bean?.expire_time ?: 0L
        if (System.currentTimeMillis() > expireTime) {
            return
        }
        commandWorldLayout = commandWorldFl
        currentBean = bean
        // A second call reuses the Handler, so the earlier countdown may still be queued; the
        // parent check in run() ends it.
        if (handler == null) {
            handler = Handler()
        }
        val binding = ViewCommandWorldBinding.inflate(layoutInflater)
        ImageLoader.getInstance().displayImage(commandWorldFl.context, binding.worldAvatarIv, bean?.avatar)

        // The first value is drawn at once and the runnable refreshes it every second, e.g. 5,300
        // ms left shows 5,300, 4,300, 3,300, 2,300 and 1,300, then 300 is below 800 and the card
        // is removed.
        bean?.let {
            ChatTips.bindTimeText(
                binding.worldCountTimeTxt,
                (it.expire_time ?: 0L) - System.currentTimeMillis()
            )
        }
        handler?.postDelayed(object : Runnable {
            override fun run() {
                // Once a newer card replaces this one or the views are cleared, this root's parent
                // is no longer the container, so the chain stops without rescheduling.
                if (binding.root.parent !== commandWorldFl) {
                    return
                }
                val expireTimeMillis = bean?.expire_time ?: 0L
                val countTime = expireTimeMillis - System.currentTimeMillis()
                if (countTime >= 800) {
                    ChatTips.bindTimeText(
                        binding.worldCountTimeTxt,
                        countTime
                    )
                    handler?.postDelayed(this, 1000L)
                } else {
                    // Only the views are removed here; currentBean, the Handler and giftIndex stay
                    // set until clearCommandWorld runs.
                    commandWorldFl.removeAllViews()
                }
            }
        }, 1000L)
        binding.worldNikeNameTxt.text = bean?.nick_name
        // One row per gift entry, in list order, showing its icon and name.
        bean?.gifts?.forEach {
            val godView = CommandWorldGodItemBinding.inflate(layoutInflater)
            ImageLoader.getInstance().displayImage(commandWorldFl.context, godView.godAvatar, it.icon)
            godView.godNickNameTxt.text = it.name
            binding.worldGodLl.addView(godView.root)
        }
        // Removing before adding keeps a single registration when showCommandWorld is called
        // repeatedly.
        commandWorldFl.removeOnAttachStateChangeListener(detachListener)
        commandWorldFl.addOnAttachStateChangeListener(detachListener)
        commandWorldFl.setOnTouchListener(SnapDragTouchListener())
        commandWorldFl.addView(binding.root)
    }

    /**
     * 清楚全部数据
     */
    fun clearCommandWorld() {
        // A null token drops every pending callback, covering both the countdown and the 10-second
        // gift chain.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        commandWorldLayout?.removeAllViews()
        commandWorldLayout = null
        currentBean = null
        // Resetting the cursor makes the next gift sequence start from the first entry.
        giftIndex = 0
    }

    /**
     * Index into bean.gifts of the gift to send next; only the 10-second callback advances it.
     */
    private var giftIndex = 0

    fun sendCurrentGift(bean: CommandWorldBean?, listener: GiftSentListener?) {
        // A null bean or gift list counts as size 0, so nothing is sent. With 3 entries, index 0
        // goes now, 1 at 10 s and 2 at 20 s, and at 30 s index 3 fails this check.
        if (giftIndex < (bean?.gifts?.size ?: 0)) {
            // The entry's gift_id is looked up in GiftManager's cached gift map.
            val gift = GiftManager.getCachedBean()?.gifts?.get(bean?.gifts?.get(giftIndex)?.gift_id)
            val attachment = GiftChatRoomAttachment()
            gift?.giftNum = 1
            attachment.gift = gift
            attachment.is_c_w = true
            var message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                LantaRenManager.getInstance().getLantaRenId().toString(),
                MessageHelper.buildCommandAttachment(attachment)
            )
            message.content = ""
            // The second message is built from the first one's attachment after its content was
            // blanked.
            message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                LantaRenManager.getInstance().getLantaRenId().toString(),
                message.attachment
            )
            val messageWrapper = ChatRoomMessageWrapper(message)
            // getCommand runs before imExtension is read; nickName and avatar are then overwritten
            // with this entry's name and icon.
            CommandAttachmentUtil.getCommand(messageWrapper)
            val builder: IMExtension? = messageWrapper.imExtension

            builder?.nickName = bean?.gifts?.get(giftIndex)?.name
            builder?.avatar = bean?.gifts?.get(giftIndex)?.icon
            // The index passed here is the position that showGiftSent looks up in currentBean.
            listener?.onGiftSent(messageWrapper, attachment, gift, giftIndex)
            // 10秒后发送下一个礼物
            handler?.postDelayed({
                giftIndex++
                sendCurrentGift(bean, listener)
            }, 10000L)
        }
    }

    /**
     * 展示赠送礼物成功
     */
    fun showGiftSent(position: Int) {
        // Reads currentBean rather than a passed bean, so nothing shows before showCommandWorld or
        // after clearCommandWorld.
        val gifts = currentBean?.gifts
        if (gifts != null && position < gifts.size) {
            val bean = gifts[position]
            if (bean != null) {
                val giftBean = GiftManager.getCachedBean()?.gifts?.get(bean.gift_id)
                val giftName = giftBean?.name
                // The title always carries a count of one, e.g. a gift named Rose gives "Rosex1".
                val giftTitle = "${giftName}x1"
                // With no stored layout there is no Context, so the tip text falls back to an
                // empty string.
                val msg = commandWorldLayout?.context?.getString(
                    R.string.txt_god_send_gift,
                    bean.name,
                    giftTitle,
                    bean.message
                )
                ChatTips.sendMultiTip(bean.name, msg ?: "", giftTitle, "B39B3670")
            }
        }

    }

    /**
     * 保存指令世界信息
     */
    fun saveCommandWorld(commandWorldBean: CommandWorldBean) {
        // The bean is serialized to JSON and queued under the key "command_world".
        LantaRenManager.getInstance()
            .sendQueueValue("command_world", JsonUtils.objToJsonString(commandWorldBean))
    }

    fun showUseSuccessToast(commandWorldIsSelf: Boolean, nickName: String?, context: Context) {
        // A tip appears only when the command world belongs to someone else.
        if (!commandWorldIsSelf) {
           val msg = context.getString(R.string.txt_god_use_success, nickName)
            ChatTips.sendMultiTip(
                nickName,
                msg,
                color = "B39B3670"
            )
        }
    }

    fun sendGiftUnless(
        commandWorldIsSelf: Boolean,
        bean: CommandWorldBean?,
        giftSentListener: GiftSentListener?
    ) {
        // Runs only for another user's command world and continues from the current giftIndex, not
        // from zero.
        if (!commandWorldIsSelf) {
            sendCurrentGift(bean, giftSentListener)
        }
    }

    /**
     * Called once per sent gift with the built message, its attachment, the cached gift and that
     * gift's list index.
     */
    interface GiftSentListener {
        fun onGiftSent(
            wrapper: ChatRoomMessageWrapper?,
            attachment: LantaRenGiftAttachment?,
            bean: GiftBean?,
            index: Int
        )
    }
}
