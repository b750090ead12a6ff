/*
 * Shows a bottom sheet that lists the display switches from the costume details config and lets
 * the user flip each one. A tap on a switch reaches onSwitchClick as an item child click.
 * updateSwitchStatus then disables that switch and saves the opposite status through CostumeModel.
 * UpdateSwitchObserver re-enables the switch and either commits the new status to the bean or
 * restores its check state. The dialog closes itself when there are no switches, and onDestroyView
 * clears the model.
 */
package cn.lannenia.peanut.module.user.costume.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CostumeSettingBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.costume.bean.CostumeSettingBody
import cn.lannenia.peanut.module.user.costume.bean.CostumeSwitchBean
import cn.lannenia.peanut.module.user.costume.ui.adapter.CostumeSettingAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import config.PersonalImageLevelConfig
import costume.CostumeModel

class CostumeSettingDialog : BaseDialogFragment() {
    lateinit var mBinding: CostumeSettingBinding
    var adapter: CostumeSettingAdapter? = null

    /**
     * Carries the save requests, so onDestroyView can clear them when the view is destroyed.
     */
    val disposables = CostumeModel()

    private fun initView() {
        // A null config, a null list and an empty list all end as null here, which closes the
        // dialog.
        val costumeSwitchs = PersonalImageLevelConfig.costumeDetails?.let {
            it.displaySwitchs?.takeIf { it.isNotEmpty() }
        }
        if (costumeSwitchs.isNullOrEmpty()) {
            dismiss()
            return
        }

        adapter = CostumeSettingAdapter(costumeSwitchs)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        adapter?.setOnItemChildClickListener { adapter, view, pos -> onSwitchClick(adapter, view, pos) }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CostumeSettingBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        // The sheet spans the full width, sits at the bottom and is only as tall as its content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun onSwitchClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.switchBtn) {
            return
        }

        // The row bean comes from this dialog's adapter, not the listener's adapter parameter; a
        // null item returns early.
        val item = this.adapter?.getItem(position) ?: return
        val switchBtn = view as? SwitchCompat?
        if (switchBtn != null) {
            // The new status flips the bean's last saved value, not the switch's current check
            // state: status 1 sends 0, and any other value sends 1.
            updateSwitchStatus(switchBtn, item, if (item.status == 1) 0 else 1)
        }
    }

    fun updateSwitchStatus(switchBtn: SwitchCompat, bean: CostumeSwitchBean, status: Int) {
        // Blocks repeated taps until the request finishes
        switchBtn.isEnabled = false

        // A null type is sent as an empty string.
        val body = CostumeSettingBody(bean.type ?: "", status)
        // bean.status is left unchanged here; the observer sets it only after the request
        // succeeds.
        disposables.saveCostume(body, UpdateSwitchObserver(switchBtn, bean, status, this))
    }

    companion object {
        const val TAG = "CostumeSettingDialog"

        fun show(fragmentManager: FragmentManager) {
            val pre = fragmentManager.findFragmentByTag(TAG) as? CostumeSettingDialog
            pre?.dismissAllowingStateLoss()
            CostumeSettingDialog().show(fragmentManager, TAG)
        }
    }
}
