/*
 * Shows a blocking loading dialog while asking the server to create a room, then opens the created
 * room or reports the error. onViewCreated reads the game type, song id and quick-create flag from
 * the arguments and takes one of two paths: createRoomByGameType for a normal create, or
 * createQuickRoom. On success each path marks the result as created, passes its extInfo video
 * switch to CallManager and routes through RouteUtil.openLantaRen. On failure it shows a toast
 * and, for code 1010, jumps to the room carried in the error. Every callback ends by dismissing
 * the dialog.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.ui.binding.DialogCreateRoomBinding
import call.engine.CallManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.ToastUtils
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import app.route.RouteUtil

class CreateRoomDialog : BaseDialogFragment() {

    private val binding by lazy {
        createBinding()
    }

    /**
     * Returns 0 rather than a layout resource; the view comes from the binding through getView.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user cannot dismiss it, so only the request callbacks below close the dialog.
        isCancelable = false
        binding.loadView.startLoading()
        // Defaults to "NORMAL" both when the key is absent and when there are no arguments.
        val gameType = arguments?.getString("type", "NORMAL") ?: "NORMAL"
        val songId = arguments?.getString("song_id")
        val isQuickCreate = arguments?.getBoolean("quick_create", false) == true
        if (isQuickCreate) {
            createQuickRoom(gameType, songId)
            // The return keeps this to a single create request.
            return
        }
        LantaRenModel().createRoomByGameType(gameType, object : NetErrorSubscriber<LantaRenCombineInfo>() {
            override fun onNext(info: LantaRenCombineInfo?) {
                info?.let {
                    it.extInfo?.let { housePlanetRoomExtraInfoBean ->
                        CallManager.getInstance().setActive(housePlanetRoomExtraInfoBean.roomVideoSwitch)
                    }
                    info.create = true
                    // A missing voice_room or id falls back to room id 0.
                    RouteUtil.openLantaRen(info, info.voice_room?.voice_room_id ?: 0L, null, null)
                }
                // dismissAllowingStateLoss does not throw if the host's state was already saved,
                // which can happen when the response arrives late.
                dismissAllowingStateLoss()
            }

            override fun onError(exception: ApiException?) {
                super.onError(exception)
                // On 1010 the error data holds a room to enter
                if (exception?.code == 1010) {
                    (exception.getData() as? VRBaseInfo)?.let {
                        JumpLantaRen.jumpToRoom(context, it.voice_room_id)
                    }
                }
                // Unlike the quick path, no toast is shown when the message is null or empty.
                exception?.message?.let {
                    if (it.isNotEmpty()) {
                        ToastUtils.showToast(
                            this@CreateRoomDialog,
                            exception.message
                        );
                    }
                }
                dismissAllowingStateLoss()
            }
        })
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
    }

    /**
     * Follows the same steps as the normal path, but the song id is forwarded to the room in a
     * bundle, and errors always toast, falling back to the server_error string.
     */
    fun createQuickRoom(game: String, songId: String?) {
        LantaRenModel().quickCreateRoom(game, "", object : NetErrorSubscriber<QuickCreateGameLantaRen>(){
            override fun onNext(quickRoom: QuickCreateGameLantaRen?) {
                quickRoom?.let { roomInfo ->
                    val createResult = roomInfo.voice_room_create_result
                    // create is set on the nested result, and openLantaRen receives that result
                    // even when it is null.
                    createResult?.let {
                        it.create = true
                    }
                    createResult?.extInfo?.let { extInfo ->
                        CallManager.getInstance().setActive(extInfo.roomVideoSwitch)
                    }
                    var bundle = bundleOf()
                    bundle.putString("song_id", songId)
                    RouteUtil.openLantaRen(createResult, createResult?.voice_room?.voice_room_id ?: 0L, bundle, null)
                }
                dismissAllowingStateLoss()
            }

            override fun onError(exception: ApiException?) {
                super.onError(exception)
                if (exception?.code == 1010) {
                    ToastUtils.showToast(this@CreateRoomDialog, exception.message ?: getString(R.string.server_error))
                    (exception.getData() as? VRBaseInfo)?.let {
                        JumpLantaRen.jumpToRoom(context, it.voice_room_id)
                    }
                } else {
                    ToastUtils.showToast(this@CreateRoomDialog, exception?.message ?: getString(R.string.server_error))
                }
                dismissAllowingStateLoss()
            }
        })
    }

    private fun createBinding() = DialogCreateRoomBinding.inflate(layoutInflater)
}
