/*
 * Keeps the app's startup configuration in one static InitInfoBean, saves it as JSON in shared
 * preferences, and answers many configuration questions with built-in fallbacks. applyInitInfo
 * takes fresh server data, or the cached copy when given null. It then passes parts of that data
 * to the gift, IM, dress-up, fans-club, image-prefix and H5 game managers. Some getters read the
 * in-memory initInfo only, while others go through loadInitInfo, which can also parse the saved
 * JSON. When neither source has a value, most getters build hard-coded defaults.
 */
package cn.lannenia.peanut.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.chat.safe.AccountManager;
import app.anim.SvgaAssets;
import app.gift2.FansConfigCache;
import app.gift2.GiftManager;
import app.gift2.ImagePrefixRegistry;
import app.gift2.TagConfigManager;
import app.h5game.H5GameConfigData;
import app.h5game.H5GameConfigManager;
import app.json.JsonUtils;
import app.net.FeatureToggle;
import app.util.Logger2;
import app.util.SpUtils;
import app.lantaren.pk.PKCDNManager;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.utils.IMConfigManager;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.AccompanyTagsBean;
import cn.lannenia.peanut.bean.AccompanyTagsJsonBean;
import cn.lannenia.peanut.bean.BackpackBean;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.TabConfig;
import cn.lannenia.peanut.bean.LantaRenRedPacket;
import cn.lannenia.peanut.bean.sing.SongPickGift;
import cn.lannenia.peanut.bean.draveno.DraveNoConfigBean;

import com.lannenia.work.bean.AccompanyTagVoListBean;
import com.lannenia.work.bean.MakeFriendsTagBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so every caller shares the same configuration, override list and flags.
 */
public class InitInfoHolder {

    /**
     * No code in this class assigns it; isReady only reports its current value.
     */
    public static boolean ready = false;
    /** 登录过期，登录页弹一次提示 */
    public static boolean showLoginExpired = false;
    /**
     * Shared-preferences key: applyInitInfo writes the JSON of the newest server config here, and
     * loadInitInfo reads it back when initInfo is still null.
     */
    public static final String CACHE_KEY = "INIT_INFO_CACHE";
    /**
     * Boxed Long that getPkPunishMillis unboxes when it multiplies, so the value must stay
     * non-null; 60000 milliseconds per minute.
     */
    public static final Long MILLIS_PER_MINUTE = 1000 * 60L;

    /**
     * Null until applyInitInfo assigns it. Getters that read this field directly fall back to
     * defaults when it is null and do not consult the saved JSON.
     */
    public static InitInfoBean initInfo;

    /**
     * Only a status of exactly 1 counts as set. A null initInfo gives false without looking at the
     * cache.
     */
    public static boolean isLoginPasswordSet() {
        if (initInfo != null && initInfo.login_password_status == 1) {
            return true;
        }
        return false;
    }

    /**
     * Three outcomes: with no config in memory or cache it returns true, with an empty pay_channel
     * it returns false, and otherwise it does a substring test, so "wx,alipay" gives true.
     */
    public static boolean isAlipayEnabled() {
        InitInfoBean self = loadInitInfo();
        if (self != null) {
            String payChannel = self.pay_channel;
            if (!TextUtils.isEmpty(payChannel)) {
                return payChannel.contains("alipay");
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Same rules as isAlipayEnabled, but it tests for "wx" anywhere in pay_channel; no config at
     * all means enabled, and an empty channel string means disabled.
     */
    public static boolean isWxPayEnabled() {
        InitInfoBean self = loadInitInfo();
        if (self != null) {
            String payChannel = self.pay_channel;
            if (!TextUtils.isEmpty(payChannel)) {
                return payChannel.contains("wx");
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Runtime override that getReportTypes checks before any config; null or empty means it is
     * ignored.
     */
    public static List<InitInfoBean.ReportTypeBean> reportTypes;

    public static void setReportTypes(List<InitInfoBean.ReportTypeBean> list) {
        reportTypes = list;
    }

    /**
     * A null argument reloads from loadInitInfo, which keeps the current initInfo if one is set.
     * The outer catch swallows any failure, so a throwing step skips every manager update after
     * it.
     */
    public static void applyInitInfo(Context context, @Nullable InitInfoBean initInfoBean) {
        try {
            //初始化接口数据为空，则读取本地缓存数据
            if (initInfoBean == null) {
                initInfo = loadInitInfo();
            } else {
                initInfo = initInfoBean;
                // The save sits in its own try, so a serialization or storage failure still leaves
                // the new config in memory and lets the manager setup below run.
                try {
                    SpUtils.putString(CACHE_KEY, JsonUtils.toJson(initInfoBean));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // body_encrypt is applied only from fresh server data; the cached path leaves
                // FeatureToggle as it was.
                FeatureToggle.setEnabled(initInfoBean.body_encrypt);
            }
            // Runs for both fresh and cached data, so the managers get configured even offline
            // when a cached copy exists.
            if (initInfo != null) {
                AccountManager.setVipTags(initInfo.modes);
                IMConfigManager.setConfig(initInfo.im);
                // The IM base URL takes the room_tip field, the same value getRoomTip returns.
                IMConfigManager.baseUrl = initInfo.room_tip;
                IMConfigManager.tags = initInfo.getAiMusicPraiseTexts();
                //拉取礼物列表
                GiftManager.INSTANCE.pullNetData(initInfo.gift_cdn, initInfo.zip_gift_cdn, null);
                // Called on every successful apply, not just the first one.
                PKCDNManager.INSTANCE.subscribeEvents();
                //拉取装扮配置
                TagConfigManager.INSTANCE.updateConfig(context, initInfo.dress_up_cdn);
                //拉取粉丝团配置
                FansConfigCache.INSTANCE.refreshConfig(initInfo.fans_club_level_cdn);
                // The registry is updated only when a prefix map arrives; otherwise the prefixes
                // set earlier stay in place.
                if (initInfo.image != null && initInfo.image.prefix_map != null) {
                    ImagePrefixRegistry.getInstance().setPrefixes(initInfo.image.prefix_map);
                }
                // Stores a positive value under the preference key, so 0 or -5 are saved as 10 and
                // 25 stays 25. getUnlockPhotosDiamond does not read this preference.
                int diamond = initInfo.unlock_photos_diamond;
                //图片解锁钻石数量兜底保护
                if (diamond <= 0) {
                    SpUtils.putInt("UNLOCK_PHOTOS_DIAMOND_KEY", 10);
                } else {
                    SpUtils.putInt("UNLOCK_PHOTOS_DIAMOND_KEY", diamond);
                }
                // 小游戏
                initH5GameConfigs(context, initInfo.interact_game_config);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * A null or empty list returns without calling the manager, so the configs it already holds
     * stay untouched. An entry whose conversion throws is skipped silently, and the remaining
     * entries are still sent in one batch.
     */
    public static void initH5GameConfigs(Context context, List<InitInfoBean.H5GameServerConfig> configs) {
        if (configs != null && !configs.isEmpty()) {
            List<H5GameConfigData> cachedConfigs = new ArrayList<>();
            for (InitInfoBean.H5GameServerConfig config : configs) {
                try {
                    H5GameConfigData data = new H5GameConfigData(
                            config.game_id, config.game_name, config.url, config.ratio, config.support_landscape, config.loading_url, config.allowedHosts
                    );
                    cachedConfigs.add(data);
                    Logger2.logVerbose("h5_game_config_tag", config.toString());
                } catch (Throwable t) {
                }
            }
            H5GameConfigManager.INSTANCE.updateConfigsFromServer(context, cachedConfigs);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * No config at all counts as enabled; otherwise only im_gzip == 1 enables it.
     */
    public static boolean isImGzipEnabled() {
        InitInfoBean self = loadInitInfo();
        return self == null || self.im_gzip == 1;
    }

    /**
     * A non-empty server list decides alone. Only when initInfo is null or the list is empty does
     * the built-in list apply, and only an exact string match counts.
     */
    public static boolean isCustomerUid(String uid) {
        if (initInfo != null) {
            List<String> uuids = initInfo.customer_uids;
            if (uuids != null && uuids.size() > 0) {
                return uuids.contains(uid);
            }
        }
        List<String> customerIds = new ArrayList<>();
        customerIds.add("5736279");
        customerIds.add("5419984");
        customerIds.add("5736279");
        customerIds.add("12061263");
        customerIds.add("10746529");
        return customerIds.contains(uid);
    }

    /**
     * Falls back to 5000 when the config or red-packet section is missing, or when max_amount is 0
     * or negative; for example, 0 gives 5000 and 8000 gives 8000.
     */
    public static int getMaxRedPacketAmount() {
        if (initInfo != null && initInfo.voice_room_red_packet != null) {
            int amount = initInfo.voice_room_red_packet.getMax_amount();
            if (amount > 0) {
                return initInfo.voice_room_red_packet.getMax_amount();
            } else {
                return 5000;
            }
        } else {
            return 5000;
        }
    }

    /**
     * Unlike the payment checks, a missing config here means false.
     */
    public static boolean isLantaRenCheckEnabled() {
        InitInfoBean self = loadInitInfo();
        if (self != null) {
            return self.isLantaRenCheckEnabled();
        }
        return false;
    }

    /**
     * Server tips win when the list is non-empty. Otherwise eleven localized hint strings are
     * resolved anew on each call.
     */
    public static List<String> getVoiceTips() {
        InitInfoBean self = loadInitInfo();
        if (self != null && self.voice_tips != null && !self.voice_tips.isEmpty()) {
            return self.voice_tips;
        }
        List<String> list = new ArrayList<>();
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_0));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_1));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_2));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_3));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_4));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_5));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_6));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_7));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_8));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_9));
        list.add(CommonUtils2.getFormattedString(R.string.hint_make_friend_10));
        return list;
    }

    /**
     * Builds a new list of eleven fixed image URLs on each call, so a caller may change it without
     * affecting other callers.
     */
    public static List<String> getOtherImageUrls() {
        List<String> list = new ArrayList<>();
        list.add("https://cdn.example/img/20250417/6bf24a9ce21ce95727edd7e9842806d3.png");
        list.add("https://cdn.example/img/20250417/381aef1b7d61644530cfe7c04e87c1c9.png");
        list.add("https://cdn.example/img/20250417/fe37efcc393f618abf035cb00b7ec980.png");
        list.add("https://cdn.example/img/20250417/59da51e82d6a476e99dd93318c919833.png");
        list.add("https://cdn.example/img/20250417/9762bb66dbe28f1f092b850b73649a30.png");
        list.add("https://cdn.example/img/20250417/e5fb3e69fa4bff6f74093e21cfb06bae.png");
        list.add("https://cdn.example/img/20250417/6e28db57266cb5fbc3cf8a9960cd9f4e.png");
        list.add("https://cdn.example/img/20250417/f4311203219d5ea463262389afd75821.png");
        list.add("https://cdn.example/img/20250417/58b5289381730c7d263daab58cfa72a9.png");
        list.add("https://cdn.example/img/20250417/b15ef1f3322645240f369b2cdec5033b.png");
        list.add("https://cdn.example/img/20250417/140723719c710cbddfa9bea0ba733b92.png");
        return list;
    }

    /**
     * Eleven fixed avatar URLs in a new list on each call.
     */
    public static List<String> getExtraAvatarUrls() {
        List<String> list = new ArrayList<>();
        list.add("https://cdn.example/img/20250417/0a904b173e50d7de9c20e495ae40a8a3.png");
        list.add("https://cdn.example/img/20250417/138772262d4356758a759ffda93d4041.png");
        list.add("https://cdn.example/img/20250417/0e674434987cef034f24fd170272aef2.png");
        list.add("https://cdn.example/img/20250417/864cee794b871e38dd630ded15ed134d.png");
        list.add("https://cdn.example/img/20250417/2797241327c1a1ec17a6cd668fc114a1.png");
        list.add("https://cdn.example/img/20250417/48b153196d416a72f58ebba57981aab2.png");
        list.add("https://cdn.example/img/20250417/2598ce724bf942002885d6bb38312340.png");
        list.add("https://cdn.example/img/20250417/8a6f362b53f9a3a976c094190d94277f.png");
        list.add("https://cdn.example/img/20250417/9f0675e74a4c816ed2a5e03978eed692.png");
        list.add("https://cdn.example/img/20250417/5a8b735eb580052873d7cb6d23c18342.png");
        list.add("https://cdn.example/img/20250417/df2627f6a25617fa9d196545ba41de9d.png");
        return list;
    }

    /**
     * The order is the eleven extra avatar URLs, then the eleven other image URLs, then 28 more,
     * for 50 entries in all; callers that pick by index depend on this order.
     */
    public static List<String> getDefaultAvatarUrls() {
        List<String> man = new ArrayList<>();
        man.addAll(getExtraAvatarUrls());
        man.addAll(getOtherImageUrls());
        man.add("https://cdn.example/img/20250417/ffdd0237cd9debf658308a43c19bcfdc.png");
        man.add("https://cdn.example/img/20250417/b0f305a03c534a31c97476e464778b6a.png");
        man.add("https://cdn.example/img/20250417/7ed2fbe9743b6feff773c86513d5ffa9.png");
        man.add("https://cdn.example/img/20250417/5efdc967d9a754f3b6b2792833d16b50.png");
        man.add("https://cdn.example/img/20250417/817a371174651d8211ed0e02608496fb.png");
        man.add("https://cdn.example/img/20250417/92a237174ff224487361489dced7760b.png");
        man.add("https://cdn.example/img/20250417/74ba3e82e1c1ceb009e18f1bc4d85d9e.png");
        man.add("https://cdn.example/img/20250417/af37519e3eda121f466ab5587ca012b7.png");
        man.add("https://cdn.example/img/20250417/b51289df6eb3782358bb83d4ef1c05a6.png");
        man.add("https://cdn.example/img/20250417/6dfedda02f8330e2e42262ec18901447.png");
        man.add("https://cdn.example/img/20250417/2cabffef1ed05c5a1e9cb0f44bd4a77f.png");
        man.add("https://cdn.example/img/20250417/9343ed32d8f0baf88125e2927f42986a.png");
        man.add("https://cdn.example/img/20250417/953c0a2fce957b7d2aaa05c60608aa02.png");
        man.add("https://cdn.example/img/20250417/daa0242ef3b14278cf5fc65cf0b20eb7.png");
        man.add("https://cdn.example/img/20250417/8e98adc9e57d61b7511309cbf3296086.png");
        man.add("https://cdn.example/img/20250417/1dd6da5c2e13933f2d2500cec75d24cd.png");
        man.add("https://cdn.example/img/20250417/5593dcf0627321ff5627484ca8e52f0a.png");
        man.add("https://cdn.example/img/20250417/cf468936d56a3ef59ffb584ca2790efb.png");
        man.add("https://cdn.example/img/20250417/67038f43fc19a797fd96f55855e786f7.png");
        man.add("https://cdn.example/img/20250417/b38f58cdd17eacfae7e3e273c6c0e406.png");
        man.add("https://cdn.example/img/20250417/3aa10ae095bc87e0594e21df89e6b92e.png");
        man.add("https://cdn.example/img/20250417/2606e8ac235ecc4d6d2d46d484c3a11c.png");
        man.add("https://cdn.example/img/20250417/4a67a453365f4bf787d2e81b56b0cda6.png");
        man.add("https://cdn.example/img/20250417/bdb1d3013aabcd09ba16bfbf2373f84a.png");
        man.add("https://cdn.example/img/20250417/c196c727102912a2f0501f560d5ec219.png");
        man.add("https://cdn.example/img/20250417/8927cb726e420ebd978add158bdea960.png");
        man.add("https://cdn.example/img/20250417/09725bedda6b53c4cf41372415965ab7.png");
        man.add("https://cdn.example/img/20250417/837019e94c11b20ad73087523f4ee880.png");
        return man;
    }

    /**
     * Reads initInfo only: before applyInitInfo has run this returns null even if a cached config
     * exists.
     */
    public static String getVideoMatchIcon() {
        if (initInfo != null) {
            return initInfo.videoMatchIcon;
        } else {
            return null;
        }
    }

    /**
     * Same in-memory-only rule as getVideoMatchIcon; null when no config is loaded.
     */
    public static String getAiCloneIcon() {
        if (initInfo != null) {
            return initInfo.aiCloneIcon;
        } else {
            return null;
        }
    }

    /**
     * Returns the list held by initInfo itself, so a change a caller makes to it alters the shared
     * config.
     */
    public static ArrayList<InitInfoBean.AccompanyFeedConfigBean> getAccompanyFeedsSelect() {
        if (initInfo != null && initInfo.accompany_feeds_select != null) {
            return initInfo.accompany_feeds_select;
        } else {
            return null;
        }
    }

    /**
     * Null without a loaded config; the cache is not consulted.
     */
    public static String getRequirementRoomIcon() {
        if (initInfo != null) {
            return initInfo.requirementRoomIcon;
        } else {
            return null;
        }
    }

    /**
     * Null when there is no config or no official tag.
     */
    public static MakeFriendsTagBean getOfficialTag() {
        if (initInfo != null && initInfo.official_tag != null) {
            return initInfo.official_tag;
        } else {
            return null;
        }
    }

    /**
     * Copies each group into a new bean and keeps only items whose sex equals the account's sex or
     * is 2. For an account sex of 1, items with sex 0, 1 and 2 keep only the last two, and a group
     * with no matches stays in the list with empty data.
     */
    @Nullable
    public static List<AccompanyTagsBean> getAccompanyTags() {
        InitInfoBean self = loadInitInfo();//获取本地缓存的初始化信息
        if (self != null && self.accompany_tags != null && !self.accompany_tags.isEmpty()) {
            List<AccompanyTagsBean> tags = new ArrayList<>();
            for (int i = 0; i < self.accompany_tags.size(); i++) {
                List<AccompanyTagVoListBean> dataList = new ArrayList<>();
                AccompanyTagsBean someTagVoListBean = new AccompanyTagsBean();
                AccompanyTagsBean someTagVoListBean1 = self.accompany_tags.get(i);
                for (int j = 0; j < someTagVoListBean1.getData().size(); j++) {
                    AccompanyTagVoListBean someTagVoListBean2 = someTagVoListBean1.getData().get(j);
                    // Sex 2 items are kept for every account.
                    if (someTagVoListBean2.getSex() == AccountManager.getSex() || someTagVoListBean2.getSex() == 2) {
                        dataList.add(someTagVoListBean2);
                    }
                }
                someTagVoListBean.setData(dataList);
                someTagVoListBean.setDesc(someTagVoListBean1.getDesc());
                someTagVoListBean.setType(someTagVoListBean1.getType());
                tags.add(someTagVoListBean);
            }
            return tags;
        } else {
            // Fallback to the bundled asset file. Unlike the config path, its groups are returned
            // without sex filtering.
            AccompanyTagsJsonBean self1 = new AccompanyTagsJsonBean();//获取本地服务陪伴标签配置数据
            try {
                Context context = MainApplication.getAppContext();
                AssetManager assets = context.getAssets();
                InputStream inputStream = assets.open("make_friends_list.json");
                // Sizes the buffer from available() and reads it in one call, then decodes it with
                // the platform default charset.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                String jsonString = new String(buffer);
                self1 = JsonUtils.fromJson(jsonString, AccompanyTagsJsonBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return self1.accompany_tags;
        }
    }

    /**
     * Uses the config's backpack types when present and non-empty. Otherwise it returns a
     * one-entry list whose key and value are the localized "all" strings.
     */
    public static List<BackpackBean.TypeBean> getBackpackTypes() {
        InitInfoBean self = loadInitInfo();//获取本地缓存的初始化信息
        if (self != null) {
            //读取历史背包类型数据
            if (self.backpack != null && self.backpack.getType() != null && !self.backpack.getType().isEmpty()) {
                return self.backpack.getType();
            }
        }

        //手动增加背包类型数据
        List<BackpackBean.TypeBean> types = new ArrayList<>();
        BackpackBean.TypeBean backpackType = new BackpackBean.TypeBean();
        backpackType.setKey(CommonUtils2.getFormattedString(R.string.txt_all_en));
        backpackType.setValue(CommonUtils2.getFormattedString(R.string.txt_all));
        types.add(backpackType);
        return types;
    }

    /**
     * Same rule as getBackpackTypes but reads roomDressUp, and it shares the same single "all"
     * fallback entry.
     */
    public static List<BackpackBean.TypeBean> getRoomDressUpTypes() {
        InitInfoBean self = loadInitInfo();//获取本地缓存的初始化信息
        if (self != null) {
            //读取历史房间装扮类型数据
            if (self.roomDressUp != null && self.roomDressUp.getType() != null && !self.roomDressUp.getType().isEmpty()) {
                return self.roomDressUp.getType();
            }
        }

        //手动增加背包类型数据
        List<BackpackBean.TypeBean> types = new ArrayList<>();
        BackpackBean.TypeBean backpackType = new BackpackBean.TypeBean();
        backpackType.setKey(CommonUtils2.getFormattedString(R.string.txt_all_en));
        backpackType.setValue(CommonUtils2.getFormattedString(R.string.txt_all));
        types.add(backpackType);
        return types;
    }

    /**
     * Only a null time list triggers the defaults, so an empty server list is returned as is. The
     * defaults are four options of 10, 30, 60 and 180 seconds, each with its localized label.
     */
    public static List<LantaRenRedPacket.TimeInfosBean> getRedPacketTimeOptions() {
        if (initInfo != null && initInfo.voice_room_red_packet != null && initInfo.voice_room_red_packet.getTime_infos() != null) {
            return initInfo.voice_room_red_packet.getTime_infos();
        } else {
            List<LantaRenRedPacket.TimeInfosBean> lantaRenRedPacketTimeOptions = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                LantaRenRedPacket.TimeInfosBean timeInfosBean = new LantaRenRedPacket.TimeInfosBean();
                if (i == 0) {
                    timeInfosBean.setName(CommonUtils2.getFormattedString(R.string.txt_later_seconds_10));
                    timeInfosBean.setSecond(10);
                } else if (i == 1) {
                    timeInfosBean.setName(CommonUtils2.getFormattedString(R.string.txt_later_seconds_30));
                    timeInfosBean.setSecond(30);
                } else if (i == 2) {
                    timeInfosBean.setName(CommonUtils2.getFormattedString(R.string.txt_later_minute_1));
                    timeInfosBean.setSecond(60);
                } else {
                    timeInfosBean.setName(CommonUtils2.getFormattedString(R.string.txt_later_minute_3));
                    timeInfosBean.setSecond(180);
                }
                lantaRenRedPacketTimeOptions.add(timeInfosBean);
            }
            return lantaRenRedPacketTimeOptions;
        }
    }

    /**
     * The same null-only rule applies. The four default amounts are 50, 100, 200 and 500, in that
     * order.
     */
    public static List<LantaRenRedPacket.AmountInfosBean> getLantaRenRedPacketAmounts() {
        if (initInfo != null && initInfo.voice_room_red_packet != null && initInfo.voice_room_red_packet.getAmount_infos() != null) {
            return initInfo.voice_room_red_packet.getAmount_infos();
        } else {
            List<LantaRenRedPacket.AmountInfosBean> lantaRenRedPacketAmounts = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                LantaRenRedPacket.AmountInfosBean amountInfosBean = new LantaRenRedPacket.AmountInfosBean();
                if (i == 0) {
                    amountInfosBean.setAmount(50);
                } else if (i == 1) {
                    amountInfosBean.setAmount(100);
                } else if (i == 2) {
                    amountInfosBean.setAmount(200);
                } else {
                    amountInfosBean.setAmount(500);
                }
                lantaRenRedPacketAmounts.add(amountInfosBean);
            }
            return lantaRenRedPacketAmounts;
        }
    }

    /**
     * Picks an animation by timestamp modulo the list size; for example, timestamp 1003 with four
     * animations picks index 3. With no list it falls back to the built-in punish animation URL.
     */
    public static String getPkAnimation(long timestamp) {
        if (initInfo != null && initInfo.pk_animations != null && initInfo.pk_animations.size() > 0) {
            int position = (int) (timestamp % initInfo.pk_animations.size());
            return initInfo.pk_animations.get(position);
        } else {
            return SvgaAssets.urls.getLiveRoomPkPunishUrl();
        }
    }

    /**
     * Treats pk_punish_time as minutes, so 5 gives 5 * 60000 = 300000 ms. Without a loaded config
     * the result is 0.
     */
    public static long getPkPunishMillis() {
        if (initInfo != null) {
            long pkPunishTime = initInfo.pk_punish_time;
            return MILLIS_PER_MINUTE * pkPunishTime;
        }
        return 0L;
    }

    /**
     * Returns null rather than an empty list when any level is missing, so callers must check for
     * null.
     */
    public static List<Long> getPreloadSudMgIds() {
        if (initInfo != null && initInfo.game_init_config != null
                && initInfo.game_init_config.getPreload_sud_mg_ids() != null) {
            return initInfo.game_init_config.getPreload_sud_mg_ids();
        }
        return null;
    }

    //拿到当前举报的数据，如果当前为空则取初始化或者默认的
    public static List<InitInfoBean.ReportTypeBean> getReportTypes() {
        // The order of precedence is the override from setReportTypes, then config report_types,
        // then six localized defaults with ids 1 to 6. The fallback list is a local variable that
        // hides the field, so it is never stored and is rebuilt on each call.
        if (reportTypes != null && !reportTypes.isEmpty()) {
            return reportTypes;
        }
        InitInfoBean self = loadInitInfo();//获取本地缓存的初始化信息
        if (self != null && self.report_types != null && !self.report_types.isEmpty()) {
            return self.report_types;
        } else {
            List<InitInfoBean.ReportTypeBean> reportTypes = new ArrayList<>();
            reportTypes.add(new InitInfoBean.ReportTypeBean(1L, CommonUtils2.getFormattedString(R.string.txt_report_1)));
            reportTypes.add(new InitInfoBean.ReportTypeBean(2L, CommonUtils2.getFormattedString(R.string.txt_report_2)));
            reportTypes.add(new InitInfoBean.ReportTypeBean(3L, CommonUtils2.getFormattedString(R.string.txt_report_3)));
            reportTypes.add(new InitInfoBean.ReportTypeBean(4L, CommonUtils2.getFormattedString(R.string.txt_report_4)));
            reportTypes.add(new InitInfoBean.ReportTypeBean(5L, CommonUtils2.getFormattedString(R.string.txt_report_5)));
            reportTypes.add(new InitInfoBean.ReportTypeBean(6L, CommonUtils2.getFormattedString(R.string.txt_report_6)));
            return reportTypes;
        }
    }

    /**
     * Returns an empty string, not null, when no config is loaded.
     */
    public static String getRoomTip() {
        if (initInfo != null) {
            return initInfo.room_tip;
        }
        return "";
    }


    /**
     * Null without config or without a song pick gift section.
     */
    public static SongPickGift getSongPickGift() {
        if (initInfo != null && initInfo.song_pick_gift != null) {
            return initInfo.song_pick_gift;
        }
        return null;
    }

    /**
     * Keyed by each tab's of value; when two tabs share a key, the later one wins. An empty server
     * list gives an empty map, and a missing one gives null.
     */
    @Nullable
    public static Map<String, TabConfig> getBottomTabs() {
        if (initInfo != null && initInfo.bottom_tabs != null) {
            Map<String, TabConfig> tabs = new HashMap<>();
            for (TabConfig tab : initInfo.bottom_tabs) {
                tabs.put(tab.of, tab);
            }
            return tabs;
        } else {
            return null;
        }
    }

    /**
     * Visible only when the section exists and show_tab is exactly 1.
     */
    public static boolean isDraveNoTabVisible() {
        if (initInfo != null) {
            DraveNoConfigBean config = initInfo.tree_hole_config;
            if (config != null && config.getShow_tab() == 1) {
                return true;
            }

        }
        return false;
    }

    /**
     * Null when either initInfo or its tree_hole_config section is missing.
     */
    public static String getDraveNoTagUrl() {
        if (initInfo != null) {
            DraveNoConfigBean config = initInfo.tree_hole_config;
            return config != null ? config.getTag_url() : null;
        }
        return null;
    }

    /**
     * A null or empty uuid returns null before the map is touched.
     */
    @Nullable
    public static String getChatTag(@Nullable String uuid) {
        if (!TextUtils.isEmpty(uuid) && initInfo != null && initInfo.chatTags != null) {
            return initInfo.chatTags.get(uuid);
        }
        return null;
    }

    /**
     * A positive configured value wins. Otherwise large screens get 1000 and other screens get 10.
     */
    public static int getUnlockPhotosDiamond() {
        InitInfoBean self = loadInitInfo();
        if (self != null) {
            int unlockDiamond = self.unlock_photos_diamond;
            if (unlockDiamond > 0) {
                return unlockDiamond;
            }
        }
        if (UiUtils.isLargeScreen(MainApplication.getAppContext())) {
            return 1000;
        } else {
            return 10;
        }
    }

    /**
     * Memory comes first. Otherwise the saved JSON is parsed on every call and never stored in
     * initInfo, so each call before applyInitInfo returns a new object, and an empty cache gives
     * null.
     */
    @Nullable
    public static InitInfoBean loadInitInfo() {
        if (initInfo != null) {
            return initInfo;
        }
        String cache = SpUtils.getString(CACHE_KEY);
        if (!TextUtils.isEmpty(cache)) {
            return JsonUtils.fromJson(cache, InitInfoBean.class);
        } else {
            return null;
        }
    }
}
