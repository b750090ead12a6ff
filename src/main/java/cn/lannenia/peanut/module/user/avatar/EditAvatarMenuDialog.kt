/*
 * Bottom-sheet dialog with two menu choices and a cancel option. The caller supplies both choices
 * as optional callbacks through the companion's show. Tapping either choice first dismisses the
 * dialog, then runs its callback. The callbacks are kept only in instance fields.
 */
package cn.lannenia.peanut.module.user.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.ui.binding.DialogEditAvatarMenuBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R

class EditAvatarMenuDialog : BaseDialogFragment() {

    companion object {
        private val TAG = EditAvatarMenuDialog::class.java.name
        /**
         * Any dialog already added under TAG is dismissed first, so at most one copy is requested
         * at a time. Any exception from showing is caught and logged instead of thrown.
         */
        fun show(
            fragmentManager: FragmentManager,
            firstAction: (() -> Unit)? = null,
            secondAction: (() -> Unit)? = null,
        ) {
            try {
                (fragmentManager.findFragmentByTag(TAG) as? EditAvatarMenuDialog)?.dismissAllowingStateLoss()
                EditAvatarMenuDialog().also {
                    it.firstAction = firstAction
                    it.secondAction = secondAction
                }.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }

    /**
     * Set in onCreateView. It must not be read before that call.
     */
    private lateinit var mBinding: DialogEditAvatarMenuBinding

    /**
     * A null action means the button only closes the dialog.
     */
    private var firstAction: (() -> Unit)? = null
    private var secondAction: (() -> Unit)? = null

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DialogEditAvatarMenuBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dismiss happens before the callback, so the callback can open other UI after the
        // sheet has closed.
        mBinding.tvRecommendAvatar.setOnClickListener {
            dismissAllowingStateLoss()
            firstAction?.invoke()
        }
        mBinding.tvSelectAlbum.setOnClickListener {
            dismissAllowingStateLoss()
            secondAction?.invoke()
        }
        mBinding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
    }
}
