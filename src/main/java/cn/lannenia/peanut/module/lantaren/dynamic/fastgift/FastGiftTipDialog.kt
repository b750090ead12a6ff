/*
 * Shows a confirmation dialog before a quick gift is sent to a seat's user. show builds the
 * fragment, puts the seat under "object" and the gift id under "id" in its arguments, and keeps
 * the confirm callback in a field. onViewCreated reads the arguments back to fill in the avatar,
 * the nickname and the price hint. Confirm runs the callback and then dismisses the dialog, while
 * cancel only dismisses it.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.fastgift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.FastGiftsBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import app.util.SpUtils
import app.gift2.GiftManager

/**
 * <p>点唱送礼</p>
 */
class FastGiftTipDialog : BaseDialogFragment() {

    private lateinit var binding: FastGiftsBinding

    var mConfirmClickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FastGiftsBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel is wired before the arguments are checked, so it works even when no seat was
        // passed.
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        //接收对象
        arguments?.also { bundle ->
            val object1 = bundle.getParcelable<LantaRenSeat>("object")
            // Without a seat, the confirm button and the checkbox get no handlers, and only cancel
            // responds.
            object1?.also { bean ->
                ImageLoader.getInstance()
                    .loadBasic(requireContext(), binding.avatarIv, bean.user?.avatar)
                binding.userNameTv.text = bean.user?.nick
                //礼物id
                val id = bundle.getLong("id")
                GiftManager.getGiftById(id)?.also { gift ->
                    //提示
                    binding.contentTipTv.text =
                        getString(R.string.txt_song_fast_hint, gift.price)
                }

                binding.tvConfirm.setOnClickListener {
                    confirm(this, it)
                }

                binding.noticeChoiseRb.setOnClickListener {
                    toggleSelected(it)
                }
            }
        }
    }

    private fun toggleSelected(view: View) {
        val checked = view.isSelected
        view.isSelected = !checked
        //记录状态
        SpUtils.putBoolean(TAG, checked)
    }

    private fun confirm(dialog: FastGiftTipDialog, view: View) {
        // The callback runs before the dismissal, and a null callback just closes the dialog.
        dialog.mConfirmClickListener?.onClick(view)
        dialog.dismissAllowingStateLoss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Gravity is set after super, so centring replaces whatever gravity the base class
        // applied.
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        const val TAG = "FAST_GIFT_TIP"

        /**
         * @param fragmentManager FragmentManger
         * @param bean data
         * @param id 礼物id
         * @param onClickListener 确定监听
         */
        fun show(
            fragmentManager: FragmentManager,
            bean: LantaRenSeat,
            id: Long,
            onClickListener: View.OnClickListener
        ) {
            // Any exception from creating or showing the dialog is caught and dropped, so the
            // caller gets no signal when nothing appears.
            try {
                FastGiftTipDialog().apply {
                    arguments = bundleOf("object" to bean, "id" to id)
                    // The callback lives only in this field and not in the arguments, so a dialog
                    // instance recreated by the system has none.
                    mConfirmClickListener = onClickListener
                    show(fragmentManager, "FastGiftTipDialog")
                }
            } catch (ex: Exception) {
            }
        }
    }
}
