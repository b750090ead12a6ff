/*
 * Confirms an expedition attack on a room before it is sent. The AttachRoomBean arrives through
 * the fragment arguments and is read first in onViewCreated. The title and the defender header are
 * then built from it, and the buttons are wired. The header shows only when the room carries
 * attack_info, which also marks the confirm image selected. Confirming posts
 * ReadyAttachExpeditionEvent with the room's voice id, reports the click and dismisses; closing
 * only dismisses.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRoomBean
import cn.lannenia.peanut.module.lantaren.module.attack.event.ReadyAttachExpeditionEvent
import cn.lannenia.peanut.util.UiUtils
import eventbus.EventBusHelper as EventPoster
import app.banner.function.showAttachAnimation
import app.ui.binding.AttachDialogExpeditionBinding

/**
 * 攻打出征对话框
 * */
class AttachExpeditionDialog : BaseDialogFragment() {

    /**
     * Inflated on first access, which is onCreateView, so every later use touches the same view
     * tree.
     */
    private val binding by lazy {
        AttachDialogExpeditionBinding.inflate(layoutInflater)
    }

    private var attachRoom: AttachRoomBean? = null

    companion object {

        /**
         * The key must match the one initData reads back.
         */
        private fun newInstance(attachRoomBean: AttachRoomBean): AttachExpeditionDialog {
            val fragment = AttachExpeditionDialog()
            fragment.arguments = bundleOf("bundle_attach_expedition_room" to attachRoomBean)
            return fragment
        }

        fun show(manager: FragmentManager, attachRoomBean: AttachRoomBean) {
            val dialog = newInstance(attachRoomBean)
            dialog.show(manager, AttachExpeditionDialog::class.java.name)
        }
    }

    private fun initData() {
        attachRoom = arguments?.getParcelable("bundle_attach_expedition_room")
    }

    /**
     * The title is three spans: two white string resources around the room name, which is padded
     * with spaces and coloured color_fee91f.
     */
    private fun initView() {
        bindAttackInfo()
        val sb = SpannableStringUtils.Builder().appendWithColor(
            UiUtils.getString(R.string.txt_attach_expedition_title_0)
                        , UiUtils.getColor(R.color.white))
        .appendWithColor(" ${attachRoom?.name} ", UiUtils.getColor(R.color.color_fee91f))
        .appendWithColor(UiUtils.getString(R.string.txt_attach_expedition_title_1)
                        , UiUtils.getColor(R.color.white)).build()
        binding.titleText.text = sb
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because initView and the confirm click both read attachRoom.
        initData()
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            // Width is three quarters of the screen, e.g. a 1080 px wide screen gives an 810 px
            // dialog.
            width = (resources.displayMetrics.widthPixels * 0.75f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun bindAttackInfo() {
        binding.apply {
            // Starts hidden and unselected; only the let block below overwrites these, so a
            // missing attack_info leaves the header gone.
            var (visibility, hintVisibility) = Pair(View.GONE, false)
            attachRoom?.attack_info?.let { attackInfo ->
                ImageLoader.getInstance().loadBasic(context, avatarImage, attackInfo.avatar)
                nameText.text = attackInfo.nick_name
                // 战斗力的前两位替换为问号显示
                val score = (attackInfo.score ?: 0L).toString()
                // Only the first two digits are swapped, e.g. 12512 shows as ??512. A score under
                // 10, including a missing score read as 0, makes substring throw, so only the
                // question marks are shown.
                val display = try {
                    UiUtils.getString(R.string.txt_question_question) + score.substring(2)
                } catch (e: Exception) {
                    UiUtils.getString(R.string.txt_question_question)
                }
                combatPowerText.text = getString(R.string.txt_combat_power_value, display)
                // A null or blank times value picks the empty-hint string; otherwise times is
                // formatted into the hint.
                val times = attackInfo.times
                combatPowerHintText.text =
                    if (times.isNullOrBlank())
                        getString(R.string.hint_combat_power_value_empty)
                    else
                        getString(R.string.hint_combat_power_value, attackInfo.times)
                // Passes the material's images, which may be null when material or images is
                // absent.
                showAttachAnimation(
                    expeditionEmptyImage,
                    petView, attackInfo.material?.images
                )
                visibility = View.VISIBLE
                hintVisibility = true
            }
            headerGroup.visibility = visibility
            // Selection only changes the image state; the click listener is bound either way.
            expeditionConfirmImage.isSelected = hintVisibility
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            // Bound by method reference, so a click runs sendAttachRequest even when the confirm
            // image is unselected.
            expeditionConfirmImage.setOnClickListener(this@AttachExpeditionDialog::sendAttachRequest)
            expeditionCloseImage.setOnClickListener { dismiss() }
        }
    }

    private fun sendAttachRequest(v: View) {
        // A missing room or voice_room_id sends 0.
        EventPoster.post(ReadyAttachExpeditionEvent(attachRoom?.voice_room_id ?: 0L))
        AnalyticsReporter.reportClickWithId(
            context, -7304L, 25
        )
        // Dismissal comes after the event and report, so both fire before the dialog closes.
        dismiss()
    }
}
