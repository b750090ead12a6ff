/*
 * Shows a banner over the voice room screen for a new unread one-to-one message and removes it a
 * few seconds later. onRecentContactsChanged drives everything. It filters the first changed
 * contact and attaches the reused banner to the activity's content view. It sizes the banner for
 * landscape game or normal mode and picks card or plain styling from the last message's remote
 * extension. It then fills avatar, name, text and tag, and starts the animation and a delayed
 * dismiss. The container, binding, animators and handler are created once and shared across calls;
 * dismiss cancels the animation and pending callbacks and detaches the view.
 */
package lantaren.interact

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.chat.safe.AccountManager
import contact.ContactHelper
import app.easyfloat.DisplayUtil
import app.h5game.H5GameMode
import app.models.RoomStatus
import app.route.RouteUtil
import app.ui.binding.LayoutLantaRenMessageBinding
import app.util.AppContextHolder
import antispam.MessageFilter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.TagTextView
import cn.lannenia.im.IMManager
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.TipActionAttachment
import cn.lannenia.im.utils.AIIMMessageUtil
import cn.lannenia.im.utils.MessageListenerAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import user.tags.Logger2
import lantaren.helper2.updateContactUnread

/**
 * P2P 消息提示悬浮层，显示在语音房内容视图的顶部，并在一段时间后自动移除。
 */
internal class LantaRenMessageOverlay(val activity: LantaRenActivity) : MessageListenerAdapter(0) {
    /**
     * Resolved on first access from the activity window's content view. lazy caches the result, so
     * a null from a missing window stays null for this instance, and every later message returns
     * early at the container check.
     */
    private val container: ViewGroup? by lazy {
        val decorView = activity.window?.decorView
        if (activity.window != null && decorView != null) {
            decorView.findViewById<ViewGroup>(android.R.id.content)
        } else {
            null
        }
    }

    /**
     * Inflated once and reused for every banner. Passing the container with attachToRoot false
     * gives the root layout params of the container's type without attaching it; the view is added
     * later in onRecentContactsChanged.
     */
    private val binding: LayoutLantaRenMessageBinding by lazy {
        LayoutLantaRenMessageBinding.inflate(activity.layoutInflater, container, false)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val dismissTask = {
        onDismissTask()
    }

    private val enterAnimator by lazy {
        AnimatorInflater.loadAnimator(activity, R.animator.anim_top_in).also {
            it.setTarget(binding.rootLayout)
            it.duration = 250L
        }
    }

    private val exitAnimator by lazy {
        AnimatorInflater.loadAnimator(activity, R.animator.anim_top_out).also {
            it.setTarget(binding.rootLayout)
            it.duration = 250L
        }
    }

    /**
     * Timeline: the 250 ms enter runs at once. The exit starts only after both the enter and a
     * 2500 ms delay are done, so at about 2500 ms, ending near 2750 ms, before the 3500 ms dismiss
     * task removes the view.
     */
    private val animatorSet by lazy {
        AnimatorSet().apply {
            play(exitAnimator).after(2500).after(enterAnimator)
        }
    }

    /**
     * Only the first contact in the list is examined. Its unread state is passed to
     * updateContactUnread before any filter, so contacts that get no banner are still updated.
     */
    override fun onRecentContactsChanged(recentContacts: List<RecentContact>) {
        if (recentContacts.isEmpty()) {
            return
        }
        val contact = recentContacts[0]
        if (TextUtils.isEmpty(contact.contactId)) {
            return
        }
        updateContactUnread(contact)

        val contactId = contact.contactId

        if (AIIMMessageUtil.isPetContactId(contactId)) {
            return
        }

        if (contact.unreadCount == 0) {
            return
        }

        // 检查是否屏蔽该消息提示
        if (MessageFilter.shouldFilterAttachment(
                activity,
                contact.attachment
            )
        ) {
            return
        }

        if (contact.attachment == null && TextUtils.isEmpty(contact.content)) {
            return
        }

        val attachment = CommandAttachmentUtil.getAttachment(contact)
        if (attachment is TipActionAttachment) {
            return
        }
        val loginInfo = IMManager.getLoginInfo()
        if (loginInfo != null && TextUtils.equals(contactId, loginInfo.account)) {
            return
        }

        val wrapper = ContactMessageWrapper(
            contact,
            ContactHelper.getUserInfo(contactId, this)
        )
        if (wrapper.direct == 0) {
            return
        }
        wrapper.imFriendInfo =
            NIMClient.getService(FriendService::class.java).getFriendByAccount(contactId)
        // Without a content view nothing can be shown, so this returns before any view is touched.
        val decorView = container ?: return
        // A new message restarts the banner: the running animation and the earlier dismiss
        // callback are cleared, so the previous timer cannot remove the new content early.
        animatorSet.cancel()
        handler.removeCallbacksAndMessages(null)
        binding.closeIv.setOnClickListener(this::onCloseClick)
        // A non-null parent means the banner is still attached from an earlier message and is
        // reused in place.
        if (binding.rootLayout.parent == null) {
            decorView.addView(binding.rootLayout)
            decorView.bringChildToFront(binding.rootLayout)
        }

        // 根据是否在玩游戏调整消息提示位置和大小
        val context = AppContextHolder.context
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val screenHeight = ScreenUtil.getScreenHeight(context)
        val targetWidth: Int
        val targetTopMargin: Int
        // Example on a 1080 x 2340 screen: in a started landscape game the width is 2340 * 0.425 =
        // 994 px with a 4 dp top margin. Otherwise it is the short side, 1080 px, placed 15 dp
        // below the status bar.
        if (H5GameMode.isLandscape && H5GameMode.started) {
            val maxSize = if (screenWidth < screenHeight) screenHeight else screenWidth
            targetWidth = (maxSize * 0.425f).toInt() // 宽度取屏幕长边的 42.5%
            targetTopMargin = UiUtils.dp2px(4)
        } else {
            val minSize = if (screenWidth > screenHeight) screenHeight else screenWidth
            targetWidth = minSize
            targetTopMargin = UiUtils.dp2px(15) + DisplayUtil.getStatusBarHeight(context)
        }
        // Fields are written back only when one differs, so an unchanged banner does not request a
        // new layout; params that are not FrameLayout params skip sizing entirely.
        val rootParams = binding.rootLayout.layoutParams
        (rootParams as? FrameLayout.LayoutParams)?.let { params ->
            var update = false
            if (params.width != targetWidth) {
                params.width = targetWidth
                update = true
            }
            if (params.gravity != Gravity.CENTER_HORIZONTAL) {
                params.gravity = Gravity.CENTER_HORIZONTAL
                update = true
            }
            if (params.topMargin != targetTopMargin) {
                params.topMargin = targetTopMargin
                update = true
            }
            if (update) {
                binding.rootLayout.layoutParams = params
            }
        }

        // Copies the identity fields into an IMExtension, which the remote extension can fill when
        // avatar or nickname is missing and which later feeds the chat route.
        val wrapper2 = IMExtension()
        wrapper2.age = wrapper.age
        wrapper2.avatar = wrapper.avatar
        wrapper2.nickName = wrapper.nickName
        wrapper2.gender = wrapper.sex
        wrapper2.imId = wrapper.contactId
        wrapper2.uid = wrapper.uid
        val contactConcurrent =
            NIMClient.getService(MsgService::class.java)
                .queryLastMessage(contactId, SessionTypeEnum.P2P)
        // With no last message for the contact, the banner that was just attached above is
        // removed.
        if (contactConcurrent == null) {
            dismiss()
            return
        }
        val remoteExtension = contactConcurrent.remoteExtension

        if (wrapper2.avatar.isNullOrEmpty() || wrapper2.nickName.isNullOrEmpty()) {
            if (remoteExtension?.containsKey("info") == true) {
                try {
                    // The cast throws if info is not a HashMap; the exception is caught and
                    // printed, and the copied fields stay as they were.
                    val info = (remoteExtension.get("info") as HashMap<String, Any>)
                    wrapper2.parserMap(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 读取视频卡标记
        var videoCard = ""
        if (remoteExtension?.containsKey("VIDEO_CARD") == true) {
            videoCard = remoteExtension["VIDEO_CARD"] as? String ?: ""
        }

        // 存在爱心卡标记时以其为准
        if (remoteExtension?.containsKey("HEART_CARD") == true) {
            // HEART_CARD overrides VIDEO_CARD whenever the key exists. A non-string value there
            // resets the flag to empty, giving the plain style even if VIDEO_CARD was "1".
            videoCard = remoteExtension["HEART_CARD"] as? String ?: ""
        }

        // 卡片消息使用专属样式
        if (TextUtils.isEmpty(videoCard) || videoCard != "1") {
            binding.rootContent.setBackgroundResource(R.drawable.shape_e6ebf2_r12)
            binding.closeIv.visibility = View.VISIBLE
            binding.tvNickName.setTextColor(ContextCompat.getColor(activity, cn.lannenia.im.R.color.black))
            binding.tvMessage.setTextColor(
                ContextCompat.getColor(
                    activity,
                    cn.lannenia.im.R.color.color_666666
                )
            )
            Logger2.impl.log(
                RoomStatus(
                    status = 0,
                    gender = -1
                )
            )
        } else {
            // When the card notice setting is not 1, the card message is logged with the sender's
            // gender and the banner is removed instead of shown.
            if (AccountManager.getVideoCardNotice() != 1) {
                Logger2.impl.log(
                    RoomStatus(
                        status = 1,
                        gender = wrapper2.gender
                    )
                )
                dismiss()
                return
            }
            binding.closeIv.visibility = View.GONE
            binding.tvNickName.setTextColor(ContextCompat.getColor(activity, cn.dorlalin.rtc.R.color.white))
            binding.tvMessage.setTextColor(
                ContextCompat.getColor(
                    activity,
                    cn.lannenia.im.R.color.white_80
                )
            )
            // Gender 1 takes the boy background; any other value takes the girl one.
            binding.rootContent.setBackgroundResource(
                if (wrapper2.gender == 1) R.drawable.bg_voice_room_message_boy
                else R.drawable.bg_voice_room_message_girl
            )
        }

        // The banner is removed before the chat opens, and posting the route to the content view
        // runs it after the current click handling finishes.
        binding.rootLayout.setOnClickListener {
            dismiss()
            decorView.post {
                openUserChat(wrapper2)
            }
        }

        ImageLoader.getInstance().displayImage(
            activity,
            binding.ivAvatar,
            UiUtils.formatImageUrl(wrapper2.avatar),
            UiUtils.getAvatarOptions()
        )

        binding.tvNickName.text = wrapper2.nickName

        val msgContent = wrapper.message
        // Empty text falls back to a placeholder from lock_photo or the message type. If
        // lock_photo is not an Int, the cast fails and the image placeholder is shown.
        if (msgContent.isNullOrEmpty()) {
            val contactConcurrent2 =
                NIMClient.getService(MsgService::class.java)
                    .queryLastMessage(contactId, SessionTypeEnum.P2P)
            // A null last message at this point also removes the banner.
            if (contactConcurrent2 == null) {
                dismiss()
                return
            }
            val info1 = contactConcurrent2.remoteExtension
            if (info1?.containsKey("lock_photo") == true) {
                try {
                    val lockPhoto = info1["lock_photo"] as Int
                    binding.tvMessage.text = if (lockPhoto == 1) {
                        activity.getString(cn.dorlalin.rtc.R.string.privacy_photos_text)
                    } else {
                        activity.getString(cn.dorlalin.rtc.R.string.image_view_text)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.tvMessage.text = activity.getString(cn.dorlalin.rtc.R.string.image_view_text)
                }
            } else {
                // Audio and image messages get a fixed label; any other type shows the message's
                // own content.
                binding.tvMessage.text = when {
                    MsgTypeEnum.audio == contactConcurrent2.msgType ->
                        activity.getString(cn.dorlalin.rtc.R.string.audio_view_text)
                    MsgTypeEnum.image == contactConcurrent2.msgType ->
                        activity.getString(cn.dorlalin.rtc.R.string.image_view_text)
                    else ->
                        contactConcurrent2.content
                }
            }
        } else {
            binding.tvMessage.text = wrapper.message
        }

        // The tag container is cleared first because the binding is reused, and each message would
        // otherwise add one more tag.
        binding.tagView.removeAllViews()
        addTagView(wrapper2.gender, wrapper2.age)
        animatorSet.start()
        // 3500 ms keeps the banner up past the end of the exit animation, then removes it.
        handler.postDelayed(dismissTask, 3500L)
    }


    /**
     * 添加性别标签
     */
    private fun addTagView(gender: Int, age: Int) {
        val isBoy = gender == 1
        // Gender 1 selects color_4382ff and the boy icon, and any other value selects color_ff65a7
        // and the girl icon. The tag is 17 dp tall with content width.
        val tagText = if (age == 0) "18" else age.toString()
        val textColor = ContextCompat.getColor(
            activity,
            if (isBoy) cn.lannenia.im.R.color.color_4382ff else cn.lannenia.im.R.color.color_ff65a7
        )
        val drawableResId = if (isBoy) cn.lannenia.im.R.drawable.icon_profile_boy else cn.lannenia.im.R.drawable.icon_profile_girl
        val tagView = TagTextView(
            activity,
            Color.WHITE,
            Color.TRANSPARENT,
            textColor,
            tagText,
            drawableResId
        )
        val height = UiUtils.dp2px(17)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        binding.tagView.addView(tagView, params)
    }

    private fun openUserChat(wrapper2: IMExtension) {
        RouteUtil.startChat(
            wrapper2.nickName,
            wrapper2.avatar,
            wrapper2.imId,
            wrapper2.uid
        )
    }

    /**
     * Called by the timer, the close button, banner clicks and failed lookups. If the banner is
     * not attached, removeView leaves the container unchanged, so it may be called more than once.
     */
    private fun dismiss() {
        animatorSet.cancel()
        handler.removeCallbacksAndMessages(null)
        container?.removeView(binding.rootLayout)
    }

    private fun onDismissTask() {
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
}
