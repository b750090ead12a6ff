/*
 * Lets the user pick exactly one gift contract role for the user sitting in a seat. show() packs
 * the role list and the seat into the arguments, and onViewCreated reads them back to fill the
 * header and a list driven by ContractSelectAdapter. Taps go to onItemClick, which keeps a single
 * selection by moving the select flag and the selectedRole field together. The OK button requires
 * a selection, writes it into an activity-scoped SelectedRoleViewModel, and then closes the
 * dialog.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DialogContractSelectBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.adapter.ContractSelectAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.work.bean.GiftContractInfo

class ContractRoleSelectDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Roles go under "object" and the seat under "args", the keys onViewCreated reads; the
         * class name is used as the fragment tag.
         */
        fun show(manager: FragmentManager, seat: LantaRenSeat, roles: List<GiftContractInfo>) {
            val dialog = ContractRoleSelectDialog()
            dialog.arguments = bundleOf(
                "object" to roles,
                "args" to seat
            )
            dialog.show(manager, ContractRoleSelectDialog::class.java.name)
        }
    }

    private lateinit var mBinding: DialogContractSelectBinding
    /**
     * Null until the user taps an item; the OK button refuses to continue while it is null.
     */
    private var selectedRole: GiftContractInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogContractSelectBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    /**
     * Single choice: tapping the item that is already selected does nothing, otherwise the old
     * flag is cleared before the new one is set. Example: with A selected, tapping B leaves
     * A.select false and B.select true, then the whole list redraws.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? GiftContractInfo ?: return
        if (item == selectedRole) {
            return
        }
        selectedRole?.select = false
        selectedRole = item
        item.select = true
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seat = arguments?.getSerializable("args") as? LantaRenSeat
        val list = arguments?.getParcelableArrayList<GiftContractInfo>("object")
        // Every flag is cleared so no row starts out marked as selected, which matches
        // selectedRole being null at this point.
        list?.forEach { it.select = false }
        mBinding.closeImg.setOnClickListener { dismissAllowingStateLoss() }
        // With no seat or user the nick is null and is passed to the format string as it is; the
        // adapter gets the same nick.
        mBinding.subTitleTv.text = getString(R.string.contract_title_holder, seat?.user?.nick)
        val adapter = ContractSelectAdapter(seat?.user?.nick, list)
        adapter.onItemClickListener = this
        mBinding.roleList.adapter = adapter
        mBinding.roleList.addItemDecoration(
            UiUtils.createItemDecoration(requireContext(), 10, false)
        )
        ImageLoader.getInstance().loadBasic(
            requireContext(), mBinding.avatarIv, seat?.user?.avatar
        )
        mBinding.tvOk.setOnClickListener {
            if (selectedRole == null) {
                UiUtils.showToast(this, getString(R.string.txt_selector_relationship))
                return@setOnClickListener
            }
            // The ViewModel is taken from the activity, so the chosen role outlives this dialog
            // and can be read by anything using that activity's ViewModelStore.
            ViewModelProvider(requireActivity()).get(SelectedRoleViewModel::class.java)
                .selectedRole.value = selectedRole
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Carries the last role confirmed with the OK button; this dialog only ever writes to it.
     */
    class SelectedRoleViewModel : ViewModel() {
        val selectedRole: MutableLiveData<GiftContractInfo> = MutableLiveData()
    }

}
