/*
 * Shows a centered win announcement for a CP PK group that arrives as a Parcelable under the
 * "object" argument, and closes itself after six seconds. The group supplies the photo, confession
 * icon and nameplate. The two seat avatars and nicknames come from the activity-scoped
 * CPSeatViewModel, looked up by each item's uid. When the view is torn down, the timer is
 * cancelled and CPSeatViewModel.showRelationDialog is called with true.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.bean.CPPKGroup
import app.datetime.DateUtils
import app.image2.ImageLoader as ImageLoadStrategy
import app.ui.binding.CpAnnounceDialogBinding

/**
 * CP PK获胜公示弹窗
 */
class CPAnnounceDialog : BaseDialogFragment() {
    /**
     * Created in onViewCreated and cancelled in onDestroyView, so onFinish cannot dismiss after
     * the view is gone.
     */
    private var timer: CountDownTimer? = null
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var mBinding: CpAnnounceDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CpAnnounceDialogBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        // This dialog passes true; CPAnnounceRelationDialog passes false to the same call.
        CPSeatViewModel.showRelationDialog(requireActivity(), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, no content is filled, but the timer below still starts and
        // closes the empty dialog.
        arguments?.getParcelable<CPPKGroup>("object")?.let { win ->
            val viewModel =
                ViewModelProvider(requireActivity()).get(CPSeatViewModel::class.java)
            ImageLoader.getLoader().loadInto(
                requireContext(),
                mBinding.winPhotoImage,
                win.getPhoto(),
                ImageLoadStrategy.ImageOptions(R.color.white, R.color.white)
            )
            //表白标签
            ImageLoader.getLoader().loadInto(
                requireContext(),
                mBinding.confessionIcon,
                win.getConfessionIcon() ?: "",
                UiUtils.defaultImageOptions()
            )
            //铭牌
            mBinding.nameplateIcon.loadMedia(win.getNameplate_icon(), 0, false, false, null)
            //获胜关系
            mBinding.cpRelationText.text = getString(
                R.string.cp_pk_winer_holder,
                DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"),
                LantaRenManager.getInstance().combineInfo?.voice_room?.voice_room_flag.orEmpty()
            )
            //头像
            val items = win.items
            // Item 0 fills seat 1 and item 1 fills seat 2; any further items are ignored. An item
            // whose uid has no entry in viewModel.seats leaves that seat at its layout default.
            items?.getOrNull(0)?.let { itemsInfo ->
                viewModel.seats[itemsInfo.uid]?.let { seatInfo ->
                    mBinding.seat1Avatar.setAvatarLayers(
                        seatInfo.user?.avatar,
                        seatInfo.user?.avatar_dress
                    )
                    mBinding.seat1NickText.setText(seatInfo.user?.nick)
                }
            }
            win.items?.getOrNull(1)?.let { itemsInfo ->
                viewModel.seats[itemsInfo.uid]?.let { seatInfo ->
                    mBinding.seat2Avatar.setAvatarLayers(
                        seatInfo.user?.avatar,
                        seatInfo.user?.avatar_dress
                    )
                    mBinding.seat2NickText.setText(seatInfo.user?.nick)
                }
            }
        }
        //倒计时
        timer = object : CountDownTimer(6 * 1000L, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        timer?.start()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        const val TAG = "CPAnnounceDialog"

        /**
         * Any exception from building or showing the dialog is caught and dropped, so a failed
         * show leaves no dialog and no error.
         */
        fun show(activity: FragmentActivity, win: CPPKGroup) {
            try {
                val dialog = CPAnnounceDialog()
                dialog.arguments = bundleOf("object" to win)
                dialog.show(activity.supportFragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }
}
