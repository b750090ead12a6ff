/*
 * Names the EventCenter keys of the pet home. A subscriber and the caller of notify must pass
 * equal strings, because EventCenter finds the subscriber list by map key.
 */
package cn.lannenia.peanut.module.petv2.ui

/** The keys of the pet home's EventCenter events. */
object PetV2EventKey {
    /**
     * Each value here is distinct, so no two events share a subscriber list.
     */
    const val KEY_FEED_RECEIVED = "key_feed_received"
    const val KEY_LEFT_CLICK_MAX = "key_left_click_max"
    const val KEY_PET_STATUS_REFRESHED = "key_pet_status_refreshed"
    const val KEY_SCROLL_STATE_CHANGED = "key_scroll_state_changed"
    const val KEY_PET_REFRESH = "key_pet_refresh"
    const val KEY_REFRESH_NEW_CAR_MINE_BADGE = "key_refresh_new_car_mine_badge"
    const val KEY_UPDATE_CAR_GARAGE_BADGE = "key_update_car_garage_badge"
}
