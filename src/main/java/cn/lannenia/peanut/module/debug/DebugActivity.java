/*
 * Builds a developer test screen: a RecyclerView lists numbered entries, and tapping one runs the
 * action keyed by that entry's number. Control flows from onCreate through initRecyclerView and
 * initEntryList into the adapter, whose click listener hands the tapped entry to onEntrySelected.
 * That switch opens routes, dialogs and activities, or calls helpers that build mock data:
 * lucky-sign rewards from asset JSON, auction results, local chat messages, and H5 game configs. A
 * text field prefilled with a sample scheme lets any route be tried by hand through onSkip. The
 * only shared mutable state is viewBinding and adapter, both assigned during onCreate before any
 * entry can be tapped.
 */
package cn.lannenia.peanut.module.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.env.harmony.ui.HarmonyOsInfoDialog;
import cn.lannenia.common.log.FloatingLogView;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.ChatRedPackageBean;
import cn.lannenia.peanut.bean.GiftExhibitionDetailParams;
import cn.lannenia.peanut.bean.home.sign.Rewards;
import cn.lannenia.peanut.bean.home.sign.SignInData;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.ChatRedPackageDescDialog;
import cn.lannenia.peanut.dialog.GiftExhibitionDetailDialog;
import cn.lannenia.peanut.dialog.SendLuckyRedPackageDialog;
import cn.lannenia.peanut.dialog.WebViewDialogFragment;
import cn.lannenia.peanut.dialog.report.ReportDialog;
import cn.lannenia.peanut.module.syvavik.dialog.CrushCommonDialog;
import cn.lannenia.peanut.module.syvavik.dialog.CrushRewardDialog;
import cn.lannenia.peanut.module.debug.animationstress.AnimationCoreTestDialog;
import cn.lannenia.peanut.module.message.event.RefreshRecentContactListEvent;
import cn.lannenia.peanut.module.newcomer.constant.LuckySignTheme;
import cn.lannenia.peanut.module.newcomer.dialog.LuckyCheckInDialog;
import cn.lannenia.peanut.module.newcomer.dialog.LuckySignResultDialog;
import cn.lannenia.peanut.module.pet.dialog.PetUpGradeDialog;
import cn.lannenia.peanut.module.union.dialog.UnionDialog;
import cn.lannenia.peanut.module.union.dialog.UnionHomeDialog;
import cn.lannenia.peanut.module.update.bean.AppUpdateBean;
import cn.lannenia.peanut.module.user.contract.ui.zenrenix.ContractZenreNixListAct;
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean;
import cn.lannenia.peanut.module.user.costume.ui.dialog.CostumePreviewDialog;
import cn.lannenia.peanut.module.user.profile.impression.ui.ImpressionHallActivity;
import cn.lannenia.peanut.module.lantaren.VideoGiftViewActivity;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionGiftOption;
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionQueueInfo;
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionQueueSnapshot;
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionQueueUser;
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionResultDialog;
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionSelectGiftDialog;
import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog.UploadMusicDialog;
import cn.lannenia.peanut.module.lantaren.module.game.disco.dialog.LantaRenDiscoInteractionDialog;
import cn.lannenia.peanut.module.lantaren.module.game.disco.ui.QuickStartGameActivity;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.lantaren.module.wz.WzChooseModeDialog;
import cn.lannenia.peanut.module.lantaren.performance.LantaRenSmoothPreferenceStore;
import cn.lannenia.peanut.module.lantaren.altavan.dialog.BuyNordaNixDialog;
import cn.lannenia.peanut.module.lantaren.altavan.dialog.RareNordaNixDialog;
import cn.lannenia.peanut.util.Mp3Downloader;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.webview.WebViewActivity;

import com.google.gson.JsonObject;
import com.syrolia.handler.NativeCrashHandler;
import com.lannenia.base.activity.BaseActivity;

import navigator.ActivityNavigator;

import app.auction.AuctionResultType;
import app.chat.safe.AccountManager;
import app.h5game.GameConfig2;
import app.h5game.H5GameConfigData;
import app.h5game.H5GameConfigManager;
import app.h5.offline.ConfigStore;
import app.h5.offline.H5GameOfflineResolver;
import app.json.JsonUtils;
import app.log.FloatingLogManager;
import app.route.RouteScheme;
import app.route.RouteUtil;
import toast.ToastUtils;
import app.ui.BindPhoneLauncher;
import app.ui.binding.ActivityDebugBinding;
import app.update.AppUpdateDialogs;
import app.user2.IndexedListener;

import app.util.AppContextHolder;
import app.util.PermissionUtils;
import app.util.SystemUtils;

import app.callback.PermissionCallback;

import kotlin.Unit;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Activity that owns the entry list and every test action; mActivity and the lifecycle helpers
 * come from BaseActivity.
 */
public class DebugActivity extends BaseActivity {
    /**
     * Entry ids double as case labels in onEntrySelected, so they must stay compile-time constants
     * (static final int with literal values) for the switch to compile.
     */
    public static final int LUCKY_SIGN_CRYSTAL_ENTRY_ID = 133;
    /**
     * The trailing slash matters because loadLuckySignMock appends the lowercased theme name and
     * ".json" straight onto this prefix.
     */
    public static final String LUCKY_SIGN_ASSET_DIR = "debug_lucky_sign/";
    public static final int LUCKY_SIGN_SUMMER_RESULT_ID = 134;
    public static final int LUCKY_SIGN_OCEAN_RESULT_ID = 135;
    public static final int LUCKY_SIGN_PINK_GIFT_RESULT_ID = 136;
    public static final int LUCKY_SIGN_CRYSTAL_RESULT_ID = 137;
    public static final int LUCKY_SIGN_OLD_ENTRY_ID = 140;
    public static final int LUCKY_SIGN_OLD_RESULT_ID = 141;
    public static final int WEB_FULLSCREEN_ENTRY_ID = 142;
    public static final int WEB_DIALOG_ENTRY_ID = 143;
    public static final String H5_OPEN_TEST_URL = "https://test-h5.example/H5OpenTest.html";
    public static final int SPARE_ENTRY_ID = 144;
    public static final String LOG_TAG = "DebugActivity";
    /**
     * loadCultivationConfig stores this as the custom config for CULTIVATION_GAME_ID; it is not
     * read anywhere else in this class.
     */
    public static final String CHANNEL_CONFIG_URL =
            "https://game-config.example/CU/test/channelConfig.json";
    /**
     * The same key is used for the ConfigStore update, the offline cache clear and the base config
     * lookup in launchWlwdThirdGame, so the three stay tied to one game.
     */
    public static final String CULTIVATION_GAME_ID = "cultivation";
    public static final String WLWD_GAME_ID = "wlwd";
    /**
     * Used twice in launchWlwdThirdGame: as the URL in the registered game config, and as the
     * encoded game_url query value.
     */
    public static final String WLWD_GAME_URL = "http://203.0.113.10:8073/index_wl.html";
    public static final long WLWD_ROOM_ID = 3167L;
    /**
     * Guest target for openImpressionHall; if the logged-in user has this uid, the next uid is
     * used instead so the guest view never shows the viewer's own hall.
     */
    public static final long DEFAULT_TARGET_UID = 3055128L;
    public static final int WEB_VIDEO_ENTRY_ID = 124;
    public static final int ANIMATION_TEST_ENTRY_ID = 138;
    public static final int SMOOTH_RESET_ENTRY_ID = 139;
    public static final String TEST_VIDEO_URL = "https://test-h5.example/testVideo.html";
    public static final int WEB_FILE_CHOOSER_ENTRY_ID = 127;
    public static final int WEB_FILE_CHOOSER_DIALOG_ENTRY_ID = 128;
    public static final int WEB_FILE_CHOOSER_UPLOAD_ENTRY_ID = 129;
    /**
     * Has no query string, so callers add their first parameter with "?".
     */
    public static final String FILE_CHOOSER_ASSET_URL = "file:///android_asset/debug_web_file_chooser.html";
    /**
     * Already carries a query string, so case WEB_FILE_CHOOSER_DIALOG_ENTRY_ID adds its scheme
     * parameter with "&" rather than "?".
     */
    public static final String FILE_CHOOSER_POPUP_URL =
            "file:///android_asset/debug_web_file_chooser.html?popup=1&is_full_screen=1";
    public static final int IMPRESSION_OWNER_ENTRY_ID = 125;
    public static final int IMPRESSION_GUEST_ENTRY_ID = 126;
    /**
     * Formatted into the title string of entry 117 in initEntryList.
     */
    public static final long DISPATCH_HALL_UID = 3055128L;
    public static final int LUCKY_SIGN_SUMMER_ENTRY_ID = 130;
    public static final int LUCKY_SIGN_OCEAN_ENTRY_ID = 131;
    public static final int LUCKY_SIGN_PINK_GIFT_ENTRY_ID = 132;
    /**
     * A static initializer, so it is read once when the class loads; an account change after that
     * does not update it. insertLocalTextMessages falls back to it only when the IM login uid is
     * not positive.
     */
    public static final String DEFAULT_SENDER_ID = AccountManager.getAccid2();
    /**
     * Created in initRecyclerView; initEntryList dereferences it, so it is null until onCreate has
     * called initRecyclerView.
     */
    public DebugEntryAdapter adapter;

    /**
     * One row of the list: type selects the action in onEntrySelected and title is the only text
     * bound into the row. Two entries with the same type run the same action.
     */
    public static class DebugEntry {
        public int type;
        public String title;

        public DebugEntry(int type, String title) {
            this.type = type;
            this.title = title;
        }

    }

    /**
     * Adapter that owns its own copy of the entries and reports clicks as (entry, position) pairs
     * through an IndexedListener. It has a single view type and creates every row from
     * R.layout.item_debug.
     */
    public static class DebugEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Final and owned by the adapter; it is replaced only through setItems, so it always
         * matches what the last notifyDataSetChanged announced.
         */
        public final List<DebugEntry> items = new ArrayList<>();
        public IndexedListener<DebugEntry> onItemClickListener;


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the entries into the adapter's list rather than keeping the caller's list, so the
         * caller's later edits to it do not change what is shown. The full rebind from
         * notifyDataSetChanged also refreshes the position captured by each click lambda.
         */
        public void setItems(List<DebugEntry> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Sets the row title and installs a fresh click listener on each bind. A recycled row
         * therefore always reports the position it was last bound to.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(this.items.get(i).title);
            // The lambda captures the bind-time position i; this stays correct because items only
            // change through setItems, which rebinds every row.
            holder.itemView.setOnClickListener(v -> onItemClick(i, v));
        }


        /**
         * Inflates with attachToRoot false, which RecyclerView needs because it attaches rows
         * itself.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_debug, viewGroup, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the lightest
            // way to wrap the row; views are looked up by id at bind time instead of being cached
            // in the holder.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Looks the entry up by position and forwards both to the listener. With no listener set,
         * a click does nothing.
         */
        public final void onItemClick(int index, View v) {
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onIndexedValue(this.items.get(index), index);
            }
        }

        public void setOnItemClickListener(IndexedListener<DebugEntry> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Assigned in onCreate before any other method touches it; onSkip reads etContent from it.
     */
    public ActivityDebugBinding viewBinding;
    public io.reactivex.disposables.Disposable progressDialog;


    /**
     * Sets up the view, title bar and input field, then fills the list. The recycler must be
     * initialised before the entries are loaded.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so the root view and every child view
        // exist when the listeners below are attached.
        viewBinding = ActivityDebugBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        viewBinding.titleBarBinding.backButton.setOnClickListener(this::onCloseClick);
        viewBinding.titleBarBinding.titleText.setText("测试入口");
        // Prefills the manual route field with a working scheme so onSkip can be tried without
        // typing.
        viewBinding.etContent.setText("wlpeanut://voice/room/live?room_id=2751&open_gift=1&open_gift_id=244&gift_tab=6");
        // initEntryList calls adapter.setItems, so initRecyclerView must run first; reversing
        // these calls would dereference a null adapter.
        initRecyclerView();
        initEntryList();
    }

    /**
     * Uses a vertical LinearLayoutManager on mActivity and wires row clicks to onEntrySelected.
     */
    private void initRecyclerView() {
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new DebugEntryAdapter();
        viewBinding.recyclerView.setAdapter(adapter);
        // The position argument is dropped; only the entry's type decides what happens.
        adapter.setOnItemClickListener((entry, index) -> onEntrySelected(entry));
    }

    /**
     * Turns an AI clone chat entry into a one-flag Bundle: type 88, 89 and 90 each set their own
     * boolean key to true.
     */
    @NonNull
    public static Bundle createAiCloneChatBundle(DebugEntry entry) {
        Bundle bundle = new Bundle();
        int type = entry.type;
        if (type == 88) {
            bundle.putBoolean("ai_clone_chat_cp_dialog", true);
            return bundle;
        }
        if (type == 89) {
            bundle.putBoolean("ai_clone_chat_ai_progress", true);
            return bundle;
        }
        if (type == 90) {
            bundle.putBoolean("ai_clone_chat_unlock_success", true);
            return bundle;
        }
        // Any other type, including 87 or 91, falls through to the send-gift flag, so the method
        // always returns a Bundle with exactly one key set.
        bundle.putBoolean("ai_clone_chat_send_gift", true);
        return bundle;
    }

    /**
     * Builds the full entry list in display order, top to bottom, and hands it to the adapter in
     * one call. Titles come from string resources where available and literals otherwise.
     */
    public final void initEntryList() {
        List<DebugEntry> entries = new ArrayList<>();
        entries.add(new DebugEntry(WEB_FULLSCREEN_ENTRY_ID, getString(R.string.debug_web_open_fullscreen_entry)));
        entries.add(new DebugEntry(WEB_DIALOG_ENTRY_ID, getString(R.string.debug_web_open_dialog_entry)));
        entries.add(new DebugEntry(IMPRESSION_GUEST_ENTRY_ID, getString(R.string.impression_hall_debug_guest_entry)));
        entries.add(new DebugEntry(IMPRESSION_OWNER_ENTRY_ID, getString(R.string.impression_hall_debug_owner_entry)));
        // The animation stress test and smooth-prompt reset entries are only listed on
        // non-emulator devices; their switch cases still exist, but on an emulator nothing in the
        // list can reach them.
        if (!SystemUtils.isEmulator()) {
            entries.add(new DebugEntry(ANIMATION_TEST_ENTRY_ID, getString(R.string.animation_core_test_entry)));
            entries.add(new DebugEntry(SMOOTH_RESET_ENTRY_ID, getString(R.string.voice_room_smooth_prompt_reset_entry)));
        }
        entries.add(new DebugEntry(WEB_VIDEO_ENTRY_ID, getString(R.string.debug_web_video_fullscreen_entry)));
        entries.add(new DebugEntry(123, getString(R.string.debug_message_pickup_entry)));
        entries.add(new DebugEntry(122, getString(R.string.auction_result_debug_passed_entry)));
        entries.add(new DebugEntry(121, getString(R.string.auction_result_debug_success_entry)));
        entries.add(new DebugEntry(120, getString(R.string.auction_result_debug_entry)));
        entries.add(new DebugEntry(119, "AuctionSelectGiftDialog"));
        entries.add(new DebugEntry(118, "万灵问道游戏测试页"));
        // The string resource takes DISPATCH_HALL_UID as a format argument, so the uid appears in
        // the row title.
        entries.add(new DebugEntry(117, getString(R.string.dispatch_hall_debug_message_entry, DISPATCH_HALL_UID)));
        entries.add(new DebugEntry(116, "王者快速对战组队弹窗"));
        entries.add(new DebugEntry(115, "鸿蒙设备识别"));
        entries.add(new DebugEntry(114, "ZXing二维码Demo"));
        entries.add(new DebugEntry(113, "密码房SUSU测试"));
        entries.add(new DebugEntry(112, "祖玛游戏测试"));
        entries.add(new DebugEntry(111, "装饰小屋"));
        entries.add(new DebugEntry(110, "亲密空间-恋爱笔记列表"));
        entries.add(new DebugEntry(108, "三方H5用户信息转换(openId->uid)"));
        entries.add(new DebugEntry(107, "修仙游戏分享测试"));
        entries.add(new DebugEntry(106, "分享H5测试网页"));
        entries.add(new DebugEntry(105, "形象秀预览弹窗"));
        entries.add(new DebugEntry(104, "礼物展馆详情弹窗"));
        entries.add(new DebugEntry(103, "修仙离线配置注入"));
        entries.add(new DebugEntry(102, "盲水印测试"));
        entries.add(new DebugEntry(100, "联盟守护兽测试页"));
        entries.add(new DebugEntry(101, "批量发文本给指定UID列表(发给3070787的会话测试)"));
        entries.add(new DebugEntry(99, "AI分身"));
        entries.add(new DebugEntry(98, "播客房播放器"));
        entries.add(new DebugEntry(97, "渐变文字投影效果"));
        entries.add(new DebugEntry(96, "语音房联盟守护兽弹窗"));
        entries.add(new DebugEntry(95, "Native崩溃"));
        entries.add(new DebugEntry(94, "Java崩溃"));
        entries.add(new DebugEntry(93, "AI分身聊天记录页面"));
        entries.add(new DebugEntry(92, "AI分身灵魂CP页面"));
        entries.add(new DebugEntry(91, "AI分身私聊页(送礼定位)"));
        entries.add(new DebugEntry(90, "AI分身私聊页(解锁成功)"));
        entries.add(new DebugEntry(89, "AI分身私聊页(聊天进度)"));
        entries.add(new DebugEntry(88, "AI分身私聊页(cp弹窗)"));
        entries.add(new DebugEntry(87, "AI分身私聊页"));
        entries.add(new DebugEntry(86, "AI分身会话页"));
        entries.add(new DebugEntry(90, "联盟首页Dialog"));
        entries.add(new DebugEntry(89, "通用策略编辑页(type=AUTO)"));
        entries.add(new DebugEntry(88, "测试擂台赛动画"));
        entries.add(new DebugEntry(87, "联盟通用确认弹窗"));
        entries.add(new DebugEntry(86, "CDN Ping测试"));
        entries.add(new DebugEntry(85, "Fragment测试"));
        entries.add(new DebugEntry(84, "联盟新手引导"));
        entries.add(new DebugEntry(83, "宠物家园"));
        entries.add(new DebugEntry(82, "形象秀详情页"));
        entries.add(new DebugEntry(81, "测试SVGA"));
        entries.add(new DebugEntry(80, "App内测更新"));
        entries.add(new DebugEntry(79, "划卡视频页"));
        entries.add(new DebugEntry(78, "有求必应屋主播侧录制"));
        entries.add(new DebugEntry(77, "有求必应屋首页"));
        entries.add(new DebugEntry(76, "心动来电奖励弹窗"));
        entries.add(new DebugEntry(75, "心动来电样式弹窗"));
        entries.add(new DebugEntry(74, "即构游戏独立页面"));
        entries.add(new DebugEntry(73, "即构游戏半屏页面"));
        entries.add(new DebugEntry(72, "关闭日志小窗"));
        entries.add(new DebugEntry(71, "开启日志小窗"));
        entries.add(new DebugEntry(70, "用户注册:性别"));
        entries.add(new DebugEntry(69, "用户注册:性别生日"));
        entries.add(new DebugEntry(68, "制作mv"));
        entries.add(new DebugEntry(67, "MP3下载"));
        entries.add(new DebugEntry(66, "树洞首页"));
        entries.add(new DebugEntry(65, "联盟首页"));
        entries.add(new DebugEntry(64, "联盟列表"));
        entries.add(new DebugEntry(63, "创建联盟"));
        entries.add(new DebugEntry(62, "热歌抢唱引导"));
        entries.add(new DebugEntry(61, "抢唱结束"));
        entries.add(new DebugEntry(60, "热歌抢唱"));
        entries.add(new DebugEntry(59, "个人勋章馆"));
        entries.add(new DebugEntry(56, "稀有礼包弹窗"));
        entries.add(new DebugEntry(55, "购买礼包弹窗"));
        entries.add(new DebugEntry(54, "调音器"));
        entries.add(new DebugEntry(53, "WebViewDialogFragment"));
        entries.add(new DebugEntry(52, "粉丝团列表"));
        entries.add(new DebugEntry(51, "活动中心"));
        entries.add(new DebugEntry(50, "公会详情"));
        entries.add(new DebugEntry(49, "绑定手机号"));
        entries.add(new DebugEntry(48, "主播认证"));
        entries.add(new DebugEntry(47, "宠物升级"));
        entries.add(new DebugEntry(46, "宠物管理"));
        entries.add(new DebugEntry(45, "视频播放测试"));
        entries.add(new DebugEntry(44, "云蹦迪互动"));
        entries.add(new DebugEntry(43, "游戏测试"));
        entries.add(new DebugEntry(42, "红包详情"));
        entries.add(new DebugEntry(41, "动态详情"));
        entries.add(new DebugEntry(40, "点赞用户"));
        entries.add(new DebugEntry(39, "动态发布"));
        entries.add(new DebugEntry(38, "查看本地缓存"));
        entries.add(new DebugEntry(36, "上传音乐"));
        entries.add(new DebugEntry(35, "实名认证"));
        entries.add(new DebugEntry(34, "海龟汤评分"));
        entries.add(new DebugEntry(33, "选择海龟汤面"));
        entries.add(new DebugEntry(32, "搭讪策略页"));
        entries.add(new DebugEntry(31, "绑定手机号弹窗"));
        entries.add(new DebugEntry(30, "加入语音房"));
        entries.add(new DebugEntry(29, "语音房"));
        entries.add(new DebugEntry(28, "语音房设置"));
        entries.add(new DebugEntry(27, "语音房开启"));
        entries.add(new DebugEntry(26, "音视频匹配"));
        entries.add(new DebugEntry(25, "跳转聊天室"));
        entries.add(new DebugEntry(24, "发送拼手气红包"));
        entries.add(new DebugEntry(23, "聊天引导弹窗"));
        entries.add(new DebugEntry(22, "选择弹窗"));
        entries.add(new DebugEntry(21, "批量弹窗"));
        entries.add(new DebugEntry(20, "聊天红包打开弹窗"));
        entries.add(new DebugEntry(19, "聊天红包结果弹窗"));
        entries.add(new DebugEntry(18, "聊天红包说明弹窗"));
        entries.add(new DebugEntry(17, "视频通话-钻石不足提醒弹窗"));
        entries.add(new DebugEntry(16, "视频通话-结束弹窗"));
        entries.add(new DebugEntry(15, "视频聊天"));
        entries.add(new DebugEntry(14, "快速匹配弹窗"));
        entries.add(new DebugEntry(13, "微信分享"));
        entries.add(new DebugEntry(12, "签到dialog"));
        entries.add(new DebugEntry(11, "录制形象照"));
        entries.add(new DebugEntry(10, "单聊"));
        entries.add(new DebugEntry(9, "礼物弹窗"));
        entries.add(new DebugEntry(8, "学校认证弹窗"));
        entries.add(new DebugEntry(7, "学校认证"));
        entries.add(new DebugEntry(4, "添加好友弹框"));
        entries.add(new DebugEntry(3, "测试"));
        entries.add(new DebugEntry(2, "举报弹窗"));
        // A single setItems call causes one full rebind after the whole list is built.
        adapter.setItems(entries);
    }

    /**
     * Dispatches on the entry's numeric type only. Each case performs one action (route, dialog,
     * activity, helper call, or a deliberate crash), and unknown types reach the default branch
     * and do nothing.
     */
    public final void onEntrySelected(DebugEntry data) {
        switch (data.type) {
            case 2:
                ReportDialog.showSimpleReport(System.currentTimeMillis(), getSupportFragmentManager(), "100020", "LiveRoom", null);
                break;
            case 9:
                GiftSendDialog sendDialog = new GiftSendDialog(this, this);
                sendDialog.showGiftPanel("", 3050269L, false);
                break;
            case 10:
                RouteUtil.INSTANCE.openSingleChatWithSource("还有谁", "http://avatar-img.example/c16e008bff7869876d99ea391330c0d1.png",
                        "4005212", 4005212L, "", null);
                break;
            case 13:
                RouteScheme.navigate("wlpeanut://wechat/share?type=wx&title=测试&desc=还有谁！！！&url=https://www.baidu.com", null);
                break;
            case 18:
                ChatRedPackageBean redPackageBean = new ChatRedPackageBean("", 5, "dasd", 3, 8, "", false);
                ChatRedPackageDescDialog chatRedPackageDescDialog = new ChatRedPackageDescDialog(this);
                chatRedPackageDescDialog.updateRedPackage(redPackageBean);
                break;
            case 24:
                SendLuckyRedPackageDialog sendLuckyRedPackageDialog = new SendLuckyRedPackageDialog(this);
                // The dialog expects a Kotlin function type, so the Java lambda must return
                // Unit.INSTANCE explicitly; the toast helper's own return value is not used.
                sendLuckyRedPackageDialog.showWithSendListener((diamondNum, redPacketNum, prompt) -> {
                    showRedPacketDebugInfo(diamondNum, redPacketNum, prompt);
                    return Unit.INSTANCE;
                });
                break;
            case 25:
                RouteUtil.navigateTo("/me/real_auth", null);
                break;
            case 27:
                RouteUtil.navigateTo("/chat/voice_room_open", null);
                break;
            case 29:
                RouteUtil.INSTANCE.openLantaRen(null, 29L, null, null);
                break;
            case 30:
                RouteUtil.INSTANCE.openLantaRen(null, 16L, null, null);
                break;
            case 31:
                BindPhoneLauncher.INSTANCE.showBindDialogWithManager(this, "", null, null);
                break;
            case 32:
                RouteUtil.navigateTo("/me/sollatix_message", null);
                break;
            case 35:
                RouteUtil.openRealNameAuth();
                break;
            case 36:
                UploadMusicDialog uploadMusicDialog = new UploadMusicDialog();
                uploadMusicDialog.show(getSupportFragmentManager(), UploadMusicDialog.class.getName());
                break;
            case 39:
                RouteScheme.navigate("wlpeanut://trend/publish", null);
                break;
            case 40:
                Bundle likeUserBundle = new Bundle();
                likeUserBundle.putLong("trend_id", 5);
                RouteUtil.navigateTo("/trend/praise_user_list", likeUserBundle);
                break;
            case 41:
                Bundle trendDetailBundle = new Bundle();
                trendDetailBundle.putLong("trend_id", 5);
                RouteUtil.navigateTo("/trend/trend_detail", trendDetailBundle);
                break;
            case 42:
                Bundle bundle = new Bundle();
                bundle.putLong("red_packet_id", 38);
                RouteUtil.navigateTo("/chat/red_packet_detail", bundle);
                break;
            case 43:
                startActivity((new Intent(this, QuickStartGameActivity.class)));
                break;
            case 44:
                // Zero ids are passed for both numeric arguments; this entry only exercises the
                // dialog's display.
                LantaRenDiscoInteractionDialog.Companion.show(0L, 0L, getSupportFragmentManager());
                break;
            case 45:
                startActivity(new Intent(this, VideoGiftViewActivity.class));
                break;
            case 46:
                RouteUtil.navigateTo("/me/MY_PET_MANAGE", null);
                break;
            case 47:
                ActivityNavigator.showDialog(this, PetUpGradeDialog.class, null);
                break;
            case 48:
                RouteUtil.navigateTo("/me/ANCHOR_AUTH", null);
                break;
            case 49:
                RouteScheme.navigate("wlpeanut://me/info/bind_phone", null);
                break;
            case 50:
                RouteScheme.navigate("wlpeanut://guild/home", null);
                break;
            case 51:
                RouteUtil.navigateTo("/message/activity_center", null);
                break;
            case 52:
                RouteUtil.navigateTo("/main/fan_group_list", null);
                break;
            case 53:
                RouteScheme.navigate("https://test-web.example/peanut_h5/eggMic.html?is_full_screen=1&popup=1&ratio=1.56", null);
                break;
            case 55:
                BuyNordaNixDialog.Companion.show(0L, "0", 0, getSupportFragmentManager(), "", "", "");
                break;
            case 56:
                RareNordaNixDialog.Companion.show(getSupportFragmentManager());
                break;
            case 59:
                RouteUtil.navigateTo("/me/medal_details", null);
                break;
            case 63:
                RouteUtil.navigateTo("/me/union_create", null);
                break;
            case 64:
                RouteUtil.navigateTo("/me/union_list", null);
                break;
            case 66:
                RouteScheme.navigate("wlpeanut://common/tree_hole/home", null);
                break;
            case 67:
                requestStoragePermissionAndDownload();
                break;
            case 68:
                RouteUtil.navigateTo("/me/ai_music_make_mv", null);
                break;
            case 69:
                RouteUtil.navigateTo("/register/register", null);
                break;
            case 70:
                Bundle userRegisterBundle = new Bundle();
                userRegisterBundle.putInt("user_register_mode", 1);
                RouteUtil.navigateTo("/register/register", userRegisterBundle);
                break;
            case 71:
                // Throwable is caught so that a failure while building or showing the floating log
                // view cannot crash the debug screen.
                try {
                    Context context = AppContextHolder.getContext();
                    // Without the overlay permission nothing is shown and no prompt is raised; the
                    // user has to grant it in system settings and tap the entry again.
                    if (Settings.canDrawOverlays(context)) {
                        FloatingLogManager.setLogView(new FloatingLogView(context));
                        FloatingLogManager.show();
                    }
                } catch (Throwable e) {
                    // the floating log window is optional; failures are ignored
                }
                break;
            case 72:
                // Dismisses whatever view case 71 registered with FloatingLogManager.
                FloatingLogManager.dismiss();
                break;
            case 73:
                // Uri.encode escapes the game URL so its own characters cannot be read as
                // parameters of the outer scheme URL.
                RouteScheme.navigate("wlpeanut://global/thirdGame?room_id=2777&jump_from=debug_port&game_url="
                        + Uri.encode("https://h5-game.example/") + "&game_id=1234", null);
                break;
            case 74:
                // Same route as case 73 but with an empty room_id; the encoded game URL carries
                // its own query, and encoding turns its "?", "=" and "&" into %3F, %3D and %26 so
                // they stay inside game_url.
                RouteScheme.navigate("wlpeanut://global/thirdGame?room_id=&jump_from=debug_port&game_url="
                        + Uri.encode("https://h5-game.example/?lb=1&rc=1") + "&game_id=1234", null);
                break;
            case 75:
                // The title, message and button text are set on the dialog's style fields before
                // show(), so the dialog has them when it first displays; dismissOnClick closes it
                // on a button tap.
                BaseDialog crushDialog = new CrushCommonDialog(this);
                crushDialog.titleStyle.text = getString(R.string.hint);
                crushDialog.messageStyle.text = getString(R.string.hint);
                crushDialog.positiveText = getString(R.string.hint);
                crushDialog.dismissOnClick = true;
                crushDialog.show();
                break;
            case 76:
                CrushRewardDialog.Companion.show(getSupportFragmentManager(),
                        "https://img.example/img/20250329/da2406239f177ef7429ce11aa2ec7449.png",
                        getString(R.string.hint), "", "");
                break;
            case 79:
                RouteUtil.navigateTo("/main//slide_card_video", null);
                break;
            case 80:
                AppUpdateBean updateBean = new AppUpdateBean();
                updateBean.setTitle("诚邀您参与新版本体验");
                updateBean.setSub_title("欢迎体验，我们期待您的参与和建议");
                updateBean.setContent("1.新功能新体验，\n2赶紧升级吧\n下麦是一些更新日志\n 优秀的人总是狠优秀\n孩子们一遍一遍的看同一本书\n了解故事情节");
                updateBean.setLink("https://static.example/app/cu/cu_wechat.apk");
                AppUpdateDialogs.INSTANCE.showAppUpdateDialog(this, updateBean);
                break;
            case 81:
                startActivity(new Intent(this, DebugSVGAActivity.class));
                break;
            case 82:
                RouteUtil.navigateTo("/me/costume_details", null);
                break;
            case 83:
                RouteUtil.openPetHome("4");
                break;
            case 84:
                RouteScheme.navigate("wlpeanut://union/guide/page", null);
                break;
            case 85:
                startActivity(new Intent(this, DebugFragment.class));
                break;
            case 86:
                CDNPingTestDialog.Companion.show(getSupportFragmentManager());
                break;
            case 87:
                // One highlight bean is passed along with the formatted union box content, whose
                // three format arguments are 0, 0 and an empty string.
                ArrayList<HighLightBean> highLightBeans = new ArrayList<>();
                highLightBeans.add(new HighLightBean("0", "#DEAF74"));
                UnionDialog.Companion.show(getString(R.string.txt_union_box_title), getString(R.string.txt_union_box_content, 0, 0, ""), "", false, null, getSupportFragmentManager(), highLightBeans);
                break;
            case 88:
                startActivity(new Intent(this, DebugArenaContestPagActivity.class));
                break;
            case 89:
                Bundle bundle89 = new Bundle();
                bundle89.putString("type","AUTO");
                RouteUtil.navigateTo("/me/universal_strategy_edit", bundle89);
                break;
            // Types 90 and 91 share this branch, so every entry with either number opens the union
            // home dialog for id 39.
            case 90:
            case 91:
                UnionHomeDialog.Companion.show(39L, getSupportFragmentManager());
                break;
            case 92:
                RouteUtil.navigateTo("/chat/mine_clone", null);
                break;
            case 93:
                RouteUtil.INSTANCE.openAiCloneChatRecord("测试昵称","https://oss.example/user/avatard4da103d19aa4f2c8ed0c4bccf873bab.png",
                        3070858L, 101L, "", null);
                break;
            case 95:
                // Deliberately triggers a native crash through the crash handler so native crash
                // reporting can be checked.
                NativeCrashHandler.createNativeCrash();
                break;
            // Throws on purpose, with a nested cause, to test Java crash reporting; no break is
            // needed because the throw leaves the switch.
            case 94:
                throw new IllegalStateException("SYROLIA_JAVA_FORWARD_20260724", new IllegalArgumentException("SYROLIA_CAUSE_MARKER"));
            case 96:
                RouteScheme.navigate("wlpeanut://dialog/voice_room_union_pet?alliance_id=123456",null);
                break;
            case 97:
                startActivity(new Intent(this, DebugGradientTextViewActivity.class));
                break;
            case 98:
                startActivity(new Intent(this, DebugPodcastAct.class));
                break;
            case 99:
                RouteScheme.navigate("wlpeanut://mine/clone",null);
                // The activity finishes right after the navigate call, so the debug screen does
                // not stay behind the opened page.
                finish();
                break;
            case 100:
                // The inner H5 URL is already percent-encoded in the literal, so it is passed
                // through unchanged.
                RouteScheme.navigate("wlpeanut://union/beast?url=http%3A%2F%2Funion-h5.example%2Fsh-test%2Findex.html%3Fis_full_screen%3D1",null);
                break;
            case 101:
                insertLocalTextMessages();
                break;
            case 102:
                startActivity(new Intent(this, WatermarkTestActivity.class));
                break;
            case 103:
                initOfflineConfig();
                break;
            case 104:
                // Uses the room id that LantaRenManager currently holds, so the dialog is tied to
                // whichever room the singleton knows about.
                GiftExhibitionDetailDialog.Companion
                        .present(getSupportFragmentManager(), LantaRenManager.Companion.getInstance().getLantaRenId(), new GiftExhibitionDetailParams(
                                3070787L,
                                1990869L,
                                Arrays.asList(1990921L,1990869L,1991080L,1991081L,1991078L),
                                "https://www.baidu.com"
                        ));
                break;
            case 105:
                PersonalImageShowItemBean i1 = new PersonalImageShowItemBean(1L, "",
                        "https://img.example/video/20250826/67864281920feed8d208119f244c0140.mp4",
                        "测试形象秀", "S", System.currentTimeMillis(), 0L, "", 0);

                CostumePreviewDialog.Companion.show(getSupportFragmentManager(), "IMAGE_SHOW", i1, AccountManager.getUid4(), "");
                break;
            case 106:
                // The Google Play build opens a different test page.
                RouteScheme.navigate(UiUtils.isGpChannel(this) ? "https://test-h5-alt.example/test.html?t=123" : "https://test-h5.example/test.html", null);
                break;
            case 107:
                RouteScheme.navigate("wlpeanut://third/game_share?id=CULTIVATION&share_code=2", null);
                break;
            case 108:
                RouteScheme.navigate("wlpeanut://third/userProfile?openId=69cd32b66c5fd5d7", null);
                break;
            case 110:
                startActivity(new Intent(ContractZenreNixListAct.Companion.newIntent(this, 110L)));
                break;
            case 111:
                RouteUtil.INSTANCE.openDecorationCabin(AccountManager.getUid4());
                break;
            case 112:
                // The zuma config is added to H5GameConfigManager before the navigate call below,
                // so a config with game_id zuma has been registered by the time the route runs.
                H5GameConfigManager.addGameConfig(new H5GameConfigData("zuma", "祖玛游戏", "https://game-store.example/game-packages/common-web/zuma-blitz-live/1.2.8/web-mobile/index.html",
                        .68F, 0, "https://img.example/img/20260429/040fcb9ef09a8bc77b291e081a7ca67c.png", null));

                // third_game_ignore_check=1 is passed alongside the game id registered above.
                RouteScheme.navigate("wlpeanut://global/thirdGame?room_id=3167&game_id=zuma&third_game_ignore_check=1",null);
                break;
            case 113:
                RouteScheme.navigate("wlpeanut://voice/room/live?room_id=106&authority_type=ENCRYPTION",null);
                break;
            case 114:
                startActivity(new Intent(this, DebugZxingDemoActivity.class));
                break;
            case 115:
                HarmonyOsInfoDialog.show(getSupportFragmentManager());
                break;
            case 116:
                WzChooseModeDialog.show(getSupportFragmentManager());
                break;
            case 118:
                launchWlwdThirdGame();
                break;
            case 119:
                List<AuctionGiftOption> auctionSelectGiftOptions = Arrays.asList(
                        new AuctionGiftOption(1001L, "Gift 100", null, 100L),
                        new AuctionGiftOption(1002L, "Gift 520", null, 520L),
                        new AuctionGiftOption(1003L, "Gift 1314", null, 1314L)
                );
                // Current value 100 and the three options are fixed mock data; the Kotlin callback
                // returns Unit to satisfy the function type.
                AuctionSelectGiftDialog.Companion.show(getSupportFragmentManager(), auctionSelectGiftOptions, 100L, "Auctioneer",
                        gift -> { onAuctionGiftSelected(gift); return Unit.INSTANCE; }, null);
                break;
            case 120:
                // Cases 120, 121 and 122 map to FAILED, SUCCESS and OVER, which showAuctionResult
                // turns into different snapshots.
                showAuctionResult(AuctionResultType.FAILED);
                break;
            case 121:
                showAuctionResult(AuctionResultType.SUCCESS);
                break;
            case 122:
                showAuctionResult(AuctionResultType.OVER);
                break;
            case 123:
                RouteScheme.navigate("wlpeanut://main/tab?index=3&type=pickup", null);
                break;
            // Named constants can be case labels here only because they are compile-time constant
            // ints.
            case WEB_VIDEO_ENTRY_ID:
                WebViewActivity.launch(this, TEST_VIDEO_URL, null);
                break;
            case IMPRESSION_OWNER_ENTRY_ID:
                openImpressionHall(true);
                break;
            case IMPRESSION_GUEST_ENTRY_ID:
                openImpressionHall(false);
                break;
            case WEB_FILE_CHOOSER_ENTRY_ID:
                // The asset URL has no query yet, so "?" starts it; the scheme value is encoded as
                // a query value.
                WebViewActivity.launch(this, FILE_CHOOSER_ASSET_URL + "?scheme=" + Uri.encode("wlpeanut"), null);
                break;
            case WEB_FILE_CHOOSER_DIALOG_ENTRY_ID:
                // The popup URL already has a query, so the scheme parameter is appended with "&".
                WebViewDialogFragment.showDialog(FILE_CHOOSER_POPUP_URL + "&scheme=" + Uri.encode("wlpeanut"), getSupportFragmentManager());
                break;
            case WEB_FILE_CHOOSER_UPLOAD_ENTRY_ID:
                // Adds upload_after_select=1 on top of the plain chooser page's scheme parameter.
                WebViewActivity.launch(this, FILE_CHOOSER_ASSET_URL + "?scheme=" + Uri.encode("wlpeanut") + "&upload_after_select=1", null);
                break;
            case LUCKY_SIGN_SUMMER_ENTRY_ID: {
                LuckySignTheme theme = LuckySignTheme.SUMMER;
                break;
            }
            case LUCKY_SIGN_OCEAN_ENTRY_ID: {
                LuckySignTheme theme = LuckySignTheme.OCEAN;
                break;
            }
            case LUCKY_SIGN_PINK_GIFT_ENTRY_ID: {
                LuckySignTheme theme = LuckySignTheme.PINK_GIFT;
                break;
            }
            case LUCKY_SIGN_CRYSTAL_ENTRY_ID: {
                LuckySignTheme theme = LuckySignTheme.CRYSTAL;
                break;
            }
            case LUCKY_SIGN_SUMMER_RESULT_ID: {
                LuckySignTheme theme = LuckySignTheme.SUMMER;
                break;
            }
            case LUCKY_SIGN_OCEAN_RESULT_ID: {
                LuckySignTheme theme = LuckySignTheme.OCEAN;
                break;
            }
            case LUCKY_SIGN_PINK_GIFT_RESULT_ID: {
                LuckySignTheme theme = LuckySignTheme.PINK_GIFT;
                break;
            }
            case LUCKY_SIGN_CRYSTAL_RESULT_ID: {
                LuckySignTheme theme = LuckySignTheme.CRYSTAL;
                break;
            }
            case ANIMATION_TEST_ENTRY_ID:
                AnimationCoreTestDialog.showRejected(this);
                break;
            case SMOOTH_RESET_ENTRY_ID:
                // The callback receives a Boolean result and picks the success or failure toast
                // from it; it returns Unit for the Kotlin function type.
                LantaRenSmoothPreferenceStore.notifyResult(aBoolean -> {
                    ToastUtils.showAppResToast(aBoolean ?
                            R.string.voice_room_smooth_prompt_reset_success :
                            R.string.voice_room_smooth_prompt_reset_failed);
                    return Unit.INSTANCE;
                });
                break;
            case LUCKY_SIGN_OLD_ENTRY_ID: {
                LuckySignTheme theme = LuckySignTheme.OLD;
                break;
            }
            case LUCKY_SIGN_OLD_RESULT_ID: {
                LuckySignTheme theme = LuckySignTheme.OLD;
                break;
            }
            case WEB_FULLSCREEN_ENTRY_ID:
                WebViewActivity.launch(this, H5_OPEN_TEST_URL, null);
                break;
            case WEB_DIALOG_ENTRY_ID:
                WebViewDialogFragment.showDialog(H5_OPEN_TEST_URL, getSupportFragmentManager());
                break;
            // Types with no case, such as 3 or 12, fall here and do nothing.
            default:
                break;
        }
    }

    public final void showLuckySignMenu() {
    }

    public final void onLuckySignStageChosen(LuckySignTheme theme, DialogInterface dialog, int which) {
    }

    public final void showLuckySignResultMenu() {
    }

    public final void onLuckySignSelected(LuckySignTheme theme) {
    }

    public final void onLuckySignResultSelected(LuckySignTheme theme) {
    }

    public final void showLuckySignResultStage(LuckySignTheme theme, int stage) {
    }

    public final void loadLuckySign(LuckySignTheme theme, io.reactivex.functions.Consumer<SignInData> signTask) {
    }

    /**
     * Runs signTask with the loaded data only when the activity can still show UI. Any failed
     * check silently drops the call, and exceptions from the task propagate to the caller.
     */
    public final void showLuckySignIfVisible(io.reactivex.functions.Consumer<SignInData> signTask, SignInData signInData) throws Exception {
        // A finishing or destroyed activity has no window left to show anything in.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Lifecycle lifecycle = getLifecycle();
        // Requires RESUMED, so a result that arrives while the screen is paused or stopped is
        // dropped rather than queued.
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // After state is saved, a normal fragment commit throws IllegalStateException, so the task
        // is skipped in that case.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        signTask.accept(signInData);
    }

    /**
     * Reads a mock sign-in response from assets and returns its data object only if it matches the
     * requested theme and has at least one reward. Any mismatch throws IllegalStateException, and
     * a missing asset throws from the assets open call.
     */
    public final SignInData loadLuckySignMock(LuckySignTheme theme) throws Exception {
        // For example, theme SUMMER becomes "debug_lucky_sign/summer.json"; Locale.ROOT keeps the
        // lowercasing independent of the device language.
        String mockPath = LUCKY_SIGN_ASSET_DIR + theme.name().toLowerCase(Locale.ROOT) + ".json";

        // Try-with-resources closes the reader and the asset stream under it on both return and
        // throw.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open(mockPath), StandardCharsets.UTF_8)) {
            JsonObject root = JsonUtils.getGson().fromJson(reader, JsonObject.class);
            // Only the "data" object is deserialized into SignInData; any other top-level fields
            // of the file are ignored.
            JsonObject data = root.getAsJsonObject("data");
            SignInData signInData = JsonUtils.GSON.fromJson(data, SignInData.class);
            // Guarantees the callers a non-null SignInData whose theme type equals the enum name
            // and whose rewards list is non-empty; showLuckySignRewards relies on that last point.
            if (signInData == null ||
                !theme.name().equals(signInData.getThemeType()) ||
                signInData.getRewards() == null ||
                signInData.getRewards().isEmpty()) {
                throw new IllegalStateException("Invalid lucky sign mock data");
            }
            return signInData;
        }

    }

    /**
     * Logs only the exception's simple class name, without its message, then shows a retry toast
     * if the activity is still alive.
     */
    public final void onLuckySignLoadFailed(Throwable throwable) throws Exception {
        Log.e(LOG_TAG, "Lucky sign mock load failed: ".concat(throwable.getClass().getSimpleName()));
        if (!isFinishing() && !isDestroyed()) {
            ToastUtils.showAppResToast(R.string.error_failed_load_click_try_again);
        }
    }


    /**
     * Shows the result dialog for one of three stages: stage 1 lists every reward, stage 2 a
     * stripped copy of today's reward without background or button rewards, and any other stage
     * today's reward as is.
     */
    public final void showLuckySignRewards(int stage, LuckySignTheme theme, SignInData signInData) throws Exception {
        List<Rewards> rewards = signInData.getRewards();
        // A missing day counts as day 1.
        int currentDay = signInData.getDay() == null ? 1 : signInData.getDay();
        // Clamps day-1 into the list's bounds: with 3 rewards, day 5 gives min(4, 2) = 2 (the last
        // reward) and day 0 gives max(0, -1) = 0. An empty list would still call get(0) and throw,
        // so rewards must be non-empty.
        Rewards currentReward = rewards.get(Math.max(0, Math.min(currentDay - 1, rewards.size() - 1)));
        ArrayList<Rewards> rewardList = new ArrayList<>();
        if (stage == 1) {
            rewardList.addAll(rewards);
        } else if (stage == 2) {
            // Builds a new Rewards with null as its first constructor argument and the name,
            // status and title copied from today's reward.
            rewardList.add(new Rewards(null, currentReward.getName(), currentReward.getStatus(), currentReward.getTitle()));
        } else {
            rewardList.add(currentReward);
        }
        // Stage 2 passes null for both the background and button rewards; the other stages pass
        // the values from the loaded data.
        LuckySignResultDialog.showDialog(getSupportFragmentManager(), theme, rewardList,
                stage == 2 ? null : signInData.getBgReward(),
                stage == 2 ? null : signInData.getButtonReward());
    }

    /**
     * Clears the default config for the cultivation game and points its custom config at
     * CHANNEL_CONFIG_URL; the default is reset first, then the custom config is set.
     */
    public final void loadCultivationConfig() {
        ConfigStore.updateDefaultConfig(CULTIVATION_GAME_ID, null);
        ConfigStore.updateCustomConfig(CULTIVATION_GAME_ID, CHANNEL_CONFIG_URL);
    }

    /**
     * Opens the check-in dialog with the sign data and the source "click", unless a dialog with
     * the same tag is already attached.
     */
    public final void showLuckyCheckIn(SignInData signInData) throws Exception {
        // The class name doubles as the fragment tag, so this lookup and the show call below must
        // use the same string.
        if (getSupportFragmentManager().findFragmentByTag(LuckyCheckInDialog.class.getName()) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_sign_data", signInData);
        bundle.putString("bundle_sign_source", "click");
        LuckyCheckInDialog dialog = new LuckyCheckInDialog();
        dialog.setArguments(bundle);
        // showNow commits synchronously, so the fragment can be found by its tag as soon as this
        // returns, and a second quick call hits the guard above.
        dialog.showNow(getSupportFragmentManager(), LuckyCheckInDialog.class.getName());
    }

    /**
     * Shows the chosen gift's name and returns Unit.INSTANCE as the callback's result.
     */
    public final Unit onAuctionGiftSelected(AuctionGiftOption gift) {
        ToastUtils.showTextToast(this, "Selected gift: " + gift.getGiftName());
        return Unit.INSTANCE;
    }

    /**
     * Builds a fixed auction snapshot and shows the result dialog for the given status. OVER gets
     * an empty bidder list and no winner uid; FAILED and SUCCESS both list the mock winner (uid
     * 10002, value 520) and use that uid as the winner.
     */
    public final void showAuctionResult(@NonNull AuctionResultType status) {
        boolean isOver = status == AuctionResultType.OVER;
        AuctionQueueUser auctioneer = new AuctionQueueUser(10001L, getString(R.string.auction_result_debug_auctioneer),
                null, null, 0L, null, 0, null);
        AuctionQueueUser winner = new AuctionQueueUser(10002L, getString(R.string.auction_result_debug_winner),
                null, null, 520L, null, 0, null);
        AuctionQueueInfo auctionQueueInfo = new AuctionQueueInfo(10001L, getString(R.string.auction_result_debug_relation),
                null, null, 604800L, 0, null, null, null, null, null);
        // Apart from the OVER switch, the snapshot fields (id 1, the queue info with 604800, count
        // 2, "END") are the same for every status.
        AuctionQueueSnapshot snapshot = new AuctionQueueSnapshot(1L, auctioneer, auctionQueueInfo,
                isOver ? new ArrayList<>() : Arrays.asList(winner), 0L, 2, "END",
                isOver ? null : winner.getUid());
        // The status is converted by enum name, so AuctionResultState must have a constant with
        // the same name as each AuctionResultType passed in; Enum.valueOf throws
        // IllegalArgumentException otherwise.
        AuctionResultDialog.Companion.show(getSupportFragmentManager(), snapshot, auctionresult.AuctionResultState.valueOf(status.name()), null, () -> null);
    }

    /**
     * Registers a game config for WLWD_GAME_ID that borrows its other settings from the
     * cultivation game, then routes to it. The config is added before the navigate call.
     */
    public final void launchWlwdThirdGame() {
        GameConfig2 baseConfig = H5GameConfigManager.getGameConfig(CULTIVATION_GAME_ID);
        // Without a cultivation config the defaults are scale 0.68, priority 0 and null for the
        // two string values.
        float scale = baseConfig == null ? 0.68F : baseConfig.getScale();
        int priority = baseConfig == null ? 0 : baseConfig.getPriority();
        String version = baseConfig == null ? null : baseConfig.getVersion();
        String allowedHosts = baseConfig == null ? null : baseConfig.getAllowedHosts();
        // The id is used as both the first and second constructor arguments, with WLWD_GAME_URL as
        // the URL.
        H5GameConfigManager.addGameConfig(new H5GameConfigData(WLWD_GAME_ID, WLWD_GAME_ID, WLWD_GAME_URL, scale, priority, version, allowedHosts));
        String schemeUrl = "wlpeanut://"
                + "global/thirdGame?room_id=" + WLWD_ROOM_ID
                + "&game_id=" + WLWD_GAME_ID
                + "&game_url=" + Uri.encode(WLWD_GAME_URL)
                + "&game_url_spec=1"
                + "&third_game_ignore_check=1";
        RouteScheme.navigate(schemeUrl, null);
    }

    /**
     * Opens the impression hall for the current user (owner) or for another user (guest), passing
     * the uid as the target_uid extra.
     */
    public final void openImpressionHall(boolean owner) {
        long curUid = AccountManager.getUid4();
        // Guest mode targets DEFAULT_TARGET_UID, plus one when that is the current user: uid
        // 3055128 viewing as guest gets target 3055129, and any other uid gets 3055128.
        long targetUid = owner ? curUid : DEFAULT_TARGET_UID + (curUid == DEFAULT_TARGET_UID ? 1 : 0);
        Intent intent = new Intent(this, ImpressionHallActivity.class);
        intent.putExtra("target_uid", targetUid);
        startActivity(intent);
    }

    /**
     * Writes one incoming text message per uid in the array into local IM storage, refreshes the
     * recent contact list, and toasts the count. Nothing is sent over the network by this method
     * itself.
     */
    public final void insertLocalTextMessages() {
        long[] targetUids = {
                3053159, 3053156, 3053199, 3053163, 3053216, 3052912, 3052968, 3053107, 3053154, 3053158,
                3053121, 3053126, 3053142, 3053149, 3053183, 3053048, 3053120, 3053146, 3053180, 3053204,
                3053123, 3053191, 3053041, 3053181, 3052896, 3053127, 3053164, 3053169, 3052911, 3053150,
                3053167, 3053160, 3052951, 3052952, 3053110, 3053157, 3053171, 3053007, 3053137, 3053047,
                3053138, 3053151, 3053300, 3053103, 3052922, 3053104, 3053130, 3053168, 3052969, 3053122,
                3053166, 3053170, 3052897, 3053207, 3053125, 3053165, 3053175, 3053119, 3053155, 3052950,
                3053141, 3053111, 3053002, 3053136, 3053558, 3053751, 3053790, 3053888, 3054116, 3054323,
                3054607, 3053763, 3054180, 3054272, 3053483, 3053754, 3053759, 3054195, 3054273, 3054303,
                3054617, 3053792, 3053857, 3053923, 3054063, 3054529, 3054534, 3054554, 3054608, 3053487,
                3053494, 3053562, 3053789, 3053910, 3054175, 3054274, 3053895, 3054616, 3054179, 3054275,
                3054306, 3054321, 3053371, 3053486, 3053542, 3053768, 3053796, 3054276, 3054549, 3054592,
                3053413, 3053718, 3053771, 3054199, 3054290, 3054555, 3053511, 3053764, 3053889, 3053901,
                3053930, 3054326, 3054604, 3054612, 3054629, 3053752, 3053762, 3053769, 3053903, 3053905,
                3054061, 3054599, 3053765, 3053824, 3053846, 3053882, 3053926, 3054215, 3054310, 3054553,
                3054571, 3054578, 3054626, 3053758, 3053848, 3053897, 3053906, 3054154, 3054294, 3054610,
                3053791, 3053803, 3053912, 3054206, 3053516, 3053927, 3054328, 3054583, 3053793, 3053916,
                3054155, 3054203, 3053849, 3053859, 3053879, 3053904, 3054146, 3053760, 3053787, 3053892,
                3053899, 3053925, 3054597, 3053825, 3054309, 3054546, 3053484, 3053560, 3053761, 3054521,
                3054566, 3054606, 3053554, 3053931, 3054062, 3054324, 3054329, 3054547, 3054609, 3054625,
                3053815, 3053894, 3054627, 3053563, 3053794, 3053890, 3053891, 3053918, 3054260, 3054325,
                3054605, 3054619, 3054623, 3053886, 3053896, 3053915, 3054531, 3054563, 3054624, 3054630,
                3053767, 3053887, 3053911, 3053929, 3054037, 3053788, 3053900, 3054600, 3053729, 3053902,
                3054060, 3054327, 3054598, 3054297, 3054621, 3053561, 3053913, 3053922, 3054064, 3054425,
                3054533, 3053757, 3054330, 3054567, 3054570, 3054611, 3053557, 3053559, 3053756, 3053893,
                3053908, 3054548, 3054615, 3054622, 3053556, 3053755, 3053917, 3054311, 3054618, 3054746,
                3054745, 3054181, 3054806, 3054807, 3054809, 3054812, 3054813, 3054815, 3054818, 3054819,
                3054823, 3054838, 3054844, 3054845, 3054848, 3054849, 3054850, 3054851, 3054852, 3054853,
                3054855, 3054874, 3054875, 3054876, 3054877, 3054880, 3054881, 3054882, 3054883, 3054884,
                3054885, 3054886, 3054887, 3054888, 3054889, 3054890, 3054891, 3054893, 3054894, 3054895,
                3054897, 3054899, 3054901, 3054902, 3054903, 3054905, 3054907, 3054908, 3054909, 3054910,
                3054913, 3054912, 3054914, 3054917, 3054919, 3054921, 3054922, 3054925, 3054927, 3054928,
                3054929, 3054930, 3054931, 3054932, 3054933, 3054934, 3054935, 3054936, 3054937, 3054938,
                3054939, 3054940, 3054941, 3054942, 3054943, 3054944, 3054946, 3054948, 3054949, 3054950,
                3054951, 3054952, 3054953, 3054954, 3054965, 3055001, 3055008, 3055010, 3055022, 3054830,
                3055059, 3055062, 3055074, 3055075, 3055076, 3055077, 3055078, 3055081, 3055082, 3055084,
                3055089, 3055092, 3055097, 3055098, 3055100, 3055101, 3055102, 3055103, 3055104, 3055111,
                3055112, 3055113, 3055126, 3055128, 3055129, 3055130, 3055159, 3055233, 3055260, 3055324,
                3055354, 3055356, 3055357, 3055359, 3055360, 3055361, 3055362, 3055363, 3055365, 3055367,
                3055368, 3055369, 3055370, 3055377, 3055378, 3055379, 3055380, 3055385, 3055386, 3055390,
                3055391, 3055392, 3055393, 3055394, 3055395, 3055396, 3055397, 3055398, 3055411, 3055417,
                3055419, 3055435, 3055440, 3055441, 3055442, 3055448, 3055449, 3055451, 3055455, 3055458,
                3055459, 3055460, 3055461, 3055480, 3055486, 3055488, 3054145, 3055489, 3055490, 3055492,
                3055493, 3055495, 3055496, 3055497, 3055498, 3055501, 3055503, 3055504, 3055505, 3055506,
                3055507, 3055508, 3055510, 3055511, 3055512, 3055515, 3055517, 3055518, 3055525, 3055527,
                3055529, 3055530, 3055528, 3055531, 3055533, 3055535, 3055540, 3055541, 3055550, 3055551,
                3055552, 3055553, 3055554, 3055555, 3055556, 3055558, 3055560, 3055561, 3055562, 3055572,
                3055573, 3055574, 3054296, 3055587, 3055588, 3055589, 3055590, 3055597, 3055598, 3055600,
                3055603, 3055604, 3055605, 3055606, 3055607, 3055609, 3055610, 3055612, 3055615, 3055616,
                3055617, 3055618, 3055619, 3055621, 3055622, 3055640, 3055657, 3055664, 3055667, 3055669,
                3055670, 3055671, 3055673, 3055674, 3055677, 3055679, 3055682, 3055683, 3055684, 3055685
        };
        // A login uid above zero is used as the sender; zero or negative falls back to the static
        // DEFAULT_SENDER_ID.
        long selfUid = IMManager.getLoginUid();
        String sender = selfUid > 0 ? String.valueOf(selfUid) : DEFAULT_SENDER_ID;
        // All messages share one content string with one timestamp in it, so a single batch can be
        // told apart from earlier ones.
        String content = "测试消息 " + System.currentTimeMillis();
        long baseTime = System.currentTimeMillis();
        // Each message gets baseTime + i, so timestamps are distinct and increase in array order;
        // the last uid in the array gets the newest time.
        for (int i = 0; i < targetUids.length; i++) {
            MessageHelper.saveMessageToLocalEx2(
                    MessageHelper.buildIncomingTextMessage(String.valueOf(targetUids[i]), sender, content), true, baseTime + i);
        }
        // Posted once after the whole loop, so the recent contact list refreshes a single time
        // rather than once per message.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecentContactListEvent());
        ToastUtils.showTextToast(this, "已插入 " + targetUids.length + " 条本地文本消息，接收方=" + sender + "，请查看会话列表");
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE and, only when the callback reports it granted, downloads a
     * fixed audio file to a fixed path in public storage; a denial shows a toast.
     */
    public final void requestStoragePermissionAndDownload() {
        PermissionUtils.requestPermissionsInternal(this, null,
                new PermissionCallback(0) {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            Mp3Downloader.INSTANCE.downloadFile("https://audio-oss.example/audio/10014316/20220801/b587452b504fb39b4aa6027491e9c2d4.aac", "/storage/emulated/0/Music/example.mp3");
                        } else {
                            ToastUtils.showAppResToast(R.string.txt_open_storage_authority);
                        }
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Shows the three values chosen in the lucky red packet dialog. The lambda in case 24 discards
     * this return value and returns Unit.INSTANCE itself.
     */
    public final Unit showRedPacketDebugInfo(Integer diamondNum, Integer redPacketNum, String prompt) {
        ToastUtils.showTextToast(this, "拼手气红包：钻石=>" + diamondNum + " 红包数=>" + redPacketNum + " 消息=>" + prompt);
        return null;
    }


    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Routes whatever scheme text is in the input field; empty text (TextUtils.isEmpty also covers
     * null) does nothing.
     */
    public void onSkip(View view) {
        String content = viewBinding.etContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            RouteScheme.navigate(content, null);
        }
    }

    /**
     * Pushes the cultivation config, drops the game's offline cache, then tells the user to open
     * the game from its normal entry.
     */
    public final void initOfflineConfig() {
        loadCultivationConfig();
        // Clearing runs after the config update, so the next launch of the game starts without the
        // cached offline copy; it uses the application context, which outlives this activity.
        H5GameOfflineResolver.clearOfflineCache(getApplicationContext(), CULTIVATION_GAME_ID);
        ToastUtils.showTextToast(this, "修仙离线配置已注入，请从正常入口进入游戏验证");
    }

}
