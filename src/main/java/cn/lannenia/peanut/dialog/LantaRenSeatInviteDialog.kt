/*
 * Shows a centred, non-cancellable seat invite built from a LantaRenUser's avatar and nick. The
 * companion show() puts the user into the fragment arguments, and bindUser() reads it back once
 * the view exists and wires the accept and deny buttons. Accepting either posts
 * ActivityCallbacks(0) on the EventBus and closes, or, when no phone number is on record under the
 * checked conditions, first starts the one-key phone binding flow, whose callback does the same
 * post and close.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.chat.safe.AccountManager
import app.animation4.AvatarUrlUtils
import app.ui.BindPhoneLauncher
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.R
import app.ui.binding.LantaRenSeatInviteBinding as DialogLantaRenSeatInviteBinding
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityTracker
import eventbus.EventBus
import app.models.ActivityCallbacks

class LantaRenSeatInviteDialog : BaseDialogFragment() {

    companion object {
        /**
         * Uses whatever activity ActivityTracker reports as current; nothing is shown if it is not
         * a FragmentActivity or its state is already saved, because committing a fragment after
         * onSaveInstanceState throws.
         */
        fun show(user: LantaRenUser?) {
            val activity = ActivityTracker.instance.currentActivity()
            if (activity is FragmentActivity) {
                val fm = activity.supportFragmentManager
                if (!fm.isStateSaved) {
                    try {
                        LantaRenSeatInviteDialog().apply {
                            // The user goes in under USER_PARAMS and must be Parcelable, since
                            // bindUser() reads it back with getParcelable under the same key.
                            arguments = bundleOf(USER_PARAMS to user)
                        }.show(fm, LantaRenSeatInviteDialog::class.java.name)
                    } catch (e: Exception) {
                        // Showing the dialog is best effort; failures are ignored
                    }
                }
            }
        }

        private const val USER_PARAMS = "user_info"
    }

    override fun getLayout() = R.layout.dialog_voice_room_seat_invite

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    lateinit var mBinding: DialogLantaRenSeatInviteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogLantaRenSeatInviteBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        bindUser()
    }

    fun bindUser() {
        // Without a user argument the method returns before the avatar, message and button
        // listeners are set.
        val user = arguments?.getParcelable<LantaRenUser>(USER_PARAMS) ?: return
        ImageLoader.getInstance().loadImage(context, mBinding.ivAvatar, AvatarUrlUtils.resizeUrl(user.avatar, 100), UiUtils.avatarOptions())
        mBinding.tvMessage.text = getString(R.string.txt_invite_up_seat, user.nick)

        mBinding.tvAccept.setOnClickListener {
            inviteSeat(it)
        }
        mBinding.tvDeny.setOnClickListener { dismiss() }
    }

    private fun inviteSeat(view: View?) {
        val ctx = context
        // The bind check runs when there is no context, phone binding is not optional or the
        // account has no guild; testing ctx first keeps requireContext() from being reached with
        // no context.
        if (ctx == null || !UiUtils.isPhoneBindOptional(requireContext()) || !AccountManager.hasGuild()) {
            // Without a bound phone number the user has to bind one before taking the seat
            if (TextUtils.isEmpty(AccountManager.getPhone())) {
                activity?.let {
                    BindPhoneLauncher.startOneKeyBind(it, "agreemic", { tempId ->
                        acceptInvite(tempId)
                    }, childFragmentManager)
                }
                // The dialog stays open while binding runs; acceptInvite closes it from the bind
                // callback.
                return
            }
        }
        EventBus.getDefault().post(ActivityCallbacks(0))
        dismiss()
    }

    /**
     * tempId from the bind flow is not read, so the outcome matches a direct accept.
     */
    private fun acceptInvite(tempId: String?) {
        EventBus.getDefault().post(ActivityCallbacks(0))
        dismiss()
    }
}
