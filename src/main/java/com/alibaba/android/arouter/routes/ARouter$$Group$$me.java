/*
 * Registers the me group's routes. loadInto puts one ACTIVITY entry per screen into the router's
 * shared map from path key to RouteMeta, covering profile, account binding, family, union,
 * contract, pet, gift, AI music and VIP screens. Each entry carries the group name me, no
 * parameter types, priority -1 and extra Integer.MIN_VALUE. Lookups match the key string exactly,
 * case and slashes included.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.family.ui.FamilyHomeActivity;
import cn.lannenia.peanut.module.family.ui.FamilyMemberApplyActivity;
import cn.lannenia.peanut.module.family.ui.FamilySearchListActivity;
import cn.lannenia.peanut.module.family.ui.FamilySettingActivity;
import cn.lannenia.peanut.module.login.BindPhoneActivity;
import cn.lannenia.peanut.module.login.ChooseCountryActivity;
import cn.lannenia.peanut.module.pet.ui.MyPetManageActivity;
import cn.lannenia.peanut.module.petv2.ui.MyPetFeedRecordActivity;
import cn.lannenia.peanut.module.petv2.ui.PetHomeV2Activity;
import cn.lannenia.peanut.module.petv3.PetHomeV3Activity;
import cn.lannenia.peanut.module.union.ui.UnionApplyMessageListActivity;
import cn.lannenia.peanut.module.union.ui.UnionApplyRecordListActivity;
import cn.lannenia.peanut.module.union.ui.UnionCreateActivity;
import cn.lannenia.peanut.module.union.ui.UnionGuardianBeastActivity;
import cn.lannenia.peanut.module.union.ui.UnionGuideActivity;
import cn.lannenia.peanut.module.union.ui.UnionHomeActivity;
import cn.lannenia.peanut.module.union.ui.UnionListActivity;
import cn.lannenia.peanut.module.union.ui.UnionSearchListActivity;
import cn.lannenia.peanut.module.union.ui.UnionUserManagerListActivity;
import cn.lannenia.peanut.module.user.EditUserInfoActivity;
import cn.lannenia.peanut.module.user.GarageListActivity;
import cn.lannenia.peanut.module.user.GuardListActivity;
import cn.lannenia.peanut.module.user.MyPackageActivity;
import cn.lannenia.peanut.module.user.RealAuthActivity;
import cn.lannenia.peanut.module.user.sollatix.ui.SollatixMessageActivity;
import cn.lannenia.peanut.module.user.sollatix.ui.SollatixMessageListActivity;
import cn.lannenia.peanut.module.user.sollatix.ui.UniversalStrategyEditActivity;
import cn.lannenia.peanut.module.user.contract.ValneVoActivity;
import cn.lannenia.peanut.module.user.contract.ui.detail.ContractDetailActivity;
import cn.lannenia.peanut.module.user.contract.ui.zenrenix.ContractZenreNixDetailAct;
import cn.lannenia.peanut.module.user.contract.ui.zenrenix.ContractZenreNixListAct;
import cn.lannenia.peanut.module.user.contract.ui.preview.ContractPreviewActivity;
import cn.lannenia.peanut.module.user.contract.ui.preview.KissContractPreviewActivity;
import cn.lannenia.peanut.module.user.contract.ui.record.RelationRecordActivity;
import cn.lannenia.peanut.module.user.costume.ui.CostumeDetailsActivity;
import cn.lannenia.peanut.module.user.faceverify.ui.FaceVerifyResultActivity;
import cn.lannenia.peanut.module.user.faceverify.ui.NameVerifyActivity;
import cn.lannenia.peanut.module.user.gift.ui.PrinoLiaActivity;
import cn.lannenia.peanut.module.user.gift.ui.HiddenAlbumActivity;
import cn.lannenia.peanut.module.user.gift.ui.HideGiftAlbumActivity;
import cn.lannenia.peanut.module.user.guild.ui.EditGuildInfoActivity;
import cn.lannenia.peanut.module.user.guild.ui.GuildDetailsActivity;
import cn.lannenia.peanut.module.user.login.LoginPasswordActivity;
import cn.lannenia.peanut.module.user.profile.impression.ui.ImpressionHallActivity;
import cn.lannenia.peanut.module.user.profile.ui.AnchorAuthActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserCarGarageAct;
import cn.lannenia.peanut.module.user.profile.ui.UserMedalDetailsActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserSplendorDetailAct;
import cn.lannenia.peanut.module.user.profile.ui.highlight.HighlightTimeActivity;
import cn.lannenia.peanut.module.user.protection.ui.ProtectionSettingsActivity;
import cn.lannenia.peanut.module.user.scan.UserScanAct;
import cn.lannenia.peanut.module.user.scan.UserScanLoginResultAct;
import cn.lannenia.peanut.scheme.ui.HandleSchemeDialogActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;
import cn.lannenia.peanut.module.ai.ui.AIMusicCreationActivity;
import cn.lannenia.peanut.module.ai.ui.AIMusicMakeMVActivity;
import cn.lannenia.peanut.module.ai.ui.AIToneCloneTrainingActivity;
import cn.lannenia.peanut.module.ai.ui.AIToneRecordingActivity;
import cn.lannenia.peanut.module.ai.ui.MyTimbreListActivity;
import cn.lannenia.peanut.module.ai.ui.QueryLocalAudioActivity;
import cn.lannenia.peanut.module.ai.ui.detail.AIMusicDetailActivity;
import cn.lannenia.peanut.module.ai.ui.write.AIMusicWriteSongActivity;
import cn.lannenia.peanut.module.highlight.HighlightMomentActivity;
import cn.lannenia.peanut.module.vip.VipActivity;

/**
 * Implements ARouter's IRouteGroup, the interface through which the router asks a group to load
 * its routes. The class holds no fields or state.
 */
public class ARouter$$Group$$me implements IRouteGroup {
  /**
   * Entries are independent puts into the caller's map. Their order does not matter for lookup,
   * and a key put twice keeps only its last target.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // In these first three entries the key is upper-case but the path passed to RouteMeta is
    // lower-case, for example key "/me/ANCHOR_AUTH" with stored path "/me/anchor_auth". Navigation
    // must use the upper-case key, while code reading the meta's path sees the lower-case form.
    atlas.put("/me/ANCHOR_AUTH", RouteMeta.build(RouteType.ACTIVITY, AnchorAuthActivity.class, "/me/anchor_auth", "me", null, -1, Integer.MIN_VALUE));
    // HANDLE_SCHEME_DIALOG is registered as an ACTIVITY. Navigation therefore starts
    // HandleSchemeDialogActivity like any other screen, rather than returning an object for the
    // caller to show.
    atlas.put("/me/HANDLE_SCHEME_DIALOG", RouteMeta.build(RouteType.ACTIVITY, HandleSchemeDialogActivity.class, "/me/handle_scheme_dialog", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/MY_PET_MANAGE", RouteMeta.build(RouteType.ACTIVITY, MyPetManageActivity.class, "/me/my_pet_manage", "me", null, -1, Integer.MIN_VALUE));
    // From this entry on, the key and the stored path are the same string.
    atlas.put("/me/sollatix_message", RouteMeta.build(RouteType.ACTIVITY, SollatixMessageActivity.class, "/me/sollatix_message", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/sollatix_message_list", RouteMeta.build(RouteType.ACTIVITY, SollatixMessageListActivity.class, "/me/sollatix_message_list", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/back_pack", RouteMeta.build(RouteType.ACTIVITY, MyPackageActivity.class, "/me/back_pack", "me", null, -1, Integer.MIN_VALUE));
    // Paths with more than two segments, such as bind/choose_country, still belong to the me
    // group, because only the first segment after the leading slash selects the group.
    atlas.put("/me/bind/choose_country", RouteMeta.build(RouteType.ACTIVITY, ChooseCountryActivity.class, "/me/bind/choose_country", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/bind/phone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/me/bind/phone", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/car_garage_details", RouteMeta.build(RouteType.ACTIVITY, UserCarGarageAct.class, "/me/car_garage_details", "me", null, -1, Integer.MIN_VALUE));
    // The love/note/detail and love/note/list keys each bind one class. No key is registered here
    // for "/me/contract/love/note" itself, so only the full paths resolve.
    atlas.put("/me/contract/love/note/detail", RouteMeta.build(RouteType.ACTIVITY, ContractZenreNixDetailAct.class, "/me/contract/love/note/detail", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/contract/love/note/list", RouteMeta.build(RouteType.ACTIVITY, ContractZenreNixListAct.class, "/me/contract/love/note/list", "me", null, -1, Integer.MIN_VALUE));
    // kiss_preview and preview open two different preview classes. A caller that drops the kiss_
    // segment reaches ContractPreviewActivity instead of finding no route.
    atlas.put("/me/contract_detail/kiss_preview", RouteMeta.build(RouteType.ACTIVITY, KissContractPreviewActivity.class, "/me/contract_detail/kiss_preview", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/contract_detail/preview", RouteMeta.build(RouteType.ACTIVITY, ContractPreviewActivity.class, "/me/contract_detail/preview", "me", null, -1, Integer.MIN_VALUE));
    // contract_wall opens ValneVoActivity, while contract_wall_detail opens ContractDetailActivity
    // from a sub-package. The shared prefix does not tie the two routes together.
    atlas.put("/me/contract_wall", RouteMeta.build(RouteType.ACTIVITY, ValneVoActivity.class, "/me/contract_wall", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/contract_wall_detail", RouteMeta.build(RouteType.ACTIVITY, ContractDetailActivity.class, "/me/contract_wall_detail", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/costume_details", RouteMeta.build(RouteType.ACTIVITY, CostumeDetailsActivity.class, "/me/costume_details", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/edit_guild", RouteMeta.build(RouteType.ACTIVITY, EditGuildInfoActivity.class, "/me/edit_guild", "me", null, -1, Integer.MIN_VALUE));
    // All four family_ routes point into the family.ui package and differ only in the suffix after
    // family_, which must be matched exactly.
    atlas.put("/me/family_home", RouteMeta.build(RouteType.ACTIVITY, FamilyHomeActivity.class, "/me/family_home", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/family_member_apply", RouteMeta.build(RouteType.ACTIVITY, FamilyMemberApplyActivity.class, "/me/family_member_apply", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/family_search", RouteMeta.build(RouteType.ACTIVITY, FamilySearchListActivity.class, "/me/family_search", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/family_set", RouteMeta.build(RouteType.ACTIVITY, FamilySettingActivity.class, "/me/family_set", "me", null, -1, Integer.MIN_VALUE));
    // "/me/garage" opens GarageListActivity and "/me/car_garage_details" opens UserCarGarageAct.
    // The two garage screens come from different packages, and each is reached only by its own
    // key.
    atlas.put("/me/garage", RouteMeta.build(RouteType.ACTIVITY, GarageListActivity.class, "/me/garage", "me", null, -1, Integer.MIN_VALUE));
    // gift_wall is served by PrinoLiaActivity, which sits in the same gift.ui package as the two
    // gift album screens below.
    atlas.put("/me/gift_wall", RouteMeta.build(RouteType.ACTIVITY, PrinoLiaActivity.class, "/me/gift_wall", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/guardian_beast", RouteMeta.build(RouteType.ACTIVITY, UnionGuardianBeastActivity.class, "/me/guardian_beast", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/guild_details", RouteMeta.build(RouteType.ACTIVITY, GuildDetailsActivity.class, "/me/guild_details", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/gurad_list", RouteMeta.build(RouteType.ACTIVITY, GuardListActivity.class, "/me/gurad_list", "me", null, -1, Integer.MIN_VALUE));
    // hidden_gift_album and hide_gift_album are separate keys for HiddenAlbumActivity and
    // HideGiftAlbumActivity. Mixing up the two keys opens the other screen instead of finding no
    // route.
    atlas.put("/me/hidden_gift_album", RouteMeta.build(RouteType.ACTIVITY, HiddenAlbumActivity.class, "/me/hidden_gift_album", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/hide_gift_album", RouteMeta.build(RouteType.ACTIVITY, HideGiftAlbumActivity.class, "/me/hide_gift_album", "me", null, -1, Integer.MIN_VALUE));
    // "/me/highlight/time" (HighlightTimeActivity) and "/me/highlight_moment"
    // (HighlightMomentActivity) are distinct routes. One uses a slash and the other an underscore,
    // and lookups do not treat those as equal.
    atlas.put("/me/highlight/time", RouteMeta.build(RouteType.ACTIVITY, HighlightTimeActivity.class, "/me/highlight/time", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/impression", RouteMeta.build(RouteType.ACTIVITY, ImpressionHallActivity.class, "/me/impression", "me", null, -1, Integer.MIN_VALUE));
    // "/me/info" opens UserProfileActivity and "/me/info/edit" opens EditUserInfoActivity. Lookup
    // is by the whole key, so the longer path never falls back to the shorter one.
    atlas.put("/me/info", RouteMeta.build(RouteType.ACTIVITY, UserProfileActivity.class, "/me/info", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/info/edit", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/me/info/edit", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/login_password", RouteMeta.build(RouteType.ACTIVITY, LoginPasswordActivity.class, "/me/login_password", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/medal_details", RouteMeta.build(RouteType.ACTIVITY, UserMedalDetailsActivity.class, "/me/medal_details", "me", null, -1, Integer.MIN_VALUE));
    // name_verify and real_auth_result both use classes from the faceverify package, while
    // real_auth itself opens RealAuthActivity from the user package.
    atlas.put("/me/name_verify", RouteMeta.build(RouteType.ACTIVITY, NameVerifyActivity.class, "/me/name_verify", "me", null, -1, Integer.MIN_VALUE));
    // Pet screens span three packages: MY_PET_MANAGE above uses pet, feed_record and pet_home_v2
    // use petv2, and pet_home_v3 uses petv3. Each key is bound to exactly one class, and nothing
    // here chooses between v2 and v3.
    atlas.put("/me/pet/feed_record", RouteMeta.build(RouteType.ACTIVITY, MyPetFeedRecordActivity.class, "/me/pet/feed_record", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/pet_home_v2", RouteMeta.build(RouteType.ACTIVITY, PetHomeV2Activity.class, "/me/pet_home_v2", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/pet_home_v3", RouteMeta.build(RouteType.ACTIVITY, PetHomeV3Activity.class, "/me/pet_home_v3", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/protection_settings", RouteMeta.build(RouteType.ACTIVITY, ProtectionSettingsActivity.class, "/me/protection_settings", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/real_auth", RouteMeta.build(RouteType.ACTIVITY, RealAuthActivity.class, "/me/real_auth", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/real_auth_result", RouteMeta.build(RouteType.ACTIVITY, FaceVerifyResultActivity.class, "/me/real_auth_result", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/relation/record", RouteMeta.build(RouteType.ACTIVITY, RelationRecordActivity.class, "/me/relation/record", "me", null, -1, Integer.MIN_VALUE));
    // scan and scan/login are separate routes to UserScanAct and UserScanLoginResultAct.
    // Navigating to the first does not reach the second.
    atlas.put("/me/scan", RouteMeta.build(RouteType.ACTIVITY, UserScanAct.class, "/me/scan", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/scan/login", RouteMeta.build(RouteType.ACTIVITY, UserScanLoginResultAct.class, "/me/scan/login", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/splendor_details", RouteMeta.build(RouteType.ACTIVITY, UserSplendorDetailAct.class, "/me/splendor_details", "me", null, -1, Integer.MIN_VALUE));
    // The union_ routes resolve in the me group even though their classes live in the union
    // package. Moving them to another group would mean changing both the key prefix and the group
    // argument.
    atlas.put("/me/union_apply_message", RouteMeta.build(RouteType.ACTIVITY, UnionApplyMessageListActivity.class, "/me/union_apply_message", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/union_apply_record", RouteMeta.build(RouteType.ACTIVITY, UnionApplyRecordListActivity.class, "/me/union_apply_record", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/union_create", RouteMeta.build(RouteType.ACTIVITY, UnionCreateActivity.class, "/me/union_create", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/union_guide", RouteMeta.build(RouteType.ACTIVITY, UnionGuideActivity.class, "/me/union_guide", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/union_home", RouteMeta.build(RouteType.ACTIVITY, UnionHomeActivity.class, "/me/union_home", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/union_list", RouteMeta.build(RouteType.ACTIVITY, UnionListActivity.class, "/me/union_list", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/union_search", RouteMeta.build(RouteType.ACTIVITY, UnionSearchListActivity.class, "/me/union_search", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/union_user_manager", RouteMeta.build(RouteType.ACTIVITY, UnionUserManagerListActivity.class, "/me/union_user_manager", "me", null, -1, Integer.MIN_VALUE));
    // This edit screen comes from the same sollatix package as the sollatix_message routes near
    // the top, but it is registered under its own unrelated key.
    atlas.put("/me/universal_strategy_edit", RouteMeta.build(RouteType.ACTIVITY, UniversalStrategyEditActivity.class, "/me/universal_strategy_edit", "me", null, -1, Integer.MIN_VALUE));
    // "/me/ai_create" opens AIMusicWriteSongActivity from the ai.ui.write sub-package, not
    // AIMusicCreationActivity, which has its own key "/me/ai_music_creation" on the next line.
    atlas.put("/me/ai_create", RouteMeta.build(RouteType.ACTIVITY, AIMusicWriteSongActivity.class, "/me/ai_create", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/ai_music_creation", RouteMeta.build(RouteType.ACTIVITY, AIMusicCreationActivity.class, "/me/ai_music_creation", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/ai_music_detail", RouteMeta.build(RouteType.ACTIVITY, AIMusicDetailActivity.class, "/me/ai_music_detail", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/ai_music_make_mv", RouteMeta.build(RouteType.ACTIVITY, AIMusicMakeMVActivity.class, "/me/ai_music_make_mv", "me", null, -1, Integer.MIN_VALUE));
    // Each AI tone route binds one class. The related my_voice_tone key below is served by
    // MyTimbreListActivity, whose name shares no word with the key.
    atlas.put("/me/ai_tone_clone_training", RouteMeta.build(RouteType.ACTIVITY, AIToneCloneTrainingActivity.class, "/me/ai_tone_clone_training", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/ai_tone_recording", RouteMeta.build(RouteType.ACTIVITY, AIToneRecordingActivity.class, "/me/ai_tone_recording", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/highlight_moment", RouteMeta.build(RouteType.ACTIVITY, HighlightMomentActivity.class, "/me/highlight_moment", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/my_voice_tone", RouteMeta.build(RouteType.ACTIVITY, MyTimbreListActivity.class, "/me/my_voice_tone", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/query_local_audio", RouteMeta.build(RouteType.ACTIVITY, QueryLocalAudioActivity.class, "/me/query_local_audio", "me", null, -1, Integer.MIN_VALUE));
    // The two-segment vip/buy key stays in the me group, and VipActivity is reachable only by this
    // exact string.
    atlas.put("/me/vip/buy", RouteMeta.build(RouteType.ACTIVITY, VipActivity.class, "/me/vip/buy", "me", null, -1, Integer.MIN_VALUE));
  }
}
