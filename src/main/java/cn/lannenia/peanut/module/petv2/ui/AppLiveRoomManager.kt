package cn.lannenia.peanut.module.petv2.ui

/** The live room the user is in and where it was opened from ("PET" for the pet home). */
class AppLiveRoomManager private constructor() {
    var currentLiveRoomSource: String? = null

    var currentRoomId: Long = 0

    /** Leaves the room. */
    fun exit() {
        currentLiveRoomSource = null
        currentRoomId = 0
    }

    companion object {
        private val sInstance by lazy { AppLiveRoomManager() }

        @JvmStatic
        fun getInstance(): AppLiveRoomManager = sInstance
    }
}
