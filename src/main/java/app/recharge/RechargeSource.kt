/*
 * Holds string tags for recharge and send sources, plus a helper that reads a "source" query
 * parameter from a link. In every shown constant, the value is the constant's name in lower case,
 * such as HOME_GRAFFITI_CHARGE_BTN = "home_graffiti_charge_btn". No two values repeat, so a string
 * can match at most one constant. The helper only extracts the raw parameter text and does not
 * check it against these constants.
 */
package app.recharge

import android.net.Uri

object RechargeSource {

    /**
     * These are compile-time constants, so Kotlin copies each value into its call sites. Changing
     * a value only takes effect in callers once they are recompiled, Java callers included. Keep
     * new entries unique and in the same lower-case naming form.
     */
    const val ANDROID_OTHER = "android_other"
    const val PROFILE_CHARGE = "profile_charge"
    const val HOME_GIFT_PANEL_CHARGE = "home_gift_panel_charge"
    const val CHAT_GIFT_PANEL_CHARGE = "chat_gift_panel_charge"
    const val HOME_GIFT_PANEL_SEND = "home_gift_panel_send"
    const val CHAT_GIFT_PANEL_SEND = "chat_gift_panel_send"
    const val HOME_SUD_PROP_DIALOG_ORDER_CHARGE = "home_sud_prop_dialog_order_charge"
    const val HOME_SUD_PROP_DIALOG_ORDER_SEND = "home_sud_prop_dialog_order_send"
    const val HOME_DANMU_CHARGE = "home_danmu_charge"
    const val HOME_RELAY_DANMU_CHARGE = "home_relay_danmu_charge"
    const val HOME_WISHLIST_ASSIST = "home_wishlist_assist"
    const val FANS_WISHLIST_ASSIST = "fans_wishlist_assist"
    const val HOME_REDPACKET_CHARGE = "home_redpacket_charge"
    const val HOME_WORLD_MSG_CHARGE = "home_world_msg_charge"
    const val HOME_BROADCAST_CHARGE = "home_broadcast_charge"
    const val HOME_WORLD_MSG_PUBLISH = "home_world_msg_publish"
    const val HOME_BROADCAST_PUBLISH = "home_broadcast_publish"
    const val HOME_SING_NAMING_CHARGE = "home_sing_naming_charge"
    const val HOME_SING_NAMING_SEND = "home_sing_naming_send"
    const val HOME_SING_GIFT_CHARGE = "home_sing_gift_charge"
    const val HOME_SING_GIFT_SEND = "home_sing_gift_send"
    const val HOME_DISCO_CHARGE = "home_disco_charge"
    const val HOME_GRAFFITI_CHARGE = "home_graffiti_charge"
    const val HOME_GRAFFITI_CHARGE_BTN = "home_graffiti_charge_btn"
    const val HOME_INTERACT_GIFT_CHARGE = "home_interact_gift_charge"
    const val AUCTION_ROOM_GIFT_CHARGE = "auction_room_gift_charge"
    const val AUCTION_ROOM_GIFT_SEND = "auction_room_gift_send"
    const val AUCTION_ROOM_GRAFFITI_CHARGE = "auction_room_graffiti_charge"
    const val AUCTION_ROOM_GRAFFITI_SEND = "auction_room_graffiti_send"
    const val RECALL_DIALOG_CHARGE = "recall_dialog_charge"
    const val H5_GAME_CHARGE = "h5_game_charge"
    const val GROUP_REDPACKET_CHARGE = "group_redpacket_charge"
    const val CALL_CHARGE = "call_charge"
    const val PRETTY_NUM_CHARGE = "pretty_num_charge"
    const val PET_FEED_CHARGE = "pet_feed_charge"
    const val PET_DECORATION_CHARGE = "pet_decoration_charge"
    const val RARE_PACK_CHARGE = "rare_pack_charge"
    const val TREND_CHARGE = "trend_charge"
    const val FIRST_CHARGE_GUIDE = "first_charge_guide"
    const val CP_SPEED_DATING_CHARGE = "cp_speed_dating_charge"
    const val ALLIANCE_SUPPLY_CHARGE = "alliance_supply_charge"
    const val HOME_PK_RIDICULE_CHARGE = "home_pk_ridicule_charge"
    const val HOME_BARRAGE_GAME_CHARGE = "home_barrage_game_charge"
    const val HOME_SUD_ORDER_CHARGE = "home_sud_order_charge"
    const val HOME_FANS_JOIN_CHARGE = "home_fans_join_charge"
    const val FANS_GROUP_JOIN_CHARGE = "fans_group_join_charge"
    const val HOME_FANS_LEVEL_CHARGE = "home_fans_level_charge"
    const val HOME_ATTACK_GIFT_CHARGE = "home_attack_gift_charge"
    const val HOME_TOP_MESSAGE_CHARGE = "home_top_message_charge"
    const val HOME_GIFT_PREVIEW_CHARGE = "home_gift_preview_charge"
    const val HOME_DISPATCH_HALL_CHARGE = "home_dispatch_hall_charge"
    const val HOME_DISPATCH_HALL_PUBLISH = "home_dispatch_hall_publish"
    const val AI_MUSIC_MV_CHARGE = "ai_music_mv_charge"
    const val AI_MUSIC_DETAIL_CHARGE = "ai_music_detail_charge"
    const val AI_LYRIC_PREVIEW_CHARGE = "ai_lyric_preview_charge"
    const val AI_WRITE_SONG_CHARGE = "ai_write_song_charge"
    const val AI_TIMBRE_CHARGE = "ai_timbre_charge"
    const val AI_SELECT_SINGING_CHARGE = "ai_select_singing_charge"
    const val AI_TONE_RECORDING_CHARGE = "ai_tone_recording_charge"
    const val AI_TONE_UPLOAD_CHARGE = "ai_tone_upload_charge"
    const val CHAT_UNLOCK_PHOTO_CHARGE = "chat_unlock_photo_charge"
    const val CHATROOM_CHARGE = "chatroom_charge"
    const val WEBVIEW_LOTTERY_GIFT_CHARGE = "webview_lottery_gift_charge"
    const val SCHEME_CHARGE = "scheme_charge"
    const val FIRST_RECHARGE_PAY = "first_recharge_pay"
    const val HOME_FAST_GIFT_CHARGE = "home_fast_gift_charge"
    const val CALL_RENEW_CHARGE = "call_renew_charge"
    const val TORDEVEL_GENERATE_VIDEO_CHARGE = "tordevel_generate_video_charge"
    const val CHAT_CP_GIFT_PANEL_SEND = "chat_cp_gift_panel_send"

    @JvmStatic
    @Deprecated("无用功能")
    fun deprecatedStubOne() {}

    @JvmStatic
    @Deprecated("无用功能")
    fun deprecatedStubTwo() {}

    /** 从链接中取 source 参数，为空或解析失败时返回 null。 */
    fun parseSourceParam(rawUrl: String?): String? {
        // Null and "" return here, before Uri.parse is reached, so an empty string never gets
        // turned into a Uri.
        if (rawUrl.isNullOrEmpty()) return null
        return try {
            Uri.parse(rawUrl)
                .getQueryParameter("source")
                ?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            // Android's getQueryParameter throws UnsupportedOperationException for a
            // non-hierarchical URI such as "mailto:a", and that case ends here as null rather than
            // reaching the caller.
            null
        }
    }
}
