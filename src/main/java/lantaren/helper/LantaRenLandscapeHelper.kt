/*
 * Sets up the right-hand panel of LantaRenActivity in landscape: it shows the panel, waits until
 * the conversation container is attached, then adds or reshows ImChatHeaderFragment and binds the
 * "more" buttons. postInitConversation makes the views visible and posts tryInitConversation. If
 * the container is still detached, that step retries after 50 ms, up to the retry cap.
 * removeConversationFragment finds the fragment by the same class-name tag. The "more" image opens
 * an anchored popup, and the conversation text runs ConversationMoreAction.
 */
package lantaren.helper

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.animation3.Side
import app.ui.binding.LantaRenActivityBinding
import app.view.click.setClickListener
import cn.lannenia.common.view.xpopup.core.BasePopupView
import cn.lannenia.peanut.dialog.room.LantaRenLandscapeMoreFuncPopup
import cn.lannenia.peanut.module.message.lantaren.dialog.VoiceImChatDialog
import cn.lannenia.peanut.module.message.lantaren.ui.ImChatHeaderFragment
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.module.game.h5.route.H5GameRouteEvent
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import popup.PopupFactory

/*
 * 横屏下右侧功能相关（更多、会话等）
 */

private fun showMorePopup(view: View) {
    // Uses the clicked view as the popup's anchor.
    showMorePopupAnchored(view)
}

/**
 * The fragment is found by its class-name tag, the same tag that initConversationFragment adds it
 * with. commitAllowingStateLoss lets the removal go through after state is saved, and any
 * exception is printed, not propagated.
 */
fun LantaRenActivity.removeConversationFragment() {
    try {
        val fragment = supportFragmentManager.findFragmentByTag(ImChatHeaderFragment::class.java.name)
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun initConversationFragment(activity: LantaRenActivity, binding: LantaRenActivityBinding) {
    try {
        val conversationView = binding.gameFullScreenRoot.landscapeRightFunc.conversationRv
        // If the container is detached, no fragment transaction is started.
        if (!conversationView.isAttachedToWindow || conversationView.parent == null) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val existingFragment = fragmentManager.findFragmentByTag(ImChatHeaderFragment::class.java.name)
        // The fragment is added only once; later calls show the existing one, so repeated init
        // does not stack duplicates.
        if (existingFragment == null) {
            val fragment = ImChatHeaderFragment().apply {
                arguments = bundleOf("from" to 2)
            }
            try {
                transaction.add(R.id.conversationRv, fragment, ImChatHeaderFragment::class.java.name)
                transaction.commitAllowingStateLoss()
            } catch (e: IllegalArgumentException) {
                // Only this add/commit failure is logged here; broader exceptions fall to the
                // outer catch.
                Log.e("LantaRenLandscapeRightFuncHelper", "Failed to add fragment: ${e.message}")
            }
        } else {
            transaction.show(existingFragment)
            transaction.commitAllowingStateLoss()
        }
    } catch (e: Exception) {
        Log.e("LantaRenLandscapeRightFuncHelper", "initConversationFragment error: ${e.message}")
        e.printStackTrace()
    }
}

fun LantaRenActivity.postInitConversation(mBinding: LantaRenActivityBinding, retryCount: Int = 0) {
    // Calls with retryCount 0 through 9 run, so there are at most 10 attempts; after that it stops
    // silently.
    if (retryCount >= 10) return
    try {
        if (isFinishing || isDestroyed) return
        val conversationView = mBinding.gameFullScreenRoot.landscapeRightFunc.conversationRv
        val rightFuncLayout = mBinding.gameFullScreenRoot.landscapeRightFunc.root
        // The panel and container are made visible before posting, so they can be laid out and
        // attached when the posted check runs.
        rightFuncLayout.visibility = View.VISIBLE
        conversationView.visibility = View.VISIBLE
        conversationView.post {
            tryInitConversation(this, conversationView, mBinding, retryCount)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun tryInitConversation(
    activity: LantaRenActivity,
    conversationView: FrameLayout,
    binding: LantaRenActivityBinding,
    retryCount: Int
) {
    if (activity.isFinishing || activity.isDestroyed) return
    if (conversationView.isAttachedToWindow && conversationView.parent != null) {
        initConversationFragment(activity, binding)
        bindMoreButtons(activity, binding)
    } else {
        // Each retry waits 50 ms, so ten failed attempts span roughly 500 ms plus the posting
        // delays.
        conversationView.postDelayed({
            retryInitConversation(activity, binding, retryCount)
        }, 50)
    }
}

/**
 * Increments the count, which moves the chain toward the cap.
 */
private fun retryInitConversation(activity: LantaRenActivity, binding: LantaRenActivityBinding, retryCount: Int) {
    activity.postInitConversation(binding, retryCount + 1)
}

/**
 * This runs on every successful init, and each run sets the click listeners on both views again.
 */
private fun bindMoreButtons(activity: LantaRenActivity, binding: LantaRenActivityBinding) {
    val bindingLand = binding.gameFullScreenRoot.landscapeRightFunc
    val moreFunctionImg = bindingLand.moreFunctionImg
    moreFunctionImg.setClickListener {
        showMorePopupAnchored(bindingLand.moreFunctionImg)
    }
    bindingLand.moreConversationTv.setClickListener {
        UiUtils.runAction(ConversationMoreAction(activity), false)
    }
}

private fun showMorePopupAnchored(anchor: View? = null) {
    // With a null anchor nothing is shown.
    anchor?.let { v ->
        val popup: BasePopupView = LantaRenLandscapeMoreFuncPopup(v.context)
        val builder = PopupFactory.PopupBuilder(v.context)
        val config = builder.config
        config.anchorView = v
        config.flipped = true
        // dpToPx converts negative dp values (-2 and -3) to pixels for the offset settings.
        config.scrollOffset = UiUtils.dpToPx(-2)
        config.scrollRange = UiUtils.dpToPx(-3)
        config.focusable = false
        config.tracker = Side.Bottom
        popup.b = config
        popup.K()
    }
}

/** 横屏右侧“更多”点击“聊天”动作：打开横屏聊天弹框 VoiceImChatDialog。 */
private class ConversationMoreAction(private val activity: LantaRenActivity) : () -> Unit {
    /**
     * The route event is sent before the chat dialog is opened.
     */
    override fun invoke() {
        activity.sendRouteEvent(H5GameRouteEvent.create())
        VoiceImChatDialog.show(
            bundleOf(
                "default_boolean" to true
            )
        )
    }
}
