/*
 * Shows a dialog for opening a password-protected red packet. show() puts the packet into the
 * arguments, and onViewCreated reads it back before initView fills the avatar and description and
 * wires the input. The open icon is enabled only while the trimmed input is non-empty, and this is
 * checked again on every text change. A click sends the packet id and the trimmed password to the
 * presenter. The answer comes back through onOpenSucceeded or onOpenFailed: status 0 shows the
 * expired hint, any other status routes to the detail page with the background URL, and both cases
 * then close the dialog.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.clear.autoClearFrom
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.module.lantaren.cdn.RedPacketBackgroundCdnManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DialogRedPacketPasswordBinding
import redpacket.presenter.OpenRedPacketActivityPresenter
import app.redpacket.OpenRedPacketListener
import app.route.RouteUtil
import watcher.SimpleTextWatcher

class RedPacketPasswordDialog : MVPBaseDialogFragment<OpenRedPacketActivityPresenter, OpenRedPacketListener>(),
    OpenRedPacketListener {

    private val binding by autoClearFrom { DialogRedPacketPasswordBinding.inflate(layoutInflater) }

    private var redPacketInfo: RedPacketInfoBean? = null

    /**
     * Filled only when the type's background has a head image; otherwise the detail page receives
     * an empty string as RED_PACKET_BG.
     */
    var backgroundUrl: String = ""

    companion object {
        /**
         * bean may be null; the dialog still shows, but a click on the open icon then sends
         * nothing.
         */
        fun show(bean: RedPacketInfoBean?, fm: FragmentManager) {
            val dialog = RedPacketPasswordDialog()
            dialog.arguments = bundleOf("object" to bean)
            try {
                fm.beginTransaction().add(dialog, dialog::class.java.name).commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the gravity is set here, so the window size comes from the base class and the layout.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun getPresenterClass(): Class<OpenRedPacketActivityPresenter> = OpenRedPacketActivityPresenter::class.java

    override fun getViewClass(): Class<OpenRedPacketListener> = OpenRedPacketListener::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        redPacketInfo = arguments?.getParcelable("object")
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun initView() {
        // A null result skips the head image, leaving backgroundUrl empty; no other field of the
        // config is used in this dialog.
        val backgroundBean = RedPacketBackgroundCdnManager.findBackground(redPacketInfo?.type)
        if (!backgroundBean?.headImageUrl.isNullOrEmpty()) {
            backgroundUrl = backgroundBean?.headImageUrl ?: ""
        }
        ImageLoader.getInstance().loadBasic(context, binding.avatarView, redPacketInfo?.avatar)
        binding.descView.text = redPacketInfo?.t
        binding.openPacketIcon.setImageResource(R.drawable.icon_open_red_packet_password)
        // Called once before the watcher is attached so the icon starts disabled at 0.7 alpha for
        // the empty field.
        updateConfirmButton()
        // Only onTextChanged acts, so the button state follows each edit as it happens.
        binding.passwordInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(edt: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }
        })
        binding.openPacketIcon.setOnClickListener {
            // Trimmed the same way as in updateConfirmButton, so what is sent matches what enabled
            // the button; for example "  ab " is sent as "ab".
            val password = binding.passwordInput.text.trim().toString()
            redPacketInfo?.let {
                it.id?.let { id ->
                    presenter.openRedPacket(id.toLong(), password)
                }
            }
        }
    }

    /**
     * Whitespace-only input trims to empty, so "   " keeps the icon dimmed and unclickable.
     */
    private fun updateConfirmButton() {
        val password = binding.passwordInput.text.trim().toString()
        if (TextUtils.isEmpty(password)) {
            binding.openPacketIcon.alpha = 0.7f
            binding.openPacketIcon.isEnabled = false
        } else {
            binding.openPacketIcon.alpha = 1f
            binding.openPacketIcon.isEnabled = true
        }
    }

    /**
     * The dialog closes after any failure, including a wrong password, so a retry needs the dialog
     * to be opened again.
     */
    override fun onOpenFailed(mes: String?) {
        UiUtils.showToast(this, mes ?: getString(R.string.server_error))
        dismiss()
    }

    /**
     * Null data only shows a toast, and the dialog stays open with the icon still enabled, so
     * another password can be tried.
     */
    override fun onOpenSucceeded(data: OpenRedPacketInfoBean?) {
        if (data != null) {
            if (data.status == 0) {
                UiUtils.showToast(this, getString(R.string.red_packet_past_due_hint))
            } else {
                val bundle = Bundle()
                bundle.putParcelable("red_packet_info", redPacketInfo)
                bundle.putInt("red_packet_diamond_number", data.amount)
                bundle.putInt("RED_PACKET_STATUS", data.status)
                bundle.putString("RED_PACKET_BG", backgroundUrl)
                RouteUtil.navigateTo("/chat/red_packet_detail", bundle)
            }
            // The dialog closes after both the expired branch and the navigation branch.
            dismiss()
        } else {
            UiUtils.showToast(this, getString(R.string.server_error))
        }
    }

}
