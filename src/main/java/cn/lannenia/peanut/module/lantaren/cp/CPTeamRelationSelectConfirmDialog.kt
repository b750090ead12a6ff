/*
 * Shows a confirmation dialog where a relation's two role names are placed on the left and right
 * of a pair of group members, then sends the group, relation and role ids through a presenter.
 * show() packs the group and relation into arguments. onViewCreated reads them, fills both seats
 * from the activity-scoped seat view model and opens a role chooser in the child fragment manager.
 * SelectableItem events, received while the view exists, set the role names and the chosen role
 * id. Confirm disables its button until onResult re-enables it, then closes both dialogs on
 * success or lets the selection dialog be cancelled again on failure.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DialogCpRelationSelectConfirmBinding
import threading.ThreadMode2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.work.bean.CPPKGroup
import com.lannenia.work.bean.PKRelationsItem
import common.selection.SelectableItem
import user.tags.Logger2 as EventWraper
import rxbus.RxProducer
import seat.CPResultView as ResultCallback

class CPTeamRelationSelectConfirmDialog : BaseDialogFragment(), ResultCallback {
    private lateinit var binding: DialogCpRelationSelectConfirmBinding
    /**
     * The presenter gets this dialog as its callback, so every cpControl outcome arrives in
     * onResult.
     */
    private val cpPresenter: CPPresenter = CPPresenter(this)
    private var relation: PKRelationsItem? = null

    /**
     * Stays -1 until the first toggle event, and becomes null if that event's id matches no role.
     */
    private var selectedRoleId: Int? = -1


    companion object {
        const val TAG = "CPTeamRelationSelectConfirmDialog"
        fun show(
            fragmentManager: FragmentManager,
            group: CPPKGroup,
            relation: PKRelationsItem
        ) {
            // Any exception while building or showing is swallowed, so a failure simply shows
            // nothing.
            try {
                val bundle =
                    bundleOf(
                        "object" to group,
                        "selected_type" to relation,
                    )
                val dialog =
                    CPTeamRelationSelectConfirmDialog().apply {
                        arguments = bundle
                    }
                dialog.show(fragmentManager, TAG)
            } catch (error: Exception) {
            }
        }
    }


    override fun onResult(o: Result<Any>) {
        // The result can arrive after the dialog is detached, when binding and requireActivity
        // would no longer be usable.
        if (!isAdded) return
        binding.btConfirm.isEnabled = true
        if (o.isFailure) {
            // The dialog under this one is found by its tag; on failure it is made cancelable
            // again so the user can leave it.
            val f = requireActivity().supportFragmentManager.findFragmentByTag("CPTeamRelationSelectDialog")
            if (f is DialogFragment) {
                f.isCancelable = true
            }
            ToastUtils.showErrorToast(o.exceptionOrNull())
        } else {
            val f = requireActivity().supportFragmentManager.findFragmentByTag("CPTeamRelationSelectDialog")
            if (f is DialogFragment) {
                f.dismissAllowingStateLoss()
            }
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here is paired with unregister in onDestroyView, so handlers only run while
        // binding is inflated.
        EventWraper.impl.register(this)
        binding = DialogCpRelationSelectConfirmBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        EventWraper.impl.unregister(this)
        super.onDestroyView()
    }


    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleChooseRoleEvent(event: SelectableItem) {
        // With roles A(id 1) and B(id 2) and itemId 2, a selected event puts B left and A right,
        // and an unselected one puts A left and B right; either way selectedRoleId becomes 2.
        val roleSeat1 = relation?.roles?.find { it.role_id == event.itemId }
        val roleSeat2 = relation?.roles?.find { it.role_id != event.itemId }
        if (event.selected) {
            binding.leftRoleNameTxt.text = roleSeat1?.role_name
            binding.rightRoleNameTxt.text = roleSeat2?.role_name
        } else {
            binding.leftRoleNameTxt.text = roleSeat2?.role_name
            binding.rightRoleNameTxt.text = roleSeat1?.role_name
        }
        this.selectedRoleId = roleSeat1?.role_id
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val seatManager = ViewModelProvider(
            requireActivity()
        )[CPSeatViewModel::class.java]

        // If an argument is missing, confirm sends these defaults: an empty relation id and group
        // id 0.
        var relationId: String? = ""
        var groupId: Long = 0
        var relationItem: PKRelationsItem? = null
        arguments?.let { bundle ->
            bundle.getParcelable<PKRelationsItem>("selected_type")?.let {
                relationId = it.relation_id
                relationItem = it
                binding.contentBgView.setWebImage(it.confirm_bg_img, 0, false, false, null)
                binding.relationNameTv.text = it.name
            }
        }
        // Must be set before the chooser opens and before toggle events, since both read
        // relation's roles.
        relation = relationItem

        arguments?.let { bundle ->
            bundle.getParcelable<CPPKGroup>("object")?.let {
                groupId = it.group_id
                // Only the first two items are shown, as seat 1 and seat 2, each looked up by uid;
                // further items are ignored.
                it.items?.let { list ->
                    if (list.isNotEmpty()) {
                        // A missing seat falls back to an empty one, clearing avatar and nick
                        val user = (seatManager.seats[list[0].uid] ?: LantaRenSeat()).user
                        binding.seat1View.setAvatarLayers(
                            user?.avatar,
                            user?.avatar_dress
                        )
                        binding.seat1Nick.text = user?.nick
                    }
                    if (list.size > 1) {
                        val user = (seatManager.seats[list[1].uid] ?: LantaRenSeat()).user
                        binding.seat2View.setAvatarLayers(
                            user?.avatar,
                            user?.avatar_dress
                        )
                        binding.seat2Nick.text = user?.nick
                    }
                }

                binding.iconNameplateIv.setWebImage(it.nameplate_icon, 0, false, false, null)
            }
        }
        binding.btConfirm.setOnClickListener(
            DebouncedClickListener({
                // Both names stay blank until a toggle event fills them, so this blocks confirming
                // before a role is chosen.
                if (binding.leftRoleNameTxt.text.isNullOrBlank() || binding.rightRoleNameTxt.text.isNullOrBlank()) {
                    ToastUtils.showToast(this, ToastUtils.getResString(R.string.toast_please_choose_nike))
                    return@DebouncedClickListener
                }
                // Disabled to stop duplicate requests while one is pending; onResult turns it back
                // on.
                binding.btConfirm.isEnabled = false
                cpPresenter.cpControl(
                    CPModel.CPControl(
                        tag = 6,
                        group_id = groupId,
                        relation_id = relationId,
                        role_id = selectedRoleId
                    )
                )
            })
        )
        binding.btCancel.setOnClickListener(
            DebouncedClickListener({
                dismissAllowingStateLoss()
            })
        )
        // Runs after the seat nicks are filled, so the chooser opens for the first member, or with
        // an empty or layout-default nick if the group had no items.
        showChooseRoleDialog(binding.seat1Nick.text.toString(), true)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.let {
            // Tapping a seat reopens the chooser for that member, with selectFirst true only for
            // seat 1.
            it.seat1View.setOnClickListener {
                confirmFirstUser()
            }
            it.seat2View.setOnClickListener {
                confirmSecondUser()
            }
        }
    }

    private fun confirmFirstUser() {
        showChooseRoleDialog(binding.seat1Nick.text.toString(), true)
    }

    private fun confirmSecondUser() {
        showChooseRoleDialog(binding.seat2Nick.text.toString())
    }

    /**
     * selectFirst defaults to false, which is what the second seat relies on.
     */
    private fun showChooseRoleDialog(nick: String, selectFirst: Boolean? = false) {
        CPChooseRoleDialog.show(
            childFragmentManager,
            nick,
            selectFirst,
            relation?.roles
        )
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so centering takes precedence over any gravity set there.
        attributes.gravity = Gravity.CENTER
    }
}
