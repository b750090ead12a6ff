/*
 * Bottom gift panel built as a plain Dialog. Each show entry first sets who receives the gift: one
 * target uid, or a list of seats. Then open inflates the views on first use, binds the target,
 * count and cached balance, shows the dialog and requests the panel data. onGiftsLoaded copies the
 * response tabs and picks the starting tab and gift. The static loadGifts turns each tab's gift
 * cells into GiftBean pages, which TabPagerAdapter shows as four-column grids. sendGift sends the
 * selected gift to the receivers, and onSendSuccess updates the balance, calls the host callbacks
 * and closes the panel unless keepOpen is set.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.chat.safe.AccountManager;
import app.gift2.GiftManager;
import app.gift4.GiftSendManager;
import app.observer.NetErrorSubscriber;
import app.ui.binding.GiftContentBinding;
import app.ui.binding.GiftSendDialogBinding;
import app.ui.binding.LayoutGiftSendPanelBinding;
import cn.lannenia.im.bean.keep.ChatTipInfo;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.GiftCell;
import cn.lannenia.peanut.bean.GiftCombineV2Bean;
import cn.lannenia.peanut.bean.GiftConfig;
import cn.lannenia.peanut.bean.GiftTab;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GiftCombineBean;
import com.lannenia.work.bean.GiftNumberBean;
import constant.TabIds;
import lifecycle.LifecycleProvider;
import net.gardanex.ApiException;
import toast.ToastUtils;

/**
 * 送礼面板：语音房、聊天室和单聊共用。打开时拉取面板的礼物页签（api/gift/combine），选礼物、数量和收礼人，
 * 经 {@link GiftSendManager} 送出（api/send/gift），余额以返回的钱包为准，送出的礼物回调给宿主；
 * 单聊里由宿主给出的 {@link GiftListener} 把礼物作为消息发给对方。礼物页签上的「未点亮」
 * （{@link GiftSendClickListener}）只留选中的麦上用户还没收到过的礼物。
 */
public class GiftSendDialog extends Dialog {

    /** 礼物送出后回调 */
    public interface GiftSendResultCallback {
        void onGiftSent(GiftBean gift);
    }

    /** 单聊宿主：礼物送出后回调，并给出把礼物发成消息的对象（没有聊天对象时为 null） */
    public interface GiftSendCallback extends GiftSendResultCallback {
        @Nullable
        GiftListener getGiftTarget();
    }

    /** 把礼物作为消息发给聊天对象：直接送出的，或从提示信息送出的 */
    public interface GiftListener {
        void onGiftSend(@Nullable GiftBean gift);

        void onTipGiftSend(@NonNull ChatTipInfo info);
    }

    /** 从单聊的送礼入口打开面板时，礼物送出后的回调 */
    public interface OnGiftSendCallback extends GiftSendResultCallback {
    }

    /** 礼物页重建完成后的回调 */
    public interface OnGiftListLoaded {
        void onLoaded(boolean loaded);
    }

    public final FragmentActivity activity;
    public final LifecycleProvider<?> provider;
    public final long liveRecordId;
    public final long lantaRenId;
    /**
     * Not final because showForUser replaces it; it is the room id sent with both the panel
     * request and each send.
     */
    public long chatRoomId;
    @Nullable
    public final String nimChatRoomId;
    @Nullable
    public GiftConfig giftConfig;

    /** 拍卖房送礼：送礼来源记为 AUCTION */
    public boolean fromAuction;
    /** 连击动效的宿主 */
    @Nullable
    public GiftComboHost comboHost;
    @Nullable
    public GiftSendCallback sendListener;
    @Nullable
    public OnGiftSendCallback sendCallback;
    /** 打开时选中的页签名，如 WISH_GIFT */
    @Nullable
    public String defaultTab;

    /** 使用场景：VOICE_ROOM、CHAT_ROOM、CHAT */
    public String from = "";
    public long targetUid;
    @Nullable
    public String targetName;
    @Nullable
    public String targetAvatar;
    @Nullable
    public String session;
    /** 可选的麦上用户，选中的是收礼人 */
    public final List<LantaRenSeat> seats = new ArrayList<>();
    /** 打开时是否全选麦上用户，否则沿用各麦位已有的选中 */
    public boolean selectAllSeats;
    /** 送出后面板是否留着 */
    public boolean keepOpen = true;
    /**
     * The gift to preselect; a value of 0 or less means none. It comes from the show arguments,
     * giftConfig or the response's default gift, and every grid click updates it.
     */
    public long selectGiftId;
    /**
     * The quantity sent with the next gift; it is kept between opens and cycles through
     * countOptions.
     */
    public int count = 1;

    /**
     * reset is called on it each time the dialog is dismissed, through the listener set in the
     * constructor.
     */
    public final GiftSendManager sendManager = new GiftSendManager();
    /** 最近一次拉到的面板数据（api/gift/combine） */
    @Nullable
    public GiftCombineV2Bean giftData;
    /**
     * Tabs of the latest response in order; cleared at the start of every onGiftsLoaded.
     */
    public final List<GiftTab> tabs = new ArrayList<>();
    /** 每个页签一页礼物，与 tabs 一一对应 */
    public final List<List<GiftBean>> pages = new ArrayList<>();
    /**
     * The gift whose cell is highlighted and which sendGift sends; it is compared by reference
     * against the page entries.
     */
    @Nullable
    public GiftBean selectedGift;
    @Nullable
    public GiftSendDialogBinding binding;
    @Nullable
    public LayoutGiftSendPanelBinding panel;
    /**
     * One adapter for the dialog's whole life, so the pages lists it reads are changed in place
     * and never replaced.
     */
    public final TabPagerAdapter pagerAdapter = new TabPagerAdapter();

    public GiftSendDialog(@NonNull FragmentActivity activity, @NonNull LifecycleProvider<?> provider) {
        // Uses zero ids and no gift config, for entry points that set the target later.
        this(activity, provider, 0L, 0L, 0L, null, null);
    }

    public GiftSendDialog(@NonNull FragmentActivity activity, @NonNull LifecycleProvider<?> provider, long liveRecordId, long lantaRenId,
                          long chatRoomId, @Nullable String nimChatRoomId, @Nullable GiftConfig giftConfig) {
        super(activity);
        this.activity = activity;
        this.provider = provider;
        this.liveRecordId = liveRecordId;
        this.lantaRenId = lantaRenId;
        this.chatRoomId = chatRoomId;
        this.nimChatRoomId = nimChatRoomId;
        this.giftConfig = giftConfig;
        // Registered once here, so every dismiss, including the one after a send with keepOpen
        // false, resets the send manager.
        setOnDismissListener(dialog -> sendManager.reset());
    }

    /** 给单个用户送礼（单聊、调试入口）；keepOpen 为送出后面板是否留着 */
    public void showDialog(String from, long uid, boolean keepOpen) {
        this.keepOpen = keepOpen;
        // Name and avatar are cleared so a previous target's labels do not carry over; bindTarget
        // then shows the uid instead.
        this.targetName = null;
        this.targetAvatar = null;
        // The session passed is the dialog's own field, so any earlier session is kept as it is.
        setSendTarget(from, uid, session);
        open();
    }

    public void showGiftPanel(String from, long uid, boolean keepOpen) {
        showDialog(from, uid, keepOpen);
    }

    /** 聊天室里给某个用户送礼 */
    public void showForUser(String from, long uid, long chatRoomId) {
        showForUser(from, uid, chatRoomId, null, null, 0L);
    }

    /** 给房间里的某个用户送礼，giftId 大于 0 时选中该礼物 */
    public void showForUser(String from, long uid, long chatRoomId, @Nullable String avatar, @Nullable String name, long giftId) {
        this.chatRoomId = chatRoomId;
        this.targetAvatar = avatar;
        this.targetName = name;
        // A giftId of 0 here overwrites any earlier preselection, which lets giftConfig's gift
        // take over in open.
        this.selectGiftId = giftId;
        setSendTarget(from, uid, session);
        open();
    }

    public void showGiftPanel(String from, long uid, long chatRoomId, @Nullable String avatar, @Nullable String name, long giftId) {
        showForUser(from, uid, chatRoomId, avatar, name, giftId);
    }

    /** 给不在麦上的用户送礼 */
    public void showForTarget(String from, long uid, long chatRoomId, @Nullable String name, @Nullable String avatar) {
        showForUser(from, uid, chatRoomId, avatar, name, 0L);
    }

    /** 给麦上用户送礼；selectAll 时全部选中，否则保留各麦位已有的选中 */
    public void showForSeats(@Nullable List<LantaRenSeat> seats, boolean selectAll) {
        setMicUsers(seats, selectAll);
    }

    public void setMicUsers(@Nullable List<LantaRenSeat> users, boolean selectAll) {
        // Seat mode always uses the voice room scene, and the new list replaces any earlier seat
        // list.
        from = "VOICE_ROOM";
        seats.clear();
        if (users != null) {
            seats.addAll(users);
        }
        selectAllSeats = selectAll;
        open();
    }

    /** 给麦上用户送礼；selectGift 时选中 giftId 对应的礼物 */
    public void showWithSeats(@Nullable List<LantaRenSeat> seats, boolean selectAll, boolean selectGift, long giftId) {
        if (selectGift) {
            selectGiftId = giftId;
        }
        setMicUsers(seats, selectAll);
    }

    /** 设定收礼人：场景、用户和单聊的会话 */
    public void setSendTarget(String from, long uid, @Nullable String session) {
        // A null scene becomes an empty string. Clearing the seats switches the panel to
        // single-target mode, which receivers and bindTarget rely on.
        this.from = from == null ? "" : from;
        this.targetUid = uid;
        this.session = session;
        seats.clear();
    }

    /** 按设置打开：选中的页签和礼物 */
    public void showWithConfig(@Nullable GiftConfig config) {
        giftConfig = config;
        open();
    }

    public void open() {
        // The config's gift applies only when nothing was preselected, so gift ids from the show
        // methods take priority.
        if (giftConfig != null && selectGiftId <= 0) {
            selectGiftId = giftConfig.getGiftID();
        }
        // Views are inflated only on the first open; later opens reuse them and only rebind.
        if (binding == null) {
            binding = GiftSendDialogBinding.inflate(LayoutInflater.from(getContext()));
            panel = LayoutGiftSendPanelBinding.inflate(LayoutInflater.from(getContext()), binding.contentHost, true);
            panel.viewPager.setAdapter(pagerAdapter);
            panel.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    bindTabs();
                }
            });
            panel.giftSendCountTv.setOnClickListener(v -> nextCount());
            panel.giftSendBtn.setOnClickListener(v -> sendGift());
            // Android requires window features to be requested before setContentView, so this
            // order must stay.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(binding.getRoot());
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        bindTarget();
        bindCount();
        // The cached balance shows at once; the response or a successful send later replaces it
        // with the server value.
        bindBalance(AccountManager.getDiamond2());
        show();
        // The request starts after show, so the panel shows the previous pages until the new data
        // arrives.
        loadGifts();
    }

    public void loadGifts() {
        // The scene and chat room id decide which panel the server returns; an error only shows a
        // toast and leaves the current pages.
        sendManager.loadGiftCombine(getContext(), provider, from, chatRoomId, new NetErrorSubscriber<GiftCombineV2Bean>() {
            @Override
            public void onNext(GiftCombineV2Bean bean) {
                onGiftsLoaded(bean);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.showAppTextToast(e.getMessage());
            }
        });
    }

    public void onGiftsLoaded(@Nullable GiftCombineV2Bean bean) {
        tabs.clear();
        if (bean == null) {
            return;
        }
        // A missing tab list is stored as an empty one, so later readers of giftData always get a
        // list.
        if (bean.gift_tabs == null) {
            bean.gift_tabs = new ArrayList<>();
        }
        giftData = bean;
        tabs.addAll(bean.gift_tabs);
        if (bean.account != null && bean.account.getDiamond() != null) {
            bindBalance(bean.account.getDiamond());
        }
        // The starting tab is giftConfig's tab if there is one. Otherwise the response's default
        // gift is used, but only when no gift, tab id or tab name was asked for.
        long tabId = giftConfig != null ? giftConfig.getGiftTab() : 0L;
        if (selectGiftId <= 0 && tabId <= 0 && TextUtils.isEmpty(defaultTab) && bean.default_gift_info != null) {
            tabId = bean.default_gift_info.tab_id;
            selectGiftId = bean.default_gift_info.gift_id;
        }
        int current = 0;
        int primary = 0;
        // The loop runs from the last tab down to the first, so the lowest index wins for both
        // picks. For example, with tab ids 5, 7, 7 and tabId 7, current becomes 2 and then 1; with
        // no match it stays 0. A tab matches by id, by name against defaultTab, or by holding the
        // preselected gift.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            GiftTab t = tabs.get(i);
            if (t.id == tabId || TextUtils.equals(t.name, defaultTab) || containsGift(t, selectGiftId)) {
                current = i;
            }
            if (t.id == TabIds.PRIMARY_TAB) {
                primary = i;
            }
        }
        // Cleared first so that the rebuild below only selects a gift that is actually in the new
        // pages.
        selectedGift = null;
        // Rebuilds every page from the full tab lists, with no cell filter and no new
        // preselection.
        loadGifts(this, -1, null, 0L, null);
        if (panel != null) {
            // 新拉到的是全部礼物，筛选随之取消；没有页签时无从筛选
            sendManager.disposeStatistics();
            panel.giftFilterView.setSelected(false);
            panel.giftFilterView.setTag(null);
            // The filter receives the primary tab's index, which is 0 when no tab has that id.
            panel.giftFilterView.setOnClickListener(tabs.isEmpty() ? null : new GiftSendClickListener(this, null, primary));
            // bindTabs is also called below, so the tab row is rebuilt even when the page does not
            // change.
            panel.viewPager.setCurrentItem(current, false);
        }
        bindTabs();
    }

    public static boolean containsGift(GiftTab tab, long giftId) {
        // A giftId of 0 or less never matches, so an absent preselection never decides the tab.
        if (giftId <= 0 || tab.gifts == null) {
            return false;
        }
        for (GiftCell cell : tab.gifts) {
            if (cell.id == giftId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重建第 position 个页签的礼物页，-1 为全部页签：cells 不为 null 时页里只放这些礼物（如筛选的结果），
     * 否则放页签的全部礼物；giftId 大于 0 时选中该礼物。重建后回调 listener。
     */
    public static void loadGifts(GiftSendDialog dialog, int position, @Nullable List<GiftCell> cells, long giftId,
                                 @Nullable OnGiftListLoaded listener) {
        // Only a positive id replaces the preselection; callers pass 0 to keep the current one.
        if (giftId > 0) {
            dialog.selectGiftId = giftId;
        }
        List<List<GiftBean>> pages = dialog.pages;
        // Trims or pads pages until its size equals the tab count, before any page is filled;
        // TabPagerAdapter takes its count from pages.
        while (pages.size() > dialog.tabs.size()) {
            pages.remove(pages.size() - 1);
        }
        while (pages.size() < dialog.tabs.size()) {
            pages.add(new ArrayList<>());
        }
        for (int i = 0; i < dialog.tabs.size(); i++) {
            // With position -1 every page is rebuilt; otherwise only the page at that position is.
            if (position >= 0 && i != position) {
                continue;
            }
            List<GiftBean> page = pages.get(i);
            page.clear();
            // cells are used only when a single position is given; with -1 they are ignored and
            // each tab's own gifts are used.
            List<GiftCell> source = position >= 0 && cells != null ? cells : dialog.tabs.get(i).gifts;
            if (source == null) {
                continue;
            }
            for (GiftCell cell : source) {
                // Cells are looked up in GiftManager by id, and a cell for which it returns no
                // gift is left out of the page.
                GiftBean gift = GiftManager.INSTANCE.getGiftById(cell.id);
                if (gift == null) {
                    continue;
                }
                page.add(gift);
                // This method only sets selectedGift and never clears it, so a caller that needs a
                // fresh selection clears it first, as onGiftsLoaded does.
                if (gift.getId() == dialog.selectGiftId) {
                    dialog.selectedGift = gift;
                }
            }
        }
        // Together with POSITION_NONE this recreates every page view, so both the new lists and
        // the highlight appear.
        dialog.pagerAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onLoaded(true);
        }
    }

    /** 页签行：当前页的页签高亮，点页签翻到它那一页；页签以 id 为 tag */
    public void bindTabs() {
        if (panel == null) {
            return;
        }
        LinearLayout tabLayout = panel.tabLayout;
        // The row is rebuilt from scratch on each call, which is why every page change calls this
        // method.
        tabLayout.removeAllViews();
        int current = panel.viewPager.getCurrentItem();
        for (int i = 0; i < tabs.size(); i++) {
            GiftTab tab = tabs.get(i);
            int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(tab.name);
            tv.setTag(tab.id);
            tv.setPadding(16, 8, 16, 8);
            tv.setTextColor(i == current ? Color.WHITE : Color.GRAY);
            // Selecting a page fires onPageSelected, which rebuilds this row with the new
            // highlight.
            tv.setOnClickListener(v -> panel.viewPager.setCurrentItem(position));
            tabLayout.addView(tv);
        }
    }

    public void bindTarget() {
        if (panel == null) {
            return;
        }
        TextView targetTv = panel.giftSendTargetTv;
        // The target label shows only in single-target mode, and uses the uid when no name is
        // known; for example, uid 1001 with no name formats gift_send_to with "1001".
        targetTv.setVisibility(seats.isEmpty() ? View.VISIBLE : View.GONE);
        targetTv.setText(getContext().getString(R.string.gift_send_to, TextUtils.isEmpty(targetName) ? String.valueOf(targetUid) : targetName));
        // 「未点亮」按选中的麦上用户筛选，没有麦位时不显示
        panel.seatView.setVisibility(seats.isEmpty() ? View.GONE : View.VISIBLE);
        panel.giftFilterView.setVisibility(seats.isEmpty() ? View.GONE : View.VISIBLE);
        if (!seats.isEmpty()) {
            // The seat view is filled again on every bind, so reopening the panel shows the
            // current seat list.
            panel.seatView.setSeats(seats, true, selectAllSeats);
        }
    }

    /** 数量在礼物配置的数量列表里轮换，没有配置时为 1 */
    public void nextCount() {
        List<Integer> options = countOptions();
        int index = options.indexOf(count);
        // Moves to the next option and wraps around. For example, with options 1, 10, 66: a count
        // of 10 becomes 66, 66 becomes 1, and a count not in the list (indexOf returns -1) becomes
        // the first option, 1.
        count = options.get((index + 1) % options.size());
        bindCount();
    }

    public static List<Integer> countOptions() {
        List<Integer> options = new ArrayList<>();
        // 1 is always the first option, so the list is never empty and nextCount never takes a
        // modulo by zero.
        options.add(1);
        GiftCombineBean config = GiftManager.INSTANCE.getCachedBean();
        if (config != null && config.getGift_num_list() != null) {
            for (GiftNumberBean number : config.getGift_num_list()) {
                // Options keep the configured order, and values of 1 or less and repeats are
                // skipped; for example, 10, 1, 10, 66 gives 1, 10, 66.
                if (number.num > 1 && !options.contains(number.num)) {
                    options.add(number.num);
                }
            }
        }
        return options;
    }

    public void bindCount() {
        if (panel != null) {
            panel.giftSendCountTv.setText("x" + count);
        }
    }

    public void bindBalance(long diamond) {
        if (panel != null) {
            panel.giftSendBalanceTv.setText(String.valueOf(diamond));
        }
    }

    /** 收礼人：选中的麦上用户，没有麦位时为目标用户 */
    public List<Long> receivers() {
        // With no seats, the single target is the only receiver, and a uid of 0 or less gives an
        // empty list. With seats, the seat view's selected users are used, and without views the
        // list stays empty.
        List<Long> uids = new ArrayList<>();
        if (seats.isEmpty()) {
            if (targetUid > 0) {
                uids.add(targetUid);
            }
            return uids;
        }
        if (panel != null) {
            uids.addAll(panel.seatView.getSelectUsers());
        }
        return uids;
    }

    public void sendGift() {
        GiftBean gift = selectedGift;
        if (gift == null) {
            ToastUtils.showAppTextToast(getContext().getString(R.string.txt_select_gift));
            return;
        }
        List<Long> receivers = receivers();
        if (receivers.isEmpty()) {
            ToastUtils.showAppTextToast(getContext().getString(R.string.gift_select_receiver));
            return;
        }
        // Auction sends report AUCTION as the source while still passing the scene as a separate
        // argument.
        String source = fromAuction ? "AUCTION" : from;
        // Captured so that changing the count after tapping send does not change what the success
        // path records.
        int sentCount = count;
        sendManager.sendGiftWithType(getContext(), provider, chatRoomId, liveRecordId, from, source, gift.getId(), receivers, sentCount,
                new NetErrorSubscriber<WalletBean>() {
                    @Override
                    public void onNext(WalletBean wallet) {
                        // 送出的个数随礼物交给回调（单聊的礼物消息显示它）
                        gift.setGiftNum(sentCount);
                        onSendSuccess(gift, wallet);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showAppTextToast(e.getMessage());
                    }
                });
    }

    public void onSendSuccess(GiftBean gift, @Nullable WalletBean wallet) {
        if (wallet != null && wallet.getDiamond() != null) {
            // The returned balance is also saved to AccountManager, so the next open starts from
            // it.
            AccountManager.setDiamond2(wallet.getDiamond());
            bindBalance(wallet.getDiamond());
        }
        if (sendListener != null) {
            // When the host gives a target, the gift is handed to it first, and the host's
            // onGiftSent runs after that.
            GiftListener target = sendListener.getGiftTarget();
            if (target != null) {
                target.onGiftSend(gift);
            }
            sendListener.onGiftSent(gift);
        }
        if (sendCallback != null) {
            sendCallback.onGiftSent(gift);
        }
        ToastUtils.showAppTextToast(getContext().getString(R.string.send_succeed_text));
        // With keepOpen false the panel closes after the success toast, and the dismiss listener
        // then resets the send manager.
        if (!keepOpen) {
            dismiss();
        }
    }

    /** 重新拉取礼物列表 */
    public static void refresh(GiftSendDialog dialog) {
        // Reloads with the current scene and room id, and the response goes through onGiftsLoaded
        // just as it does on a normal open.
        dialog.loadGifts();
    }

    /** 翻到选中礼物所在的页签；没有页签含有它时不动 */
    public static void scrollPager(GiftSendDialog dialog, ViewPager pager) {
        // Picks the first tab holding the preselected gift; an id of 0 or less matches no tab, so
        // the pager does not move.
        for (int i = 0; i < dialog.tabs.size(); i++) {
            if (containsGift(dialog.tabs.get(i), dialog.selectGiftId)) {
                pager.setCurrentItem(i, false);
                return;
            }
        }
    }

    public static FragmentActivity getHostActivity(GiftSendDialog dialog) {
        return dialog.activity;
    }

    @Nullable
    public static LayoutGiftSendPanelBinding binding(GiftSendDialog dialog) {
        return dialog.panel;
    }

    @Nullable
    public static GiftCombineV2Bean getGiftData(GiftSendDialog dialog) {
        return dialog.giftData;
    }

    public static GiftSendManager getSender(GiftSendDialog dialog) {
        return dialog.sendManager;
    }

    /** 面板请求所随的生命周期 */
    public static LifecycleProvider<?> getSession(GiftSendDialog dialog) {
        return dialog.provider;
    }

    /** 每个页签一页，页是 4 列的礼物格；页里的礼物变了时整页重建 */
    public class TabPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView list = new RecyclerView(container.getContext());
            list.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            // The grid adapter wraps the page list itself, so changes made in loadGifts appear
            // when the page is recreated.
            list.setAdapter(new PanelAdapter(pages.get(position)));
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Always returning POSITION_NONE makes every notifyDataSetChanged drop and recreate
            // all pages, which is how new lists and a new selection get drawn.
            return POSITION_NONE;
        }
    }

    public class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.Holder> {

        public final List<GiftBean> gifts;

        public PanelAdapter(List<GiftBean> gifts) {
            this.gifts = gifts;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final GiftContentBinding item;

            public Holder(GiftContentBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(GiftContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GiftBean gift = gifts.get(position);
            holder.item.tvTitle.setText(gift.getName());
            holder.item.tvPrice.setText(String.valueOf(gift.getPrice()));
            // Comparing by reference works because selectedGift always comes from these same page
            // lists, either through loadGifts or through a grid click.
            holder.item.getRoot().setSelected(gift == selectedGift);
            holder.item.getRoot().setBackgroundColor(gift == selectedGift ? 0x33FFFFFF : Color.TRANSPARENT);
            holder.item.getRoot().setOnClickListener(v -> {
                selectedGift = gift;
                selectGiftId = gift.getId();
                // Redraws all pages so the previous selection loses its highlight on whichever
                // page it was.
                pagerAdapter.notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
