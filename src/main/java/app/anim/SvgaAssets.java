/*
 * Gathers the SVGA animation URLs the app plays as string constants, laid out like PagAssets. Most
 * fields of the SvgaAssets interface are aliases copied from the nested SvgaUrls class, and only
 * the two crush call URLs are literals. Those aliases read fields that SvgaUrls assigns in its
 * static block, so reading any alias first makes sure SvgaUrls is initialized and that block has
 * run. SvgaUrls returns all but two of its static-block URLs through getters that ignore the
 * object they are called on. Several interface names resolve to the same string, and one URL
 * carries a %1$s slot for String.format.
 */
package app.anim;

import annotations.NonNull2;
import app.anim.ImageUrls;

public interface SvgaAssets {
    /**
     * Listed first, so SvgaAssets's initialization starts by reading SvgaUrls.instance, which runs
     * SvgaUrls's static block. By the time the alias fields below copy SvgaUrls fields, those
     * fields hold their URLs.
     */
    public static final @NonNull2 SvgaUrls urls = SvgaUrls.instance;

    /** The PK kill banner (the killer's avatar on the first-kill animation) and the PK's full-screen effect. */
    public static final @NonNull2 String PK_KILL_SVGA = SvgaUrls.firstKillUrl;
    /**
     * Copies eliminateAnimationUrl once, when SvgaAssets initializes; being final, it keeps that
     * value afterwards.
     */
    public static final @NonNull2 String PK_EFFECT_SVGA = SvgaUrls.eliminateAnimationUrl;

    /** The ring around a user who is live in a room, by sex: the room seat's animation. */
    public static final @NonNull2 String girlAvatarSvgaUrl = SvgaUrls.liveRoomSeatGirlUrl;
    /**
     * Holds the same string as boyLantaRenSvga and MALE_MIKE_HALO; all three come from
     * liveRoomSeatBoyUrl.
     */
    public static final @NonNull2 String boyAvatarSvgaUrl = SvgaUrls.liveRoomSeatBoyUrl;
    /**
     * girlLantaRenSvga and boyLantaRenSvga repeat the fields just above. They must stay below
     * those fields, because the compiler rejects an initializer that names a field declared
     * further down by its simple name.
     */
    public static final @NonNull2 String girlLantaRenSvga = girlAvatarSvgaUrl;
    public static final @NonNull2 String boyLantaRenSvga = boyAvatarSvgaUrl;
    /** The speaking wave around a seat whose user has no halo of their own: male, and everyone else. */
    public static final @NonNull2 String MALE_MIKE_HALO = SvgaUrls.liveRoomSeatBoyUrl;
    /**
     * Each halo name points at a seat animation URL: MALE_MIKE_HALO at the boy one, and this field
     * and MIKE_HALO at the white one.
     */
    public static final @NonNull2 String DEFAULT_MIKE_HALO = SvgaUrls.liveRoomSeatWhiteUrl;
    public static final @NonNull2 String MIKE_HALO = DEFAULT_MIKE_HALO;
    /** The animation the match screen plays while it searches. */
    public static final @NonNull2 String matchSvga = SvgaUrls.userMatchAnimationUrl;
    /** The crush call match card: its call button and the avatars turning in it. */
    public static final @NonNull2 String CRUSH_CALL_SVGA = "https://media.example/client-v2/common/anim/crush_call.svga";
    /**
     * A literal, unlike the aliases around it. It is therefore a compile-time constant copied into
     * the classes that read it, and reading it doesn't need SvgaUrls to initialize.
     */
    public static final @NonNull2 String CRUSH_AVATAR_SVGA = "https://media.example/client-v2/common/anim/crush_call_avatar.svga";
    /** The room's red packet rain and the countdown that plays before its packet opens. */
    public static final @NonNull2 String redPacketRainSvgaUrl = SvgaUrls.redPacketRainUrl;
    /**
     * Copies SvgaUrls.redPacketCountdownUrl when SvgaAssets initializes.
     */
    public static final @NonNull2 String redPacketRainCountDownSvgaUrl = SvgaUrls.redPacketCountdownUrl;

    /**
     * URLs are held in static fields. The two crush call literals and propGuideSvgaUrl are
     * compile-time constants without getters, and the rest are blank finals that the static block
     * assigns once. Each of those has one final getter, except blindModeSvgaUrl and
     * redPacketDressSvgaUrl, which can be reached only through the fields themselves.
     */
    public static final class SvgaUrls {
        /**
         * Built before the static block runs, since static initializers go in textual order. Its
         * constructor stores nothing and the getters read static fields at call time, so that
         * order does no harm.
         */
        public static final SvgaUrls instance = new SvgaUrls(0);

        /** The crush call match screen: the light line from a picked user, and the voice icon after it. */
        public static final @NonNull2 String svgaUrlLightLine = "https://media.example/client-v2/common/anim/crush_call_light_line.svga";
        public static final @NonNull2 String svgaUrlVoice = "https://media.example/client-v2/common/anim/crush_call_voice.svga";

        public SvgaUrls() {}

        /**
         * Ignores i; it is identical in effect to the no-argument constructor and is used for
         * instance.
         */
        public SvgaUrls(int i) {}

        /**
         * Returns a static field: the receiver holds nothing, so any SvgaUrls object, including
         * instance, gives the same answer after initialization.
         */
        public final @NonNull2 String getSvga292b0a78Url() {
            return svga292b0a78Url;
        }

        public final @NonNull2 String getSvga04c6f752Url() {
            return svga04c6f752Url;
        }

        public final @NonNull2 String getKtvBimaIconUrl() {
            return ktvBimaIconUrl;
        }

        public final @NonNull2 String getAvatarAnimationUrl() {
            return avatarAnimationUrl;
        }

        public final @NonNull2 String getMusicIconUrl() {
            return musicIconUrl;
        }

        public final @NonNull2 String getSvga8dca7818Url() {
            return svga8dca7818Url;
        }

        public final @NonNull2 String getSvgaBa74f076Url() {
            return svgaBa74f076Url;
        }

        public final @NonNull2 String getMedalDetailsLamplightUrl() {
            return medalDetailsLamplightUrl;
        }

        /**
         * Same string that SvgaAssets.PK_EFFECT_SVGA copies.
         */
        public final @NonNull2 String getEliminateAnimationUrl() {
            return eliminateAnimationUrl;
        }

        /**
         * Same string that SvgaAssets.PK_KILL_SVGA copies.
         */
        public final @NonNull2 String getFirstKillUrl() {
            return firstKillUrl;
        }

        public final @NonNull2 String getPkHomeStretchUrl() {
            return pkHomeStretchUrl;
        }

        public final @NonNull2 String getPkProgressUrl() {
            return pkProgressUrl;
        }

        public final @NonNull2 String getTauntAnimationUrl() {
            return tauntAnimationUrl;
        }

        public final @NonNull2 String getPostPlayButtonLoadingUrl() {
            return postPlayButtonLoadingUrl;
        }

        public final @NonNull2 String getRecordPlayButtonLoadingUrl() {
            return recordPlayButtonLoadingUrl;
        }

        public final @NonNull2 String getVsRelayAudioAnimationUrl() {
            return vsRelayAudioAnimationUrl;
        }

        /**
         * Returns a template holding %1$s, the only such URL in SvgaUrls; String.format fills the
         * slot.
         */
        public final @NonNull2 String getPkKillModeResultTitleUrl() {
            return pkKillModeResultTitleUrl;
        }

        public final @NonNull2 String getAnchorMicDressUrl() {
            return anchorMicDressUrl;
        }

        public final @NonNull2 String getSvgaD45e6770Url() {
            return svgaD45e6770Url;
        }

        public final @NonNull2 String getSurrenderUrl() {
            return surrenderUrl;
        }

        public final @NonNull2 String getVideoCardChatAnimationUrl() {
            return videoCardChatAnimationUrl;
        }

        public final @NonNull2 String getVideoCardPreviewChatAnimationUrl() {
            return videoCardPreviewChatAnimationUrl;
        }

        public final @NonNull2 String getLiveRoomPkPunishUrl() {
            return liveRoomPkPunishUrl;
        }

        public final @NonNull2 String getRedPacketRainBgUrl() {
            return redPacketRainBgUrl;
        }

        public final @NonNull2 String getSupremeSkinBgUrl() {
            return supremeSkinBgUrl;
        }

        public final @NonNull2 String getBlindIconUrl() {
            return blindIconUrl;
        }

        public final @NonNull2 String getSingPickIconUrl() {
            return singPickIconUrl;
        }

        public final @NonNull2 String getPkResultLoseUrl() {
            return pkResultLoseUrl;
        }

        public final @NonNull2 String getLoseCryUrl() {
            return loseCryUrl;
        }

        public final @NonNull2 String getPkResultWinUrl() {
            return pkResultWinUrl;
        }

        public final @NonNull2 String getPkResultDrawUrl() {
            return pkResultDrawUrl;
        }

        public final @NonNull2 String getPkResultNormalUrl() {
            return pkResultNormalUrl;
        }

        public final @NonNull2 String getPokeAnimationUrl() {
            return pokeAnimationUrl;
        }

        /**
         * Backs redPacketRainCountDownSvgaUrl; the dress URL set beside it in the static block has
         * no getter.
         */
        public final @NonNull2 String getRedPacketCountdownUrl() {
            return redPacketCountdownUrl;
        }

        public final @NonNull2 String getRedPacketRainUrl() {
            return redPacketRainUrl;
        }

        /**
         * Backs three interface names: boyAvatarSvgaUrl, boyLantaRenSvga and MALE_MIKE_HALO.
         */
        public final @NonNull2 String getLiveRoomSeatBoyUrl() {
            return liveRoomSeatBoyUrl;
        }

        public final @NonNull2 String getLiveRoomSeatGirlUrl() {
            return liveRoomSeatGirlUrl;
        }

        /**
         * Backs DEFAULT_MIKE_HALO and MIKE_HALO.
         */
        public final @NonNull2 String getLiveRoomSeatWhiteUrl() {
            return liveRoomSeatWhiteUrl;
        }

        public final @NonNull2 String getLiveRoomDiscoStartUrl() {
            return liveRoomDiscoStartUrl;
        }

        public final @NonNull2 String getLiveRoomVsEnterUrl() {
            return liveRoomVsEnterUrl;
        }

        /**
         * Backs SvgaAssets.matchSvga.
         */
        public final @NonNull2 String getUserMatchAnimationUrl() {
            return userMatchAnimationUrl;
        }

        public final @NonNull2 String getPetAttackCongWuZhengBaUrl() {
            return petAttackCongWuZhengBaUrl;
        }

        public final @NonNull2 String getSvgaB921913fUrl() {
            return svgaB921913fUrl;
        }

        public final @NonNull2 String getSvga769aac03Url() {
            return svga769aac03Url;
        }

        public final @NonNull2 String getSvga618fa755Url() {
            return svga618fa755Url;
        }

        public final @NonNull2 String getSvga5b89fc68Url() {
            return svga5b89fc68Url;
        }

        public final @NonNull2 String getSvga2d2c7570Url() {
            return svga2d2c7570Url;
        }

        public final @NonNull2 String getAnchorMicDressV2Url() {
            return anchorMicDressV2Url;
        }

        /**
         * Last getter; there is one for each blank final except blindModeSvgaUrl and
         * redPacketDressSvgaUrl.
         */
        public final @NonNull2 String getFaceUserUrl() {
            return faceUserUrl;
        }

        /**
         * Blank finals, each assigned exactly once in the static block below. The compiler rejects
         * a skipped or repeated assignment, so adding a field means adding its line there.
         */
        public static final @NonNull2 String blindIconUrl;
        /** The rule animation of the host's blind date mode dialog. */
        public static final @NonNull2 String blindModeSvgaUrl;
        public static final @NonNull2 String liveRoomSeatBoyUrl;
        public static final @NonNull2 String liveRoomSeatGirlUrl;
        public static final @NonNull2 String liveRoomSeatWhiteUrl;
        public static final @NonNull2 String userMatchAnimationUrl;
        public static final @NonNull2 String liveRoomDiscoStartUrl;
        public static final @NonNull2 String liveRoomVsEnterUrl;
        public static final @NonNull2 String pkResultNormalUrl;
        public static final @NonNull2 String pkResultDrawUrl;
        public static final @NonNull2 String pkResultLoseUrl;
        public static final @NonNull2 String pkResultWinUrl;
        public static final @NonNull2 String loseCryUrl;
        public static final @NonNull2 String redPacketCountdownUrl;
        public static final @NonNull2 String redPacketRainUrl;
        public static final @NonNull2 String redPacketRainBgUrl;
        /** The dressing that plays behind a red packet while it is opened. */
        public static final @NonNull2 String redPacketDressSvgaUrl;
        public static final @NonNull2 String pokeAnimationUrl;
        public static final @NonNull2 String supremeSkinBgUrl;
        public static final @NonNull2 String anchorMicDressUrl;
        public static final @NonNull2 String singPickIconUrl;
        public static final @NonNull2 String eliminateAnimationUrl;
        public static final @NonNull2 String tauntAnimationUrl;
        public static final @NonNull2 String liveRoomPkPunishUrl;
        public static final @NonNull2 String vsRelayAudioAnimationUrl;
        public static final @NonNull2 String faceUserUrl;
        /** The SUD prop gift guide, shown once after the first prop gift is sent. */
        public static final @NonNull2 String propGuideSvgaUrl = "https://media.example/client-v2/common/zh-cn/sud_prop_guide.svga";
        public static final @NonNull2 String firstKillUrl;
        public static final @NonNull2 String pkHomeStretchUrl;
        public static final @NonNull2 String pkProgressUrl;
        public static final @NonNull2 String svgaB921913fUrl;
        public static final @NonNull2 String svga769aac03Url;
        public static final @NonNull2 String svga618fa755Url;
        public static final @NonNull2 String surrenderUrl;
        public static final @NonNull2 String petAttackCongWuZhengBaUrl;
        public static final @NonNull2 String videoCardPreviewChatAnimationUrl;
        public static final @NonNull2 String videoCardChatAnimationUrl;
        public static final @NonNull2 String avatarAnimationUrl;
        public static final @NonNull2 String musicIconUrl;
        public static final @NonNull2 String ktvBimaIconUrl;
        public static final @NonNull2 String medalDetailsLamplightUrl;
        public static final @NonNull2 String recordPlayButtonLoadingUrl;
        public static final @NonNull2 String postPlayButtonLoadingUrl;
        public static final @NonNull2 String svga292b0a78Url;
        public static final @NonNull2 String svga04c6f752Url;
        public static final @NonNull2 String svgaBa74f076Url;
        public static final @NonNull2 String svga8dca7818Url;
        public static final @NonNull2 String svga5b89fc68Url;
        public static final @NonNull2 String svga2d2c7570Url;
        public static final @NonNull2 String anchorMicDressV2Url;
        public static final @NonNull2 String pkKillModeResultTitleUrl;
        public static final @NonNull2 String svgaD45e6770Url;

        static {
            // Reading ImageUrls.INSTANCE makes the JVM initialize ImageUrls if it hasn't been
            // already, and getClass() throws NullPointerException when INSTANCE is null; the
            // returned Class is dropped. Repeats further down only redo the null check, and no URL
            // assigned here depends on them.
            ImageUrls.INSTANCE.getClass();
            blindIconUrl = "https://static.example/client/animation/common/2.9.0/blind_icon.svga";
            blindModeSvgaUrl = "https://static.example/client/animation/common/blind_mode_rule.svga";

            ImageUrls.INSTANCE.getClass();
            liveRoomSeatBoyUrl = "https://static.example/client/animation/common/live_room_seat_boy.svga";

            ImageUrls.INSTANCE.getClass();
            liveRoomSeatGirlUrl = "https://static.example/client/animation/common/live_room_seat_girl.svga";

            ImageUrls.INSTANCE.getClass();
            liveRoomSeatWhiteUrl = "https://static.example/client/animation/common/live_room_seat_white.svga";

            ImageUrls.INSTANCE.getClass();
            userMatchAnimationUrl = "https://static.example/client/animation/common/user_match_animation.svga";

            ImageUrls.INSTANCE.getClass();
            liveRoomDiscoStartUrl = "https://static.example/client/animation/common/live_room_disco_start.svga";

            ImageUrls.INSTANCE.getClass();
            liveRoomVsEnterUrl = "https://static.example/client/animation/common/live_room_vs_enter.svga";

            ImageUrls.INSTANCE.getClass();
            pkResultNormalUrl = "https://static.example/client/animation/common/pomelo_pk_result_normal.svga";

            ImageUrls.INSTANCE.getClass();
            pkResultDrawUrl = "https://static.example/client/animation/common/pomelo_pk_result_draw.svga";

            ImageUrls.INSTANCE.getClass();
            pkResultLoseUrl = "https://static.example/client/animation/common/pomelo_pk_result_lose.svga";

            ImageUrls.INSTANCE.getClass();
            pkResultWinUrl = "https://static.example/client/animation/common/pomelo_pk_result_win.svga";

            ImageUrls.INSTANCE.getClass();
            loseCryUrl = "https://static.example/client/animation/common/pomelo_lose_cry.svga";

            ImageUrls.INSTANCE.getClass();
            redPacketCountdownUrl = "https://static.example/client/animation/common/redpacket_countdown.svga";
            redPacketDressSvgaUrl = "https://static.example/client/animation/common/red_packet_dress.svga";

            ImageUrls.INSTANCE.getClass();
            redPacketRainUrl = "https://static.example/client/animation/common/redpacket_rain.svga";

            ImageUrls.INSTANCE.getClass();
            redPacketRainBgUrl = "https://static.example/client/animation/common/pomelo_red_package_rain_bg.svga";

            ImageUrls.INSTANCE.getClass();
            pokeAnimationUrl = "https://static.example/client/animation/common/poke_animation.svga";

            ImageUrls.INSTANCE.getClass();
            supremeSkinBgUrl = "https://static.example/client/animation/common/bg_supreme_skin.svga";

            ImageUrls.INSTANCE.getClass();
            anchorMicDressUrl = "https://static.example/client/animation/common/cseat_anchor_mic_dress.svga";

            ImageUrls.INSTANCE.getClass();
            singPickIconUrl = "https://static.example/client/animation/common/icon_sing_pick.svga";

            ImageUrls.INSTANCE.getClass();
            eliminateAnimationUrl = "https://static.example/client/animation/common/eliminate_animation.svga";

            ImageUrls.INSTANCE.getClass();
            tauntAnimationUrl = "https://static.example/client/animation/common/taunt_animation.svga";

            ImageUrls.INSTANCE.getClass();
            liveRoomPkPunishUrl = "https://static.example/client/animation/common/live_room_pk_punish.svga";

            ImageUrls.INSTANCE.getClass();
            vsRelayAudioAnimationUrl = "https://static.example/client/animation/common/vs_relay_audio_animation.svga";

            ImageUrls.INSTANCE.getClass();
            faceUserUrl = "https://static.example/client/animation/common/face_user.svga";

            ImageUrls.INSTANCE.getClass();
            firstKillUrl = "https://static.example/client/animation/common/first_kill.svga";

            ImageUrls.INSTANCE.getClass();
            pkHomeStretchUrl = "https://static.example/client/animation/common/pk_home_stretch.svga";

            ImageUrls.INSTANCE.getClass();
            pkProgressUrl = "https://static.example/client/animation/common/pk_progress.svga";

            // These three, and the dated media URLs further down, are assigned with no ImageUrls
            // check before them; with ImageUrls already initialized, the values come out the same.
            svgaB921913fUrl = "https://static.example/b921913f3ff84794ad5c938428aaaa53.svga";
            svga769aac03Url = "https://static.example/769aac03f9e14a68a6c4d439d29b7e75.svga";
            svga618fa755Url = "https://static.example/618fa755a4064d5dac5243918a231f22.svga";

            ImageUrls.INSTANCE.getClass();
            surrenderUrl = "https://static.example/client/animation/common/surrender.svga";

            ImageUrls.INSTANCE.getClass();
            petAttackCongWuZhengBaUrl = "https://static.example/client/animation/common/pet_attack/cong_wu_zheng_ba.svga";

            ImageUrls.INSTANCE.getClass();
            videoCardPreviewChatAnimationUrl = "https://static.example/client/animation/common/2.5.0/video_card_preview_chat_animation.svga";

            ImageUrls.INSTANCE.getClass();
            videoCardChatAnimationUrl = "https://static.example/client/animation/common/2.5.0/video_card_chat_animation.svga";

            ImageUrls.INSTANCE.getClass();
            avatarAnimationUrl = "https://static.example/client/animation/common/2.7.0/avatar_animation.svga";

            ImageUrls.INSTANCE.getClass();
            musicIconUrl = "https://static.example/client/animation/common/2.7.0/icon_music.svga";

            ImageUrls.INSTANCE.getClass();
            ktvBimaIconUrl = "https://static.example/client/animation/common/KTV/ktv_icon_bima.svga";

            ImageUrls.INSTANCE.getClass();
            medalDetailsLamplightUrl = "https://static.example/client/animation/common/2.12.0/user_medal_details_lamplight.svga";

            ImageUrls.INSTANCE.getClass();
            recordPlayButtonLoadingUrl = "https://static.example/client/animation/common/record_play_btn_loading.svga";

            ImageUrls.INSTANCE.getClass();
            postPlayButtonLoadingUrl = "https://static.example/client/animation/common/post_play_btn_loading.svga";

            svga292b0a78Url = "https://media.example/file/20250328/292b0a783f5da05d78a9fa51debb50b4.svga";
            svga04c6f752Url = "https://media.example/file/20250327/04c6f75222c3d2b945d5f72b239b8ed7.svga";
            svgaBa74f076Url = "https://media.example/file/20250620/ba74f076672d3f60015079fb4b07f2cb.svga";
            svga8dca7818Url = "https://media.example/file/20250630/8dca78187250f2feac1e57352b782771.svga";
            svga5b89fc68Url = "https://media.example/file/20250702/5b89fc68131dad6e8748ea571a7c3ae4.svga";
            svga2d2c7570Url = "https://media.example/file/20250702/2d2c75707d1fe7e7bbb30bd94f4080c6.svga";

            ImageUrls.INSTANCE.getClass();
            anchorMicDressV2Url = "https://media.example/client-v2/common/anim/cseat_anchor_mic_dress.svga";

            ImageUrls.INSTANCE.getClass();
            // A template: String.format(pkKillModeResultTitleUrl, s) puts s in the %1$s path
            // segment, while getPkKillModeResultTitleUrl returns the raw text with the slot still
            // in it.
            pkKillModeResultTitleUrl = "https://media.example/client-v2/common/%1$s/anim/anim_pk_kill_mode_result_title.svga";

            // Last assignment; after it, every blank final in SvgaUrls holds a URL.
            svgaD45e6770Url = "https://media.example/file/20260616/d45e677093978bbd715f08109aebebde.svga";
        }
    }
}
