/*
 * Extends the RTC live room with a second room for PK, joined in multi-room mode. startPK only
 * records the room ID and sets the flag; the login happens later in onPKToken. The relay flag
 * decides whether the PK room's streams are played. startRelay calls startPlayingStream for each
 * stream listed for that room, and stopRelay stops them. onRoomStreamUpdate drops ADD events for
 * the PK room while relay is off.
 */
package cn.dorlalin.rtc.zego

import rtcbase.PKController
import rtcbase.RtcListener
import rtc.RtcUser

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRoomMode
import im.zego.zegoexpress.constants.ZegoRoomStreamListType
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream

import java.util.ArrayList

import org.json.JSONObject

class ZegoRTCPKLive(user: RtcUser, listener: RtcListener) :
    ZegoRTCLive(user, listener), PKController {

    private var mPKRoomID = ""
    private var mIsPKing = false
    private var mRelay = false

    override fun startPK(roomId: String) {
        mIsPKing = true
        mPKRoomID = roomId
    }

    override fun startRelay(token: String?) {
        if (token.isNullOrEmpty()) {
            return
        }
        // The flag is set before the engine and stream list checks, so later ADD updates for the
        // PK room pass through even if no stream is started here.
        mRelay = true
        val engine = ZegoExpressEngine.getEngine() ?: return
        val list = engine.getRoomStreamList(mPKRoomID, ZegoRoomStreamListType.PLAY) ?: return
        list.playStreamList?.let {
            for (index in it.indices) {
                val id = it[index].streamID
                startPlayingStream(id)
            }
        }
    }

    override fun stopRelay() {
        mRelay = false
        val engine = ZegoExpressEngine.getEngine() ?: return
        val list = engine.getRoomStreamList(mPKRoomID, ZegoRoomStreamListType.PLAY) ?: return
        list.playStreamList?.let {
            for (index in it.indices) {
                val id = it[index].streamID
                engine.stopPlayingStream(id)
            }
        }
    }

    override fun stopPK() {
        val engine = ZegoExpressEngine.getEngine() ?: return
        engine.logoutRoom(mPKRoomID)
        mIsPKing = false
        mPKRoomID = ""
    }

    override fun getRoomMode(): ZegoRoomMode {
        return ZegoRoomMode.MULTI_ROOM
    }

    override fun onPKToken(token: String) {
        if (mIsPKing && token.isNotEmpty()) {
            loginRoom(mPKRoomID, token)
        }
    }

    override fun onRoomStreamUpdate(
        roomID: String,
        updateType: ZegoUpdateType,
        streamList: ArrayList<ZegoStream>?,
        extendedData: JSONObject?
    ) {
        var callApi: Boolean = if (roomID == mPKRoomID) {
            when (updateType) {
                // For example, an ADD for the PK room with relay off is skipped, while a DELETE,
                // or any update for another room, always reaches the base handler.
                ZegoUpdateType.ADD -> mRelay
                else -> true
            }
        } else {
            true
        }
        if (callApi) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
        }
    }
}
