/*
 * Holds process-wide state for switching between voice rooms: a lazily built adapter over a lazily
 * built room list, the current index, a first-load flag, a switching flag and a shared image
 * preloader. getAdapter and getRoomList create their objects on demand. After releaseSwitch or
 * reset, the next access rebuilds them.
 */
package app.lantaren.guide

import android.text.TextUtils
import app.util.AppContextHolder
import cn.lannenia.common.image.ImagePreloader
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.switchroom.SwitchRoomAdapter

object SwitchRoomManager {

    @JvmField
    var roomList: MutableList<VRBaseInfo>? = null

    private var currentIndex: Int = 0

    @JvmField
    var adapter: SwitchRoomAdapter? = null

    private var firstLoad: Boolean = true

    private val preloaderLazy: Lazy<ImagePreloader> = lazy { newPreloader() }

    private var switching: Boolean = false

    fun markFirstLoad() {
        firstLoad = true
    }

    fun findRoomPosition(targetRoomId: Long): Int {
        val adapter = getAdapter()
        val size = adapter.itemCount
        if (size <= 0) return 0

        // The clamp keeps a stale currentIndex inside the adapter's range.
        val safeIndex = currentIndex.coerceIn(0, size - 1)
        val currentRoomId = adapter.getItem(safeIndex)?.voice_room_id
        // Only a positive target that differs from the current room triggers a search; if no item
        // matches, the result is 0. A target of 0 or the current room's id returns the clamped
        // current index.
        if (targetRoomId > 0L && currentRoomId != targetRoomId) {
            for (index in 0 until size) {
                if (adapter.getItem(index)?.voice_room_id == targetRoomId) {
                    return index
                }
            }
            return 0
        }
        return safeIndex
    }

    fun reset() {
        firstLoad = true
        currentIndex = 0
        roomList = null
        // The adapter is kept here. The preloader is the same lazy instance, so later preloads
        // reuse it.
        getPreloader().release()
    }

    @JvmStatic
    fun newPreloader(): ImagePreloader =
        ImagePreloader(AppContextHolder.getContext())

    fun getPreloader(): ImagePreloader = preloaderLazy.value

    fun isSwitching(): Boolean = switching

    fun getAdapter(): SwitchRoomAdapter {
        var current = adapter
        if (current == null) {
            current = SwitchRoomAdapter(getRoomList())
            adapter = current
        }
        return current
    }

    fun getRoomList(): MutableList<VRBaseInfo> {
        if (roomList == null) {
            roomList = mutableListOf()
        }
        return roomList!!
    }

    fun releaseSwitch() {
        switching = false
        // Dropping the adapter makes the next getAdapter build a fresh one over the current room
        // list.
        adapter = null
    }

    fun addRoom(switchType: String, info: VRBaseInfo) {
        val safeRoomList = getAdapter()
        // "UP" inserts the room at the top; any other value appends it. The room background is
        // preloaded either way.
        if (TextUtils.equals("UP", switchType)) {
            safeRoomList.addData(0, info)
        } else {
            safeRoomList.addData(info)
        }
        getPreloader().preloadUrls(listOf(info.room_bg_img))
    }

    fun setInitialRoom(info: VRBaseInfo) {
        // Only the first call after markFirstLoad or reset rebuilds the list with this room as its
        // sole entry. Later calls just keep the flag false.
        if (firstLoad) {
            roomList = null
            currentIndex = 0
            getAdapter().setNewData(getRoomList())
            getAdapter().addData(info)
        }
        firstLoad = false
    }

    fun replaceRoomAt(targetIndex: Int, roomId: Long, info: VRBaseInfo): Boolean {
        val adapter = getAdapter()
        if (targetIndex < 0 || targetIndex >= adapter.itemCount) {
            return false
        }

        val currentRoom = adapter.getItem(targetIndex)
        // The room id must still match at that index, so a shifted list is not overwritten and the
        // method returns false.
        if (currentRoom?.voice_room_id != roomId) {
            return false
        }

        adapter.setData(targetIndex, info)
        return true
    }

    fun setCurrentIndex(currentRoomIndex: Int) {
        currentIndex = currentRoomIndex
    }

    fun setSwitching(isSwitching: Boolean) {
        this.switching = isSwitching
    }

}
