/*
 * Shows a centered card recommending a voice room, filled from a PopupBean plus a room id and
 * switch source that onViewCreated reads from the fragment arguments. Tapping the join area builds
 * an enter bundle from the popup and joins the room by id, while tapping close only reports a
 * click. Both buttons set handled before dismissing, so onDismiss can tell their dismissals from
 * any other. Only for another dismissal does it log a MiniExclusiveShowEvent carrying the popup,
 * with the room id and switch source copied onto it.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.ui.binding.ExclusiveRecommendDialogBinding

import app.util.JsonParams

import analytics2.AnalyticsReporter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PopupBean
import cn.lannenia.peanut.module.lantaren.JumpLantaRen

import user.tags.Logger2

import event.MiniExclusiveShowEvent

import app.main.ui.PopupState

/**
 * 专属推荐弹窗，点击后进入推荐的语音房
 */
class ExclusiveRecommendDialog : BaseDialogFragment() {


    /**
     * Null until onViewCreated reads "bundle_exclusive". Every later use is null-safe, so a
     * missing argument leaves the views blank and joins with a null bundle.
     */
    private var popup: PopupBean? = null

    // true：用户主动点击了按钮（加入房间 / 关闭）
    private var handled = false

    private val binding: ExclusiveRecommendDialogBinding by lazy {
        ExclusiveRecommendDialogBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Bundle.getLong returns 0 when "voice_room_id" is absent, so once arguments exist this holds
     * 0, not null.
     */
    private var lantaRenId: Long? = 0L
    private var switchSource: String? = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            popup = it.getParcelable("bundle_exclusive")
            lantaRenId = it.getLong("voice_room_id")
            switchSource = it.getString("switch_source")
        }
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            // The card is 80% of the screen width, so 1080 px gives 864 px.
            width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initView() {
        // Only sex 1 counts as male; any other value, or a null popup, takes the girl icon. The
        // same flag sets the selected state of the age text and the hint image.
        val isMale = popup?.sex == 1
        ImageLoader.getInstance().loadBasic(context, binding.exclusiveAvatarIv, popup?.avatar)
        binding.exclusiveNameTxt.text = popup?.name
        binding.exclusiveSexTxt.text = "${popup?.age}"
        binding.exclusiveSexTxt.isSelected = isMale
        binding.exclusiveSexTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isMale) R.drawable.icon_profile_boy else R.drawable.icon_profile_girl, 0, 0, 0
        )
        binding.exclusiveHintIv.isSelected = isMale

        AnalyticsReporter.reportViewWithId(
            requireContext(),
            -3110L,
            30
        )
    }

    private fun bindClickListeners() {
        binding.joinRoomCl.setOnClickListener { handleConfirm(binding.joinRoomCl) }
        binding.exclusiveCloseIv.setOnClickListener { handleCancel(binding.exclusiveCloseIv) }
    }

    private fun handleConfirm(view: View) {
        PopupState.homeDialogShown = true
        // The enter bundle takes its switch source from the popup, not from the argument field.
        // With a null popup the bundle is null, and the join still goes ahead with the room id
        // alone.
        val bundle = popup?.let {
            val baseUser = BaseUser("", it.uid, it.name)
            JumpLantaRen.buildBundle(
                enterType = "FLOW_REC",
                user = baseUser,
                switchSource = it.switchSource
            )
        }
        JumpLantaRen.joinRoomById(context, lantaRenId ?: 0L, bundle)

        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -3110,
            30,
            JsonParams().apply { add("room_id", lantaRenId) }.params.toString()
        )

        // This is set before dismissing because onDismiss checks it to skip the event.
        handled = true
        dismissAllowingStateLoss()
    }

    private fun handleCancel(view: View) {
        AnalyticsReporter.reportClickWithId(
            requireContext(),
            -3111L,
            30
        )
        handled = true
        dismissAllowingStateLoss()
    }

    /**
     * Runs on every dismissal, including those not started by the two buttons. The popup is
     * changed in place: its lantaRenId and switchSource are overwritten with the dialog's values
     * before it is logged. A null popup logs nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!handled) {
            popup?.apply {
                lantaRenId = this@ExclusiveRecommendDialog.lantaRenId
                switchSource = this@ExclusiveRecommendDialog.switchSource
            }?.let { Logger2.impl.log(MiniExclusiveShowEvent(it)) }
        }
        super.onDismiss(dialog)
    }
}
