/*
 * A full-height, centered dialog shows a family call notice passed as a Parcelable under the
 * argument key "object". It fills in the room name and cover, the family flag, the caller's avatar
 * and name, and a row of icons. Each view creation reports a view event. Confirm joins the voice
 * room through JumpLantaRen with the source "FAMILY_ASSEMBLE", reports a click and then dismisses.
 * Both events go through reportCircleReceipt, which sends family_id as circle_id.
 */
package cn.lannenia.peanut.module.family.ui.dialog.call

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader as IImageLoader
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.work.bean.FamilyCallNotice
import app.ui.binding.FamilyCallReceiptBinding

class FamilyCallReceiptDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView and read only after that point.
     */
    lateinit var mBinding: FamilyCallReceiptBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FamilyCallReceiptBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getParcelable<FamilyCallNotice>("object")
        // Without a notice, the views stay unfilled, no click handler is attached and no view
        // event is reported.
        data ?: return
        mBinding.familyNameTv.text = data.voice_room_name
        ImageLoader.getInstance().loadBasic(requireContext(), mBinding.roomCoverIv, data.voice_room_cover_img)
        ImageLoader.getInstance().loadBasic(requireContext(), mBinding.callOwnerIv, data.assembler_avatar)
        mBinding.roomIdTv.text = getString(R.string.txt_family_id, data.family_flag)
        mBinding.callOwnerName.text = data.assembler_nick_name
        // Each icon URL becomes a NetImageView that is 13dp tall and sized to its content in
        // width, added to tagsView in list order. A null or empty list adds nothing.
        data.assembler_icons?.takeIf { it.isNotEmpty() }?.forEach {
            val imageView = NetImageView(requireContext())
            val wrapLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dp2px(13))
            mBinding.tagsView.addView(imageView, wrapLayoutParams)
            // FIT_CENTER scales each icon to fit inside the 13dp row height.
            ImageLoader.getInstance().loadInto(requireContext(), imageView, it, IImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        mBinding.confirmBt.setOnClickListener(DebouncedClickListener {
            // Joins the room first, then reports, then dismisses. requireActivity and
            // requireContext throw if the fragment is no longer attached, so both calls run before
            // dismissal.
            JumpLantaRen.joinRoomById(requireActivity(), data.voice_room_id, JumpLantaRen.buildBundle("FAMILY_ASSEMBLE", switchSource = data.switchSource))
            reportCircleReceipt(true, data.family_id)
            dismissAllowingStateLoss()
        })
        // Reported on every view creation, including when the view is recreated.
        reportCircleReceipt(false, data.family_id)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Makes the dialog window fill the full height, with its content centered.
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    /**
     * 埋点
     */
    fun reportCircleReceipt(isClick: Boolean, familyId: Long) {
        // Builds a JSON string whose only key is circle_id.
        val jsonObject = JsonParams().apply {
            put("circle_id", familyId)
        }.json.toString()

        // isClick picks a click report over a view report, and both send the same numeric
        // arguments and payload.
        if (isClick) {
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -3500,
                30,
                jsonObject
            )
        } else {
            AnalyticsReporter.reportViewWithExtra(
                requireContext(),
                -3500,
                30,
                jsonObject
            )
        }
    }
}
