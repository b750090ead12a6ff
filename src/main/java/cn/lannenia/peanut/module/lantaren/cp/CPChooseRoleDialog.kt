/*
 * Asks the user to pick one of two limit roles for the person named by the "nick" argument. The
 * roles come from the "object" list, and the "type" flag is passed through unchanged. Tapping the
 * left or right label logs a SelectableItem with that role's id and the flag, then closes the
 * dialog. The dialog cannot be cancelled, so a tap is the only way out.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.bean.LimitRoleBean
import user.tags.Logger2
import common.selection.SelectableItem
import app.ui.binding.DialogCpChooseRoleBinding

class CPChooseRoleDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView; every use goes through ?. or apply, so a null binding turns those calls
     * into no-ops.
     */
    private var binding: DialogCpChooseRoleBinding? = null
    /**
     * Kept from the arguments so each click handler can map its side to list index 0 or 1.
     */
    private var roles: ArrayList<LimitRoleBean>? = null
    /**
     * Copied into the logged item's selected field.
     */
    private var typeFlag: Boolean = false

    override fun getStyle(): Int {
        return R.style.tranDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the view exists, so back presses and outside touches never dismiss; only a
        // role tap does.
        isCancelable = false
        binding = DialogCpChooseRoleBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null `type` passed to show is stored as null, and getBoolean then falls back to false.
        typeFlag = arguments?.getBoolean("type") ?: false
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        binding?.apply {
            titleTxt.text = UiUtils.getString(R.string.txt_choose_role_ta,
                arguments?.getString("nick") ?: ""
            )
            val roleList =
                arguments?.getParcelableArrayList<LimitRoleBean>("object")
            // Only indices 0 and 1 are shown. Extra roles are ignored, and a shorter list leaves
            // the right label at its layout default.
            roleList?.forEachIndexed { index, limitRoleBean ->
                when (index) {
                    0 -> leftRoleNameTxt.text = limitRoleBean.role_name
                    1 -> rightRoleNameTxt.text = limitRoleBean.role_name
                }
            }
            roles = roleList
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            leftRoleNameTxt.setOnClickListener {
                // If no role exists at this index, itemId is null and the item is still logged
                // before dismissal.
                Logger2.impl.log(
                    SelectableItem(
                        itemId = roles?.getOrNull(0)?.role_id,
                        selected = typeFlag
                    )
                )
                dismissAllowingStateLoss()
            }
            rightRoleNameTxt.setOnClickListener {
                Logger2.impl.log(
                    SelectableItem(
                        itemId = roles?.getOrNull(1)?.role_id,
                        selected = typeFlag
                    )
                )
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val TAG = "CPChooseRoleDialog"

        /**
         * A null nick produces an empty name in the title, and a null list leaves both labels
         * unset.
         */
        fun show(
            fragmentManager: FragmentManager,
            nick: String?,
            type: Boolean?,
            list: ArrayList<LimitRoleBean>?
        ) {
            try {
                val dialog = CPChooseRoleDialog()
                dialog.arguments = bundleOf(
                    "nick" to nick,
                    "object" to list,
                    "type" to type
                )
                dialog.show(fragmentManager, "CPChooseRoleDialog")
            } catch (e: Exception) {
            }
        }
    }

}
