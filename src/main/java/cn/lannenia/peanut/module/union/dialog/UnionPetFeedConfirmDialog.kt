/*
 * Asks the user to confirm feeding for a given diamond count, shown through a formatted string.
 * The companion show function dismisses any dialog under TAG, puts the count in the arguments and
 * the callback in a field, shows the new dialog and returns it, or null if any step throws. In
 * onViewCreated the count is loaded before the text is built; confirm runs the callback before
 * dismissing, while cancel only dismisses.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.view.click.setClickListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.utils.ScreenUtil
import app.ui.binding.UnionPetFeedConfirmBinding

class UnionPetFeedConfirmDialog : BaseDialogFragment() {

    val binding by lazy { UnionPetFeedConfirmBinding.inflate(layoutInflater) }

    var diamond = 0
    /**
     * Held only in this field, not in the arguments bundle; when null, confirm just closes the
     * dialog.
     */
    var onConfirm: ( () -> Unit )? = null

    private fun initView() = binding.run {
        contentTv.text = getString(R.string.txt_union_pet_feed_confirm_content, diamond)
    }

    private fun setupButtons() = binding.run {
        cancelTv.setClickListener {
            dismissAllowingStateLoss()
        }

        confirmTv.setClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun loadArguments() {
        // Falls back to 0 when there are no arguments; getInt itself also gives 0 for an absent
        // key.
        this.diamond = arguments?.getInt("diamond") ?: 0
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after the base attributes, overriding them; a 1080-pixel screen width gives 810
        // pixels.
        attributes.width = (ScreenUtil.getScreenWidth(context) * 0.75f).toInt()
        attributes.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        initView()
        setupButtons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    companion object {
        const val TAG = "UnionPetFeedConfirmDialog"

        fun show(fm: FragmentManager, diamond: Int, onConfirm: ( () -> Unit)? = null) : UnionPetFeedConfirmDialog? {
            return try {
                (fm.findFragmentByTag(TAG) as? UnionPetFeedConfirmDialog)?.dismissAllowingStateLoss()
                val dialog = UnionPetFeedConfirmDialog().apply {
                    arguments = bundleOf("diamond" to diamond)
                    this.onConfirm = onConfirm
                }
                dialog.show(fm, TAG)

                dialog
            } catch (e: Exception) {
                null
            }
        }
    }
}
