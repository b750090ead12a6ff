/*
 * Gathers the PAG animation URLs the app loads, plus three JSON files, as string constants in two
 * places: fields of the PagAssets interface and static fields of its nested PagUrls class.
 * Interface fields set from a string literal are compile-time constants, which the compiler copies
 * into the classes that read them. By contrast, loadingPag and urls read PagUrls, so PagUrls
 * initializes when they are first used. PagUrls assigns most of its fields once in a static block
 * and returns each through a getter that ignores the object it is called on, so every PagUrls
 * answers alike. Some URLs carry a %1$s slot for String.format to fill.
 */
package app.anim;

import annotations.NonNull2;
import app.anim.ImageUrls;

public interface PagAssets {
    /**
     * Holds the same literal as PagUrls.mainPagUrl, but the two are separate constants. A final
     * interface field set from a string literal is a compile-time constant, so its text is copied
     * into each class that reads it. After an edit here, those classes keep the old text until
     * they are recompiled, and the PagUrls field stays as it was.
     */
    @NonNull2 public static final String mainPagUrl = "https://static.example/54e797ffd7574f6e82be1511211ba0ef.pag";
    /**
     * Duplicated as PagUrls.firstWingPagUrl with the same literal; editing one of them leaves the
     * other unchanged.
     */
    @NonNull2 public static final String firstWingPagUrl = "https://static.example/client/normalImg/common/cppk/first_wing.pag";
    /** The finger that points at the first extension tag in the profile's custom tag guide. */
    @NonNull2 public static final String TAG_GUIDE_PAG = "https://static.example/client/animation/common/custom_tag_guide.pag";
    /** The full-screen guide shown over the CP card stack the first time it opens. */
    @NonNull2 public static final String guidePagUrl = "https://static.example/client/animation/common/soul_cp_guide.pag";
    /** The union guide dialog's animation and the background of its hint dialog. */
    @NonNull2 public static final String UNION_GUIDE_PAG = "https://media.example/client-v2/common/anim/union_guide.pag";
    @NonNull2 public static final String UNION_GUIDE_HINT_BG_PAG = "https://media.example/client-v2/common/anim/union_guide_hint_bg.pag";
    /** The alliance supply station's bargain hand guide and its bargain success animation. */
    @NonNull2 public static final String BARGAIN_HAND_GUIDE_PAG = "https://media.example/client-v2/common/anim/union_bargain_hand_guide.pag";
    @NonNull2 public static final String BARGAIN_SUCCESS_PAG = "https://media.example/client-v2/common/anim/union_bargain_success.pag";
    /** The union call's success dialog: the backgrounds at its bottom and top. */
    @NonNull2 public static final String unionCallBottomBg = "https://media.example/client-v2/common/anim/union_call_success_bottom_bg.pag";
    @NonNull2 public static final String unionCallTopBg = "https://media.example/client-v2/common/anim/union_call_success_top_bg.pag";
    /** The union box dialog's opening animation. */
    @NonNull2 public static final String unionBoxPagUrl = "https://media.example/client-v2/common/anim/union_box.pag";
    /** The AI video's waiting-to-generate animation: the AI media loading one. */
    @NonNull2 public static final String loadingPag = PagUrls.aiMediaLoadingUrl;
    /** The wave that loops while a crush call user's voice card plays. */
    @NonNull2 public static final String VOICE_PLAYING = "https://media.example/client-v2/common/anim/voice_playing.pag";

    /**
     * Shared PagUrls object for callers that read URLs through getters. Reading this field makes
     * the JVM initialize PagUrls, running its static block, before the value is handed back.
     * loadingPag likewise copies PagUrls.aiMediaLoadingUrl when PagAssets initializes.
     */
    public static final @NonNull2 PagUrls urls = PagUrls.instance;

    /**
     * Each URL lives in a static field. Fields with a literal initializer are compile-time
     * constants and have no getter. Every other field is a blank final that the static block
     * assigns exactly once and that one final getter returns. The compiler checks that assignment,
     * so adding such a field means adding a line to the block, plus a getter if it should be
     * reachable through instance.
     */
    public static final class PagUrls {
        public static final @NonNull2 String mainPagUrl = "https://static.example/54e797ffd7574f6e82be1511211ba0ef.pag";
        public static final @NonNull2 String firstWingPagUrl = "https://static.example/client/normalImg/common/cppk/first_wing.pag";
        /** The union pet feed's reward dialog, the crit reward dialog, the bargain success and the call receipt. */
        public static final @NonNull2 String PET_FEED_REWARD = "https://media.example/client-v2/common/anim/union_pet_feed_reward.pag";
        public static final @NonNull2 String CRIT_REWARD_PAG = "https://media.example/client-v2/common/anim/union_pet_feed_crit_reward.pag";
        public static final @NonNull2 String BARGAIN_SUCCESS_BG = "https://media.example/client-v2/common/anim/union_bargain_success_bg.pag";
        public static final @NonNull2 String CALL_RECEIPT_BOTTOM_BG = "https://media.example/client-v2/common/anim/union_call_receipt_bottom_bg.pag";
        /** The light behind the reward of the pet's award dialog. */
        public static final @NonNull2 String petGetAwardBgPagUrl = "https://media.example/client-v2/common/anim/pet_get_award_bg.pag";
        /** The pet's feeding animations: ready, feeding and end, for water and for meat. */
        public static final @NonNull2 String WATER_FEED_READY_PAG = "https://media.example/client-v2/common/anim/pet_water_feed_ready.pag";
        public static final @NonNull2 String WATER_FEEDING_PAG = "https://media.example/client-v2/common/anim/pet_water_feeding.pag";
        public static final @NonNull2 String WATER_FEED_END_PAG = "https://media.example/client-v2/common/anim/pet_water_feed_end.pag";
        public static final @NonNull2 String MEAT_FEED_READY_PAG = "https://media.example/client-v2/common/anim/pet_meat_feed_ready.pag";
        public static final @NonNull2 String MEAT_FEEDING_PAG = "https://media.example/client-v2/common/anim/pet_meat_feeding.pag";
        public static final @NonNull2 String MEAT_FEED_END_PAG = "https://media.example/client-v2/common/anim/pet_meat_feed_end.pag";
        /** The crush call match screen's bottom animation, by the user's sex. */
        public static final @NonNull2 String pagUrlFemaleBottom = "https://media.example/client-v2/common/anim/crush_call_match_bottom_female.pag";
        /**
         * Nothing in this class picks between this URL and pagUrlFemaleBottom; both are plain
         * constants.
         */
        public static final @NonNull2 String pagUrlMaleBottom = "https://media.example/client-v2/common/anim/crush_call_match_bottom_male.pag";
        /** The AI video's generating animation, the same file as aiMediaLoadingUrl. */
        public static final @NonNull2 String generatingPag = "https://media.example/client-v2/ai_media_loading.pag";

        /**
         * Static initializers run in textual order, so this object is built before the static
         * block assigns the blank finals. That does no harm: the constructor stores nothing, and
         * the getters read the static fields at call time, not at construction.
         */
        public static final PagUrls instance = new PagUrls(0);

        public PagUrls() {}

        /**
         * Ignores i and stores nothing, so an object made here behaves exactly like one from the
         * no-argument constructor; instance is built this way.
         */
        public PagUrls(int i) {}

        /**
         * Returns a static field, as every getter here does. The object it is called on holds no
         * state and the field is final, so once PagUrls has initialized, the answer never changes.
         */
        public final @NonNull2 String getPag4ed3c43dUrl() {
            return pag4ed3c43dUrl;
        }

        public final @NonNull2 String getPag634b5642Url() {
            return pag634b5642Url;
        }

        public final @NonNull2 String getPag8d2596b7Url() {
            return pag8d2596b7Url;
        }

        public final @NonNull2 String getPagA96df64eUrl() {
            return pagA96df64eUrl;
        }

        public final @NonNull2 String getPagA078b3ddUrl() {
            return pagA078b3ddUrl;
        }

        public final @NonNull2 String getPagEae80ef8Url() {
            return pagEae80ef8Url;
        }

        public final @NonNull2 String getPag43a2ce9fUrl() {
            return pag43a2ce9fUrl;
        }

        public final @NonNull2 String getPag840798a2Url() {
            return pag840798a2Url;
        }

        public final @NonNull2 String getPag8f691084Url() {
            return pag8f691084Url;
        }

        public final @NonNull2 String getPagBc48d291Url() {
            return pagBc48d291Url;
        }

        public final @NonNull2 String getPag112a66acUrl() {
            return pag112a66acUrl;
        }

        public final @NonNull2 String getPagA67cb3dcUrl() {
            return pagA67cb3dcUrl;
        }

        public final @NonNull2 String getPostMediaLoadingUrl() {
            return postMediaLoadingUrl;
        }

        public final @NonNull2 String getPag1804c886Url() {
            return pag1804c886Url;
        }

        /**
         * Returns a template with a %1$s path segment still in it; passing it through
         * String.format gives a path without the slot.
         */
        public final @NonNull2 String getPkKillModeStartUrl() {
            return pkKillModeStartUrl;
        }

        public final @NonNull2 String getPag41f7613eUrl() {
            return pag41f7613eUrl;
        }

        public final @NonNull2 String getPag4bf2ae17Url() {
            return pag4bf2ae17Url;
        }

        public final @NonNull2 String getPag4f340171Url() {
            return pag4f340171Url;
        }

        public final @NonNull2 String getPagD147ebbeUrl() {
            return pagD147ebbeUrl;
        }

        public final @NonNull2 String getPostLiveRoomAnimationUrl() {
            return postLiveRoomAnimationUrl;
        }

        public final @NonNull2 String getPagE797d643Url() {
            return pagE797d643Url;
        }

        public final @NonNull2 String getPag54a36df5Url() {
            return pag54a36df5Url;
        }

        public final @NonNull2 String getPag6e3b7db4Url() {
            return pag6e3b7db4Url;
        }

        public final @NonNull2 String getTtUnionBoxAlertUrl() {
            return ttUnionBoxAlertUrl;
        }

        public final @NonNull2 String getPagA37def28Url() {
            return pagA37def28Url;
        }

        public final @NonNull2 String getUnionMassAlertBgBottomUrl() {
            return unionMassAlertBgBottomUrl;
        }

        /**
         * Gives the same string that PagAssets.loadingPag copied, and the same text as the
         * generatingPag literal.
         */
        public final @NonNull2 String getAiMediaLoadingUrl() {
            return aiMediaLoadingUrl;
        }

        public final @NonNull2 String getUnionMassSuccessTopUrl() {
            return unionMassSuccessTopUrl;
        }

        public final @NonNull2 String getPag371f6b06Url() {
            return pag371f6b06Url;
        }

        public final @NonNull2 String getPag5c64f8eaUrl() {
            return pag5c64f8eaUrl;
        }

        public final @NonNull2 String getDraveNoNpc1Url() {
            return draveNoNpc1Url;
        }

        public final @NonNull2 String getPagEfb84e9bUrl() {
            return pagEfb84e9bUrl;
        }

        public final @NonNull2 String getDraveNoNpc2Url() {
            return draveNoNpc2Url;
        }

        /**
         * Returns a template. String.format(getUnionTaskToBeClaimedUrl(), s) puts s where %1$s
         * stands, so the path segment after common becomes s. Used unformatted, the slot text
         * stays in the URL.
         */
        public final @NonNull2 String getUnionTaskToBeClaimedUrl() {
            return unionTaskToBeClaimedUrl;
        }

        public final @NonNull2 String getArenaContestBlueWinUrl() {
            return arenaContestBlueWinUrl;
        }

        /**
         * Unlike getUnionTaskToBeClaimedUrl, this returns a URL without a %1$s slot.
         */
        public final @NonNull2 String getUnionTaskToBeCompletedUrl() {
            return unionTaskToBeCompletedUrl;
        }

        /**
         * The draw, red-win and blue-win URLs carry a fixed zh-cn segment and need no formatting,
         * while the start URL and both result URLs carry %1$s.
         */
        public final @NonNull2 String getArenaContestDrawUrl() {
            return arenaContestDrawUrl;
        }

        public final @NonNull2 String getArenaContestRedWinUrl() {
            return arenaContestRedWinUrl;
        }

        public final @NonNull2 String getArenaContestResultBlueWinUrl() {
            return arenaContestResultBlueWinUrl;
        }

        public final @NonNull2 String getArenaContestResultRedWinUrl() {
            return arenaContestResultRedWinUrl;
        }

        public final @NonNull2 String getArenaContestStartUrl() {
            return arenaContestStartUrl;
        }

        public final @NonNull2 String getPag16cda453Url() {
            return pag16cda453Url;
        }

        public final @NonNull2 String getPag01332db7Url() {
            return pag01332db7Url;
        }

        public final @NonNull2 String getPag2592891bUrl() {
            return pag2592891bUrl;
        }

        public final @NonNull2 String getGameGuideHandUrl() {
            return gameGuideHandUrl;
        }

        public final @NonNull2 String getGameGuideJoinButtonUrl() {
            return gameGuideJoinButtonUrl;
        }

        public final @NonNull2 String getAiMusicGuideToneUrl() {
            return aiMusicGuideToneUrl;
        }

        /**
         * This getter and the next two return .json URLs; every other getter here returns a .pag
         * one.
         */
        public final @NonNull2 String getJsonAda62d9aUrl() {
            return jsonAda62d9aUrl;
        }

        public final @NonNull2 String getJson136855ddUrl() {
            return json136855ddUrl;
        }

        public final @NonNull2 String getJson2f324b57Url() {
            return json2f324b57Url;
        }

        public final @NonNull2 String getPag1fbbd23cUrl() {
            return pag1fbbd23cUrl;
        }

        public final @NonNull2 String getPagE2a18033Url() {
            return pagE2a18033Url;
        }

        public final @NonNull2 String getPagD8b475ceUrl() {
            return pagD8b475ceUrl;
        }

        public final @NonNull2 String getRoomPkLeftLineUrl() {
            return roomPkLeftLineUrl;
        }

        public final @NonNull2 String getRoomPkRightLineUrl() {
            return roomPkRightLineUrl;
        }

        public final @NonNull2 String getRoomPkStartUrl() {
            return roomPkStartUrl;
        }

        /**
         * Last of the getters; there is one for each blank final below, though not in the order of
         * the declarations.
         */
        public final @NonNull2 String getPag14b8f294Url() {
            return pag14b8f294Url;
        }

        /**
         * Blank finals with no initializer here, so the static block below must assign each
         * exactly once; the compiler rejects a field it skips or assigns twice. Their declaration
         * order has no effect, since only that block writes them.
         */
        public static final @NonNull2 String ttUnionBoxAlertUrl;
        public static final @NonNull2 String pag6e3b7db4Url;
        public static final @NonNull2 String pagA37def28Url;
        public static final @NonNull2 String unionMassAlertBgBottomUrl;
        public static final @NonNull2 String unionMassSuccessTopUrl;
        public static final @NonNull2 String roomPkLeftLineUrl;
        public static final @NonNull2 String roomPkRightLineUrl;
        public static final @NonNull2 String roomPkStartUrl;
        /**
         * Read by PagAssets.loadingPag when that interface initializes.
         */
        public static final @NonNull2 String aiMediaLoadingUrl;
        public static final @NonNull2 String pag371f6b06Url;
        public static final @NonNull2 String postMediaLoadingUrl;
        public static final @NonNull2 String postLiveRoomAnimationUrl;
        public static final @NonNull2 String pag14b8f294Url;
        public static final @NonNull2 String jsonAda62d9aUrl;
        public static final @NonNull2 String json136855ddUrl;
        public static final @NonNull2 String json2f324b57Url;
        public static final @NonNull2 String pagE2a18033Url;
        public static final @NonNull2 String pagD8b475ceUrl;
        public static final @NonNull2 String pagD147ebbeUrl;
        public static final @NonNull2 String pag4f340171Url;
        public static final @NonNull2 String pag2592891bUrl;
        public static final @NonNull2 String draveNoNpc1Url;
        public static final @NonNull2 String draveNoNpc2Url;
        public static final @NonNull2 String pag1804c886Url;
        public static final @NonNull2 String pag4ed3c43dUrl;
        public static final @NonNull2 String pag634b5642Url;
        public static final @NonNull2 String pagA078b3ddUrl;
        public static final @NonNull2 String pag8d2596b7Url;
        public static final @NonNull2 String pagA96df64eUrl;
        public static final @NonNull2 String pag41f7613eUrl;
        public static final @NonNull2 String pag1fbbd23cUrl;
        public static final @NonNull2 String pag01332db7Url;
        public static final @NonNull2 String pag4bf2ae17Url;
        public static final @NonNull2 String pagEae80ef8Url;
        public static final @NonNull2 String pagBc48d291Url;
        public static final @NonNull2 String pag112a66acUrl;
        public static final @NonNull2 String pagA67cb3dcUrl;
        public static final @NonNull2 String pag43a2ce9fUrl;
        public static final @NonNull2 String pag840798a2Url;
        public static final @NonNull2 String pag8f691084Url;
        public static final @NonNull2 String pag5c64f8eaUrl;
        public static final @NonNull2 String pagEfb84e9bUrl;
        public static final @NonNull2 String aiMusicGuideToneUrl;
        public static final @NonNull2 String unionTaskToBeClaimedUrl;
        public static final @NonNull2 String unionTaskToBeCompletedUrl;
        public static final @NonNull2 String pkKillModeStartUrl;
        public static final @NonNull2 String arenaContestStartUrl;
        public static final @NonNull2 String arenaContestDrawUrl;
        public static final @NonNull2 String arenaContestRedWinUrl;
        public static final @NonNull2 String arenaContestBlueWinUrl;
        public static final @NonNull2 String arenaContestResultRedWinUrl;
        public static final @NonNull2 String arenaContestResultBlueWinUrl;
        public static final @NonNull2 String pagE797d643Url;
        public static final @NonNull2 String pag54a36df5Url;
        public static final @NonNull2 String pag16cda453Url;
        public static final @NonNull2 String gameGuideJoinButtonUrl;
        public static final @NonNull2 String gameGuideHandUrl;

        static {
            // Touching ImageUrls.INSTANCE makes the JVM initialize ImageUrls before the next
            // assignment, and getClass() throws NullPointerException if INSTANCE is null; the
            // returned Class is discarded. Once ImageUrls is initialized, each repeat of this line
            // below only repeats the null check, so none of them changes a value set here.
            ImageUrls.INSTANCE.getClass();
            ttUnionBoxAlertUrl = "https://static.example/client/animation/common/2.16.0/tt_union_box_alert.pag";
            pag6e3b7db4Url = "https://media.example/file/20250430/6e3b7db481a9a77f15dc9326d9c2074e.pag";
            pagA37def28Url = "https://media.example/file/20250430/a37def286bb7b2f3efd958262996645b.pag";

            ImageUrls.INSTANCE.getClass();
            unionMassAlertBgBottomUrl = "https://static.example/client/animation/common/2.16.0/union_mass_alertbgAni_bottom.pag";

            ImageUrls.INSTANCE.getClass();
            unionMassSuccessTopUrl = "https://static.example/client/animation/common/2.16.0/union_mass_successTop.pag";

            ImageUrls.INSTANCE.getClass();
            roomPkLeftLineUrl = "https://static.example/client/animation/common/2.19.0/roomPk_leftLine.pag";

            ImageUrls.INSTANCE.getClass();
            roomPkRightLineUrl = "https://static.example/client/animation/common/2.19.0/roomPk_rightLine.pag";

            ImageUrls.INSTANCE.getClass();
            roomPkStartUrl = "https://static.example/client/animation/common/2.19.0/roomPk_start.pag";

            // Same text as the generatingPag literal, but a separate field: a change here reaches
            // loadingPag, which copies this field, and leaves generatingPag as it is.
            aiMediaLoadingUrl = "https://media.example/client-v2/ai_media_loading.pag";
            // The assignments from here to the next ImageUrls call have no check before them;
            // ImageUrls was already initialized above, so the values are the same either way.
            pag371f6b06Url = "https://media.example/file/20250326/371f6b0604a4668a2c9b669adfa20395.pag";
            postMediaLoadingUrl = "https://media.example/client-v2/post_media_loading.pag";
            postLiveRoomAnimationUrl = "https://media.example/client-v2/post_live_room_animation.pag";
            pag14b8f294Url = "https://media.example/file/20250325/14b8f2945ba26c1ace49f35d8071fe81.pag";
            // Three JSON files among the PAG URLs; the extension is the only thing here that sets
            // them apart.
            jsonAda62d9aUrl = "https://media.example/file/20250328/ada62d9af96f0092394f9dc953d5e3ea.json";
            json136855ddUrl = "https://media.example/file/20250328/136855ddd72124e3319dc7f93252bc49.json";
            json2f324b57Url = "https://media.example/file/20250328/2f324b57ec6bc0ec782242285fde0dbb.json";
            pagE2a18033Url = "https://media.example/file/20250630/e2a18033cc074d12bf3aad6b135b9c7f.pag";
            pagD8b475ceUrl = "https://media.example/file/20250624/d8b475ce390af0062ca2941b661f3f18.pag";
            pagD147ebbeUrl = "https://media.example/file/20250820/d147ebbe1159729baf47eb69a9e77e63.pag";

            pag4f340171Url = "https://media.example/file/20250820/4f340171bad6d7621a845094eacdd6d8.pag";
            pag2592891bUrl = "https://media.example/file/20250626/2592891b3d8d3d2e0e79993590957b89.pag";

            ImageUrls.INSTANCE.getClass();
            draveNoNpc1Url = "https://media.example/client-v2/common/anim/anim_tree_hole_npc1.pag";

            ImageUrls.INSTANCE.getClass();
            draveNoNpc2Url = "https://media.example/client-v2/common/anim/anim_tree_hole_npc2.pag";

            pag1804c886Url = "https://media.example/file/20250729/1804c88677e1d47b1a3bbfcc7697f46d.pag";
            pag4ed3c43dUrl = "https://media.example/file/20250729/4ed3c43d6eb17f8875471f848957b0b7.pag";
            pag634b5642Url = "https://media.example/file/20250729/634b5642ba7e69fe872926464b45910f.pag";
            pagA078b3ddUrl = "https://media.example/file/20250729/a078b3ddf8f3e69d74c498c51273ab30.pag";
            pag8d2596b7Url = "https://media.example/file/20250804/8d2596b77814a4cafac2cd24f599f323.pag";
            pagA96df64eUrl = "https://media.example/file/20250804/a96df64e467ddc93aaf6adb65c013741.pag";
            pag41f7613eUrl = "https://media.example/file/20250822/41f7613ed0eff17d0daecded74708d2c.pag";
            pag1fbbd23cUrl = "https://media.example/file/20250822/1fbbd23c6bfa31003510e22f41e948f8.pag";
            pag01332db7Url = "https://media.example/file/20250822/01332db76ace896976940eb7ecd37fa1.pag";
            pag4bf2ae17Url = "https://media.example/file/20251208/4bf2ae1710d1832aa547bd4fc6707cae.pag";
            pagEae80ef8Url = "https://media.example/file/20250915/eae80ef8d6ab3a8ead50ecfab06c157f.pag";
            pagBc48d291Url = "https://media.example/file/20250917/bc48d291b5bae22b5b5dfe8ba410196d.pag";
            pag112a66acUrl = "https://media.example/file/20251106/112a66acfe9fd27baeb23a513d60e800.pag";
            pagA67cb3dcUrl = "https://media.example/file/20250918/a67cb3dcae2961a47c51a5c3e7905cd0.pag";
            pag43a2ce9fUrl = "https://media.example/file/20250917/43a2ce9f29ea86960ffa225c951d5e36.pag";
            pag840798a2Url = "https://media.example/file/20251106/840798a2c5e9a3ec7de09f4190c2689b.pag";
            pag8f691084Url = "https://media.example/file/20250918/8f69108410d0f2ddf4aecb4c2c5901d6.pag";

            pag5c64f8eaUrl = "https://media.example/file/20251016/5c64f8ea5db3ff441679abcfb47a5cfb.pag";
            pagEfb84e9bUrl = "https://media.example/file/20251202/efb84e9b1fc1a769202025b911f04fd4.pag";
            aiMusicGuideToneUrl = "https://static.example/client/normalImg/common/aimusic/guide_tone.pag";

            ImageUrls.INSTANCE.getClass();
            // %1$s is a positional String.format slot, so this value is a template rather than a
            // loadable path.
            unionTaskToBeClaimedUrl = "https://media.example/client-v2/common/%1$s/anim/pag_union_task_to_be_claimed.pag";

            ImageUrls.INSTANCE.getClass();
            // No slot here. String.format on this text returns it unchanged, because a format
            // string without specifiers ignores any extra arguments.
            unionTaskToBeCompletedUrl = "https://media.example/client-v2/common/anim/pag_union_task_to_be_completed.pag";

            ImageUrls.INSTANCE.getClass();
            // Another template with %1$s in the same path position, like arenaContestStartUrl
            // below.
            pkKillModeStartUrl = "https://media.example/client-v2/common/%1$s/anim/anim_pk_kill_mode_start.pag";

            ImageUrls.INSTANCE.getClass();
            arenaContestStartUrl = "https://media.example/client-v2/common/%1$s/anim/arena_contest_start.pag";

            ImageUrls.INSTANCE.getClass();
            // Fixed zh-cn segment where arenaContestStartUrl has %1$s; the red-win and blue-win
            // URLs below follow this one.
            arenaContestDrawUrl = "https://media.example/client-v2/common/zh-cn/anim/arena_contest_draw.pag";

            ImageUrls.INSTANCE.getClass();
            arenaContestRedWinUrl = "https://media.example/client-v2/common/zh-cn/anim/arena_contest_red_win.pag";

            ImageUrls.INSTANCE.getClass();
            arenaContestBlueWinUrl = "https://media.example/client-v2/common/zh-cn/anim/arena_contest_blue_win.pag";

            ImageUrls.INSTANCE.getClass();
            // A template again, like its blue-win counterpart just below.
            arenaContestResultRedWinUrl = "https://media.example/client-v2/common/%1$s/anim/arena_contest_result_red_win.pag";

            ImageUrls.INSTANCE.getClass();
            arenaContestResultBlueWinUrl = "https://media.example/client-v2/common/%1$s/anim/arena_contest_result_blue_win.pag";

            pagE797d643Url = "https://media.example/file/20251202/e797d64376c6aa2bbcc0b75f8b8d0688.pag";
            pag54a36df5Url = "https://media.example/file/20251202/54a36df5c00175350ab47e6b4bd5b57a.pag";

            pag16cda453Url = "https://media.example/file/20260507/16cda4532f4635ffa39e7482b36eb12e.pag";

            ImageUrls.INSTANCE.getClass();
            // Fixed zh-cn segment; this URL and the game guide hand URL have no slot to format.
            gameGuideJoinButtonUrl = "https://media.example/client-v2/common/zh-cn/game_guide_join_button.pag";

            ImageUrls.INSTANCE.getClass();
            // Last assignment: when the block ends, every blank final in PagUrls holds a URL.
            gameGuideHandUrl = "https://media.example/client-v2/common/zh-cn/game_guide_hand.pag";
        }
    }
}
