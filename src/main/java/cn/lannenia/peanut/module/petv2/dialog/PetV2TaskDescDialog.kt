/*
 * Shows a full-screen, non-cancelable dialog with two title and description pairs taken from a
 * PopupInfoBean passed in the arguments under "object". Each of the four texts falls back to a
 * string resource when its bean field is null or empty, so the dialog still reads sensibly without
 * data. The only way out is the button, which dismisses it. The companion show builds the
 * arguments and replaces any instance already shown under the class name tag.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogPetV2TaskDescBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.PopupInfoBean

class PetV2TaskDescDialog : BaseDialogFragment() {

    private var binding: DialogPetV2TaskDescBinding? = null
    private var popupInfo: PopupInfoBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the view is returned so back presses and outside taps cannot close it; only
        // btnTv dismisses.
        isCancelable = false
        binding = DialogPetV2TaskDescBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read after super.onViewCreated and before initView, which needs popupInfo to choose
        // between bean texts and defaults.
        popupInfo = arguments?.getParcelable("object")
        initView()
    }

    private fun initView() {
        binding?.apply {
            // A missing bean makes every field null, so all four texts fall back to their
            // resources.
            titleTv.text =
                if (popupInfo?.vipTitle.isNullOrEmpty()) getString(R.string.txt_task_desc_title1) else popupInfo?.vipTitle
            descTv.text =
                if (popupInfo?.vipText.isNullOrEmpty()) getString(R.string.txt_task_desc1) else popupInfo?.vipText
            title2Tv.text =
                if (popupInfo?.petTitle.isNullOrEmpty()) getString(R.string.txt_task_desc_title2) else popupInfo?.petTitle
            desc2Tv.text =
                if (popupInfo?.petText.isNullOrEmpty()) getString(R.string.txt_task_desc2) else popupInfo?.petText
            btnTv.setOnClickListener { dismiss() }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    companion object {
        /**
         * A null bean is allowed and yields the default texts; exceptions from showing are printed
         * rather than thrown to the caller.
         */
        fun show(bean: PopupInfoBean?, mFragmentManager: FragmentManager) {
            (mFragmentManager.findFragmentByTag(PetV2TaskDescDialog::class.java.name) as? PetV2TaskDescDialog)
                ?.dismissAllowingStateLoss()
            PetV2TaskDescDialog().run {
                try {
                    this.arguments = Bundle().apply {
                        putParcelable("object", bean)
                    }
                    this.show(
                        mFragmentManager,
                        PetV2TaskDescDialog::class.java.name
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
