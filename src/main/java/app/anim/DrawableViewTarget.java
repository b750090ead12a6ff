/*
 * Keeps the remote addresses of many client images and a few videos as compile-time String
 * constants inside the nested Images class, each paired with an instance getter that returns its
 * constant. A caller reaches a value through the static field, through a getter on
 * Images.INSTANCE, or through the IMAGES interface constant, which holds that same instance.
 * Entries with a %s or %1$s slot are templates that become a full address only after String.format
 * fills the slot; the rest are complete as written. Nothing here changes after class
 * initialization, and the class keeps no instance state.
 */
package app.anim;

import annotations.NonNull2;

public interface DrawableViewTarget {
    /**
     * Remote image and video URLs. Entries containing %s or %1$s are format patterns.
     */
    final class Images {
        /**
         * Built during class initialization by the empty constructor. Because Images has no
         * instance fields, this object and any other made through the public constructor return
         * identical values from every getter.
         */
        public final static Images INSTANCE = new Images();

        /**
         * Public and empty, so extra instances are possible but carry nothing of their own.
         */
        public Images() {
        }

        /**
         * Every getter in this class returns a static constant. Since each field is a compile-time
         * constant, the compiler copies its value into this method and into any caller that names
         * the field directly, so a changed address reaches such callers only after they are
         * recompiled.
         */
        @NonNull2
        public final String getEliminateRidiculeDescIcon() {
            return eliminateRidiculeDescIcon;
        }

        @NonNull2
        public final String getRidiculeDescIcon() {
            return ridiculeDescIcon;
        }

        @NonNull2
        public final String getExclusiveHiddenRewardImg() {
            return exclusiveHiddenRewardImg;
        }

        @NonNull2
        public final String getThirdAppAuthTitle() {
            return thirdAppAuthTitle;
        }

        @NonNull2
        public final String getOfficialAuthIcon() {
            return officialAuthIcon;
        }

        @NonNull2
        public final String getGiftGroupCover() {
            return giftGroupCover;
        }

        /**
         * Returns the unfilled template, and the caller supplies the value for %s; for example,
         * String.format(getUnionAllianceLabel(), 3) ends the path in label_alliance_3.png, while
         * an unformatted result keeps the literal %s in the file name.
         */
        @NonNull2
        public final String getUnionAllianceLabel() {
            return unionAllianceLabel;
        }

        @NonNull2
        public final String getGiftGroupTitleBg() {
            return giftGroupTitleBg;
        }

        @NonNull2
        public final String getGiftGroupDefaultCover() {
            return giftGroupDefaultCover;
        }

        @NonNull2
        public final String getPrinoLiaMyButton() {
            return prinoLiaMyButton;
        }

        @NonNull2
        public final String getPrinoLiaTopShadow() {
            return prinoLiaTopShadow;
        }

        @NonNull2
        public final String getRoomPkRecordBg() {
            return roomPkRecordBg;
        }

        /**
         * The four contract rule getters differ only in the digit 1 to 4 in the file name. Unlike
         * the common folder used by the entries around them, their files sit in an android folder.
         */
        @NonNull2
        public final String getContractRule1Img() {
            return contractRule1Img;
        }

        @NonNull2
        public final String getContractRule2Img() {
            return contractRule2Img;
        }

        @NonNull2
        public final String getContractRule3Img() {
            return contractRule3Img;
        }

        @NonNull2
        public final String getContractRule4Img() {
            return contractRule4Img;
        }

        /**
         * The seven pet manager and pet change getters all read from one pet subfolder, so
         * relocating that folder means editing all seven constants together.
         */
        @NonNull2
        public final String getPetManagerChangeBtn() {
            return petManagerChangeBtn;
        }

        @NonNull2
        public final String getPetManagerHideBtn() {
            return petManagerHideBtn;
        }

        @NonNull2
        public final String getPetManagerShowBtn() {
            return petManagerShowBtn;
        }

        @NonNull2
        public final String getPetChangeConfirmBtn() {
            return petChangeConfirmBtn;
        }

        @NonNull2
        public final String getPetChangeTitleBg() {
            return petChangeTitleBg;
        }

        @NonNull2
        public final String getPetChangeBg() {
            return petChangeBg;
        }

        @NonNull2
        public final String getPetChangeClose() {
            return petChangeClose;
        }

        /**
         * Reads from a sudGame subfolder of its own, apart from the pet and pkGame subfolders on
         * either side.
         */
        @NonNull2
        public final String getSudGameEndTipBg() {
            return sudGameEndTipBg;
        }

        @NonNull2
        public final String getNewUserReward() {
            return newUserReward;
        }

        /**
         * The invite title file carries a _v3 suffix while the match background beside it in the
         * pkGame folder has none; the two are independent files.
         */
        @NonNull2
        public final String getPkGameInviteTitle() {
            return pkGameInviteTitle;
        }

        @NonNull2
        public final String getPkGameMatchBg() {
            return pkGameMatchBg;
        }

        @NonNull2
        public final String getPomeloSjppBtn() {
            return pomeloSjppBtn;
        }

        @NonNull2
        public final String getGgskNewImg() {
            return ggskNewImg;
        }

        /**
         * This path lies under room/match, outside the client folders that the entries around it
         * use.
         */
        @NonNull2
        public final String getRoomVsFloatBg() {
            return roomVsFloatBg;
        }

        /**
         * A PNG served from the animation folder rather than from normalImg.
         */
        @NonNull2
        public final String getTtBlindFloatBtnIcon() {
            return ttBlindFloatBtnIcon;
        }

        /**
         * The icon_ty getters read from one folder shared with the random KTV icon; only the part
         * of the file name after icon_ty_ varies.
         */
        @NonNull2
        public final String getKtvTyIcon() {
            return ktvTyIcon;
        }

        @NonNull2
        public final String getLiuxingTyIcon() {
            return liuxingTyIcon;
        }

        @NonNull2
        public final String getYaogunTyIcon() {
            return yaogunTyIcon;
        }

        @NonNull2
        public final String getJuesheng() {
            return yuanshengTyIcon;
        }

        @NonNull2
        public final String getYinyueTyIcon() {
            return yinyueTyIcon;
        }

        @NonNull2
        public final String getLtyIconL() {
            return dajiaoTangTyIcon;
        }

        @NonNull2
        public final String getLuyinpengTyIcon() {
            return luyinpengTyIcon;
        }

        @NonNull2
        public final String getRoomTyIcon() {
            return roomTyIcon;
        }

        @NonNull2
        public final String getYanchanghuiTyIcon() {
            return yanchanghuiTyIcon;
        }

        @NonNull2
        public final String getKtvRandomIcon() {
            return ktvRandomIcon;
        }

        @NonNull2
        public final String getChaofengImg() {
            return chaofengImg;
        }

        @NonNull2
        public final String getXiaochuImg() {
            return xiaochuImg;
        }

        @NonNull2
        public final String getRareNordaNixEntrance() {
            return rareNordaNixEntrance;
        }

        @NonNull2
        public final String getGiftContentBg() {
            return giftContentBg;
        }

        @NonNull2
        public final String getXslbText() {
            return xslbText;
        }

        @NonNull2
        public final String getWishingGuideMaleStep32() {
            return timeBg;
        }

        @NonNull2
        public final String getRareNordaNixDescBg() {
            return rareNordaNixDescBg;
        }

        /**
         * These background and button getters, through getJklqBtn, read bg_ and btn_ files from
         * the same folder as giftContentBg, xslbText and friendGiftBg.
         */
        @NonNull2
        public final String getBigBg() {
            return bigBg;
        }

        @NonNull2
        public final String getGzBg() {
            return gzBg;
        }

        @NonNull2
        public final String getGzBtn() {
            return gzBtn;
        }

        @NonNull2
        public final String getHxjjBtn() {
            return hxjjBtn;
        }

        @NonNull2
        public final String getJklqBtn() {
            return jklqBtn;
        }

        /**
         * The KTV guide files sit in their own folder, apart from the icon_ty group, and none of
         * them is a template.
         */
        @NonNull2
        public final String getKtvGuide1() {
            return ktvGuide1;
        }

        @NonNull2
        public final String getKtvGuide2() {
            return ktvGuide2;
        }

        @NonNull2
        public final String getKtvGuide5() {
            return ktvGuide5;
        }

        @NonNull2
        public final String getFriendGiftBg() {
            return friendGiftBg;
        }

        @NonNull2
        public final String getCppkBgVideo() {
            return cppkBgVideo;
        }

        /**
         * The randomImg and randomWebp getters return addresses whose file names are opaque
         * strings, so the field name is the only hint of where each is used; search for callers
         * before replacing one.
         */
        @NonNull2
        public final String getRandomImg20250428() {
            return randomImg20250428;
        }

        @NonNull2
        public final String getUnionEnterImg() {
            return unionEnterImg;
        }

        /**
         * The four topic backgrounds differ only in the trailing digit and have no template form,
         * so a caller choosing by number has to map that number to one of these getters.
         */
        @NonNull2
        public final String getPostTopicBg1() {
            return postTopicBg1;
        }

        @NonNull2
        public final String getPostTopicBg2() {
            return postTopicBg2;
        }

        @NonNull2
        public final String getPostTopicBg3() {
            return postTopicBg3;
        }

        @NonNull2
        public final String getPostTopicBg4() {
            return postTopicBg4;
        }

        @NonNull2
        public final String getRandomImg20250401() {
            return randomImg20250401;
        }

        @NonNull2
        public final String getRandomImg20260508() {
            return randomImg20260508;
        }

        /**
         * Returns a template whose %1$s fills the folder segment that other entries hard-code as
         * zh-cn or zh-tw. For example, String.format(getWishingGuideStep1(), "zh-tw") gives a path
         * ending in common/zh-tw/wishing_house_guide_step1.webp; without formatting, the literal
         * %1$s stays in the address.
         */
        @NonNull2
        public final String getWishingGuideStep1() {
            return wishingGuideStep1;
        }

        @NonNull2
        public final String getWishingGuideStep2() {
            return wishingGuideStep2;
        }

        /**
         * Step 3 has separate male and female files, each a %1$s template like steps 1 and 2,
         * which have one file for both.
         */
        @NonNull2
        public final String getWishingGuideMaleStep3() {
            return wishingGuideMaleStep3;
        }

        @NonNull2
        public final String getWishingGuideFemaleStep3() {
            return wishingGuideFemaleStep3;
        }

        @NonNull2
        public final String getWishingSplash() {
            return wishingSplash;
        }

        @NonNull2
        public final String getRandomWebp20250623() {
            return randomWebp20250623;
        }

        @NonNull2
        public final String getRandomImg20250814() {
            return randomImg20250814;
        }

        @NonNull2
        public final String getRandomImg20250820() {
            return randomImg20250820;
        }

        /**
         * Returns a path fixed to the zh-cn folder rather than a %1$s template, so it yields the
         * same file whatever language the caller is using.
         */
        @NonNull2
        public final String getFamilyInfoIcon() {
            return familyInfoIcon;
        }

        /**
         * Locale variants here are separate constants rather than one template: the Cn constants
         * point into the zh-cn folder and the Tw constants into zh-tw, so the caller picks the
         * getter. The Jdje and Je statuses each have such a pair.
         */
        @NonNull2
        public final String getPetHomeStatusJdjeCn() {
            return petHomeStatusJdjeCn;
        }

        @NonNull2
        public final String getPetHomeStatusJdjeTw() {
            return petHomeStatusJdjeTw;
        }

        @NonNull2
        public final String getPetHomeStatusJeCn() {
            return petHomeStatusJeCn;
        }

        @NonNull2
        public final String getPetHomeStatusJeTw() {
            return petHomeStatusJeTw;
        }

        /**
         * Both of these getters return %1$s templates for the folder segment, whereas the two
         * after them are fixed to zh-cn.
         */
        @NonNull2
        public final String getNiuyiQiYuanzhiImg() {
            return niuyiQiYuanzhiImg;
        }

        @NonNull2
        public final String getNiuqiYuangaoImg() {
            return niuqiYuangaoImg;
        }

        @NonNull2
        public final String getQiyuanBg() {
            return qiyuanBg;
        }

        @NonNull2
        public final String getShouhushouqiyuanImg() {
            return shouhushouqiyuanImg;
        }

        @NonNull2
        public final String getSpecialCareRecentItemBg() {
            return specialCareRecentItemBg;
        }

        /**
         * Both recent-item backgrounds have no locale folder at all, so every language receives
         * the same file.
         */
        @NonNull2
        public final String getTopMessageRecentItemBg() {
            return topMessageRecentItemBg;
        }

        @NonNull2
        public final String getLantaRenUnionPetDialogBg() {
            return lantaRenUnionPetDialogBg;
        }

        /**
         * imageshowTagBg and creativeEffectAiFlag are fixed to zh-cn, while the two mic seat flags
         * after them are %1$s templates filled the same way as the wishing entries.
         */
        @NonNull2
        public final String getImageshowTagBg() {
            return imageshowTagBg;
        }

        @NonNull2
        public final String getCreativeEffectAiFlag() {
            return creativeEffectAiFlag;
        }

        @NonNull2
        public final String getMicCenterSeatFlag() {
            return micCenterSeatFlag;
        }

        @NonNull2
        public final String getMicTempCenterSeatFlag() {
            return micTempCenterSeatFlag;
        }

        /**
         * The constants below back the getters above. INSTANCE is created earlier in the class,
         * which works because constant variables like these are initialized before any other
         * static field, and the constructor reads none of them.
         */
        @NonNull2
        public static final String eliminateRidiculeDescIcon = "https://assets.example/client/normalImg/common/icon_eliminate_ridicule_desc.png";
        @NonNull2
        public static final String ridiculeDescIcon = "https://assets.example/client/normalImg/common/icon_ridicule_desc.png";
        @NonNull2
        public static final String exclusiveHiddenRewardImg = "https://assets.example/client/normalImg/common/img_exclusive_hidden_reward.png";
        /**
         * The %20 here is a percent-encoded space inside the file name, followed by the digit 2.
         * It is not a format slot, so this entry is not one of the templates the class comment
         * describes, and String.format would treat %202 as the start of a specifier.
         */
        @NonNull2
        public static final String thirdAppAuthTitle = "https://assets.example/client/normalImg/common/third_app_auth_title%202.png";
        @NonNull2
        public static final String officialAuthIcon = "https://assets.example/client/normalImg/common/official_auth_icon.png";
        @NonNull2
        public static final String giftGroupCover = "https://assets.example/client/normalImg/common/gift_group_cover.png";
        /**
         * The %s slot takes the first format argument. This is the only entry here that uses the
         * plain %s form instead of %1$s.
         */
        @NonNull2
        public static final String unionAllianceLabel = "https://assets.example/client/normalImg/common/union/label_alliance_%s.png";
        @NonNull2
        public static final String giftGroupTitleBg = "https://assets.example/client/normalImg/common/gift_group_title_bg.png";
        @NonNull2
        public static final String giftGroupDefaultCover = "https://assets.example/client/normalImg/common/cover_gift_group_def.png";
        @NonNull2
        public static final String prinoLiaMyButton = "https://assets.example/client/normalImg/common/gift_wall_my_btn.png";
        @NonNull2
        public static final String prinoLiaTopShadow = "https://assets.example/client/normalImg/common/gift_wall_top_shadow.png";
        @NonNull2
        public static final String roomPkRecordBg = "https://assets.example/client/normalImg/common/room_pk_record_bg.png";
        @NonNull2
        public static final String contractRule1Img = "https://assets.example/client/normalImg/android/img_contract_rule_1.png";
        @NonNull2
        public static final String contractRule2Img = "https://assets.example/client/normalImg/android/img_contract_rule_2.png";
        @NonNull2
        public static final String contractRule3Img = "https://assets.example/client/normalImg/android/img_contract_rule_3.png";
        @NonNull2
        public static final String contractRule4Img = "https://assets.example/client/normalImg/android/img_contract_rule_4.png";
        @NonNull2
        public static final String petManagerChangeBtn = "https://assets.example/client/normalImg/common/pet/pet_manager_change_btn.png";
        @NonNull2
        public static final String petManagerHideBtn = "https://assets.example/client/normalImg/common/pet/pet_manager_hide_btn.png";
        @NonNull2
        public static final String petManagerShowBtn = "https://assets.example/client/normalImg/common/pet/pet_manager_show_btn.png";
        @NonNull2
        public static final String petChangeConfirmBtn = "https://assets.example/client/normalImg/common/pet/pet_change_confirm_btn.png";
        @NonNull2
        public static final String petChangeTitleBg = "https://assets.example/client/normalImg/common/pet/pet_change_title_bg.png";
        @NonNull2
        public static final String petChangeBg = "https://assets.example/client/normalImg/common/pet/pet_change_bg.png";
        @NonNull2
        public static final String petChangeClose = "https://assets.example/client/normalImg/common/pet/pet_change_close.png";
        @NonNull2
        public static final String sudGameEndTipBg = "https://assets.example/client/normalImg/common/sudGame/sud_game_end_tip_bg.png";
        @NonNull2
        public static final String newUserReward = "https://assets.example/client/normalImg/common/new_user_reward.png";
        @NonNull2
        public static final String pkGameInviteTitle = "https://assets.example/client/normalImg/common/pkGame/pk_game_invite_title_v3.png";
        @NonNull2
        public static final String pkGameMatchBg = "https://assets.example/client/normalImg/common/pkGame/pk_game_match_bg.png";
        @NonNull2
        public static final String pomeloSjppBtn = "https://assets.example/client/normalImg/common/pomelo_btn_sjpp.png";
        @NonNull2
        public static final String ggskNewImg = "https://assets.example/client/normalImg/common/200/img_ggsk_new.png";
        @NonNull2
        public static final String roomVsFloatBg = "https://assets.example/room/match/room_vs_float_bg.png";
        @NonNull2
        public static final String ttBlindFloatBtnIcon = "https://assets.example/client/animation/common/2.5.0/tt_blind_float_btn_icon.png";
        @NonNull2
        public static final String ktvTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_ktv.png";
        @NonNull2
        public static final String liuxingTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_liuxing.png";
        @NonNull2
        public static final String yaogunTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_yaogun.png";
        @NonNull2
        public static final String yuanshengTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_yuansheng.png";
        @NonNull2
        public static final String yinyueTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_yinyueting.png";
        @NonNull2
        public static final String dajiaoTangTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_dajiaotang.png";
        @NonNull2
        public static final String luyinpengTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_luyinpeng.png";
        @NonNull2
        public static final String roomTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_room.png";
        @NonNull2
        public static final String yanchanghuiTyIcon = "https://assets.example/client/normalImg/common/270/icon_ty_yanchanghui.png";
        @NonNull2
        public static final String ktvRandomIcon = "https://assets.example/client/normalImg/common/270/icon_ktv_random.png";
        @NonNull2
        public static final String chaofengImg = "https://assets.example/client/normalImg/common/280/img_chaofeng.png";
        @NonNull2
        public static final String xiaochuImg = "https://assets.example/client/normalImg/common/280/img_xiaochu.png";
        @NonNull2
        public static final String rareNordaNixEntrance = "https://assets.example/client/normalImg/common/280/icon_rare_gift_pack_entrance.png";
        @NonNull2
        public static final String giftContentBg = "https://assets.example/client/normalImg/common/211/bg_gift_content.png";
        @NonNull2
        public static final String xslbText = "https://assets.example/client/normalImg/common/211/text_xslb.png";
        @NonNull2
        public static final String rareNordaNixDescBg = "https://assets.example/client/normalImg/common/280/bg_rare_gift_pack_desc.png";
        @NonNull2
        public static final String timeBg = "https://assets.example/client/normalImg/common/211/bg_time.png";
        @NonNull2
        public static final String bigBg = "https://assets.example/client/normalImg/common/211/bg_big.png";
        @NonNull2
        public static final String gzBg = "https://assets.example/client/normalImg/common/211/bg_gz.png";
        @NonNull2
        public static final String gzBtn = "https://assets.example/client/normalImg/common/211/btn_gz.png";
        @NonNull2
        public static final String hxjjBtn = "https://assets.example/client/normalImg/common/211/btn_hxjj.png";
        @NonNull2
        public static final String jklqBtn = "https://assets.example/client/normalImg/common/211/btn_jklq.png";
        @NonNull2
        public static final String ktvGuide1 = "https://assets.example/client/normalImg/common/290/ktv_guide1.png";
        @NonNull2
        public static final String ktvGuide2 = "https://assets.example/client/normalImg/common/290/ktv_guide2.png";
        /**
         * Written final static instead of static final; the modifiers mean the same in either
         * order.
         */
        @NonNull2
        public final static String ktvGuide5 = "https://assets.example/client/normalImg/common/290/ktv_guide5.png";
        @NonNull2
        public static final String friendGiftBg = "https://assets.example/client/normalImg/common/211/img_haoyou_tbgx.png";
        /**
         * One of the video entries: the address ends in .mp4.
         */
        @NonNull2
        public static final String cppkBgVideo = "https://assets.example/client/normalImg/common/cppk/cppk_bg.mp4";
        @NonNull2
        public static final String randomImg20250428 = "https://media.example/img/20250428/554d22b2bf466f344f669050c0231eee.png";
        @NonNull2
        public static final String unionEnterImg = "https://assets.example/client/normalImg/common/union/im_union_enter.png";
        @NonNull2
        public static final String postTopicBg1 = "https://media.example/client-v2/post_topic_bg1.png";
        @NonNull2
        public static final String postTopicBg2 = "https://media.example/client-v2/post_topic_bg2.png";
        @NonNull2
        public static final String postTopicBg3 = "https://media.example/client-v2/post_topic_bg3.png";
        @NonNull2
        public static final String postTopicBg4 = "https://media.example/client-v2/post_topic_bg4.png";
        @NonNull2
        public static final String randomImg20250401 = "https://media.example/img/20250401/08aeeb6ca51322787ca2083c729a7569.png";
        @NonNull2
        public static final String randomImg20260508 = "https://media.example/img/20260508/959fc7885d88b5573fa2903d2e22025e.png";
        /**
         * From here to wishingSplash, %1$s sits where other entries name a locale folder. Both
         * %1$s and %s take the first argument; the explicit index matters only if a pattern refers
         * to that argument more than once.
         */
        @NonNull2
        public static final String wishingGuideStep1 = "https://media.example/client-v2/common/%1$s/wishing_house_guide_step1.webp";
        @NonNull2
        public static final String wishingGuideStep2 = "https://media.example/client-v2/common/%1$s/wishing_house_guide_step2.webp";
        @NonNull2
        public static final String wishingGuideMaleStep3 = "https://media.example/client-v2/common/%1$s/wishing_house_guide_male_step3.webp";
        @NonNull2
        public static final String wishingGuideFemaleStep3 = "https://media.example/client-v2/common/%1$s/wishing_house_guide_female_step3.webp";
        @NonNull2
        public static final String wishingSplash = "https://media.example/client-v2/common/%1$s/wishing_house_splash.webp";
        @NonNull2
        public static final String randomWebp20250623 = "https://media.example/img/20250623/8f29cfe4e3838350db13a59f0a878e65.webp";
        @NonNull2
        public static final String randomImg20250814 = "https://media.example/img/20250814/38fd997ad538340bd5e7ec7ec4fab026.png";
        @NonNull2
        public static final String randomImg20250820 = "https://media.example/img/20250820/d026f960a1669e2fc4530669fc776c44.png";
        @NonNull2
        public static final String familyInfoIcon = "https://media.example/client-v2/common/zh-cn/family_info_icon.png";
        @NonNull2
        public static final String petHomeStatusJdjeCn = "https://media.example/client-v2/common/zh-cn/pet_home_status_jdje.png";
        @NonNull2
        public static final String petHomeStatusJdjeTw = "https://media.example/client-v2/common/zh-tw/pet_home_status_jdje.png";
        @NonNull2
        public static final String petHomeStatusJeCn = "https://media.example/client-v2/common/zh-cn/pet_home_status_je.png";
        @NonNull2
        public static final String petHomeStatusJeTw = "https://media.example/client-v2/common/zh-tw/pet_home_status_je.png";
        @NonNull2
        public static final String niuyiQiYuanzhiImg = "https://media.example/client-v2/common/%1$s/231a_an_niuyi_qi_yuanzhi_huijian_ti.png";
        @NonNull2
        public static final String niuqiYuangaoImg = "https://media.example/client-v2/common/%1$s/231a_an_niuqi_yuangao_liangjian_ti.png";
        /**
         * Fixed zh-cn path, unlike the two templated entries just above.
         */
        @NonNull2
        public static final String qiyuanBg = "https://media.example/client-v2/common/zh-cn/231A_qiyuanbeijing.png";
        @NonNull2
        public static final String shouhushouqiyuanImg = "https://media.example/client-v2/common/zh-cn/231A_shouhushouqiyuan.png";
        @NonNull2
        public static final String specialCareRecentItemBg = "https://media.example/client-v2/common/bg_special_care_recent_item.png";
        @NonNull2
        public static final String topMessageRecentItemBg = "https://media.example/client-v2/common/bg_top_message_recent_item.png";
        /**
         * A .webp like the wishing entries, but with no locale folder at all.
         */
        @NonNull2
        public static final String lantaRenUnionPetDialogBg = "https://media.example/client-v2/common/bg_voice_room_union_pet_dialog.webp";
        @NonNull2
        public static final String imageshowTagBg = "https://media.example/client-v2/common/zh-cn/imageshow_tag_bg.png";
        @NonNull2
        public static final String creativeEffectAiFlag = "https://media.example/client-v2/common/zh-cn/creative_effect_ai_flag.png";
        /**
         * The mic seat flags are templates; for example, String.format(micCenterSeatFlag, "zh-cn")
         * ends the path in common/zh-cn/mic_center_seat_flag.png.
         */
        @NonNull2
        public static final String micCenterSeatFlag = "https://media.example/client-v2/common/%1$s/mic_center_seat_flag.png";
        @NonNull2
        public static final String micTempCenterSeatFlag = "https://media.example/client-v2/common/%1$s/mic_temp_center_seat_flag.png";
    }

    /**
     * Holds Images.INSTANCE, so IMAGES.getGzBtn() and Images.INSTANCE.getGzBtn() reach the same
     * object. As an interface constant, it can also be named without qualification in classes
     * implementing DrawableViewTarget.
     */
    @NonNull2
    public static final Images IMAGES = Images.INSTANCE;
}
