/*
 * Shows a centred dialog that invites the room described by a PridaTecInfoBean to a solo PK with a
 * penalty text. show() puts the bean into the arguments; onViewCreated then reads it, fills in the
 * avatar, name, id and a random penalty, and wires the buttons. The penalty can be re-rolled,
 * replaced through onRefreshChoosePenaltyContentEvent, or picked from SoloPKPenaltyListDialog. On
 * confirm, the room id and the current text go to Logger2.impl.log in a LaunchSoloInviterPKEvent,
 * and the dialog closes.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import analytics2.AnalyticsReporter
import app.ui.binding.SoloPkInviterBinding
import app.lantaren.pk.PKCDNManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PridaTecInfoBean
import cn.lannenia.peanut.module.lantaren.module.pk.solo.event.LaunchSoloInviterPKEvent
import cn.lannenia.peanut.module.lantaren.module.pk.solo.event.RefreshChoosePenaltyContentEvent
import cn.lannenia.peanut.util.UiUtils
import rxbus.RxProducer
import threading.ThreadMode2
import user.tags.Logger2

class SoloPKInviterDialog : BaseDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, bean: PridaTecInfoBean?) {
            val fragment = SoloPKInviterDialog()
            // This key must match the one initData reads.
            fragment.arguments = bundleOf("bundle_voice_room_pk_info" to bean)
            fragment.show(fragmentManager, SoloPKInviterDialog::class.java.name)
        }
    }

    /**
     * Set in onCreateView; every use goes through ?., so calls made before inflation do nothing.
     */
    private var binding: SoloPkInviterBinding? = null

    private var pkInfo: PridaTecInfoBean? = null

    private fun initData() {
        arguments?.let {
            // pkInfo stays null when there are no arguments, and the view then shows empty fields.
            pkInfo = it.getParcelable("bundle_voice_room_pk_info")
        }
    }

    private fun initView() {
        binding?.run {

            ImageLoader.getInstance().loadBasic(context, soloPkAvatarIv, pkInfo?.cover)
            soloPkNameTxt.text = pkInfo?.name
            // When pkInfo is null, pkInfo?.id.toString() yields the text "null".
            soloPkRoomIDTxt.text = getString(R.string.id_text, pkInfo?.id.toString())
            // Lets a long penalty scroll inside its text view.
            soloPkPunishTxt.movementMethod = ScrollingMovementMethod.getInstance()

            soloPkRandomNextTxt.run {
                setIconDrawable(this, R.drawable.solo_pk_ic_next)
            }
            soloPkEditTxt.run {
                setIconDrawable(this, R.drawable.solo_pk_ic_edit)
            }
        }
        setRandomPenaltyText()
    }

    private fun initListeners() {
        binding?.run {
            soloPkRandomNextTxt.setOnClickListener {
                setRandomPenaltyText()
            }
            soloPkEditTxt.setOnClickListener {
                showPenaltyList(it)
            }
            soloPkCancelTxt.setOnClickListener {
                this@SoloPKInviterDialog.dismissAllowingStateLoss()
            }
            soloPkConfirmTxt.setOnClickListener {
                // Sends whatever text the penalty view holds at confirm time, whether it is
                // random, edited or chosen from the list.
                Logger2.impl.log(LaunchSoloInviterPKEvent(pkInfo?.id, binding?.soloPkPunishTxt?.text.toString()))
                sendStatEvent(-8201)
                this@SoloPKInviterDialog.dismissAllowingStateLoss()
            }
        }
    }

    fun setRandomPenaltyText() {
        binding?.run {
            soloPkPunishTxt?.run {
                text = PKCDNManager.pickRandomPenaltyText()
            }
        }
    }

    fun setIconDrawable(view: TextView, @DrawableRes iconId: Int) {
        val drawable = ContextCompat.getDrawable(view.context, iconId)?.apply {
            // setCompoundDrawablesRelative uses the drawable's existing bounds, so the icon is
            // sized here as a 15 dp square.
            setBounds(0, 0, UiUtils.dpToPx(15), UiUtils.dpToPx(15))
        }

        // The relative start slot places the icon before the text, which is on the right in
        // right-to-left layouts.
        view.setCompoundDrawablesRelative(drawable, null, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.impl.debug(this)
        binding = SoloPkInviterBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        Logger2.impl.error(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListeners()
    }

    /**
     * Runs on the main thread, as its annotation states, and replaces the penalty text with the
     * event's content; a null event or a null content clears the text.
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshChoosePenaltyContentEvent(event: RefreshChoosePenaltyContentEvent?) {
        binding?.run {
            soloPkPunishTxt?.run {
                text = event?.penaltyContent
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        // Calling super first lets the values set below override any that the base class sets.
        super.setAttributes(attributes)
        attributes.let {
            it.gravity = Gravity.CENTER
            // Five sixths of the screen width, for example 900 px on a 1080 px screen; the height
            // follows the content.
            it.width = resources.displayMetrics.widthPixels * 5 / 6
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    fun sendStatEvent(fId: Int) {
        AnalyticsReporter.reportClickWithId(context, fId.toLong(), 25)
    }

    private fun showPenaltyList(it: View?) {
        // Passes the current penalty text, or an empty string when the view is not bound, and uses
        // childFragmentManager so the list dialog belongs to this one.
        SoloPKPenaltyListDialog.show(
            childFragmentManager,
            binding?.soloPkPunishTxt?.text?.toString() ?: ""
        )
        // The click id differs from confirm's -8201, so the two actions are reported separately.
        sendStatEvent(-8202)
    }
}
