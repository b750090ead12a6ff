/*
 * Exposes remote animation JSON addresses as compile-time constants in the nested
 * SingAnimationUrls holder, each with a matching getter on the shared INSTANCE, which the
 * interface constant SING_ANIMATION_URLS aliases. One further animation address is a plain
 * interface constant with no getter. None of these entries has a template slot, so each address is
 * complete as written.
 */
package app.anim;

import annotations.NonNull2;

/**
 * Remote animation URLs.
 */
public interface SingAnimationHolder {

    final class SingAnimationUrls {

        /**
         * INSTANCE is declared before the String constants. This is harmless because constant
         * variables are initialized before it and the constructor reads nothing.
         */
        public final static SingAnimationUrls INSTANCE = new SingAnimationUrls();
        @NonNull2
        public static final String lantaRenListRedPacket = "https://assets.example/client/animation/common/voice_room_list_red_packet.json";
        @NonNull2
        public static final String manyTimesAnim = "https://assets.example/client/animation/android/many_times_anim.json";
        @NonNull2
        public static final String heartHg = "https://assets.example/client/animation/android/heart_hg.json";
        @NonNull2
        public static final String trendVoiceRecord = "https://assets.example/client/animation/android/trend_voice_record.json";
        @NonNull2
        public static final String activeAvatarPlay = "https://assets.example/client/animation/android/active_avatar_play.json";
        @NonNull2
        public static final String dataMessageAlert = "https://assets.example/client/animation/android/data_message_alert.json";
        @NonNull2
        public static final String roomGuideWave = "https://assets.example/client/animation/android/room_guide_wave.json";
        /**
         * The animFile entries point at opaque file names; the suffixes A, B and C only tell apart
         * three files that share one folder.
         */
        @NonNull2
        public static final String animFile20251216 = "https://media.example/file/20251216/3c80d0158040156ea6a0ba473ab3241f.json";
        @NonNull2
        public static final String animFile20260121A = "https://media.example/file/20260121/428a5e57e83ce6ca44ee7386ad98e6e5.json";
        @NonNull2
        public static final String animFile20260121B = "https://media.example/file/20260121/04447ab81d6bb367f9f354ffc740520d.json";
        @NonNull2
        public static final String animFile20260121C = "https://media.example/file/20260121/d912f5c86f8907122084ebaa692e780c.json";

        /**
         * The getters are instance methods over static constants. The values are inlined at
         * compile time, so a changed address reaches callers that use the fields directly only
         * after they are recompiled.
         */
        @NonNull2
        public final String getLantaRenListRedPacket() {
            return lantaRenListRedPacket;
        }

        @NonNull2
        public final String getManyTimesAnim() {
            return manyTimesAnim;
        }

        @NonNull2
        public final String getHeartHg() {
            return heartHg;
        }

        @NonNull2
        public final String getTrendVoiceRecord() {
            return trendVoiceRecord;
        }

        @NonNull2
        public final String getActiveAvatarPlay() {
            return activeAvatarPlay;
        }

        @NonNull2
        public final String getDataMessageAlert() {
            return dataMessageAlert;
        }

        @NonNull2
        public final String getRoomGuideWave() {
            return roomGuideWave;
        }

        @NonNull2
        public final String getAnimFile20251216() {
            return animFile20251216;
        }

        @NonNull2
        public final String getAnimFile20260121A() {
            return animFile20260121A;
        }

        @NonNull2
        public final String getAnimFile20260121B() {
            return animFile20260121B;
        }

        @NonNull2
        public final String getAnimFile20260121C() {
            return animFile20260121C;
        }

        /**
         * Public and empty; any extra instance returns the same values as INSTANCE.
         */
        public SingAnimationUrls() {
        }
    }

    /**
     * Same object as SingAnimationUrls.INSTANCE; classes implementing this interface can use the
     * name unqualified.
     */
    @NonNull2
    public static final SingAnimationUrls SING_ANIMATION_URLS = SingAnimationUrls.INSTANCE;

    /**
     * Sound wave shown on both sides of the voice room's record button while recording.
     */
    @NonNull2
    public static final String recordWaveUrl = "https://assets.example/client/animation/android/record_wave.json";

}
