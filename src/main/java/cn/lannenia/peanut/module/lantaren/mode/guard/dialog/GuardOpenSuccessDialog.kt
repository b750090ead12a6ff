/*
 * Centered dialog shown after a guard is opened, with the room owner's and the current account's
 * avatars and a confirmation sentence. onViewCreated copies the guard type and open type from the
 * arguments before calling initView, which builds the text and styling from them. A guard type of
 * exactly "GOLD" selects the golden wording and the highlighted state; anything else, including a
 * missing argument, gets the silver wording and no highlight. The view comes from a binding
 * returned by onCreateView, which is why getLayout returns 0.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.chat.safe.AccountManager
import app.clear.autoClearFrom
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.ui.binding.GuardOpenSuccessDialogBinding
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils

class GuardOpenSuccessDialog : BaseDialogFragment() {

	/**
	 * Both fields stay empty until onViewCreated reads the arguments; an empty guardType is
	 * treated as silver.
	 */
	private var guardType: String = ""
	private var openType: String = ""
    /**
     * Created on first access through the autoClearFrom delegate; onCreateView hands its root to
     * the fragment.
     */
    private val mBinding by autoClearFrom { GuardOpenSuccessDialogBinding.inflate(this.layoutInflater) }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return mBinding.root
	}

	private fun initView() {
		val isGoldGuard = TextUtils.equals(guardType, "GOLD")
		ImageLoader.getInstance().loadInto(context, mBinding.openGuardAnchorAvatar,
			LantaRenManager.getInstance().combineInfo?.room_owner?.avatar, UiUtils.getAvatarOption())
		ImageLoader.getInstance().loadInto(context, mBinding.openGuardMineAvatar, AccountManager.getAvatar(), UiUtils.getAvatarOption())
		// The format arguments are openType, then the owner's nickname (null when combineInfo or
		// room_owner is absent), then the golden or silver label, in that order.
		mBinding.openNameTxt.text = getString(R.string.txt_open_guard_success_hint, openType,
			LantaRenManager.getInstance().combineInfo?.room_owner?.nick_name,
			if (isGoldGuard) getString(R.string.txt_golden) else getString(R.string.txt_silver))
		setHighlighted(isGoldGuard)
	}

    private fun bindListeners() {
        mBinding.run {
            openCloseIv.setOnClickListener { onBackButtonClick(it) }
            openConfirmTxt.setOnClickListener { onDismissButtonClick(it) }
        }
    }

    private fun onDismissButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onBackButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

	/**
	 * Sets all four views' selected state together, so their styling switches between highlighted
	 * and plain as one.
	 */
	fun setHighlighted(highlighted: Boolean) {
		mBinding.rootContainer.isSelected = highlighted
		mBinding.openGuardIv.isSelected = highlighted
		mBinding.openNameTxt.isSelected = highlighted
		mBinding.openConfirmTxt.isSelected = highlighted
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This must run before initView, which depends on both fields; a null bundle leaves them
		// empty.
		arguments?.let {
			guardType = it.getString(GUARD_TYPE) ?: ""
			openType = it.getString(OPEN_TYPE) ?: ""
		}
		initView()
        bindListeners()
	}

	/**
	 * Returns 0 because onCreateView supplies the binding root directly.
	 */
	override fun getLayout() = 0

	override fun setAttributes(attributes: WindowManager.LayoutParams) {
		super.setAttributes(attributes)
		attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
		attributes.gravity = Gravity.CENTER
	}

	companion object {
		/**
		 * OpenTellaLiaDialog writes guard type under the same literal key.
		 */
		private const val GUARD_TYPE = "bundle_guard_type"
		/**
		 * Key for the text placed first in the success message.
		 */
		private const val OPEN_TYPE = "bundle_open_type"
	}
}
