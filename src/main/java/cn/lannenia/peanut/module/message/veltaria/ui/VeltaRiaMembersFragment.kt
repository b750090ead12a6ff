/*
 * Full-screen dialog listing a queue-assistant group's members. It passes the group id to a view
 * model scoped to this dialog and hosts the member list as a child fragment. It opens an operation
 * dialog as another child, whose result comes back through the child manager and goes to the view
 * model. The view model's state decides whether the quit button shows, and closes the page once
 * the user has left. Its action results show any error and are then cleared.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FamilyFragmentMemberListBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import fenvavo.VeltaRiaMembersViewModel

/**
 * 排队助手群成员
 *
 * The members of a queue-assistant group, opened from its chat: the member list (a child that
 * shares this page's view model), the operations offered on a member, and leaving the group.
 */
class VeltaRiaMembersFragment : BaseDialogFragment() {

    private var binding: FamilyFragmentMemberListBinding? = null

    /**
     * Scoped to this dialog through ViewModelProvider and created on first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[VeltaRiaMembersViewModel::class.java]
    }

    companion object {
        private const val KEY_GROUP_ID = "group_id"
        private const val KEY_GROUP_NIM_ID = "group_nim_id"

        @JvmStatic
        fun show(manager: FragmentManager, groupId: Long, groupNimId: String) {
            val fragment = VeltaRiaMembersFragment()
            fragment.arguments = bundleOf(KEY_GROUP_ID to groupId, KEY_GROUP_NIM_ID to groupNimId)
            fragment.showAllowingStateLoss(manager, VeltaRiaMembersFragment::class.java.name)
        }
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        val viewBinding = FamilyFragmentMemberListBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Both dimensions match the parent, so the dialog covers the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        // Missing arguments give group id 0.
        viewModel.initGroupId(arguments?.getLong(KEY_GROUP_ID) ?: 0L)

        // Only leaving applies to a queue-assistant group; inviting and dissolving are the
        // family page's.
        viewBinding.inviteJoinFamilyTxt.visibility = View.GONE
        viewBinding.overFamilyTxt.visibility = View.GONE
        viewBinding.quitFamilyTxt.setText(R.string.txt_quit)
        viewBinding.memberListBackIv.setOnClickListener { dismissAllowingStateLoss() }
        viewBinding.quitFamilyTxt.setOnClickListener { viewModel.exitGroup() }

        viewModel.publicStateData.observe(viewLifecycleOwner) { state ->
            viewBinding.quitFamilyTxt.visibility =
                if (state.permissions?.allowsExit() == true) View.VISIBLE else View.GONE
            if (state.exited) {
                dismissAllowingStateLoss()
            }
        }
        viewModel.publicActionData.observe(viewLifecycleOwner) { result ->
            result?.exceptionOrNull()?.let { UiUtils.showError(it) }
            // Clearing after handling stops LiveData from replaying the same error when a
            // recreated view observes again.
            if (result != null) {
                viewModel.clearActionData()
            }
        }
        // The operation dialog is a child of this page, so its result arrives here.
        childFragmentManager.setFragmentResultListener("queue_assistants_member_operation", viewLifecycleOwner) { _, result ->
            viewModel.performMemberAction(
                result.getLong("queue_assistants_target_uid"),
                result.getInt("queue_assistants_member_action")
            )
        }
        // On restore the child manager brings the list back itself, and replacing it again would
        // rebuild it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.memberFragmentContainer, VeltaRiaMemberListFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Offers the operations the current user may take on the member; none, no dialog.
     */
    fun showOperationDialog(uid: Long) {
        // An empty list means the current user may do nothing to this member, so no dialog opens.
        val actions = viewModel.getAvailableActions(uid)
        if (actions.isEmpty()) {
            return
        }
        val dialog = VeltaRiaMemberOperationDialog()
        // The target uid goes out under the same key the result listener reads it back from.
        dialog.arguments = bundleOf(
            "queue_assistants_target_uid" to uid,
            "queue_assistants_member_actions" to actions.toIntArray()
        )
        // Showing it through the child manager is what routes its result to the listener
        // registered in onViewCreated.
        dialog.showAllowingStateLoss(childFragmentManager, VeltaRiaMemberOperationDialog::class.java.name)
    }
}
