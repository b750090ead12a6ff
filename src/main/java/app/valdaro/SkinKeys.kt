/*
 * Holds constant string keys for the chosen skin position and the head skin and timer refresh
 * selections.
 */
package app.valdaro

class SkinKeys {
    companion object {
        /**
         * 选择皮肤的位置
         */
        const val skinPositionKey = "key_before_choose_skin_position"
        const val refreshHeadSkinSelectKey = "refresh_head_skin_select"
        const val refreshHeadTimerSelectKey = "refresh_head_timer_select"
    }
}
