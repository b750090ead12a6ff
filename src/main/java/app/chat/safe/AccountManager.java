/*
 * Holds the signed-in account as process-wide static state: an AccountInfo and the UserInfo taken
 * from it, restored from SpUtils storage when the class is first used. Readers go through
 * null-guarded getters that fall back to 0, "", -1, false or null when no user is loaded, and many
 * getters are alternate names that delegate to one base method. Several writers change the shared
 * UserInfo in place and then call updateUserInfo or saveAccountInfo, which persist the account as
 * JSON, notify registered Observers, post EventBus events for diamond or sex changes and refresh
 * the voice-room IM extension. clearAccount wipes this state, its stored copies and several call,
 * float and cache singletons.
 */
package app.chat.safe;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.api.DiagnoseLogPullHandler;

import app.bridge.BridgeCallback;
import app.bridge.BridgeHolder;

import app.json.JsonUtils;

import app.models.DiamondChangedEvent;
import app.models.SexChangedEvent;

import app.user.AliasManager;

import app.util.ParamMap;
import app.util.SpUtils;
import app.util.StringCodec;

import anchor.guide.CyreVoGuideManager;

import call.engine.CallManager;

import cn.lannenia.im.bean.DressUp;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.INobleInfo;
import cn.lannenia.im.bean.Level;
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo;
import cn.lannenia.im.bean.keep.DunInfo;
import cn.lannenia.im.utils.ExpiringTimestampCache;
import cn.lannenia.im.lantaren.model.LantaRenUser;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.SettingInfo;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.VipClubInfoBean;
import cn.lannenia.peanut.bean.LantaRenCombineInfo;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.bean.my.VideoCardBean;
import cn.lannenia.peanut.bean.noble.NobleInfo;
import cn.lannenia.peanut.bean.room.fans.FansClub;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.petv3.PetEggUnlockPopupHelper;
import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.sweet.R;

import com.lannenia.work.bean.MakeFriendsTagBean;

import syvavik.ui.CallUiOperationsManager;
import syvavik.ui2.SyvaVikFloatManager;

import diagnose.task.DiagnoseTaskRepository;

import org.greenrobot.eventbus.EventBus;

import gift.effect.NobleEffectConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import usercache.UserInfoCache;

import toast.ToastUtils;

public class AccountManager {

    /**
     * accountInfoKey is the legacy storage key: readAccountInfo moves anything found under it to
     * accountInfoNewKey and deletes it, and saveAccountInfo writes only the new key.
     */
    public static final String accountInfoKey = "account_info";
    public static final String accountInfoNewKey = "account_info_new";

    /**
     * Null when signed out or nothing was stored; replaced as a whole by saveAccountInfo and
     * loadAccountInfo, and nulled by clearAccount.
     */
    @Nullable
    public static AccountInfo accountInfo;
    /**
     * Set from accountInfo.getUser_info() by loadAccountInfo and saveAccountInfo, and most getters
     * read this field instead of going through accountInfo. getOrCreateUserInfo can put an empty
     * UserInfo here while accountInfo stays as it was.
     */
    @Nullable
    public static UserInfo userInfo;
    /**
     * Each entry gets update(null, userInfo) in insertion order after every saveAccountInfo,
     * setPureMember and setVipTags; clearAccount does not notify them.
     */
    public static final List<Observer> observers = new ArrayList<>();

    /**
     * Written by setPureMember from a flag and by setVipTags from the PURE tag, so whichever of
     * the two ran last decides the value.
     */
    public static boolean pureMember;
    /**
     * Mode tags such as PURE and SUPER_PURE, also queried by key through getSwitch; null means no
     * modes are set.
     */
    public static List<String> vipTags;

    /**
     * Read and written only through isReady and setReady; nothing else in this class changes it.
     */
    public static boolean ready = false;

    /**
     * 首页顶部栏是否隐藏排行榜入口
     */
    public static boolean hideRankList = false;

    /**
     * 账号是否受限
     */
    public static boolean isLimited = false;


    /**
     * 接口支持状态
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * 是否是白名单用户
     */
    public static boolean isWhiteUser() {
        if (userInfo != null) {
            return userInfo.is_white_user();
        }
        return false;
    }
    public static VipClubInfoBean getHonourClub() {
        return userInfo != null && userInfo.getHonour_club() != null ? userInfo.getHonour_club() : null;
    }

    /**
     * 尊贵用户状态是否为 3 或 4
     */
    public static boolean isHonourClubLevelThreeOrFour() {
        // Both calls read the same status field, so only statuses 3 and 4 match; no user or no
        // club gives 0 and false.
        return getHonourClubStatus() == 3 || getHonourClubStatus() == 4;
    }

    /**
     * Statuses 2 and above count as high; no user or no club gives status 0 and therefore false.
     */
    public static boolean isHonourClubLevelHigh() {
        return getHonourClubStatus() >= 2;
    }

    /**
     * 尊贵用户等级
     */
    public static int getHonourClubStatus() {
        // A missing user, club or status all map to 0, so a caller cannot tell having no club
        // apart from a club whose status is 0.
        return userInfo != null && userInfo.getHonour_club() != null
                && userInfo.getHonour_club().getStatus() != null ? userInfo.getHonour_club().getStatus() : 0;
    }

    /**
     * 是否具有指定特权
     *
     * @param privilegeType 特权类型
     */
    public static boolean hasPrivilegeType(String privilegeType) {
        VipClubInfoBean honourClub = getHonourClub();
        if (honourClub == null) {
            return false;
        }
        // The try turns any failure while reading the privilege list, such as a null list, into
        // false.
        try {
            return honourClub.getPrivilege_types().contains(privilegeType);
        } catch (Exception e) {
            return false;
        }
    }

    @Nullable
    public static List<String> getCdnTags() {
        return userInfo != null ? userInfo.getCdn_tags() : null;
    }

    /**
     * Both constructors hold nothing, since every field and method is static; the int argument is
     * ignored.
     */
    public AccountManager() {
    }

    public AccountManager(int i) {
    }

    static {
        // Runs on the first use of the class, so the stored account is already in accountInfo and
        // userInfo before any getter returns.
        loadAccountInfo();
    }

    public static void clearAccount() {
        // Diagnose session and task state are reset first, the same pair saveAccountInfo resets on
        // a successful login.
        DiagnoseLogPullHandler.invalidateSession();
        DiagnoseTaskRepository.reset();
        PetEggUnlockPopupHelper.cachedData = null;
        userInfo = null;
        accountInfo = null;
        UserInfoCache.clear();
        // Both keys are removed so that neither the static initializer nor a later loadAccountInfo
        // can bring this account back.
        SpUtils.remove(accountInfoKey);
        SpUtils.remove(accountInfoNewKey);
        SpUtils.remove("key_before_choose_skin_position");
        SpUtils.remove("KEY_ONE_KEY_SEND");
        // Ends any ongoing call with the reason "UNKNOWN_REASON" before the call UI and floating
        // windows are released.
        CallManager.Companion.getInstance().hangupWithReason("UNKNOWN_REASON");
        CallUiOperationsManager.INSTANCE.reset();
        SyvaVikFloatManager.Companion.getInstance().dismissInviteFloat();
        SyvaVikFloatManager.Companion.getInstance().releaseFloat();
        // The bridge may be absent; onReset is called only when one is registered.
        BridgeCallback bridge = BridgeHolder.Companion.getInstance().bridge;
        if (bridge != null) {
            bridge.onReset();
        }
        AliasManager.INSTANCE.clear();
        ExpiringTimestampCache.clear();
        CyreVoGuideManager.reset();
    }

    /**
     * 退出登录时清除账号，与 clearAccount 相同
     */
    public static void clear() {
        clearAccount();
    }

    @Nullable
    public static AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Replaces both fields from storage, so any in-memory edits to userInfo that were never saved
     * are discarded.
     */
    public static void loadAccountInfo() {
        accountInfo = readAccountInfo();
        userInfo = accountInfo == null ? null : accountInfo.getUser_info();
    }

    /**
     * Returns "" rather than null when signed out or when the account has no token.
     */
    public static String getAcctk() {
        if (accountInfo != null) {
            String acctk = accountInfo.getAcctk();
            if (acctk != null) {
                return acctk;
            }
        }
        return "";
    }

    /**
     * Prefers the uid in UserInfo and falls back to the one in AccountInfo only when the former is
     * 0 or missing; for example, no userInfo and an account uid of 42 gives 42, and nothing loaded
     * gives 0.
     */
    public static long getUid4() {
        long uid = userInfo != null ? userInfo.getUid() : 0L;
        if (uid == 0 && accountInfo != null) {
            uid = accountInfo.getUid();
        }
        return uid;
    }

    /**
     * The signed-in uid under the name most callers use; the same as getUid4.
     */
    public static long getUid() {
        return getUid4();
    }

    /**
     * The signed-in uid under the name the gift and star-channel screens use; the same as getUid4.
     */
    public static long getUserId() {
        return getUid4();
    }

    /**
     * The signed-in uid under the name the relation wall uses; the same as getUid4.
     */
    public static long getUid2() {
        return getUid4();
    }

    /**
     * The signed-in uid under the name the room animation host uses; the same as getUid4.
     */
    public static long getAccountId() {
        return getUid4();
    }

    /**
     * The signed-in uid as text, as the web view's user agent sends it ("0" when signed out).
     */
    public static String getSuid() {
        return String.valueOf(getUid4());
    }

    /**
     * The signed-in account's token under the name the log pull uses; the same as getAcctk.
     */
    public static String getAuthToken() {
        return getAcctk();
    }

    /**
     * The signed-in account's token under the name the web view uses; the same as getAcctk.
     */
    public static String getToken() {
        return getAcctk();
    }

    @NonNull
    public static UserInfo getUserInfo() {
        // Never null: when no user is loaded this reloads storage or creates an empty UserInfo,
        // see getOrCreateUserInfo.
        return getOrCreateUserInfo();
    }

    public static boolean isOverseas() {
        // Reads through accountInfo, not the userInfo field; see isOverseasUser.
        return isOverseasUser();
    }

    public static long getDiamond() {
        return getDiamond2();
    }

    public static void setDiamond(long diamond) {
        setDiamond2(diamond);
    }


    public static boolean hasGuild() {
        // A guild id that is null, "" or "0" all count as no guild.
        return userInfo != null && !TextUtils.isEmpty(getGuildId()) && !TextUtils.equals(getGuildId(), "0");
    }

    public static boolean isVideoSwitchOpen() {
        // Same guild test as hasGuild plus the video switch; here getOrCreateUserInfo just returns
        // the userInfo already checked non-null.
        return userInfo != null && !TextUtils.isEmpty(getGuildId()) && !TextUtils.equals(getGuildId(), "0")
                && getOrCreateUserInfo().isOpenVideoSwitch();
    }


    @Nullable
    public static String getGuildId() {
        // "" when signed out, but UserInfo may itself return null, hence @Nullable.
        return userInfo != null ? userInfo.getGuild_id() : "";
    }

    public static boolean isSelf(long otherUid) {
        // A uid of 0 never counts as self, so a signed-out state (uid 0) does not match other
        // users whose uid is unknown.
        return otherUid != 0 && otherUid == AccountManager.getUid4();
    }

    @Nullable
    public static String getAvatar() {
        String avatar = userInfo != null ? userInfo.getAvatar() : "";
        return avatar;
    }

    /**
     * 装扮的头像框
     */
    @Nullable
    public static String getDressUpAvatar() {
        return userInfo != null && userInfo.getDress_up() != null ?
                userInfo.getDress_up().getAvatar_dress() : "";
    }

    /**
     * Checks for a sex change and captures the old diamond balance before swapping in info, then
     * saves with success false and stored true, so no status check or session reset happens and
     * the JSON is written. After that it posts DiamondChangedEvent if the balance differs and
     * SexChangedEvent(0) on a sex change. Callers that edit userInfo in place and pass the same
     * object see old and new values already equal, so no events fire.
     */
    public static void updateUserInfo(UserInfo info) {

        if (accountInfo != null && info != null) {
            boolean changeSex = AccountManager.getSex() != info.getSex();
            long oldDiamond = getDiamond2();
            // saveAccountInfo then points the static userInfo at info, so the following
            // getDiamond2 reads the new balance.
            accountInfo.setUser_info(info);
            saveAccountInfo(accountInfo, false, true);
            notifyWalletChange(oldDiamond, getDiamond2());
            if (changeSex) {
                EventBus.getDefault().post(new SexChangedEvent(0));
            }
        }
        // Runs even when nothing was saved because accountInfo or info is null, pushing the
        // current profile into the room role if the user is in one.
        AccountManager.refreshRoomExtension();
    }

    public static void saveUserInfo(UserInfo info) {
        updateUserInfo(info);
    }

    public static int getSex() {
        // -1 means signed out; 0 is treated as female by isFemale and buildSexParams.
        return userInfo != null ? userInfo.getSex() : -1;
    }

    public static boolean isFemale() {
        return userInfo != null && userInfo.getSex() == 0;
    }

    public static void completeWelfare() {
        if (userInfo == null) {
            return;
        }
        // Status 1 marks welfare done, and updateUserInfo persists the change.
        userInfo.setWelfare_status(1);
        updateUserInfo(userInfo);
    }

    public static boolean isWelfareNotDone() {
        if (userInfo == null) {
            return false;
        }
        // Only status 0 counts as not done; a signed-out state reports false.
        return userInfo.getWelfare_status() == 0;
    }

    public static boolean isComplete() {
        return userInfo != null && userInfo.getComplete();
    }

    public static boolean isInfoComplete() {
        return isComplete();
    }

    public static String getNickName() {
        String nickName = userInfo != null ? userInfo.getNick_name() : "";
        // A null nickname from UserInfo becomes "".
        return nickName != null ? nickName : "";
    }

    public static String getUserName() {
        return getNickName();
    }

    public static String getPhone() {
        // "" when signed out, but UserInfo may return null.
        return userInfo != null ? userInfo.getPhone() : "";
    }

    public static String getAreaCode() {
        return userInfo != null ? userInfo.getAreaCode() : "";
    }


    public static int getAge() {
        return userInfo != null ? userInfo.getAge() : 0;
    }

    public static int getCreateLiveEntrance() {
        return userInfo != null ? userInfo.getCreate_live_entrance() : 0;
    }

    /**
     * 发起房间权限，即 create_live_entrance：1 开启 0 关闭
     */
    public static int getCreateRoomPermission() {
        return getCreateLiveEntrance();
    }

    public static int getMyFansClub() {
        // A null fans-club value becomes 0.
        return userInfo != null && userInfo.getMy_fans_club() != null ? userInfo.getMy_fans_club() : 0;
    }

    @Nullable
    public static List<MakeFriendsTagBean> getTags() {
        return userInfo == null ? null : userInfo.getTags();
    }

    /**
     * 返回勋章列表，返回前先刷新守护勋章
     */
    @Nullable
    public static List<MakeFriendsTagBean> getMedals() {
        if (userInfo == null) {
            return null;
        }
        // refreshGuardMedal edits the live medal list first, so the list returned is that same
        // list with the guard medal added, updated or removed.
        refreshGuardMedal();
        return userInfo.getMedals();
    }

    public static int getVideoCardVisitAuth() {
        return userInfo != null ? userInfo.getVideo_card_visit_auth() : 0;
    }

    @Nullable
    public static VideoCardBean getVideoCard() {
        return userInfo != null ? userInfo.getVideo_card() : null;
    }

    public static int getVideoCardAuth() {
        return userInfo != null ? userInfo.getVideo_card_auth() : 0;
    }

    /**
     * 视频名片开关：为 1 时展示视频名片相关入口，与 getVideoCardAuth 相同
     */
    public static int getVideoCardSwitch() {
        return getVideoCardAuth();
    }

    public static int getVideoCardNotice() {
        // The signed-out default is 1, unlike the neighbouring getters, which fall back to 0.
        return userInfo != null ? userInfo.getVideo_card_notice() : 1;
    }

    public static int getInner() {
        return userInfo != null ? userInfo.getInner() : 0;
    }

    public static int getGiftOneKey() {
        return userInfo != null ? userInfo.getGift_one_key() : 0;
    }

    public static Boolean isNobleVisible() {
        // The result is boxed: false when the user, noble info or level is missing, otherwise
        // whether the level is in NobleEffectConfig.NOBLE_LEVELS.
        if (userInfo != null && userInfo.getNoble_info() != null && userInfo.getNoble_info().getNobleLevel() != null) {
            return NobleEffectConfig.NOBLE_LEVELS.contains(userInfo.getNoble_info().getNobleLevel());
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Changes memory only; the text reaches storage only when a later call saves the account. A
     * signed-out state is a no-op.
     */
    public static void setVideoCardText(String text) {
        if (userInfo != null && userInfo.getVideo_card() != null) {
            userInfo.getVideo_card().setText(text);
        } else if (userInfo != null) {
            VideoCardBean videoCard = new VideoCardBean();
            videoCard.setText(text);
            userInfo.setVideo_card(videoCard);
        }
    }

    public static void updateVideoCardText(String text) {
        setVideoCardText(text);
    }

    public static void setVideoCardNotice(int notice) {
        // In-memory only; nothing is persisted here.
        if (userInfo != null) {
            userInfo.setVideo_card_notice(notice);
        }
    }

    public static void setVideoCard(VideoCardBean videoCard) {
        // In-memory only; a null argument clears the video card.
        if (userInfo != null) {
            userInfo.setVideo_card(videoCard);
        }
    }

    public static void updateVideoCard(VideoCardBean videoCard) {
        setVideoCard(videoCard);
    }

    public static int getFreePhotosCount() {
        return userInfo != null ? userInfo.getFree_photos_count() : 0;
    }

    public static void setFreePhotosCount(int freePhotosCount) {
        // In-memory only; a signed-out state is a no-op.
        if (userInfo != null) {
            userInfo.setFree_photos_count(freePhotosCount);
        }
    }

    /**
     * Three steps: return the loaded user, else reload from storage, else create an empty UserInfo
     * and keep it in userInfo. That placeholder is not attached to accountInfo or written to
     * storage, so later getters return its defaults.
     */
    @NonNull
    public static UserInfo getOrCreateUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }
        loadAccountInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public static Level getLevelOrDefault() {
        // A fresh Level is built on every call and returned when none is stored, so changes made
        // to the default are not kept.
        Level level = new Level();
        return userInfo != null && userInfo.getLevel() != null
                ? userInfo.getLevel() : level;
    }

    public static int getLevelValue() {
        return getLevelOrDefault().level;
    }

    public static DressUp getDressUpOrDefault() {
        // Same pattern as getLevelOrDefault: an unsaved new DressUp when the user has none.
        DressUp dressUp = new DressUp();
        return userInfo != null && userInfo.getDress_up() != null
                ? userInfo.getDress_up() : dressUp;
    }

    public static boolean isOverseasUser() {
        if (accountInfo == null) return false;
        // The local shadows the static field, so this reads accountInfo's user info, which may
        // differ from userInfo after getOrCreateUserInfo made a placeholder.
        UserInfo userInfo = accountInfo.getUser_info();
        if (userInfo == null) return false;
        return userInfo.isOverseas();
    }

    public static boolean isOverseasAccount() {
        // Same check as isOverseasUser, through accountInfo rather than the userInfo field.
        if (accountInfo == null) return false;
        UserInfo userInfo = accountInfo.getUser_info();
        if (userInfo == null) return false;
        return userInfo.isOverseas();
    }


    public static boolean canSollatix() {
        // Only the value 1 enables it; any other value or a signed-out state gives false.
        return userInfo != null && userInfo.getSollatix() == 1;
    }

    public static boolean isHideGuild() {
        if (accountInfo == null) {
            return false;
        }
        // Like isOverseasUser, this reads through accountInfo and shadows the field.
        UserInfo userInfo = accountInfo.getUser_info();
        if (userInfo == null) {
            return false;
        }
        return userInfo.isHideGuild();
    }

    public static LantaRenUser buildLantaRenUserWithFans(String roomType, @Nullable FansClub fansClub,
                                                           @Nullable WelviLioEntryInfo fansInGroup, @Nullable String audioLevel,
                                                           int micIndex, int privilegeInvisible) {
        // Snapshots the current profile into a room user; getMedals refreshes the guard medal as a
        // side effect, and getOrCreateUserInfo may reload storage or create a placeholder when
        // signed out.
        return new LantaRenUser(getUid4(), getAccid2(), getNickName(), getAvatar(), getSex(), getAge(),
                getVipType(), "", "", roomType, getDressUpOrDefault(),
                getLevelOrDefault(), getNobleInfo(), getMedals(),
                getTags(), getOrCreateUserInfo().getColorful_nick(), getCdnTags(), fansClub,
                fansInGroup, audioLevel, getOrCreateUserInfo().getOfficial_tag(), privilegeInvisible);
    }

    public static LantaRenUser buildLantaRenUser(String roomType, @Nullable FansClub fansInfo,
                                                   @Nullable String audioLevel, int micIndex, int privilegeInvisible) {
        // Same fields as buildLantaRenUserWithFans, but with no group entry info and using the
        // constructor that omits it.
        return new LantaRenUser(getUid4(), getAccid2(), getNickName(), getAvatar(), getSex(), getAge(),
                getVipType(), "", "", roomType, getDressUpOrDefault(),
                getLevelOrDefault(), getNobleInfo(), getMedals(),
                getTags(), getOrCreateUserInfo().getColorful_nick(), getCdnTags(), fansInfo,
                audioLevel, getOrCreateUserInfo().getOfficial_tag(), privilegeInvisible);
    }

    public static IMExtension buildImExtension(int micIndex) {
        String role;
        FansClub fansInfo;
        WelviLioEntryInfo fansInGroup;
        int invisibleLevel = 0;

        // Room details come from the manager's combine info when present; otherwise the role is
        // empty, fans data is null and invisibility stays 0.
        LantaRenCombineInfo combineInfo = LantaRenManager.Companion.getInstance().combineInfo;
        if (combineInfo != null) {
            role = combineInfo.getRole_type();
            fansInfo = combineInfo.getFans_club();
            fansInGroup = combineInfo.getWelviLio();
            // The try stops a failure while reading the noble privilege from aborting the build;
            // invisibleLevel then stays 0.
            try {
                invisibleLevel = combineInfo.getNoble_privilege() != null ? combineInfo.getNoble_privilege().getInvisible() : 0;
            } catch (Exception e) {
            }
        } else {
            role = "";
            fansInfo = null;
            fansInGroup = null;
        }
        LantaRenUser user = buildLantaRenUserWithFans(role, fansInfo, fansInGroup, null, micIndex, invisibleLevel);
        // Always built as not leaving; buildRoomImExtension is the one that can pass true.
        return new IMExtension(user, false);
    }

    public static IMExtension buildRoomImExtension(boolean isActiveLeave) {
        String role;
        FansClub fansInfo;
        WelviLioEntryInfo fansInGroup;
        boolean isSpeaker;
        int invisibleLevel = 0;

        // When leaving on purpose, room details are ignored and the user is sent with an empty
        // role and off mic.
        if (!isActiveLeave) {
            LantaRenManager manager = LantaRenManager.Companion.getInstance();
            LantaRenCombineInfo combineInfo = manager.combineInfo;
            if (combineInfo != null) {
                role = combineInfo.getRole_type();
                fansInfo = combineInfo.getFans_club();
                fansInGroup = combineInfo.getWelviLio();
                // Being on mic becomes micIndex 1 below, off mic 0.
                isSpeaker = manager.isOnMic();
                try {
                    invisibleLevel = combineInfo.getNoble_privilege() != null ? combineInfo.getNoble_privilege().getInvisible() : 0;
                } catch (Exception e) {
                }
            } else {
                role = "";
                fansInfo = null;
                fansInGroup = null;
                isSpeaker = false;
            }
        } else {
            role = "";
            fansInfo = null;
            fansInGroup = null;
            isSpeaker = false;
        }

        LantaRenUser user = buildLantaRenUserWithFans(role, fansInfo, fansInGroup, null, isSpeaker ? 1 : 0, invisibleLevel);
        // The leave flag passes through, so a departure message carries true with the
        // stripped-down user.
        return new IMExtension(user, isActiveLeave);
    }

    public static void refreshRoomExtension() {
        LantaRenManager manager = LantaRenManager.Companion.getInstance();
        // Only users the manager reports as having combine info get their RTC role updated, always
        // with a non-leaving extension.
        if (manager.hasCombineInfo()) {
            IMExtension extension = buildRoomImExtension(false);
            manager.updateRtcRole(extension);
        }
    }

    /**
     * The success flag marks a fresh login result: such a result with a non-zero account status is
     * dropped, and an accepted one resets the diagnose state and starts the bridge event with the
     * uid. stored decides whether JSON is written under the new key. Accepted input always updates
     * memory and notifies observers.
     */
    public static void saveAccountInfo(AccountInfo accountInfo, boolean success, boolean stored) {
        if (accountInfo == null) {
            return;
        }
        // For example, success true with status 1 returns before anything changes, while success
        // false skips the check, so updateUserInfo saves whatever status the account holds.
        if (success && accountInfo.getAccount_status() != 0) {
            return;
        }
        if (success) {
            DiagnoseLogPullHandler.invalidateSession();
            DiagnoseTaskRepository.reset();
        }
        // The class name is needed because the parameter shadows the static field.
        AccountManager.accountInfo = accountInfo;
        userInfo = accountInfo.getUser_info();
        if (stored) {
            SpUtils.putString(accountInfoNewKey, JsonUtils.toJson(accountInfo));
        }

        if (success && accountInfo.getUser_info() != null) {
            BridgeCallback bridge = BridgeHolder.Companion.getInstance().bridge;
            if (bridge != null) {
                bridge.onEventStart(String.valueOf(accountInfo.getUser_info().getUid()));
            }
        }

        for (Observer observer : observers) {
            // Each observer receives the new userInfo as the argument and null as the Observable.
            observer.update(null, userInfo);
        }
    }

    public static void notifyWalletChange(long beforeChange, long valueOfBalance) {
        // Equal balances post nothing; for example, 100 to 100 is silent and 100 to 80 posts (100,
        // 80).
        if (beforeChange != valueOfBalance) {
            EventBus.getDefault().post(new DiamondChangedEvent(beforeChange, valueOfBalance));
        }
    }

    /**
     * Reads the legacy key and deletes it in every case; when it held an account, that account is
     * rewritten as JSON under the new key and returned, otherwise the new key's stored string is
     * parsed.
     */
    public static AccountInfo readAccountInfo() {
        // 旧 key 的数据迁移到新 key 后删除
        AccountInfo accountInfo = SpUtils.getObject(accountInfoKey, AccountInfo.class);
        SpUtils.remove(accountInfoKey);
        if (accountInfo != null) {
            SpUtils.putString(accountInfoNewKey, JsonUtils.toJson(accountInfo));
            return accountInfo;
        } else {
            return JsonUtils.fromJson(SpUtils.getString(accountInfoNewKey), AccountInfo.class);
        }
    }

    public static void setSafe(int safe) {
        // Changes memory only, unlike setSafePassword, which saves at once.
        if (userInfo != null) {
            userInfo.setSafe(safe);
        }
    }

    public static int getSafe() {
        // Negative values are reported as 0.
        return userInfo != null && userInfo.getSafe() > 0 ? userInfo.getSafe() : 0;
    }

    public static void setSafePassword(int safePassword) {
        // Goes through accountInfo and persists straight away, without the wallet or sex checks of
        // updateUserInfo.
        if (accountInfo != null && accountInfo.getUser_info() != null) {
            accountInfo.getUser_info().setSafe_password(safePassword);
            AccountManager.saveAccountInfo(accountInfo, false, true);
        }
    }

    public static void setPhone2(String newPhone) {
        if (accountInfo != null && accountInfo.getUser_info() != null) {
            // A null phone is ignored, so this cannot clear the stored number.
            if (newPhone != null) {
                accountInfo.getUser_info().setPhone(newPhone);
                AccountManager.saveAccountInfo(accountInfo, false, true);
            }
        }
    }


    public static int getSafePassword() {
        return userInfo != null ? userInfo.getSafe_password() : 0;
    }

    public static long getBean2() {
        if (userInfo != null && userInfo.getWallet() != null) {
            Long bean = userInfo.getWallet().getBean();
            // A missing bean value unboxes to 0 instead of failing.
            return bean == null ? 0 : bean;
        }
        return 0;
    }

    public static void setWalletBean(long bean) {
        if (userInfo == null) {
            return;
        }
        // Creates the wallet on first use so the bean balance can be stored, then persists through
        // updateUserInfo.
        if (userInfo.getWallet() == null) {
            userInfo.setWallet(new WalletBean());
        }
        userInfo.getWallet().setBean(bean);
        updateUserInfo(userInfo);
    }

    public static boolean hasEnoughBean(int bean) {
        if (userInfo != null && userInfo.getWallet() != null) {
            // For a required amount of 0 or less the balance must be strictly greater; for
            // example, 0 needs at least 1 bean while 5 needs at least 5. With no wallet the answer
            // is false even when the amount is 0 or less.
            return bean <= 0 ? getBean2() > bean : getBean2() >= bean;
        }
        return false;
    }

    public static long getDiamond2() {
        if (userInfo != null && userInfo.getWallet() != null) {
            Long diamond = userInfo.getWallet().getDiamond();
            return diamond == null ? 0 : diamond;
        }
        return 0;
    }

    /**
     * The wallet is changed in place before updateUserInfo, so inside it the old and new balances
     * already match and it posts nothing. The animation event comes only from the
     * notifyWalletChange below, using the balance captured first. For example, 100 to 80 posts
     * DiamondChangedEvent(100, 80).
     */
    public static void setDiamond2(long diamond) {
        if (userInfo == null) {
            return;
        }
        long oldDiamond = getDiamond2();
        // A new wallet is made when missing, after the old balance of 0 has been captured.
        if (userInfo.getWallet() == null) {
            userInfo.setWallet(new WalletBean());
        }
        userInfo.getWallet().setDiamond(diamond);
        updateUserInfo(userInfo);
        notifyWalletChange(oldDiamond, diamond);
    }

    public static boolean checkDiamond(AppCompatActivity activity, String fromStatistic) {
        return checkDiamondAndRecharge(activity, 0, fromStatistic);
    }

    /**
     * Uses the same threshold rule as hasEnoughBean, so checkDiamond with limit 0 needs a balance
     * of at least 1. When short and an activity is given, it shows a toast and opens the recharge
     * dialog with source "android_other". No user or no wallet returns false with no dialog.
     */
    public static boolean checkDiamondAndRecharge(AppCompatActivity activity, int diamondLimit, String fromStatistic) {
        if (userInfo != null && userInfo.getWallet() != null) {
            boolean hasEnoughDiamond = diamondLimit <= 0
                    ? AccountManager.getDiamond2() > diamondLimit
                    : AccountManager.getDiamond2() >= diamondLimit;
            if (!hasEnoughDiamond && activity != null) {
                ToastUtils.showAppResToast(R.string.diamond_not_enough_tip);
                Bundle data = new Bundle();
                data.putString("source", "android_other");
                RechargeDialog.showDialog(activity.getSupportFragmentManager(), data);
                return false;
            }
            return hasEnoughDiamond;
        }
        return false;
    }

    public static void setPureMember(@Nullable Integer pureMember) {
        // Only 1 means pure; null and any other value give false. vipTags is left unchanged, so a
        // later setVipTags overrides this.
        AccountManager.pureMember = pureMember != null ? (pureMember == 1 ? true : false) : false;
        for (Observer observer : observers) {
            observer.update(null, userInfo);
        }
    }

    public static boolean isPureMember() {
        return pureMember;
    }

    /**
     * 纯净模式：用户模式中含 PURE，与 isPureMember 相同
     */
    public static boolean isPureMode() {
        return isPureMember();
    }

    public static void setVipTags(@Nullable List<String> vipTags) {
        AccountManager.vipTags = vipTags;
        // pureMember is recomputed from the tags, replacing any value set by setPureMember.
        pureMember = vipTags == null ? false : vipTags.contains("PURE");
        for (Observer observer : observers) {
            observer.update(null, userInfo);
        }
    }

    public static boolean isSuperPure() {
        // SUPER_PURE is checked on its own and does not set pureMember; only the PURE tag does.
        return vipTags != null && vipTags.contains("SUPER_PURE");
    }

    /**
     * 个性签名不展示：超级纯净模式下资料页隐藏签名
     */
    public static boolean isSignatureHidden() {
        return isSuperPure();
    }

    /**
     * 保存接口下发的用户模式（如 PURE），与 setVipTags 相同
     */
    public static void saveModes(@Nullable List<String> modes) {
        setVipTags(modes);
    }

    public static void setModes(@Nullable List<String> modes) {
        setVipTags(modes);
    }

    /**
     * 用户模式中是否开启了指定开关，如 ANTI_DISTURB
     */
    public static boolean getSwitch(String key) {
        return vipTags != null && vipTags.contains(key);
    }

    public static String getVipType() {
        return userInfo != null ? userInfo.getVip_type() : "";
    }

    /**
     * Keeps the "guardIcon" medal in line with the room state. Outside a five-seat room, or when
     * neither gold room nor silver guard applies, the first guard medal is removed. Otherwise an
     * existing guard medal gets its image updated and the method stops, or a new one is inserted
     * when an image URL is available.
     */
    public static void refreshGuardMedal() {
        if (userInfo != null && userInfo.getMedals() != null) {
            LantaRenManager manager = LantaRenManager.Companion.getInstance();
            if (!manager.isFiveSeat() || (!manager.isGoldRoom() && !manager.isSilverGuard())) {
                Iterator<MakeFriendsTagBean> tagIterator = userInfo.getMedals().iterator();
                while (true) {
                    if (!tagIterator.hasNext()) {
                        break;
                    }
                    MakeFriendsTagBean next = tagIterator.next();
                    if (TextUtils.equals(next.getExt(), "guardIcon")) {
                        // Removing from the list being iterated is followed at once by break, so
                        // the iterator is not advanced again.
                        userInfo.getMedals().remove(next);
                        break;
                    }
                }
            } else {
                for (MakeFriendsTagBean next : userInfo.getMedals()) {
                    if (TextUtils.equals(next.getExt(), "guardIcon")) {
                        // Gold takes priority; the silver URL is used only when the room is not
                        // gold.
                        if (manager.isGoldRoom()) {
                            next.setImage_url(manager.getGuardGoldTypeUrl());
                        } else if (manager.isSilverGuard()) {
                            next.setImage_url(manager.getSilverTypeUrl());
                        }
                        return;
                    }
                }
                MakeFriendsTagBean bean = new MakeFriendsTagBean("TAG", "guardIcon", "");
                if (manager.isGoldRoom()) {
                    bean.setImage_url(manager.getGuardGoldTypeUrl());
                }

                // The silver URL fills in only when no gold URL was set, so gold again wins when
                // both apply.
                if (TextUtils.isEmpty(bean.getImage_url()) && manager.isSilverGuard()) {
                    bean.setImage_url(manager.getSilverTypeUrl());
                }
                if (!TextUtils.isEmpty(bean.getImage_url())) {
                    // The new medal goes second when there are at least two; for example, [A, B,
                    // C] becomes [A, guard, B, C], while [A] becomes [guard, A].
                    if (userInfo.getMedals().size() >= 2) {
                        userInfo.getMedals().add(1, bean);
                    } else {
                        userInfo.getMedals().add(0, bean);
                    }
                }
            }
        }
    }

    public static long getCreateTime() {
        // Zero or negative times are reported as 0.
        return userInfo != null && userInfo.getCreate_time() > 0 ? userInfo.getCreate_time() : 0;
    }

    public static void addObserver(Observer observer) {
        // Duplicates are allowed, so an observer added twice is notified twice; removeObserver
        // removes only the first occurrence.
        observers.add(observer);
    }

    public static void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public static void deleteObserver(Observer observer) {
        removeObserver(observer);
    }

    public static String getPeanutId() {
        return userInfo != null ? userInfo.getPeanut_id() : "";
    }

    public static Boolean isPeanutIdShort() {
        // IDs of 7 or fewer characters count as short; a signed-out state gives "" and therefore
        // true.
        return AccountManager.getPeanutId().length() <= 7;
    }

    public static String getImToken() {
        String token = userInfo != null && userInfo.getIm_account() != null ? userInfo.getIm_account().getToken() : "";
        // A null IM token becomes "".
        return token == null ? "" : token;
    }

    public static String getAccid2() {
        return userInfo != null && userInfo.getIm_account() != null ? userInfo.getIm_account().getAccid() : "";
    }

    public static String getOpenUid() {
        return userInfo == null ? "" : userInfo.getOpen_uid();
    }

    public static String getEntryStripAnimation() {
        // A missing dress-up or an empty animation both give "".
        if (userInfo != null && userInfo.getDress_up() != null && !TextUtils.isEmpty(userInfo.getDress_up().getEntry_strip_animation())) {
            return userInfo.getDress_up().getEntry_strip_animation();
        }
        return "";
    }

    /**
     * 是否禁止浮窗
     *
     * @return true：禁止浮窗；false：允许浮窗
     */

    public static boolean isFloatScreenForbidden(String floatScreenKey) {
        return userInfo != null && userInfo.getFloatScreenForbidList() != null && userInfo.getFloatScreenForbidList().contains(floatScreenKey);

    }

    public static void setTextSkin(int textSkin) {
        // Changes noble info in memory only; the try swallows any failure.
        try {
            if (AccountManager.getNobleInfo() != null) {
                AccountManager.getNobleInfo().text_skin = textSkin;
            }
        } catch (Exception e) {
        }
    }

    public static boolean isTextSkinEnabled() {
        // Only the value 1 enables the text skin.
        return AccountManager.getNobleInfo() != null && AccountManager.getNobleInfo().text_skin == 1;
    }

    @Nullable
    public static NobleInfo getNobleInfo() {
        return userInfo != null ? userInfo.getNoble_info() : null;
    }

    public static int getNobleLevelValue() {
        // Maps noble names to ranks 1 to 8; for example, "EARL" gives 3, and an unknown, empty or
        // missing level gives 0.
        if (userInfo != null && userInfo.getNoble_info() != null && userInfo.getNoble_info().getNobleLevel() != null
                && !userInfo.getNoble_info().getNobleLevel().isEmpty()) {
            String noble_level = userInfo.getNoble_info().getNobleLevel();
            switch (noble_level) {
                case "KNIGHT":
                    return 1;
                case "VISCOUNT":
                    return 2;
                case "EARL":
                    return 3;
                case "MARQUIS":
                    return 4;
                case "DUKE":
                    return 5;
                case "KING":
                    return 6;
                case "MONARCH":
                    return 7;
                case "SUPER":
                    return 8;
                default:
                    return 0;
            }
        }
        return 0;
    }

    public static Boolean hasNobleLevel(String noble_level) {
        if (userInfo != null) {
            // The noble info passed on may be null; the check itself lives in INobleInfo.
            return INobleInfo.checkUserNoble(userInfo.getNoble_info(), noble_level);
        }
        return Boolean.FALSE;
    }

    public static Boolean checkUserNoble(String noble_level) {
        return hasNobleLevel(noble_level);
    }

    public static String getHonourClubType() {
        return userInfo != null && userInfo.getHonour_club() != null ? userInfo.getHonour_club().getType() : "";
    }

    /**
     * The VIP club tab the user's club type picks; the same as getHonourClubType.
     */
    public static String getVipClubTabType() {
        return getHonourClubType();
    }

    public static HonourVipSetBean getHonourCydaZa() {
        return userInfo != null && userInfo.getHonour_vip_setting() != null ? userInfo.getHonour_vip_setting() : null;
    }

    public static boolean isInteractiveBlack() {
        return userInfo != null ? userInfo.getInteractive_black() : false;
    }

    public static void setLantaRenHide(boolean lantaRenHide) {
        // Creates SettingInfo when missing, stores 1 or 0, and persists through updateUserInfo.
        if (userInfo == null) {
            return;
        }
        if (userInfo.getSetting_info() == null) {
            userInfo.setSetting_info(new SettingInfo());
        }
        userInfo.getSetting_info().voice_room_hide = lantaRenHide ? 1 : 0;
        updateUserInfo(userInfo);
    }

    public static void setHideSetting(boolean hide) {
        setLantaRenHide(hide);
    }


    public static void setDunInfo(@Nullable DunInfo dunInfo) {
        if (userInfo != null && dunInfo != null) {
            // An equal DunInfo skips the save, and a null argument is ignored, so this cannot
            // clear the value.
            if (dunInfo.equals(userInfo.getDun_info())) {
                //没有发生变化
                return;
            }
            userInfo.setDun_info(dunInfo);
            // Saves without the wallet or sex events of updateUserInfo; with no accountInfo the
            // save returns at once and only memory changes.
            AccountManager.saveAccountInfo(accountInfo, false, true);
        }
    }

    @Nullable
    public static DunInfo getDunInfo() {
        return userInfo != null ? userInfo.getDun_info() : null;
    }

    public static void setChatLimit(String chatLimit) {
        if (userInfo == null) {
            return;
        }
        // Same pattern as setLantaRenHide: create SettingInfo if needed, set the value, then
        // persist through updateUserInfo.
        if (userInfo.getSetting_info() == null) {
            userInfo.setSetting_info(new SettingInfo());
        }
        userInfo.getSetting_info().chat_limit = chatLimit;
        updateUserInfo(userInfo);
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean ready) {
        AccountManager.ready = ready;
    }

    public static String getSexParams() {
        // Returns the string form of the map's params, holding only the sex entry.
        return buildSexParams().params.toString();
    }

    public static ParamMap buildSexParams() {
        ParamMap map = new ParamMap();
        // Female (0) maps to "2"; anything else, including -1 when signed out, maps to "1".
        map.put("sex", AccountManager.getSex() == 0 ? "2" : "1");
        return map;
    }

    /**
     * 判断用户账号是否有效
     *
     * @return true：有效；false：无效
     */
    public static boolean isAccountUsable() {
        // Every condition must hold: an account with status 0, a non-zero uid, and a non-empty
        // open uid, token, nickname and avatar as judged by StringCodec and TextUtils.
        return accountInfo != null
                && accountInfo.getAccount_status() == 0
                && getUid4() != 0
                && !StringCodec.isEmpty(getOpenUid())
                && !StringCodec.isEmpty(getAcctk())
                && !TextUtils.isEmpty(getNickName())
                && !StringCodec.isEmpty(getAvatar());
    }

    /**
     * 是否已登录：账号可用，与 isAccountUsable 相同
     */
    public static boolean isLogin() {
        return isAccountUsable();
    }

    /**
     * 游客：没有可用的登录账号
     */
    public static boolean isGuestUser() {
        // The exact opposite of isAccountUsable, so a partially filled account counts as a guest.
        return !isAccountUsable();
    }

    /**
     * 插件用户。账号资料中没有插件标记，任何账号都不是插件用户。
     */
    public static boolean isPluginUser() {
        return false;
    }

    /**
     * 审核模式。账号资料与初始化配置中都没有审核标记，始终为 false。
     */
    public static boolean isReviewMode() {
        return false;
    }

    /**
     * 实名认证状态，取认证结果页 verify_result 的值：已通过为 3（结果页不再显示提示与按钮），否则为 0。
     */
    public static int getVerifyStatus() {
        // 3 when real-name authentication has passed; anything else, including a signed-out state,
        // gives 0.
        return userInfo != null && userInfo.isRealAuthPass() ? 3 : 0;
    }
}
