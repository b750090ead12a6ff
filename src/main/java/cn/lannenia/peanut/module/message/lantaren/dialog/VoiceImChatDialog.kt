/*
 * Shows a full-screen bottom dialog that hosts three chat pages in one container and switches
 * between them through ChatSwitchViewModel LiveData. On creation, initData posts
 * "switch_type_home". The switch observer then hides the other pages and shows or lazily adds the
 * requested one. Results shaped "id|suffix", whether posted by openChat, by the delayed nim
 * refresh or by the view model, pass through updateChatType: a "|3" result selects the AI clone
 * page and anything else selects home. While the view exists, the dialog also holds the activity's
 * soft input mode and the static EmoticonAttachmentHelper.suppressTips, and it restores both when
 * torn down.
 */
package cn.lannenia.peanut.module.message.lantaren.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.group.family.FamilyListItemBean
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import cn.lannenia.im.bean.group.union.UnionGroupChatBean
import cn.lannenia.im.utils.EmoticonAttachmentHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.lantaren.event.RefreshImChatPageEvent
import cn.lannenia.peanut.module.message.lantaren.ui.ChooseImChatFragment
import cn.lannenia.peanut.module.message.lantaren.ui.ImChatAiCloneFragment
import cn.lannenia.peanut.module.message.lantaren.ui.ImChatParentFragment
import cn.lannenia.utils.ActivityTracker

import com.alibaba.android.arouter.facade.annotation.Route

import app.ui.binding.VoiceImCommDialogBinding
import activityresult.ActivityResultEvent
import user.tags.Logger2
import app.chat.holder.FragmentViewModelProvider
import app.chat.ui4.GroupChatHelper
import chat.notice.NoticeSession
import org.greenrobot.eventbus.EventBus
import im.chat.switcher.ChatSwitchViewModel

@Route(path = "/chat/im/dialog")
class VoiceImChatDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?., so listener
     * code that runs after destruction does nothing.
     */
    private var binding: VoiceImCommDialogBinding? = null
    private var viewModel: ChatSwitchViewModel? = null
    /**
     * Read from arguments in initData before the first switch is posted, then copied into the
     * arguments of the home and chooser fragments when they are created.
     */
    private var defaultBoolean = false
    /**
     * The activity's own soft input mode, captured in onStart; null means there is nothing to
     * restore. restoreSoftInputMode resets it to null, so the onDismiss and onDestroyView calls
     * restore it at most once.
     */
    private var savedSoftInputMode: Int? = null
    /**
     * Posts to the main thread; onDestroyView removes all its callbacks so the delayed refresh
     * cannot fire after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each known type hides the other two pages, then shows the target page, adding it first if no
     * fragment carries its class-name tag. The tag lets later switches reuse the same instance
     * with its state. An unknown type commits an empty transaction.
     */
    private val fragmentSwitchObserver = Observer<String> { type ->
        childFragmentManager.beginTransaction().apply {
            when (type) {
                "switch_type_home" -> {
                    childFragmentManager.findFragmentByTag(ImChatAiCloneFragment::class.java.name)?.let {
                        hide(it)
                    }
                    childFragmentManager.findFragmentByTag(ChooseImChatFragment::class.java.name)?.let {
                        hide(it)
                    }
                    val existing = childFragmentManager.findFragmentByTag(ImChatParentFragment::class.java.name)
                    if (existing == null) {
                        // Read only when the home fragment is first created; later home switches
                        // reuse the existing instance and do not pass a new uid.
                        val p2pUid = arguments?.getLong("select_p2p_uid", 0L) ?: 0L
                        val fragment = ImChatParentFragment().apply {
                            arguments = bundleOf("default_boolean" to defaultBoolean, "select_p2p_uid" to p2pUid)
                        }
                        add(R.id.imContainerCv, fragment, ImChatParentFragment::class.java.name)
                        show(fragment)
                    } else {
                        show(existing)
                    }
                }

                "switch_type_choose_im_chat" -> {
                    childFragmentManager.findFragmentByTag(ImChatAiCloneFragment::class.java.name)?.let {
                        hide(it)
                    }
                    childFragmentManager.findFragmentByTag(ImChatParentFragment::class.java.name)?.let {
                        hide(it)
                    }
                    val existing = childFragmentManager.findFragmentByTag(ChooseImChatFragment::class.java.name)
                    if (existing == null) {
                        val fragment = ChooseImChatFragment().apply {
                            arguments = bundleOf("default_boolean" to defaultBoolean)
                        }
                        add(R.id.imContainerCv, fragment, ChooseImChatFragment::class.java.name)
                        show(fragment)
                    } else {
                        show(existing)
                    }
                }

                "switch_type_ai_clone_im_chat" -> {
                    childFragmentManager.findFragmentByTag(ImChatParentFragment::class.java.name)?.let {
                        hide(it)
                    }
                    childFragmentManager.findFragmentByTag(ChooseImChatFragment::class.java.name)?.let {
                        hide(it)
                    }
                    val existing = childFragmentManager.findFragmentByTag(ImChatAiCloneFragment::class.java.name)
                    if (existing == null) {
                        // Unlike the other two pages, the AI clone page is created with no
                        // arguments.
                        val fragment = ImChatAiCloneFragment()
                        add(R.id.imContainerCv, fragment, ImChatAiCloneFragment::class.java.name)
                        show(fragment)
                    } else {
                        show(existing)
                    }
                }
            }
            // Commits even if the host state is already saved, so the switch is not rejected after
            // onSaveInstanceState.
            commitAllowingStateLoss()
        }
    }

    private val chatTypeObserver = Observer<String> { result ->
        updateChatType(result)
    }

    /**
     * Only an explicit true forces the home page; false and null are ignored.
     */
    private val homeRequestObserver = Observer<Boolean?> { isHome ->
        if (isHome == true) {
            updateChatType(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Default cancel handling is off; back is handled by the key listener in onStart and
        // outside taps by the root touch listener.
        isCancelable = false
        binding = VoiceImCommDialogBinding.inflate(layoutInflater)
        Logger2.impl.register(this)
        // Stays true only while this view exists; onDestroyView sets it back to false.
        EmoticonAttachmentHelper.suppressTips = true
        return binding?.rootLayout
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        bindListeners()
        initData()
        scheduleNimRefresh()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        restoreSoftInputMode()
    }

    override fun onStart() {
        super.onStart()
        // The listener consumes both DOWN and UP of the back key but acts only on a non-cancelled
        // UP. The home fragment is asked first, even when it is hidden; the dialog closes if that
        // fragment is absent or returns false.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    val fragment = childFragmentManager.findFragmentByTag(ImChatParentFragment::class.java.name) as? ImChatParentFragment
                    if (fragment != null) {
                        if (!fragment.handleBackPressed()) {
                            dismissAllowingStateLoss()
                        }
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
                true
            } else {
                false
            }
        }
        val activityWindow = activity?.window
        if (activityWindow != null) {
            // Captured only on the first onStart; a later onStart would otherwise save the
            // ADJUST_NOTHING that this method itself sets.
            if (savedSoftInputMode == null) {
                savedSoftInputMode = activityWindow.attributes.softInputMode
            }
            // The activity window stops adjusting for the keyboard, while the dialog's own window
            // uses ADJUST_RESIZE from setAttributes.
            activityWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 300 is forwarded, as an ActivityResultEvent, through Logger2, which
        // this fragment registered with in onCreateView.
        if (requestCode == 300) {
            Logger2.impl.post(ActivityResultEvent(requestCode, resultCode, data))
        }
    }

    override fun onDestroyView() {
        restoreSoftInputMode()
        EmoticonAttachmentHelper.suppressTips = false
        handler.removeCallbacksAndMessages(null)
        // Clears the shared group id for whatever reads GroupChatHelper after the dialog.
        GroupChatHelper.groupId = ""
        binding = null
        // Pairs with the register call in onCreateView.
        Logger2.impl.unregister(this)
        super.onDestroyView()
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private fun bindListeners() {
        binding?.let { viewBinding ->
            viewBinding.commCloseImage.setOnClickListener {
                dismiss()
            }
            // Touches above the content area close the dialog
            viewBinding.rootLayout.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN && event.y < viewBinding.childLayout.top) {
                    dismissAllowingStateLoss()
                    view.performClick()
                }
                true
            }
        }
    }

    private fun initViewModel() {
        // The observers use the fragment itself as lifecycle owner, so they remain registered
        // until the fragment is destroyed.
        viewModel = ViewModelProvider(this).get(ChatSwitchViewModel::class.java).also { vm ->
            vm.switchType.observe(this, fragmentSwitchObserver)
            vm.switchResult.observe(this, chatTypeObserver)
            vm.selectorVisible.observe(this, homeRequestObserver)
        }
    }

    private fun restoreSoftInputMode() {
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        savedSoftInputMode = null
    }

    fun scheduleNimRefresh() {
        // A missing or zero nimId schedules nothing. With nimId 42, after 1000 ms
        // notifyChatRefresh posts "42|0", which updateChatType maps to the home page, and
        // broadcasts RefreshImChatPageEvent.
        val nimId = arguments?.getLong("nimId") ?: 0L
        if (nimId != 0L) {
            handler.postDelayed({
                notifyChatRefresh()
            }, 1000L)
        }
    }

    private fun notifyChatRefresh() {
        viewModel?.postSwitchResult("${arguments?.getLong("nimId") ?: 0L}|0")
        EventBus.getDefault().post(RefreshImChatPageEvent())
    }

    private fun initData() {
        defaultBoolean = arguments?.getBoolean("default_boolean", false) ?: false
        viewModel?.postSwitchType("switch_type_home")
    }

    fun updateChatType(type: String?) {
        // Null or empty input goes home. "77|3" contains "|3" and opens the AI clone page; "77|0",
        // "77|1", "77|2", "77|4" and "77|5" all go home.
        if (type.isNullOrEmpty() || !type.contains("|3")) {
            viewModel?.postSwitchType("switch_type_home")
        } else {
            viewModel?.postSwitchType("switch_type_ai_clone_im_chat")
        }
    }

    companion object {

        fun showDialog(bundle: Bundle? = null) {
            // Uses whatever activity ActivityTracker reports; a non-FragmentActivity or null does
            // nothing.
            val currentActivity = ActivityTracker.instance.currentActivity()
            (currentActivity as? FragmentActivity)?.let { activity ->
                val manager = activity.supportFragmentManager
                // Returns silently rather than showing after the state is saved; any exception
                // from show is swallowed, so the caller gets no signal either way.
                if (manager.isStateSaved) {
                    return
                }
                try {
                    VoiceImChatDialog().apply {
                        arguments = bundle
                        // The class-name tag is what openChat uses to find a showing dialog.
                        show(manager, VoiceImChatDialog::class.java.name)
                    }
                } catch (e: Exception) {
                }
            }
        }

        @JvmStatic
        fun openChat(activity: FragmentActivity, item: Any) {
            // Encodes the item as "id|suffix": 0 for a message wrapper, 1 for a union group, 2 for
            // a family, 3 for an AI_CLONE_USER notice, 4 for any other notice (unreadType is used
            // as the id) and 5 for a VeltaRia group. The checks are separate ifs, so a later match
            // overwrites an earlier one. An unmatched type leaves the value empty, which
            // updateChatType treats as home.
            var value = ""
            if (item is NoticeSession) {
                value = if (TextUtils.equals("AI_CLONE_USER", item.unreadType)) {
                    "${item.contactId}|3"
                } else {
                    "${item.unreadType}|4"
                }
            } else if (item is IMessageWrapper) {
                value = "${item.contactId}|0"
            }
            if (item is UnionGroupChatBean) {
                value = "${item.group_nim_id}|1"
            }
            if (item is FamilyListItemBean) {
                value = "${item.group_nim_id}|2"
            }
            val isQueueAssistant = item is VeltaRiaBean
            if (item is VeltaRiaBean) {
                // A VeltaRia item without a valid session aborts before any view model is touched.
                if (!item.hasValidSession()) {
                    return
                }
                value = "${item.groupNimId}|5"
            }
            val manager = activity.supportFragmentManager
            val fragment = manager.findFragmentByTag(VoiceImChatDialog::class.java.name)
            // Nothing is opened here; if no dialog with this tag is in the manager, the call has
            // no effect.
            if (fragment != null) {
                FragmentViewModelProvider.get(fragment, ChatSwitchViewModel::class.java).apply {
                    // Set or cleared on every call, so a previous VeltaRia item does not stay
                    // attached to a later non-VeltaRia result.
                    queueAssistant = if (isQueueAssistant) item as VeltaRiaBean else null
                    postSwitchResult(value)
                }
            }
        }
    }
}
