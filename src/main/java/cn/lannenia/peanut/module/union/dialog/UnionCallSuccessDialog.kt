/*
 * Shows a full-height, undimmed dialog that plays a success animation whose URL arrives as the
 * "image_url" argument. show() puts that URL into the arguments and adds the fragment under TAG.
 * onViewCreated reads it back, loads the two bundled background assets, and then chooses by file
 * extension between the PAG player and a plain media load. For a .pag URL the dialog closes itself
 * when the player reports completion; for other media this class sets up no self-dismiss.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.anim.PagAssets
import app.ui.binding.DialogUnionCallSuccessBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.view.CommonNetImageView

class UnionCallSuccessDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogUnionCallSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogUnionCallSuccessBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is missing, nothing is loaded, not even the backgrounds, and the
        // layout stays as inflated.
        arguments?.getString("image_url")?.let {
            mBinding.bottomBgIv.loadMedia(PagAssets.unionCallBottomBg, 0, false, false, null)
            mBinding.topBgIv.loadMedia(PagAssets.unionCallTopBg, 0, false, false, null)
            // The match ignores case, so "win.PAG" also takes the PAG path.
            if (it.endsWith(".pag", true)) {
                mBinding.successPag.loadPag(it, 1, false, object :
                    CommonNetImageView.ImageLoadCallback {

                    override fun onComplete() {
                        // The state-loss variant keeps a completion that fires after the host
                        // saved its state from throwing.
                        dismissAllowingStateLoss()
                    }

                    override fun onResult(success: Boolean) {
                    }

                    fun onProgress(current: Int, total: Int) {
                    }
                })
            } else {
                mBinding.successPag.loadMedia(it, 0, false, false, null)
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Applied after the base attributes, so these two values override whatever the base set.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.dimAmount = 0f
    }

    companion object {
        const val TAG = "UnionCallSuccessDialog"

        fun show(manager: FragmentManager, pagUrl: String) {
            // Failures from show(), such as a manager whose state is already saved, are swallowed
            // and the dialog just does not appear.
            try {
                val dialog = UnionCallSuccessDialog()
                dialog.arguments = bundleOf("image_url" to pagUrl)
                dialog.show(manager, TAG)
            } catch (e: Exception) {
            }
        }
    }
}
