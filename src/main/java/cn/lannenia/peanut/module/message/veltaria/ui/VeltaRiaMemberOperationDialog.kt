/*
 * A dialog that offers only the member actions passed in its arguments, plus cancel. A tapped
 * action is checked again against those arguments and the target uid. It is then posted once as a
 * fragment result to the parent fragment manager, and the dialog dismisses itself.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.VeltaRiaDialogMemberOperationBinding

class VeltaRiaMemberOperationDialog : BaseDialogFragment() {

    private var binding: VeltaRiaDialogMemberOperationBinding? = null
    /**
     * Blocks a second submission, for example a double tap before dismiss takes effect.
     */
    private var actionSubmitted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VeltaRiaDialogMemberOperationBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        // A null binding marks the view as gone; performAction checks for this.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty array, which hides every action and leaves only cancel.
        val actions = arguments?.getIntArray("queue_assistants_member_actions") ?: IntArray(0)
        // Action 3 removes the member from the group, 2 takes the manager role away and 1 gives it,
        // as the view model applies them.
        binding?.veltaRiaRemoveMemberTxt?.visibility =
            if (actions.contains(3)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding?.veltaRiaRemoveMemberTxt?.setOnClickListener { performAction(3) }
        binding?.veltaRiaRemoveManagerTxt?.visibility =
            if (actions.contains(2)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding?.veltaRiaRemoveManagerTxt?.setOnClickListener { performAction(2) }
        binding?.veltaRiaSetManagerTxt?.visibility =
            if (actions.contains(1)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding?.veltaRiaSetManagerTxt?.setOnClickListener { performAction(1) }
        binding?.veltaRiaCancelTxt?.setOnClickListener { dismiss() }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Dims the content behind the dialog to half.
        attributes.dimAmount = 0.5F
    }

    // Hands the chosen action back to the parent as a fragment result, at most once
    private fun performAction(action: Int) {
        // No result is sent once state is saved, after an earlier submission, or after the view is
        // gone.
        if (isStateSaved || actionSubmitted || binding == null) {
            return
        }
        val targetUid = arguments?.getLong("queue_assistants_target_uid") ?: 0L
        val actions = arguments?.getIntArray("queue_assistants_member_actions") ?: return
        // Sends only actions that the arguments offered, and only for a positive target uid; a
        // missing uid reads as 0 and sends nothing.
        if (targetUid <= 0L || action !in actions) {
            return
        }
        actionSubmitted = true
        // Delivered to whichever listener is registered for this key on the parent manager,
        // carrying the target uid and the chosen action.
        parentFragmentManager.setFragmentResult(
            "queue_assistants_member_operation",
            bundleOf(
                "queue_assistants_target_uid" to targetUid,
                "queue_assistants_member_action" to action
            )
        )
        dismiss()
    }
}
