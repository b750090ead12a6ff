/*
 * Reacts to emoticon command attachments carried by chat messages. It can save a local highlight
 * tip describing the action, run the device or screen effect named by the emoticon's actionType,
 * or queue its full SVGA animation on a given player. Each entry point pulls the attachment out
 * with CommandAttachmentUtil and looks the emoticon up by tab id and item id among the current
 * user's tabs. Any missing piece makes it return silently, and thrown errors are swallowed. The
 * shared suppressTips flag, set through setSuppressed, blocks tips only when showEmoticonTip is
 * asked to check the top activity.
 */
package cn.lannenia.im.utils

import android.content.Context
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.HighLightTipByEmoticonAttachment
import cn.lannenia.im.custom.emoticon.EmoticonAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.work.bean.SVGADialogBean
import app.util.ActivityStack
import app.util.AppContextHolder
import app.util.SystemUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import gift.effect.SvgaPlaybackHelper
import app.emoticon3.EmoticonHelper

object EmoticonAttachmentHelper {
    //震动持续时间 毫秒
    const val VIBRATE_DURATION_MS: Long = 500

    //是否屏蔽生成高亮提示消息
    @JvmField
    var suppressTips: Boolean = false

    /**
     * 显示表情高亮提示 若在当前会话页，不显示
     */
    @JvmStatic
    fun showEmoticonTip(
        wrapper: IMessageWrapper,
        checkTopActivity: Boolean = false
    ) {
        try {
            val msg = CommandAttachmentUtil.getCommand(wrapper)
            if (msg is EmoticonAttachment) {
                // The single-chat page check and the suppression check run only when
                // checkTopActivity is true. With the default false, a tip is built even while a
                // single chat page is open.
                if (checkTopActivity) {
                    val topActivityName = ActivityStack.getInstance()
                    if (topActivityName.isTopActivityMatching("SingleChatActivity") || topActivityName.isTopActivityMatching(
                            "SingleChatExActivity"
                        )) {
                        //正在单聊页，不生成消息
                        return
                    }
                    // This is the only place suppressTips is read, so it has no effect on calls
                    // that skip the activity check.
                    if (suppressTips) {
                        return
                    }
                }
                //动作发起者的名称
                val senderName = msg.senderName
                //动作接受者的名称
                val targetName = msg.targetName

                val tabId = msg.tabId
                val itemId = msg.id
                // Both names and the emoticon's actionName must be non-empty, otherwise no tip is
                // produced.
                if (senderName.isNullOrEmpty() || targetName.isNullOrEmpty()) {
                    return
                }

                val currentUser = IMManager.currentUser
                if (currentUser == null) {
                    return
                }

                //检查表情Item是否存在
                val tabList = currentUser.getEmoticonTabs(null)
                val item = EmoticonHelper.findEmoticon(tabList, tabId, itemId) ?: return
                val itemName = item.actionName
                if (itemName.isNullOrEmpty()) {
                    return
                }
                val message = wrapper.packageObj as? IMMessage
                if (message == null) {
                    return
                }
                // Comparing the sender account with the current user's token decides whose wording
                // and highlight the tip uses.
                val isSelfAction = TextUtils.equals(message.fromAccount, currentUser.token)
                val s = HighLightTextBean()
                // For a self action the tip names the action and the target and highlights the
                // target. Otherwise it names the sender and the action and highlights the sender.
                if (isSelfAction) {
                    //是自己发起的动作
                    s.text = AppContextHolder.getContext().getString(
                        R.string.im_highlight_emoticon_self, itemName, targetName
                    )
                    s.hl_parts = listOf(targetName)
                    s.hl_color = "#868CAF"
                } else {
                    //是别人发起的动作对自己
                    s.text = AppContextHolder.getContext().getString(
                        R.string.im_highlight_emoticon_other, senderName, itemName
                    )
                    s.hl_parts = listOf(senderName)
                    s.hl_color = "#868CAF"
                }
                val attachment = HighLightTipByEmoticonAttachment()
                attachment.tip_msg = s
                // The tip goes to the message's session when the current user sent it, and to the
                // wrapper's contact id otherwise.
                val p2pCustomMessage = MessageHelper.buildP2PCustomMessage(
                    if (isSelfAction) message.sessionId else wrapper.contactId, "", attachment, 1
                )
                // Saving waits 100 ms on the main thread. The tip is stamped 3 ms after the source
                // message's time, so it follows that message in time order.
                MainScope().launch(Dispatchers.Main) {
                    delay(100)
                    MessageHelper.saveMessageToLocalEx2(p2pCustomMessage, true, message.time + 3)
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun playEmoticonEffect(wrapper: IMessageWrapper) {
        try {
            val attachment = CommandAttachmentUtil.getCommand(wrapper)
            if (attachment is EmoticonAttachment) {
                val currentUser = IMManager.currentUser
                if (currentUser == null) {
                    return
                }

                //检查表情Item是否存在
                val tabList = currentUser.getEmoticonTabs(null)
                val item = EmoticonHelper
                    .findEmoticon(tabList, attachment.tabId, attachment.id)
                    ?: return
                val itemName = item.actionType
                if (itemName.isNullOrEmpty()) {
                    return
                }

                // The action is trimmed and upper-cased with Locale.ROOT, so " shake " becomes
                // SHAKE regardless of the device locale.
                val action = itemName.trim().toString().uppercase(Locale.ROOT)
                val activityStack = ActivityStack.getInstance()
                val activity = activityStack.topActivity
                val className = activity?.javaClass?.simpleName ?: ""
                // The check is case-sensitive and uses contains, so any top activity whose simple
                // name includes SingleChatActivity or SingleChatExActivity qualifies. A null top
                // activity gives an empty name and stops here.
                if (!className.contains(
                        "SingleChatActivity", ignoreCase = false
                    ) && !className.contains(
                        "SingleChatExActivity", ignoreCase = false
                    )
                ) {
                    //不是单聊页，不执行
                    return
                }

                // Unknown actions match no branch and do nothing. SHAKE, BOUNCE and PULSE also
                // need a non-null top activity.
                when (action) {
                    "VIBRATE" -> {
                        vibrate(AppContextHolder.getContext())
                    }

                    "SHAKE" -> {
                        if (activity != null) {
                            activity.shakeHorizontally()
                        }
                    }

                    "BOUNCE" -> {
                        if (activity != null) {
                            activity.shakeVertically()
                        }
                    }

                    "PULSE" -> {
                        if (activity != null) {
                            activity.pulseScale()
                        }
                    }
                }

            }
        } catch (e3: Throwable) {
        }
    }

    /**
     * 播放SVGA动画
     */
    fun showEmoticonSvg(wrapper: IMessageWrapper, player: SvgaPlaybackHelper? = null) {
        // With no player there is nothing to queue, so the attachment lookup is skipped entirely.
        if (player == null) {
            return
        }
        try {
            val attachment = CommandAttachmentUtil.getCommand(wrapper)
            if (attachment is EmoticonAttachment) {
                val currentUser = IMManager.currentUser
                if (currentUser == null) {
                    return
                }

                //检查表情Item是否存在
                val tabList = currentUser.getEmoticonTabs(null)
                val item = EmoticonHelper.findEmoticon(
                    tabList, attachment.tabId, attachment.id
                )
                if (item == null) {
                    return
                }

                // A missing fullAnimUrl, or one that resolves to empty, means the emoticon has no
                // animation to play.
                val svgaUrl = item.fullAnimUrl?.getDFValue() ?: ""
                if (svgaUrl.isEmpty()) {
                    return
                }
                // Each animation is queued with type NORMAL, and playback order is left to the
                // player.
                val a = SVGADialogBean("NORMAL", svgaUrl)
                player.enqueue(a)
            }
        } catch (e3: Throwable) {
        }
    }

    fun vibrate(context: Context) {
        // A context that is no longer alive is rejected before any system service is fetched.
        if (!SystemUtils.isContextAlive(context)) {
            return
        }
        try {
            val audios = context.getSystemService(Context.AUDIO_SERVICE)
            val audioManager = audios as AudioManager

            val vibrates = context.getSystemService(Context.VIBRATOR_SERVICE)
            val vibrator = vibrates as Vibrator

            // Vibration is skipped on devices without a vibrator and in silent ringer mode.
            // Vibrate and normal ringer modes both vibrate.
            if (!vibrator.hasVibrator()) {
                return
            }

            val ringerMode = audioManager.ringerMode

            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return
            }

            // The when has only an else branch, so every call produces a one-shot of
            // VIBRATE_DURATION_MS (500 ms) at the default amplitude.
            val effect = when {
                else -> VibrationEffect.createOneShot(VIBRATE_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE)
            }
            vibrator.vibrate(effect)

        } catch (_: Exception) {
            //ignore 忽略异常
        }
    }

    /**
     * Sets the flag that showEmoticonTip reads only when checkTopActivity is true.
     */
    fun setSuppressed(suppressed: Boolean) {
        suppressTips = suppressed
    }
}
