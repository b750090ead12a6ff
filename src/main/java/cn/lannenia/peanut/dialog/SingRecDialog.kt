/*
 * Shows a centred alert with a formatted description and, when a room type is supplied, a button
 * that opens a room of that type. show() packs the description and type into arguments, and
 * onViewCreated reads them back. The close icon only dismisses the dialog. The tvCancel button
 * calls UiUtils.createLantaRen with the type and then dismisses.
 */
package cn.lannenia.peanut.dialog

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
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.DialogSingAlertBinding

class SingRecDialog : BaseDialogFragment() {

    private lateinit var mBinding: DialogSingAlertBinding


    companion object {
        fun show(manager: FragmentManager, desc: String, roomType: String) {
            try {
                SingRecDialog().apply {
                    arguments = bundleOf(
                        "DESC" to desc,
                        "type" to roomType
                    )
                    show(manager, "SingRecDialog")
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogSingAlertBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message is set only when DESC is present; otherwise the layout's own text stays.
        arguments?.getString("DESC")?.also {
            mBinding.tvMessage.text = getString(R.string.sing_rec_holder, it)
        }
        // 关闭
        mBinding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Without a "type" argument, tvCancel gets no listener and tapping it does nothing.
        arguments?.getString("type")?.let {
            mBinding.tvCancel.setOnClickListener(DebouncedClickListener { v ->
                openRoomType(it, v)
            })
        }
    }


    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun openRoomType(type: String, v: View?) {
        UiUtils.createLantaRen(
            requireActivity(),
            type,
            bundleOf("type" to type)
        )
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws after the
        // host's state is saved.
        dismissAllowingStateLoss()
    }


}
