/*
 * Gates voice room creation from chat and builds the game invite message that goes with it.
 * checkAndCreateRoom reads the account's create-live entrance value. Value 1 and every value other
 * than 3 block creation with a notice, while 3 requests audio recording permission and lets the
 * permission result decide. Creation goes to quickCreateCallback when one is given, otherwise
 * notifyBattleGameType asks the ChatPresenter to create the room. handleQuickCreate takes the
 * creation result, optionally sends a share attachment into the chat session, and opens the room.
 * The remaining methods relay invite responses, show the already-in-room dialog and join a room
 * shared as an attachment.
 */
package app.lantaren.invite

import android.Manifest
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.chat.safe.AccountManager
import app.chat.ui.ChatListener
import app.chat2.ChatPresenter
import app.dialog.support.DefaultConfirmDialogCallback
import app.route.RouteUtil
import app.ui.BindPhoneLauncher
import app.util.PermissionUtils
import app.util.SpUtils
import cn.lannenia.im.bean.IMMessageWrapper
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ShareLantaRenAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.callback.PermissionCallback
import java.util.concurrent.atomic.AtomicBoolean

class GameInviteHelper {

    /**
     * With permission, it only prompts phone binding when no phone is stored. Without permission,
     * it clears ab and shows a non-cancelable dialog whose confirm opens the app detail settings.
     */
    class RecordPermissionCallback(
        private val activity: FragmentActivity,
        private val ab: AtomicBoolean
    ) : PermissionCallback() {
        override fun onResult(hasPermission: Boolean) {
            if (hasPermission) {//已授权录制音频权限
                if (TextUtils.isEmpty(AccountManager.getPhone())) {
                    //绑定手机
                    BindPhoneLauncher.showBindDialog(activity, "creatroom", null)
                }
            } else {
                //未授权
                ab.set(false)
                val dialog = CommonDialog(activity, OpenAuthorityCallback(activity))
                dialog.titleStyle.text = UiUtils.getString(R.string.txt_prompt)
                dialog.messageStyle.apply {
                    text = UiUtils.getString(R.string.text_not_open_voice_authority)
                    center = true
                }
                dialog.positiveText = UiUtils.getString(cn.lannenia.im.R.string.txt_go_to_open)
                dialog.cancelable = false
                dialog.show()
            }
        }

        /**
         * Confirm action of the denied-permission dialog; its only effect is opening the app
         * detail settings.
         */
        class OpenAuthorityCallback(private val activity: FragmentActivity) :
            DefaultConfirmDialogCallback() {
            override fun onConfirmClick() {
                PermissionUtils.openAppDetails(activity)
            }
        }
    }

    /**
     * When entrance is 3, the decision to create is made inside the permission callback. It
     * creates only if permission is granted, a phone is stored and no room is currently joined.
     */
    fun checkAndCreateRoom(
        activity: FragmentActivity,
        chatPresenter: ChatPresenter?,
        uid: Long,
        quickCreateCallback: (() -> Unit)? = null
    ) {
        // Set to false by any check that blocks creation. Creation only proceeds here if it is
        // still true at the end.
        val ab = AtomicBoolean(true)
        // Entrance 1 shows the create-room limit, 3 goes through the permission request, and any
        // other value shows a toast.
        if (AccountManager.getCreateLiveEntrance() == 1) {
            //不允许创建房间
            ab.set(false)
            UiUtils.showCreateRoomLimit(activity)
        } else if (AccountManager.getCreateLiveEntrance() == 3) {
            //申请录音权限
            ab.set(false)
            val recordCallback = RecordPermissionCallback(activity, ab)
            PermissionUtils.requestPermissionsInternal(
                activity,
                null,
                object : PermissionCallback() {
                    // recordCallback runs first, so a missing phone triggers the bind dialog. The
                    // check below then re-reads the phone, so creation only follows once a phone
                    // is stored.
                    override fun onResult(hasPermission: Boolean) {
                        recordCallback.onResult(hasPermission)
                        if (hasPermission && !TextUtils.isEmpty(AccountManager.getPhone())
                            && !LantaRenManager.getInstance().hasCombineInfo()
                        ) {
                            // The elvis branch runs only when quickCreateCallback is null:
                            // invoking a non-null lambda returning Unit yields Unit, not null.
                            quickCreateCallback?.invoke()
                                ?: notifyBattleGameType(chatPresenter, uid)
                        }
                    }
                },
                Manifest.permission.RECORD_AUDIO
            )
        } else {
            //不允许创建房间
            ab.set(false)
            UiUtils.showToast(R.string.text_authority_create_voice_room)
        }
        //判断人物当前是否在语音房中
        if (LantaRenManager.getInstance().hasCombineInfo()) {
            ab.set(false)
            showInLantaRenDialog(activity)
        }
        if (ab.get()) {
            quickCreateCallback?.invoke()
                ?: notifyBattleGameType(chatPresenter, uid)
        }
    }

    /**
     * Returns without action when the session, listener, quick-create bean, its creation result or
     * that result's voice_room is null. The invite is built only when battle_game_invite is
     * present and sent only when sendCustomMessageCallback is given. The room is opened in either
     * case.
     */
    fun handleQuickCreate(
        chatListener: ChatListener?,
        sessionId: String?,
        quickCreateGameLantaRen: QuickCreateGameLantaRen?,
        quickCreateType: String?,
        sessionType: String? = "",
        sendCustomMessageCallback: ((IMMessage, (() -> Unit)) -> Unit)? = null
    ) {
        if (sessionId == null) return
        if (chatListener == null) return
        if (quickCreateGameLantaRen == null) return
        val lantaRenCreateResult =
            quickCreateGameLantaRen.voice_room_create_result ?: return
        if (lantaRenCreateResult.voice_room == null) return
        quickCreateGameLantaRen.battle_game_invite?.let { battle_game_invite ->
            val imMessage = ShareLantaRenAttachment(
                battle_game_invite.share_title,
                battle_game_invite.share_desc,
                battle_game_invite.share_icon,
                lantaRenCreateResult.voice_room?.voice_room_id ?: 0,
                quickCreateType,
                null
            ).let { attachment ->
                if (GROUP_CHAT_TYPE == sessionType) {
                    MessageHelper.buildTeamCustomMessage(
                        sessionId,
                        "",
                        attachment,
                        3,
                        null
                    )
                } else {
                    MessageHelper.buildP2PCustomMessage(sessionId, "", attachment, 3)
                }
            }
            // The callback receives the built message and a completion lambda. That lambda updates
            // the message status in the chat list and shows a waiting toast only when the callback
            // invokes it.
            sendCustomMessageCallback?.invoke(imMessage) {
                chatListener.onMessageStatusChanged(
                    imMessage, GROUP_CHAT_TYPE == sessionType, true, AccountManager.isPureMember()
                )
                UiUtils.showToast(R.string.txt_send_game_invite_wait)
            }
        }
        // Set before openLantaRen so the route receives a result marked as a quick create.
        lantaRenCreateResult.create = true
        lantaRenCreateResult.quickCreate = true
        lantaRenCreateResult.quickCreateType = quickCreateType
        RouteUtil.openLantaRen(
            lantaRenCreateResult,
            lantaRenCreateResult.voice_room?.voice_room_id ?: 0,
            null,
            null
        )
    }

    /**
     * Nothing happens when chatPresenter is null.
     */
    fun notifyBattleGameType(
        chatPresenter: ChatPresenter?,
        uid: Long
    ) {
        // The game type stored under "battle_game_type" is passed to createLantaRen.
        val type = SpUtils.getString("battle_game_type")
        chatPresenter?.createLantaRen(type, uid)
    }

    /**
     * This and notifyInviteStatus both relay a response to an invite message. They differ only in
     * calling respondCommInvite versus respondUnionInvite.
     */
    fun notifyGameInviteStatus(
        chatPresenter: ChatPresenter?,
        uid: Long,
        status: String,
        item: IMMessageWrapper
    ) {
        chatPresenter?.respondCommInvite(uid, status, item)
    }

    fun notifyInviteStatus(
        chatPresenter: ChatPresenter?,
        uid: Long,
        status: String,
        item: IMMessageWrapper
    ) {
        chatPresenter?.respondUnionInvite(uid, status, item)
    }

    fun showInLantaRenDialog(activity: FragmentActivity) {
        CommonDialog(activity, null).apply {
            titleStyle.text = UiUtils.getString(R.string.txt_prompt)
            messageStyle.apply {
                text = UiUtils.getString(R.string.text_is_in_voice_room)
                center = true
            }
            showNegative = false
            positiveText = UiUtils.getString(R.string.i_know)
            cancelable = false
            show()
        }
    }

    /**
     * A null bean or any other attachment type fails the is check, so nothing is joined. The game
     * type and authority type travel to the join call in the bundle.
     */
    fun openSharedLantaRen(activity: FragmentActivity?, bean: IAttachmentBean?) {
        bean.let {
            if (it is ShareLantaRenAttachment) {
                val args = bundleOf("game_type" to it.game_type)
                args.putString("room_auth_type", it.authority_type)
                JumpLantaRen.joinRoomById(
                    activity,
                    it.voice_room_id,
                    args,
                    null
                )
            }
        }
    }

    companion object {
        /**
         * Session type value that selects team messages in handleQuickCreate.
         */
        const val GROUP_CHAT_TYPE = "group_chat"
    }
}
