/*
 * A bottom sheet offers two check boxes for a family join condition, ticks the one that matches
 * the type passed in its arguments, reports the tapped choice (1 or 0) to the listener, and then
 * closes itself. The companion show first closes any instance of this class that FragmentFinder
 * returns, then stores the type in a Bundle and shows a new dialog. onViewCreated reads the type
 * back from the arguments before initView sets the boxes and wires their clicks.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.FamilyJoinConditionDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment

class FamilyJoinConditionDialog(val listener: OnTypeSelectedListener? = null) : BaseDialogFragment() {
    private var joinType = 0
    private val binding by lazy {
        FamilyJoinConditionDialogBinding.inflate(
            layoutInflater
        )
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(type: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing key both give 0.
        joinType = getArguments()?.getInt(EXTRA_TYPE, 0) ?: 0
        initView()
    }

    private fun initView() {
        // Only 1 ticks joinCheckBox; 0 or any other value ticks joinNotCheckBox, so exactly one
        // box starts checked.
        if (joinType == 1) {
            binding.joinCheckBox.setChecked(true)
            binding.joinNotCheckBox.setChecked(false)
        } else {
            binding.joinNotCheckBox.setChecked(true)
            binding.joinCheckBox.setChecked(false)
        }
        // Each tap sets both boxes explicitly, because a plain tap could toggle the same box off.
        // It then reports the choice and dismisses with the state-loss variant, which does not
        // throw if state was already saved.
        binding.joinCheckBox.setOnClickListener { v: View? ->
            binding.joinNotCheckBox.setChecked(false)
            binding.joinCheckBox.setChecked(true)
            if (listener != null) {
                listener.onTypeSelected(1)
            }
            dismissAllowingStateLoss()
        }
        binding.joinNotCheckBox.setOnClickListener { v: View? ->
            binding.joinCheckBox.setChecked(false)
            binding.joinNotCheckBox.setChecked(true)
            if (listener != null) {
                listener.onTypeSelected(0)
            }
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
    }

    companion object {
        private const val EXTRA_TYPE = "family_join_type"
        fun show(type: Int, listener: OnTypeSelectedListener?, manager: FragmentManager) {
            // Closes an instance of this class that is already showing, so two dialogs do not
            // stack.
            val fragment = FragmentFinder.findFragment(
                manager, "mFragmentManager", FamilyJoinConditionDialog::class.java
            ) as? FamilyJoinConditionDialog
            if (fragment != null) {
                fragment.dismissAllowingStateLoss()
            }
            val dialog = FamilyJoinConditionDialog(listener)
            // A failed show, such as one after the manager saved its state, is only printed, so
            // the caller gets neither a dialog nor an error.
            try {
                val bundle = Bundle()
                bundle.putInt(EXTRA_TYPE, type)
                dialog.setArguments(bundle)
                dialog.show(manager, FamilyJoinConditionDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
