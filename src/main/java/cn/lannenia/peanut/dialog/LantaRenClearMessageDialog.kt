/*
 * Shows a bottom dialog for picking which messages to clear in the current voice room, then asks
 * the server to clear them. The OK button reads the shared room info from LantaRenManager, turns
 * the checked radio button into one type and builds a JSON body for requestClear. requestClear
 * turns the button off while the request runs and back on for either result. On success it sends
 * the returned clear command to the chat room, drops local messages and closes the dialog; on
 * failure it shows the error.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.ApiUrls
import app.net.SignParams
import antispam.ChatRoomManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.ChatRoomClearMsgAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.LantaRenClearMessageBinding
import app.util.JsonParams
import net.gardanex.ApiException
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import org.json.JSONArray
import app.dialog.support.NetworkRequestHelper
import io.reactivex.Observable

class LantaRenClearMessageDialog : BaseDialogFragment() {

    /**
     * Inflated on first access, so onCreateView and onViewCreated both work with the same view
     * tree.
     */
    val binding by lazy {
        LantaRenClearMessageBinding.inflate(layoutInflater)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener {
            // With no room info loaded, the tap does nothing and shows no message.
            val combine =
                LantaRenManager.getInstance().combineInfo ?: return@setOnClickListener
            // If no radio button is checked the result is null, so a toast is shown and no request
            // is sent.
            val types = when(binding.listRg.checkedRadioButtonId) {
                R.id.clear_gift_rb -> arrayOf("GIFT")
                R.id.clear_text_rb -> arrayOf("CHAT")
                R.id.clear_all_rb -> arrayOf("ALL")
                else -> null
            } ?: run {
                UiUtils.showToast(this@LantaRenClearMessageDialog, getString(R.string.txt_selector_delete_message_type))
                return@setOnClickListener
            }
            val params = JsonParams()
            // If there is no voice room, 0 is sent as room_id.
            params.put("room_id", combine.voice_room?.voice_room_id ?: 0L)
            params.put("types", JSONArray(types))

            // roomId holds the whole JSON body, for example {"room_id":42,"types":["GIFT"]}, not
            // only the id.
            val roomId = params.json.toString()
            val type = types[0]
            requestClear(roomId, type, it)
        }
    }

    fun requestClear(roomId: String?, type: String?, view: View) {

        // Turned off to block repeat taps; both callbacks below turn it back on.
        view.isEnabled = false
        BaseModel.subscribe(
            this,
            NetworkRequestHelper.requestWithClass(
                ChatRoomClearMsgAttachment::class.java,
                HttpClient.getInstance(),
                ApiUrls.CLEAR_MESSAGE,
                roomId,
                SignParams.ParamsBuilder()
                    .build(context)
            ) as Observable<ChatRoomClearMsgAttachment>,
            object :
                NetErrorSubscriber<ChatRoomClearMsgAttachment>(0) {
                override fun onNext(bean: ChatRoomClearMsgAttachment?) {
                    view.isEnabled = true
                    // A null body still closes the dialog, but nothing is sent or cleaned.
                    bean?.applyCleanAttachment()
                    dismiss()
                }

                override fun onError(apiException: ApiException) {
                    // The dialog stays open after an error, so the user can try again.
                    super.onError(apiException)
                    view.isEnabled = true
                    UiUtils.showError(apiException)
                }

            }
        )
    }

    // Forwards the clear command to the chat room and drops the cleared messages locally.
    fun ChatRoomClearMsgAttachment.applyCleanAttachment() {
        // The target is the chat room id taken from the current room info, with this attachment as
        // the payload.
        ChatRoomManager.sendCustomMessageTo(
            LantaRenManager.getInstance().combineInfo?.chat_room?.nim_chat_room_id,
            "",
            null, this, false, false, null, null)
        LantaRenManager.getInstance().cleanMessages(this)
    }
}
