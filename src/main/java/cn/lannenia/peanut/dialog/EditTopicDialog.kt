/*
 * Shows a bottom dialog for editing a voice room's topic or announcement and saving it to the
 * server. onViewCreated fills the title, button text, hint and content from the arguments and
 * keeps a live letter count, trimming input past max_length. On confirm, unchanged text just
 * closes the dialog. Otherwise updateRoomInfo reads the current room from LantaRenManager, sets
 * the field chosen by the type argument on a VRInfoUpdate and sends it through LantaRenModel. A
 * successful reply is pushed back into LantaRenManager as a LantaRenInfoSetting before the dialog
 * closes.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.keep.LantaRenInfoSetting
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.EditTopicDialogBinding
import net.gardanex.ApiException
import app.dialog.support.TextInputUtils
import app.observer.NetErrorSubscriber
import watcher.SimpleTextWatcher

class EditTopicDialog : BaseDialogFragment() {
    private val binding: EditTopicDialogBinding by lazy { EditTopicDialogBinding.inflate(layoutInflater) }

    /**
     * Character cap, replaced by the max_length argument in onViewCreated before the watcher below
     * reads it.
     */
    private var maxLength = 100


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val content = arguments?.getString("content")
        val title = arguments?.getString("title")
        val buttonText = arguments?.getString("button_text")
        maxLength = arguments?.getInt("max_length", maxLength) ?: maxLength

        binding.confirmText.setOnClickListener { confirm(it) }
        binding.titleText.text = title
        binding.confirmText.text = buttonText

        (binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
        // This limits width in ems only; the character cap comes from the delete in the watcher
        // below.
        binding.contentEdit.setMaxEms(maxLength)
        binding.contentEdit.hint = getString(R.string.room_tip_hint, maxLength)
        binding.contentEdit.setText(content)
        binding.contentEdit.setSelection(binding.contentEdit.text.length)
        binding.contentEdit.addTextChangedListener(object : SimpleTextWatcher() {
            // Deleting from the Editable re-enters this method with the shortened text, and that
            // nested call updates the counter. Example: with cap 100 and 103 characters after a
            // paste, indices 100 to 103 are removed, and the nested call sees 100 and shows 100 of
            // 100.
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                if (length > maxLength) {
                    s?.delete(maxLength, length)
                } else {
                    binding.letterCountText.text = getString(R.string.letter_hint, s?.length ?: 0, maxLength)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The watcher was added after setText and did not see the starting text, so the first
        // count is set here.
        binding.letterCountText.text = getString(R.string.letter_hint, content?.length ?: 0, maxLength)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
    }

    private fun confirm(view: View) {
        // The trimmed input is compared with the original argument. A null original never equals
        // the input, so it always goes on to the update.
        val content = arguments?.getString("content")
        val currentInput = TextInputUtils.getTrimmedText(binding.contentEdit)
        if (TextUtils.equals(content, currentInput)) {
            dismiss()
            return
        }
        updateRoomInfo(view, currentInput)
    }

    private fun updateRoomInfo(view: View, content: String) {
        val combineInfo = LantaRenManager.getInstance().combineInfo
        val liveRecord = combineInfo?.live_record
        // Without a loaded room and live record there are no ids to send, so the dialog just
        // closes.
        if (combineInfo?.voice_room == null || liveRecord == null) {
            dismiss()
            return
        }
        // The confirm button stays disabled while the request runs, to block repeat submits. Only
        // onError turns it back on, because success dismisses the dialog.
        view.isEnabled = false
        val updateInfo = VRInfoUpdate(
            liveRecord.live_record_id,
            combineInfo.voice_room!!.voice_room_id
        )
        // Type 6 edits the announcement and 5 the topic. Any other value closes the dialog without
        // a request, including a missing type, which reads as 0, and the button is left disabled.
        when (arguments?.getInt("type")) {
            6 -> updateInfo.room_announcement = content
            5 -> updateInfo.topic = content
            else -> {
                dismiss()
                return
            }
        }
        LantaRenModel(getContext()).updateRoomV2(updateInfo, object : NetErrorSubscriber<VRBaseInfo>() {
            override fun onError(e: ApiException?) {
                // The reply can arrive after the dialog is gone. getString and toasts need an
                // attached fragment, so nothing is shown then.
                if (!isAdded) return
                val msg: String = e?.message ?: getString(R.string.server_error)
                UiUtils.showToast(msg)
                view.isEnabled = true
            }

            override fun onNext(info: VRBaseInfo?) {
                info?.let {
                    // The room state is updated before the isAdded check, so LantaRenManager
                    // learns of the change even if the dialog has already closed. The submitted
                    // content is passed along with the fields returned by the server.
                    LantaRenManager.getInstance().onRoomSettingChanged(
                            LantaRenInfoSetting(
                                    it.voice_room_id,
                                    it.room_name,
                                    it.room_announcement,
                                    it.welcome_msg,
                                    it.room_bg_img,
                                    it.dynamic_bg_img,
                                    it.serving_type,
                                    it.authority_type,
                                    it.password,
                                    content,
                                    it.game_type)
                    )
                }
                if (!isAdded) return
                UiUtils.showFragmentToast(this@EditTopicDialog, getString(R.string.txt_modify_success))
                dismiss()
            }
        })
    }
}
