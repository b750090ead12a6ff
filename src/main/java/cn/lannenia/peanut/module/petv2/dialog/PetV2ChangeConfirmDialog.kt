/*
 * Asks the user to confirm switching to the pet named by a key, with text that differs for a free
 * or a paid change. The companion show puts the free flag and the key into the fragment arguments.
 * onViewCreated reads them back, wires the buttons and sets the text, in that order, because
 * initData depends on isFree. Confirm adds a loading view and sends the key through the presenter.
 * Only onLoadSuccess reacts to a result: it removes the loading view, then either toasts the
 * failure message or logs a selection event and closes.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.common.ext.addLoadingView
import app.common.ext.removeLastLoadingView
import app.pet6.PetSelection
import app.ui.binding.PetV2ChangeConfirmBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.module.petv2.bean.PetChangeDialogResponse
import app.view.click.setClickListener
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.lannenia.base.fragment.MVPBaseDialogFragment
import feed.FeedView
import pet.PetV2Presenter
import user.tags.Logger2

class PetV2ChangeConfirmDialog : MVPBaseDialogFragment<PetV2Presenter, FeedView>(), FeedView {

    private val binding: PetV2ChangeConfirmBinding by lazy {
        PetV2ChangeConfirmBinding.inflate(layoutInflater)
    }

    /**
     * Null until readArguments runs; a null or empty key makes the confirm button do nothing.
     */
    private var petKey: String? = null
    private var isFree: Boolean = false

    companion object {
        const val TAG = "PetV2ChangeConfirmDialog"

        /**
         * Any dialog already shown under TAG is dismissed first, so only one stays open. An
         * exception from the fragment manager, such as a transaction after state is saved, is
         * swallowed, and then no dialog appears.
         */
        fun show(isFree: Boolean, key: String?, fm: FragmentManager) {
            try {
                val existing = fm.findFragmentByTag(TAG) as? PetV2ChangeConfirmDialog
                existing?.dismissAllowingStateLoss()
                val dialog = PetV2ChangeConfirmDialog()
                dialog.arguments = Bundle().apply {
                    // These keys must match the ones readArguments reads back.
                    putBoolean("default_boolean", isFree)
                    putString("key", key)
                }
                dialog.show(fm, TAG)
            } catch (e: Exception) {
                // Failures while showing the dialog are ignored
            }
        }
    }

    override fun getPresenterClass(): Class<PetV2Presenter> = PetV2Presenter::class.java

    override fun getViewClass(): Class<FeedView> = FeedView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupClicks()
        initData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centered, with 36dp taken off the screen width, which leaves 18dp on each side.
        attributes.width = ScreenUtil.getScreenWidth(context) - UiUtils.dpToPx(36)
        attributes.gravity = Gravity.CENTER
    }

    private fun readArguments() {
        // Missing arguments fall back to a paid change with no key.
        isFree = arguments?.getBoolean("default_boolean", false) ?: false
        petKey = arguments?.getString("key", null)
    }

    private fun initData() {
        binding.contentTv.text = UiUtils.getString(
            if (isFree) R.string.txt_pet_change_by_free else R.string.txt_pet_change_not_free
        )
    }

    private fun setupClicks() {
        binding.cancelTv.setClickListener { dismissAllowingStateLoss() }
        binding.confirmTv.setClickListener {
            // The guard stops a request without a key before any loading view is added.
            if (petKey.isNullOrEmpty()) return@setClickListener
            binding.root.addLoadingView()
            presenter.postPetChange(PetChangeBody(key = petKey ?: ""))
        }
    }

    override fun onDataChanged(result: Result<Any>) {
    }

    override fun onLoadStart(result: Result<Any>) {
    }

    override fun onLoadSuccess(result: Result<Any>) {
        // The loading view comes off first so it clears on both outcomes. A failure with no
        // message shows the generic server error and keeps the dialog open for another try.
        removeLastLoadingView(binding.root)
        if (result.isFailure) {
            val err = result.exceptionOrNull()
            val reason = err?.message ?: getString(R.string.server_error)
            UiUtils.showToast(this@PetV2ChangeConfirmDialog, reason)
            return
        } else {
            Logger2.log(PetSelection())
            this@PetV2ChangeConfirmDialog.dismissAllowingStateLoss()
        }
    }

    override fun onLoadFailed(result: Result<Any>) {
    }

    override fun onRefresh(result: Result<Any>) {
    }

    override fun onEmpty(result: Result<Any>) {
    }

    override fun onLoadMore(result: Result<Any>) {
    }
}
