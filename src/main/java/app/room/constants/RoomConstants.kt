package app.room.constants

class RoomConstants {

    companion object {
        /**
         * Compile-time constant, so uses are inlined at each call site.
         */
        const val inviteType = "ANCHOR_INVITE"
    }

}
