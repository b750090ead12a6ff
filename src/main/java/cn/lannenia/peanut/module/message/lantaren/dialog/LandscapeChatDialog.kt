/*
 * Hosts a one-to-one or group chat fragment inside a dialog that docks to the right edge in
 * landscape and to the bottom in portrait. The static show entry replaces any dialog already under
 * TAG, and onViewCreated reads the arguments bundle to choose and add the child chat fragment.
 * Configuration changes resize the window and toggle the status bar. While the view exists,
 * EmoticonAttachmentHelper.suppressTips is true and the dialog is registered with Logger2.impl.
 * Messages typed in the single chat go through UiUtils.sendMessageWithCheck and are answered by
 * SingleChatMessageCheckCallback.
 */
package cn.lannenia.peanut.module.message.lantaren.dialog

import activityresult.ActivityResultEvent
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.LandscapeChatDialogBinding
import user.tags.Logger2
import app.view.click.setClickListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.utils.EmoticonAttachmentHelper
import cn.lannenia.im.utils.MessageCallback2
import cn.lannenia.im.utils.MessageCheckCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import cn.lannenia.peanut.module.union.chat.ui.GroupChatFragment
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.model.IMMessage
import util.holder.EmptyHolder
import rxbus.RxProducer
import threading.ThreadMode2

/**
 * @Description 横屏聊天弹窗
 */
class LandscapeChatDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView; every use goes through safe calls.
     */
    private var binding: LandscapeChatDialogBinding? = null

    /**
     * Each orientation change re-applies both adjustments to the existing window: status bar
     * hidden with a right-side panel in landscape, status bar shown with a bottom panel otherwise.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        setStatusBarHidden(isLandscape)
        updateWindowLayout(isLandscape)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LandscapeChatDialogBinding.inflate(layoutInflater)
        // Global flag paired with the reset in onDestroyView, so it is true while this dialog's
        // view exists.
        EmoticonAttachmentHelper.suppressTips = true
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the flag set in onCreateView and the registration made in onViewCreated.
        EmoticonAttachmentHelper.suppressTips = false
        Logger2.impl.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // setStatusBarHidden does nothing while the dialog has no window, so the initial state is
        // applied here, once the dialog is being shown.
        setStatusBarHidden(resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.impl.register(this)
        val isLandscape = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        // Sets the initial size, gravity and animation; later rotations are handled by
        // onConfigurationChanged.
        updateWindowLayout(isLandscape)
        val uid = arguments?.getLong("uid", 0L) ?: 0L
        val imId = arguments?.getLong("nimId", 0L) ?: 0L
        val allianceId = arguments?.getLong("alliance_id", 0L) ?: 0L
        val familyId = arguments?.getLong("family_id", 0L) ?: 0L
        val groupNimId = arguments?.getString("group_nim_id", "")
        val nick = arguments?.getString("nick", "")
        val avatar = arguments?.getString("avatar", "") ?: ""
        // "nimId" may arrive as a Long or a String. getLong yields 0 for a String value, so a
        // stored "12345" falls through to toLongOrNull and becomes 12345; a missing or unparsable
        // value ends as 0.
        val nimId = if (imId != 0L) imId else arguments?.getString("nimId")?.toLongOrNull() ?: 0L
        var fragment: Fragment?
        var title = nick
        // Checked in the order uid, alliance_id, family_id, so a bundle with both uid and
        // alliance_id opens the single chat. Only the single chat gets the formatted
        // chat-with-user title; group chats keep the raw nick, which may be null.
        if (uid > 0) {
            fragment = createSingleChatFragment(nick ?: "", avatar, nimId.toString(), uid)
            title = getString(R.string.txt_chat_with_user, nick)
        } else if (allianceId > 0) {
            fragment = createGroupChatFragment(allianceId, groupNimId, "CHAT_GROUP_UNION")
        } else if (familyId > 0) {
            fragment = createGroupChatFragment(familyId, groupNimId, "CHAT_GROUP_FAMILY")
        } else {
            // With no positive id, the title and outside-tap dismissal are still set up, but no
            // chat fragment is added.
            fragment = null
        }
        // Tapping rootContainer closes the dialog; the state-loss variant does not throw if state
        // was already saved.
        binding?.rootContainer?.setClickListener { dismissAllowingStateLoss() }
        binding?.titleTv?.text = title
        fragment ?: return
        childFragmentManager.beginTransaction()
            .add(R.id.containerView, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Full-screen default with a slide-in animation; updateWindowLayout sets its own size and
     * animation, which replace these whenever it runs after them.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.windowAnimations = R.style.SlideRightAnimation
    }

    /**
     * 动态切换窗口尺寸和位置
     * 横屏：右侧弹窗，宽度 = max(width, height) / 2，高度全屏，从右侧滑入
     * 竖屏：底部弹窗，宽度全屏，高度 = max(width, height) / 2，从底部滑入
     */
    private fun updateWindowLayout(isLandscape: Boolean) {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val window = dialog?.window ?: return
        if (isLandscape) {
            // 横屏：右侧弹窗
            window.setWindowAnimations(R.style.dialogWindowRightAnim)
            val lp = window.attributes
            lp.gravity = Gravity.END
            // Uses the longer screen side in both orientations and takes half of it. On a
            // 2340x1080 landscape display the panel is 1170 wide and full height.
            val calculateW = if (width < height) height else width
            window.setLayout(calculateW / 2, ConstraintLayout.LayoutParams.MATCH_PARENT)
        } else {
            // 竖屏：底部弹窗
            window.setWindowAnimations(R.style.dialogWindowBottomAnim)
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            // Same longer-side rule. On a 1080x2340 portrait display the bottom panel is full
            // width and 1170 tall, which is half the screen height.
            val calculateW = if (width < height) height else width
            window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, calculateW / 2)
        }
    }

    /**
     * 根据横竖屏切换状态栏显示/隐藏
     * 竖屏：显示状态栏
     * 横屏：隐藏状态栏
     */
    private fun setStatusBarHidden(hidden: Boolean) {
        val window = dialog?.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (hidden) {
            // While bars are hidden, a swipe reveals them only temporarily instead of restoring
            // them.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 300 is wrapped as an ActivityResultEvent and passed to
        // Logger2.impl.log; other results only reach super.
        if (requestCode == 300) {
            Logger2.impl.log(ActivityResultEvent(requestCode, resultCode, data))
        }
    }

    private fun createSingleChatFragment(nick: String, avatar: String, nimId: String, uid: Long): Fragment {
        val fragment = NewSingleChatExFragment()
        fragment.arguments = fragment.buildChatDialogArgs(nick, avatar, nimId, uid)
        // Intercepts each outgoing message. Its text, with this dialog, uid and nimId, goes to
        // UiUtils.sendMessageWithCheck, and the outcome is handled by
        // SingleChatMessageCheckCallback, which either passes the check to callback or shows a
        // toast.
        fragment.chatCallback = object : MessageCallback2 {
            override fun onMessage(message: IMMessage, callback: MessageCheckCallback) {
                try {
                    UiUtils.sendMessageWithCheck(
                        this@LandscapeChatDialog,
                        uid,
                        nimId,
                        message.content,
                        0,
                        SingleChatMessageCheckCallback(message, callback, fragment)
                    )
                } catch (e: Throwable) {
                }
            }
        }
        return fragment
    }

    private fun createGroupChatFragment(groupId: Long, groupNimId: String?, type: String): Fragment {
        val bean = CommGroupDetailBean()
        // Only the two type strings used in onViewCreated are matched. Any other type leaves both
        // ids unset, while group_nim_id and isImChatDialog are still filled.
        when (type) {
            "CHAT_GROUP_FAMILY" -> bean.family_id = groupId
            "CHAT_GROUP_UNION" -> bean.alliance_id = groupId
        }
        bean.group_nim_id = groupNimId
        bean.isImChatDialog = true
        return GroupChatFragment().apply {
            arguments = bundleOf(
                "bundle_group_info" to bean,
                "type_group" to type
            )
        }
    }

    /**
     * 收到关闭聊天弹窗事件时不做处理，弹窗保持显示
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onCloseChatDialogEvent(event: EmptyHolder) {
    }

    companion object {
        const val TAG = "LandscapeChatDialog"

        fun show(fm: FragmentManager, bundle: Bundle?): LandscapeChatDialog? {
            return try {
                // An existing LandscapeChatDialog under TAG is dismissed before the new one is
                // shown, so repeated calls leave a single dialog. A fragment of another class
                // under the same tag is left in place.
                fm.findFragmentByTag(TAG)?.let { fragment ->
                    if (fragment is LandscapeChatDialog) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
                LandscapeChatDialog().apply {
                    arguments = bundle
                    show(fm, TAG)
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
