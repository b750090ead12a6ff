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

import java.util.ArrayList;
import java.util.List;

import app.chat.safe.AccountManager;
import app.gift2.GiftManager;
import app.gift4.GiftSendManager;
import app.observer.NetErrorSubscriber;
import app.ui.binding.GiftContentBinding;
import app.ui.binding.GiftSendDialogBinding;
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
import lifecycle.LifecycleProvider;
import net.gardanex.ApiException;
import toast.ToastUtils;

/**
 * 送礼面板：语音房、聊天室和单聊共用。打开时拉取面板的礼物页签（api/gift/combine），选礼物、数量和收礼人，
 * 经 {@link GiftSendManager} 送出（api/send/gift），余额以返回的钱包为准，送出的礼物回调给宿主；
 * 单聊里由宿主给出的 {@link GiftListener} 把礼物作为消息发给对方。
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

    public final FragmentActivity activity;
    public final LifecycleProvider<?> provider;
    public final long liveRecordId;
    public final long lantaRenId;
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
    /** 送出后面板是否留着 */
    public boolean keepOpen = true;
    public long selectGiftId;
    public int count = 1;

    public final GiftSendManager sendManager = new GiftSendManager();
    public final List<GiftTab> tabs = new ArrayList<>();
    public final List<GiftBean> gifts = new ArrayList<>();
    @Nullable
    public GiftBean selectedGift;
    @Nullable
    public GiftSendDialogBinding binding;
    @Nullable
    public View panel;
    public final PanelAdapter adapter = new PanelAdapter();

    public GiftSendDialog(@NonNull FragmentActivity activity, @NonNull LifecycleProvider<?> provider) {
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
        setOnDismissListener(dialog -> sendManager.reset());
    }

    /** 给单个用户送礼（单聊、调试入口）；keepOpen 为送出后面板是否留着 */
    public void showDialog(String from, long uid, boolean keepOpen) {
        this.keepOpen = keepOpen;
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
        from = "VOICE_ROOM";
        seats.clear();
        if (users != null) {
            seats.addAll(users);
        }
        if (selectAll) {
            for (LantaRenSeat seat : seats) {
                seat.setSelect(true);
            }
        }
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
        if (giftConfig != null && selectGiftId <= 0) {
            selectGiftId = giftConfig.getGiftID();
        }
        if (binding == null) {
            binding = GiftSendDialogBinding.inflate(LayoutInflater.from(getContext()));
            panel = LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_send_panel, binding.contentHost, true);
            RecyclerView list = panel.findViewById(R.id.gift_send_list);
            list.setLayoutManager(new GridLayoutManager(getContext(), 4));
            list.setAdapter(adapter);
            panel.findViewById(R.id.gift_send_count_tv).setOnClickListener(v -> nextCount());
            panel.findViewById(R.id.gift_send_btn).setOnClickListener(v -> sendGift());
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
        bindBalance(AccountManager.getDiamond2());
        show();
        loadGifts();
    }

    public void loadGifts() {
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
        if (bean.gift_tabs != null) {
            tabs.addAll(bean.gift_tabs);
        }
        if (bean.account != null && bean.account.getDiamond() != null) {
            bindBalance(bean.account.getDiamond());
        }
        long tabId = giftConfig != null ? giftConfig.getGiftTab() : 0L;
        if (selectGiftId <= 0 && tabId <= 0 && TextUtils.isEmpty(defaultTab) && bean.default_gift_info != null) {
            tabId = bean.default_gift_info.tab_id;
            selectGiftId = bean.default_gift_info.gift_id;
        }
        GiftTab tab = tabs.isEmpty() ? null : tabs.get(0);
        for (GiftTab t : tabs) {
            if (t.id == tabId || TextUtils.equals(t.name, defaultTab) || containsGift(t, selectGiftId)) {
                tab = t;
                break;
            }
        }
        bindTabs(tab);
    }

    public static boolean containsGift(GiftTab tab, long giftId) {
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

    public void bindTabs(@Nullable GiftTab current) {
        if (panel == null) {
            return;
        }
        LinearLayout tabLayout = panel.findViewById(R.id.gift_send_tab_ll);
        tabLayout.removeAllViews();
        for (GiftTab tab : tabs) {
            TextView tv = new TextView(getContext());
            tv.setText(tab.name);
            tv.setPadding(16, 8, 16, 8);
            tv.setTextColor(tab == current ? Color.WHITE : Color.GRAY);
            tv.setOnClickListener(v -> bindTabs(tab));
            tabLayout.addView(tv);
        }
        gifts.clear();
        selectedGift = null;
        if (current != null && current.gifts != null) {
            for (GiftCell cell : current.gifts) {
                GiftBean gift = GiftManager.INSTANCE.getGiftById(cell.id);
                if (gift == null) {
                    continue;
                }
                gifts.add(gift);
                if (gift.getId() == selectGiftId) {
                    selectedGift = gift;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void bindTarget() {
        if (panel == null) {
            return;
        }
        TextView targetTv = panel.findViewById(R.id.gift_send_target_tv);
        targetTv.setVisibility(seats.isEmpty() ? View.VISIBLE : View.GONE);
        targetTv.setText(getContext().getString(R.string.gift_send_to, TextUtils.isEmpty(targetName) ? String.valueOf(targetUid) : targetName));
        LinearLayout seatLayout = panel.findViewById(R.id.gift_send_seat_ll);
        seatLayout.removeAllViews();
        for (LantaRenSeat seat : seats) {
            if (seat.getUser() == null) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(TextUtils.isEmpty(seat.getUser().nick) ? String.valueOf(seat.getUser().uid) : seat.getUser().nick);
            tv.setPadding(16, 8, 16, 8);
            tv.setTextColor(seat.isSelect() ? Color.WHITE : Color.GRAY);
            tv.setOnClickListener(v -> {
                seat.setSelect(!seat.isSelect());
                bindTarget();
            });
            seatLayout.addView(tv);
        }
    }

    /** 数量在礼物配置的数量列表里轮换，没有配置时为 1 */
    public void nextCount() {
        List<Integer> options = countOptions();
        int index = options.indexOf(count);
        count = options.get((index + 1) % options.size());
        bindCount();
    }

    public static List<Integer> countOptions() {
        List<Integer> options = new ArrayList<>();
        options.add(1);
        GiftCombineBean config = GiftManager.INSTANCE.getCachedBean();
        if (config != null && config.getGift_num_list() != null) {
            for (GiftNumberBean number : config.getGift_num_list()) {
                if (number.num > 1 && !options.contains(number.num)) {
                    options.add(number.num);
                }
            }
        }
        return options;
    }

    public void bindCount() {
        if (panel != null) {
            ((TextView) panel.findViewById(R.id.gift_send_count_tv)).setText("x" + count);
        }
    }

    public void bindBalance(long diamond) {
        if (panel != null) {
            ((TextView) panel.findViewById(R.id.gift_send_balance_tv)).setText(String.valueOf(diamond));
        }
    }

    /** 收礼人：选中的麦上用户，没有麦位时为目标用户 */
    public List<Long> receivers() {
        List<Long> uids = new ArrayList<>();
        if (seats.isEmpty()) {
            if (targetUid > 0) {
                uids.add(targetUid);
            }
            return uids;
        }
        for (LantaRenSeat seat : seats) {
            if (seat.isSelect() && seat.getUser() != null) {
                uids.add(seat.getUser().uid);
            }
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
        String source = fromAuction ? "AUCTION" : from;
        sendManager.sendGiftWithType(getContext(), provider, chatRoomId, liveRecordId, from, source, gift.getId(), receivers, count,
                new NetErrorSubscriber<WalletBean>() {
                    @Override
                    public void onNext(WalletBean wallet) {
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
            AccountManager.setDiamond2(wallet.getDiamond());
            bindBalance(wallet.getDiamond());
        }
        if (sendListener != null) {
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
        if (!keepOpen) {
            dismiss();
        }
    }

    public class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.Holder> {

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
            holder.item.getRoot().setSelected(gift == selectedGift);
            holder.item.getRoot().setBackgroundColor(gift == selectedGift ? 0x33FFFFFF : Color.TRANSPARENT);
            holder.item.getRoot().setOnClickListener(v -> {
                selectedGift = gift;
                selectGiftId = gift.getId();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
