/*
 * Shows a full-screen dialog with a bottom sheet that lists one "new friend" user and yesterday's
 * users, taken from a BraridexReminderBean in the fragment arguments. Which side of the reminder
 * is used depends on a user/anchor flag stored next to it. The companion show() checks the popup
 * content and creates the instance, then onViewCreated re-reads the arguments and hands the list
 * to BraridexDialogHelper along with click callbacks. Each click that opens something follows the
 * same order: post a fragment result under "braridex_interaction_request", dismiss, then navigate.
 * onStart makes the window draw behind the navigation bar, and an insets listener pads the sheet
 * to match.
 */
package cn.lannenia.peanut.module.message.braridex.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.BraridexDialogBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonConfirmOptionDialog
import cn.lannenia.peanut.module.message.braridex.data.CloseConfigBean
import cn.lannenia.peanut.module.message.braridex.data.BraridexReminderBean
import cn.lannenia.peanut.module.message.braridex.data.UserBean
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import braridex.BraridexDialogHelper

/**
 * 再相逢（用户端/主播端通用）弹窗，展示昨日新认识的用户。
 */
class BraridexUserDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every method that reads it returns
     * early when it is null.
     */
    private var binding: BraridexDialogBinding? = null
    /**
     * Renders the list for the current view; it is unbound and released when the view is
     * destroyed.
     */
    private var adapter: BraridexDialogHelper? = null
    /**
     * Held so repeated taps cannot open a second confirmation and so onDestroyView can dismiss it;
     * any of its three callbacks clears it.
     */
    private var confirmDialog: CommonConfirmOptionDialog? = null

    companion object {
        const val TAG = "BraridexUserDialog"
        const val REMINDER_KEY = "braridex_reminder"
        const val ANCHOR_KEY = "braridex_is_anchor"
        /**
         * Fraction of the screen height given to the sheet; for example, a 2400 px tall display
         * gives a 1200 px sheet.
         */
        const val HEIGHT_RATIO = 0.5f

        /**
         * 仅当提醒包含弹窗内容时才展示；已存在同 tag 的弹窗时替换它。
         *
         * @param isAnchor 是否为主播端
         */
        fun show(
            fragmentManager: FragmentManager,
            reminder: BraridexReminderBean,
            isAnchor: Boolean = false
        ) {
            // The same side selection and hasPopupContent check are repeated in showPopupIfNeeded,
            // so both places must change together.
            val hasPopup = if (isAnchor) {
                reminder.anchorSide?.hasPopupContent == true
            } else {
                reminder.userSide?.hasPopupContent == true
            }
            if (!hasPopup) return
            // DialogFragment.show commits a transaction, which throws once the manager's state is
            // saved, so the popup is skipped instead.
            if (fragmentManager.isStateSaved) return

            val dialog = BraridexUserDialog().apply {
                arguments = bundleOf(
                    REMINDER_KEY to reminder,
                    ANCHOR_KEY to isAnchor
                )
            }

            // Removing the old instance and showing the new one in a single transaction leaves
            // only one fragment with this tag.
            val existing = fragmentManager.findFragmentByTag(TAG) as? BraridexUserDialog
            if (existing == null) {
                dialog.show(fragmentManager, TAG)
            } else {
                fragmentManager.beginTransaction()
                    .remove(existing)
                    .let { trans -> dialog.show(trans, TAG) }
            }
        }

        /**
         * Uses the state-loss variant so it can run after state is saved; it does nothing when no
         * dialog with the tag is present.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? BraridexUserDialog)
                ?.dismissAllowingStateLoss()
        }
    }

    override fun getStyle() = R.style.braridex_user_dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BraridexDialogBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    /**
     * The confirmation is dismissed first because its callbacks point back into this fragment;
     * listeners are detached before the binding is dropped.
     */
    override fun onDestroyView() {
        confirmDialog?.dismiss()
        confirmDialog = null
        adapter?.unbind()
        adapter = null
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.rootView, null)
            it.container.setOnClickListener(null)
            it.dialogSheet.setOnClickListener(null)
            it.missedText.setOnClickListener(null)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, and then none of the window setup can run.
        val window = dialog?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Lets content draw under the navigation bar; the insets listener then supplies the bottom
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.trans)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            window.isNavigationBarContrastEnforced = false
        }
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightNavigationBars = true
        // Forces a new inset pass so the listener set in onViewCreated runs against the window
        // that now draws edge to edge.
        binding?.rootView?.let { ViewCompat.requestApplyInsets(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reminder = getReminderArgument()
        // A missing argument, or a selected side without popup content, closes the dialog before
        // any listeners or tracking are set up.
        if (reminder == null || !showPopupIfNeeded(reminder)) {
            dismissAllowingStateLoss()
            return
        }
        bindCloseConfig(reminder.closeConfig)
        trackShown()
    }

    /**
     * The window fills the screen so the container view covers the whole area and receives taps
     * outside the sheet.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.BOTTOM
    }

    /**
     * Returns false without touching the view when the chosen side is null or has no popup
     * content; a null user list is passed as empty.
     */
    private fun showPopupIfNeeded(reminder: BraridexReminderBean): Boolean {
        if (isAnchorRole()) {
            val anchorSide = reminder.anchorSide?.takeIf { it.hasPopupContent } ?: return false
            setupList(anchorSide.yesterdayNewFriend, anchorSide.yesterdayUsers ?: emptyList())
            return true
        }
        val userSide = reminder.userSide?.takeIf { it.hasPopupContent } ?: return false
        setupList(userSide.yesterdayNewFriend, userSide.yesterdayUsers ?: emptyList())
        return true
    }

    private fun bindCloseConfig(closeConfig: CloseConfigBean?) {
        val dialogBinding = binding ?: return
        // A tap on the surrounding container closes the dialog.
        dialogBinding.container.setOnClickListener { view -> onCloseClick(view) }
        // Giving the sheet a no-op listener makes it clickable, so taps inside it are consumed and
        // never reach the container's close handler.
        dialogBinding.dialogSheet.setOnClickListener { view -> onEmptyClick(view) }
        dialogBinding.missedText.apply {
            // Blank or whitespace-only config text falls back to the R.string.txt_missed string.
            text = closeConfig?.text?.trim()
                ?.takeIf { it.isNotEmpty() } ?: getString(R.string.txt_missed)
            setOnClickListener { view -> onCloseTextClick(closeConfig, view) }
        }
    }

    private fun onCloseClick(view: View) {
        // Only the user role posts an empty result on an outside tap; the anchor role closes
        // without posting anything.
        if (!isAnchorRole()) sendCloseResult()
        dismissAllowingStateLoss()
    }

    private fun onEmptyClick(view: View) = Unit

    /**
     * Reports the close tap, then either asks for confirmation or closes, as decided by
     * showConfirmDialog.
     */
    private fun onCloseTextClick(closeConfig: CloseConfigBean?, view: View) {
        trackCloseDialog()
        showConfirmDialog(closeConfig)
    }

    private fun setupList(friend: UserBean?, users: List<UserBean>) {
        val dialogBinding = binding ?: return
        adapter = BraridexDialogHelper(
            binding = dialogBinding,
            layoutInflater = layoutInflater,
            onUserProfileClick = ::openUserProfile,
            onUserAvatarClick = ::openUserAvatar,
            onNewFriendActionClick = ::reportUserAction,
            onYesterdayUserActionClick = ::closeWithConfigAction
        ).also {
            it.bind(friend, users)
        }
        // Height and insets are applied after the helper has bound the list.
        adjustContentHeight()
        applyBottomInsets()
    }

    /**
     * 高度固定为屏幕高度 50%。
     */
    private fun adjustContentHeight() {
        val dialogBinding = binding ?: return
        val dialogSheet = dialogBinding.dialogSheet
        dialogSheet.layoutParams = dialogSheet.layoutParams.apply {
            height = (resources.displayMetrics.heightPixels * HEIGHT_RATIO).toInt()
        }
    }

    /**
     * 在原有底部内边距上加上导航栏高度。
     */
    private fun applyBottomInsets() {
        val dialogBinding = binding ?: return
        val dialogSheet = dialogBinding.dialogSheet
        // The padding is captured once, so each inset dispatch recomputes from the original value:
        // 24 + 48 gives 72 every time instead of growing.
        val initialPaddingBottom = dialogSheet.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(dialogBinding.rootView) { _, insets ->
            applyNavigationInsets(dialogSheet, initialPaddingBottom, insets)
        }
    }

    private fun applyNavigationInsets(
        view: ConstraintLayout,
        initialPaddingBottom: Int,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            initialPaddingBottom + navigationInsets.bottom
        )
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }

    /**
     * 按用户的 action 配置跳转。
     */
    private fun reportUserAction(user: UserBean) {
        // The click is tracked only when the user has a non-blank action scheme, because
        // launchUserAction checks the scheme before running beforeOpen.
        launchUserAction(user, user.action?.type) { trackActionClick() }
    }

    /**
     * 按用户的 action 配置跳转，并上报带目标用户的点击。
     */
    private fun closeWithConfigAction(user: UserBean) {
        // Same route as reportUserAction, but the reported click carries the target uid.
        launchUserAction(user, user.action?.type) { trackMessageClick(user) }
    }

    /**
     * 点击用户头像：有语音房时优先进房，否则进个人页。
     */
    private fun openUserAvatar(user: UserBean) {
        // The entry click is tracked before the branch, so it is reported even when the profile is
        // opened instead of the room.
        trackLantaRenEntry(user)
        if (user.lantaRenId > 0L) {
            openLantaRen(user)
            return
        }
        openUserProfile(user)
    }

    /**
     * 点击用户头像跳转进语音房。
     */
    private fun openLantaRen(user: UserBean) {
        if (user.lantaRenId <= 0L) return
        // With media hidden the room is not entered directly; the user's action scheme is opened
        // instead, labeled with actionLantaRen.
        if (user.isMediaHidden()) {
            launchUserAction(user, user.actionLantaRen)
            return
        }
        // The result is posted and the dialog dismissed before the room is entered, the same order
        // that launchUserAction follows.
        sendInteractionResult(user.actionLantaRen, user.uid)
        dismissAllowingStateLoss()
        JumpLantaRen.enterRoom(
            requireContext(),
            user.lantaRenId,
            JumpLantaRen.buildBundle("friend")
        )
    }

    /**
     * 打开用户个人页，并关闭弹窗。
     */
    private fun openUserProfile(user: UserBean) {
        // Media-hidden users go through the action scheme, labelled with actionProfile; in that
        // case the profile click is tracked only if the scheme is non-blank.
        if (user.isMediaHidden()) {
            launchUserAction(user, user.actionProfile) { trackProfileClick(user) }
            return
        }
        // Without a positive uid there is no profile to open, so nothing is tracked or posted and
        // the dialog stays open.
        if (user.uid <= 0L) return
        trackProfileClick(user)
        sendInteractionResult(user.actionProfile, user.uid)
        dismissAllowingStateLoss()
        RouteUtil.openUserProfileById(user.uid)
    }

    /**
     * 关闭前按配置弹出二次确认；没有标题时直接关闭。
     */
    private fun showConfirmDialog(closeConfig: CloseConfigBean?) {
        // A null config closes the dialog without posting any result.
        closeConfig ?: run {
            dismissAllowingStateLoss()
            return
        }
        // With no title there is nothing to confirm, so the close type is posted without a uid and
        // the dialog closes at once.
        val title = closeConfig.title?.trim() ?: ""
        if (title.isEmpty()) {
            sendInteractionResult(closeConfig.type, null)
            dismissAllowingStateLoss()
            return
        }
        // A confirmation that is already showing makes repeated taps do nothing.
        if (confirmDialog?.isShowing == true) return

        val ctx = context ?: return
        // Blank button labels fall back to the string resources, while a blank description stays
        // null.
        val cancelBtnText = closeConfig.cancelText
            ?.trim()
            ?.takeIf { it.isNotEmpty() } ?: getString(R.string.cancel)
        val confirmBtnText = closeConfig.confirmText
            ?.trim()
            ?.takeIf { it.isNotEmpty() } ?: getString(R.string.confirm)
        val desc = closeConfig.desc
            ?.trim()
            ?.takeIf { it.isNotEmpty() }

        // The first callback receives the dialog's boolean flag and finishes the close; the other
        // two callbacks only drop the reference.
        confirmDialog = CommonConfirmOptionDialog(
            ctx, title, cancelBtnText, confirmBtnText, desc, false,
            { noRemindToday -> finishCloseConfig(closeConfig, noRemindToday) },
            ::clearConfirmDialog,
            ::clearConfirmDialog
        ).apply { show() }
    }

    /**
     * 确认弹窗回调：回传关闭类型并关闭弹窗。
     */
    private fun finishCloseConfig(closeConfig: CloseConfigBean, noRemindToday: Boolean) {
        // The reference is cleared first, so the onDestroyView that follows the dismissal has no
        // confirmation left to dismiss.
        confirmDialog = null
        // The confirm event is reported only when the callback's flag is true, but the close
        // result is posted either way.
        if (noRemindToday) trackCloseConfirm()
        sendInteractionResult(closeConfig.type, null)
        dismissAllowingStateLoss()
    }

    private fun clearConfirmDialog() {
        confirmDialog = null
    }

    /**
     * API 33 and above use the typed getParcelable; older versions use the deprecated untyped
     * overload.
     */
    private fun getReminderArgument(): BraridexReminderBean? {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(REMINDER_KEY, BraridexReminderBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(REMINDER_KEY)
        }
    }

    /**
     * Missing arguments read as false, so the user role is the default.
     */
    private fun isAnchorRole(): Boolean = arguments?.getBoolean(ANCHOR_KEY, false) == true

    private fun launchUserAction(
        user: UserBean,
        actionType: String?,
        beforeOpen: (() -> Unit)? = null
    ) {
        // The scheme always comes from user.action, and actionType only labels the posted result;
        // a blank scheme means no tracking, no result and no dismissal.
        val scheme = user.action?.scheme?.trim() ?: ""
        if (scheme.isEmpty()) return
        beforeOpen?.invoke()
        sendInteractionResult(actionType, user.uid)
        dismissAllowingStateLoss()
        RouteScheme.navigate(scheme, null)
    }

    /**
     * Every tracking helper builds a JSON object with the role string "anchor" or "user" and
     * passes the event codes exactly as written.
     */
    private fun trackShown() {
        val params = JsonParams()
        params.put("role", if (isAnchorRole()) "anchor" else "user")
        AnalyticsReporter.reportViewWithExtra(
            requireContext(), -4679, 22,
            params.json.toString()
        )
    }

    private fun trackMessageClick(user: UserBean) {
        val params = JsonParams()
        params.put("to_uid", user.uid)
        params.put("role", if (isAnchorRole()) "anchor" else "user")
        AnalyticsReporter.reportClickWithExtra(
            requireContext(), -4683, 22,
            params.json.toString()
        )
    }

    /**
     * Sends the target uid and lantaRenId along with the role, even when the lantaRenId is not
     * positive.
     */
    private fun trackLantaRenEntry(user: UserBean) {
        val params = JsonParams()
        params.put("to_uid", user.uid)
        params.put("room_id", user.lantaRenId)
        params.put("role", if (isAnchorRole()) "anchor" else "user")
        AnalyticsReporter.reportClickWithExtra(
            requireContext(), -4682, 22,
            params.json.toString()
        )
    }

    private fun trackProfileClick(user: UserBean) {
        val params = JsonParams()
        params.put("to_uid", user.uid)
        params.put("role", if (isAnchorRole()) "anchor" else "user")
        AnalyticsReporter.reportClickWithExtra(
            requireContext(), -4685, 22,
            params.json.toString()
        )
    }

    private fun trackActionClick() {
        val params = JsonParams()
        params.put("role", if (isAnchorRole()) "anchor" else "user")
        AnalyticsReporter.reportClickWithExtra(
            requireContext(), -4684, 22,
            params.json.toString()
        )
    }

    private fun trackCloseDialog() {
        val params = JsonParams()
        params.put("role", if (isAnchorRole()) "anchor" else "user")
        AnalyticsReporter.reportClickWithExtra(
            requireContext(), -4680, 22,
            params.json.toString()
        )
    }

    private fun trackCloseConfirm() {
        val params = JsonParams()
        params.put("role", if (isAnchorRole()) "anchor" else "user")
        AnalyticsReporter.reportClickWithExtra(
            requireContext(), -4681, 22,
            params.json.toString()
        )
    }

    /**
     * A blank action posts nothing; the uid is added only when it is positive, so a null or 0 uid
     * leaves a bundle with just the action.
     */
    private fun sendInteractionResult(actionType: String?, toUid: Long?) {
        val action = actionType?.trim() ?: ""
        if (action.isEmpty()) return
        val result = bundleOf("braridex_interaction_action" to action)
        if (toUid != null && toUid > 0L) {
            result.putLong("braridex_interaction_target_uid", toUid)
        }
        parentFragmentManager.setFragmentResult(
            "braridex_interaction_request",
            result
        )
    }

    /**
     * Posts an empty bundle under the same request key, so listeners see a close that has no
     * action key.
     */
    private fun sendCloseResult() {
        parentFragmentManager.setFragmentResult(
            "braridex_interaction_request",
            bundleOf()
        )
    }

}
