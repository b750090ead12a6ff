/*
 * Builds a bottom menu for one note bean when the view is created and turns the user's choice into
 * an operate code on the shared view model. The companion show first dismisses any existing
 * instance under the same tag, then attaches a new one with the bean in its arguments. onCreate
 * reads the bean back, and initView adds rows to vgItem in a fixed order: pin, edit, delete, a
 * divider, then cancel. Which rows appear depends on the bean's canEdit flag and on whether its
 * uid matches the current account; every action that emits a code also dismisses the menu.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback
import app.zenrenix.ZenreNixViewModel
import app.ui.binding.DialogCpZenreNixDetailMenuBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixBean
import cn.lannenia.peanut.util.UiUtils

/**
 * Bottom menu for one love note. Chosen actions go to the activity-scoped ZenreNixViewModel as
 * codes: 1 toggles pin, 2 edits, 3 deletes.
 */
class ContractZenreNixDetailMenuDialog : BaseDialogFragment() {

    private var binding: DialogCpZenreNixDetailMenuBinding? = null
    /**
     * Read in onCreate; when it is null, initView adds only the divider and the cancel row.
     */
    private var noteBean: CpZenreNixBean? = null

    /**
     * Supplies the bottom animation style from resources to the base dialog fragment.
     */
    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteBean = arguments?.getParcelable(NOTE_BEAN_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCpZenreNixDetailMenuBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding?.run {
            rootLayout.setBackgroundResource(R.drawable.shape_white_tr16)
            bgView.setImageResource(R.drawable.dialog_bg_common)
            // The 16dp value is used as the top-left and top-right radius of bgView, so only the
            // upper corners are rounded.
            val elevation = UiUtils.getDimenPx(R.dimen.dimen_16_dp)
            bgView.setTopLeftRadius(elevation)
            bgView.setTopRightRadius(elevation)

            noteBean?.run {
                val vm = ViewModelProviders.of(requireActivity()).get(ZenreNixViewModel::class.java)
                // Pinned when topStatus is 1; any other value, including 0, makes the row offer
                // pinning.
                val isTop = topStatus == 1
                val canEditFlag = canEdit
                val isOwner = uid == AccountManager.getUid4()

                // The pin row is always added when a bean exists. When verifyStatus is not 2, it
                // is drawn in color_181818_60 instead of color_181818, and clicking it only shows
                // a toast, without emitting a code or dismissing the menu.
                vgItem.addView(createMenuItem(
                    if (isTop)
                        UiUtils.getString(R.string.message_sticky_top_cancel)
                    else
                        UiUtils.getString(R.string.txt_pin_note),
                    if (verifyStatus == 2)
                        UiUtils.getColor(R.color.color_181818)
                    else
                        UiUtils.getColor(R.color.color_181818_60)
                ) {
                    // 只有审核通过的恋语能被置顶
                    if (verifyStatus != 2) {
                        UiUtils.showToast(this@ContractZenreNixDetailMenuDialog, UiUtils.getString(R.string.txt_love_note_pin_forbid_tip))
                        return@createMenuItem
                    }
                    vm.emitDetailOperate(1)
                    dismiss()
                })

                if (canEditFlag) {
                    vgItem.addView(createMenuItem(UiUtils.getString(R.string.anew_edit), UiUtils.getColor(R.color.color_181818)) {
                        vm.emitDetailOperate(2)
                        dismiss()
                    })
                }

                // Delete is offered only when the note's uid equals the current account's uid. It
                // goes through a confirmation dialog, and only confirming emits code 3 and
                // dismisses the menu.
                if (isOwner) {
                    vgItem.addView(createMenuItem(UiUtils.getString(R.string.txt_delete_note), UiUtils.getColor(R.color.color_ff4747)) {
                        CommonDialog(requireContext()).apply {
                            titleStyle.text = UiUtils.getString(R.string.txt_prompt)
                            messageStyle.text = UiUtils.getString(R.string.txt_love_note_delete_tip)
                            listener = object : DefaultConfirmDialogCallback() {
                                override fun onConfirmClick() {
                                    vm.emitDetailOperate(3)
                                    // Qualified so that the menu fragment is dismissed, not the
                                    // CommonDialog that is the receiver of the enclosing apply.
                                    this@ContractZenreNixDetailMenuDialog.dismiss()
                                }
                            }
                        }.show()
                    })
                }
            }

            // A full-width 1dp divider separating the actions from cancel; it is added even when
            // no note bean is present.
            vgItem.addView(View(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.getDimenPx(R.dimen.dimen_1_dp))
                setBackgroundColor(UiUtils.getColor(R.color.color_181818_5))
            })

            vgItem.addView(createMenuItem(UiUtils.getString(R.string.cancel), UiUtils.getColor(R.color.color_181818_60)) {
                dismiss()
            })
        }
    }

    /**
     * Builds one centred TextView row, with text size set in pixels from the 16dp dimen, 15dp
     * padding on every side and a 52.5dp minimum height. The click calls onItemClick directly, so
     * each lambda decides for itself whether to dismiss.
     */
    fun createMenuItem(title: String, textColor: Int, onItemClick: () -> Unit): View {
        return TextView(requireContext()).apply {
            text = title
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimenPx(R.dimen.dimen_16_dp).toFloat())
            (UiUtils.getDimenPx(R.dimen.dimen_15_dp)).let { padding ->
                setPadding(padding, padding, padding, padding)
            }
            setOnClickListener { onItemClick() }
            gravity = Gravity.CENTER
            minHeight = UiUtils.getDimenPx(R.dimen.dimen_52_5_dp)
        }
    }

    companion object {
        const val TAG = "ContractZenreNixDetailMenuDialog"
        const val NOTE_BEAN_KEY = "PARAM_NOTE_BEAN"

        fun show(noteBean: CpZenreNixBean, fm: FragmentManager) {
            (fm.findFragmentByTag(TAG) as? ContractZenreNixDetailMenuDialog)?.dismissAllowingStateLoss()
            ContractZenreNixDetailMenuDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(NOTE_BEAN_KEY, noteBean)
                }
                show(fm, TAG)
            }
        }
    }
}
