/*
 * Shows the message tab's conversation list: single chats, group chats, notice entries, an AI
 * clone entry and a live-user card, with a horizontal strip of entrance shortcuts and a
 * notification-permission banner above it. Rows come from the base class's recent-contact load
 * (onLoadSuccess), from the signed HTTP requests that refreshWithThrottle starts together, from
 * loadGroupChats, and from IM and friend-change callbacks. When isContactListLocked() is true,
 * results are staged in the inherited state object and the list is rebuilt through refreshList();
 * otherwise rows are inserted, moved or re-sorted in place. EventBus and the friend observer are
 * registered in onViewCreated and released in onDestroyView. The AI guide popup check is a posted,
 * cancellable Runnable tied to the root view.
 */
package cn.lannenia.peanut.module.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.util.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.welratro.WelraTroCreateProgressPresenter;

import analytics2.AnalyticsReporter;

import app.announcement.AnnouncementTagCache;
import app.announcement.SessionStickyTopManager;
import app.announcement.UidListHolder;

import app.dialog.support.DefaultConfirmDialogCallback;

import chatlist.MenuOption;
import app.chat.holder.NimFriendsHelper;
import app.chat.holder.UnreadViewModel;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.ChatMessageNotifier;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.family.FamilyListItemBean;
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean;
import cn.lannenia.im.bean.group.union.GroupChatInfoBean;
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean;
import cn.lannenia.im.bean.group.union.UnionGroupChatBean;
import cn.lannenia.im.repository.AiIMRecentRepository;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.Combine;
import cn.lannenia.peanut.bean.CombineBean;
import cn.lannenia.peanut.bean.SessionStickyTopResponseBean;
import cn.lannenia.peanut.bean.LantaRenLiveUserWrapper;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.NotificationGuidanceDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.adapter.NewEntrancesAdapter;
import cn.lannenia.peanut.module.message.adapter.RecentContactAdapter;
import cn.lannenia.peanut.module.message.ai.AiCloneChatListActivity;
import cn.lannenia.peanut.module.message.bean.RefreshMessageNoticeEvent;
import cn.lannenia.peanut.module.message.event.RefreshRecentContactListEvent;
import cn.lannenia.peanut.module.message.event.SessionStickyTopChangedEvent;
import cn.lannenia.peanut.module.message.friend.FriendApi;
import cn.lannenia.peanut.module.message.lantaren.ui.ImChatHeaderFragment;
import cn.lannenia.peanut.module.union.event.GroupChatEvent;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.ContextMenuHelper;
import cn.lannenia.peanut.view.EmptyViewFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.mvp.model.BaseModel;

import contact.ContactHelper;

import app.ui.binding.LayoutNotificationGuidanceHeaderBinding;
import app.ui.binding.RecentContactBinding;

import app.datetime.DateUtils;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.JsonParams;
import app.util.Logger3;
import app.util.PermissionUtils;
import app.util.SpUtils;

import app.user2.EmptyView2;

import net.gardanex.ApiException;

import app.chat.ui4.GroupChatHelper;

import app.chat.provider.AiCloneGuidePopup;

import app.net.ApiUrls;
import app.net.SignParams;

import network.api.GenericType;
import network.api.HttpClient;

import chat.notice.NoticeSession;

import app.observer.NetErrorSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import im.message.RecentContactManager;

import gallerex.BraridexEntryController;

import app.social.HttpRequest;

import app.route.RouteScheme;
import app.route.RouteUtil;

import tips.TipsToast;

import toast.ToastUtils;

import app.models.UserAliasChangedEvent;

import app.chat.safe.AccountManager;
import app.chat.safe.KeyValueManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the friend-change Observer that onViewCreated registers with NimFriendsHelper;
 * those notifications arrive in onEvent and are removed again in onDestroyView.
 */
public class RecentContactFragmentEx extends BaseStickyTopRecentContactFragment implements Observer<FriendChangedNotify> {

    // ---------- Body/Header ----------
    public RecentContactBinding binding;
    /**
     * Runs on every global layout pass of the list, so newly bound rows are reported and the guide
     * is re-checked without waiting for a scroll. onViewCreated adds it and onDestroyView removes
     * it, so it cannot outlive the view.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    reportVisibleAiItems(mRecyclerView);
                    scheduleGuideCheck();
                }
            };
    /**
     * Holds the notification banner binding only while the banner is in the container. A null
     * value is how showGuideView knows the banner is absent, which keeps it from being added
     * twice.
     */
    public LayoutNotificationGuidanceHeaderBinding aiCloneGuide;

    /**
     * Created lazily in onPageVisible, stopped in onPageInVisible, and released and nulled in
     * onDestroyView.
     */
    @Nullable
    public BraridexEntryController impressionTracker;

    /**
     * Used by animateRemove as the slide-out duration in milliseconds; D is the end scale on both
     * axes and E is the end alpha of that animation.
     */
    public static final int C = 250;        // 删除动画时长
    public static final float D = 0.8f;     // 删除时缩放比例
    public static final float E = 0.f;      // 删除时透明度
    /**
     * List index where the LantaRenLiveUserWrapper card is kept; insertOrUpdateItem moves it back
     * here and updateLantaRenItem never inserts it above this index.
     */
    public final int pinSlot = 4;          // 置顶插槽位置

    /**
     * Built by applyMatchNotice from combine.matchNotice. Rows are compared with it by identity,
     * and when it is in the list, union groups are placed after it at index 1 instead of index 0.
     */
    @Nullable
    public NoticeSession matchNoticeItem;
    /**
     * Set only when the server sends an AI clone hub and the per-user show-record key exists in
     * SpUtils; otherwise null. It is mirrored into state.aiItem so the list rebuild can place it.
     */
    public NoticeSession aiCloneItem;

    /**
     * Rebuilt by collectEntrances only when the server returns a non-empty list, so an empty
     * response keeps the previous entries; showEntrances wraps this list in a new
     * NewEntrancesAdapter.
     */
    public final List<NoticeSession> newEntrances = new ArrayList<>();
    public CombineBean aiCloneHub;
    public AiCloneGuidePopup guidePopup;
    /**
     * Set in onPause so that onResume re-runs showGuideView only after a real pause, not on the
     * first resume.
     */
    public boolean paused = false;
    /**
     * Chooses a top padding of 0 or 8dp for the list in onViewCreated; it must be set before the
     * view is created to take effect.
     */
    public boolean noTopPadding = false;
    /**
     * Non-null while a guide check is posted. scheduleGuideCheck refuses to post a second one, and
     * run() clears it first so a new check can be scheduled later.
     */
    public Runnable guideRunnable;
    /**
     * Stores the SystemClock.elapsedRealtime() value of the last accepted refresh. Starting at 0
     * lets any unforced call go through once 10 000 ms of uptime have passed.
     */
    public long lastRefreshTime = 0L;           // 时间戳用于节流
    /**
     * True until the first page-1 loadData, which then forces both group and throttled refreshes.
     * onDestroyView sets it back to true so a recreated view forces them again.
     */
    public boolean firstLoad = true;           // 只有首次加载执行频率控制
    /**
     * Read from the "params_voice_room_chat_dialog" argument. When true, it skips the banner and
     * guide, skips loading live users, keeps the current match notice, and keeps only entrances
     * for which isLantaRenItemType is true.
     */
    public boolean lantaRenChatDialog = false; // 聊天派对--在线用户

    /**
     * Predicate for removeIf in applyGroupChats; true only for VeltaRiaBean rows.
     */
    public static boolean isQueueAssistant2(LocalGroupChatRecentBean bean) {
        return bean instanceof VeltaRiaBean;
    }

    /**
     * 通过 contactId 清空未读与本地历史（空判断）
     */
    public static void markConversationRead(String contactId) {
        // Does nothing for a null or empty id. Otherwise it clears the server history first and
        // then deletes the local recent contact, both through MessageHelper.
        if (!TextUtils.isEmpty(contactId)) {
            MessageHelper.clearServerHistory2(contactId);
            MessageHelper.deleteRecentContact(contactId);
        }
    }

    @Override
    public EmptyView2 getEmptyView() {
        // Shown by the base list when it has no rows.
        return EmptyViewFactory.createEmptyView(mContext, R.string.txt_temporarily_no_message, R.drawable.default_img_no_people_dark);
    }

    @Override
    public BaseQuickAdapter<Object, DefaultViewHolder> getAdapter() {
        // Starts with no data; rows are supplied later through onDataSuccess and the insert
        // methods.
        return new RecentContactAdapter(null);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // No divider decoration is added to the list.
        return null;
    }

    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only once scrolling settles, so visibility is not recomputed on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleAiItems(recyclerView);
                    scheduleGuideCheck();
                }
            }
        };
    }

    @Override
    public boolean isGroupListHidden() {
        return true;
    }

    @Override
    public int countUnionGroups() {
        // Counts the leading run of rows that are either the match notice or a union group, and
        // stops at the first other row. Example: [match, unionA, unionB, contact, unionC] gives 3,
        // because unionC comes after the contact. Null or empty data gives 0.
        List<Object> data = getData();
        if (data == null || data.isEmpty()) return 0;
        int count = 0;
        for (Object o : data) {
            if (o == matchNoticeItem || o instanceof UnionGroupChatBean) {
                count++;
            } else {
                break;
            }
        }
        data.size();
        return count;
    }

    @Override
    public void onRecentContactChanged(RecentContact recent) {
        // Every change that matches an existing row removes that row. Changes for contacts with no
        // row only clear cached state. An empty list returns before any cleanup.
        List<Object> data = getData();
        if (data == null || data.isEmpty()) {
            return;
        }

        String account = recent.getContactId();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (o instanceof IMessageWrapper) {
                IMessageWrapper w = (IMessageWrapper) o;
                if (TextUtils.equals(w.getContactId(), account)) {
                    index = i;
                    break;
                }
            }
        }

        // No row carries this contact id, so only the cached message entry and contact data are
        // dropped, and the pinned list is re-fetched so ordering stays in step.
        if (index < 0) {
            RecentContactManager.getInstance().messageMap.remove(account);
            ContactHelper.clearContact(account);
            refreshStickyTop();
            return;
        }

        // The row exists; animateRemove slides it out and then calls removeContact, which does the
        // same cleanup as the branch above.
        animateRemove(index, account);
    }

    /**
     * 群会话变更时更新对应的群条目
     */
    @Override
    public void transferPendingExtension(RecentContact contact) {
        // The base handling always runs first; after that, only the first LocalGroupChatRecentBean
        // whose group id matches the contact is updated.
        super.transferPendingExtension(contact);
        if (contact == null) {
            return;
        }
        List<Object> data = getData();
        if (data == null) {
            return;
        }
        // Union groups go to index 0, or to index 1 when the match notice is in the list, because
        // that notice stays first.
        int targetIndex = 0;
        try {
            for (int i = 0; i < data.size(); i++) {
                Object o = data.get(i);
                if (o instanceof LocalGroupChatRecentBean) {
                    LocalGroupChatRecentBean bean = (LocalGroupChatRecentBean) o;
                    if (TextUtils.equals(contact.getContactId(), bean.groupNimID())) {
                        updateRecentBean(bean, contact);
                        // In locked mode, positions come from the staged rebuild, so the whole
                        // list is rebuilt rather than moving a single row.
                        if (isContactListLocked()) {
                            refreshList();
                            return;
                        }
                        if (o instanceof UnionGroupChatBean) {
                            if (matchNoticeItem != null && data.contains(matchNoticeItem)) {
                                targetIndex = 1;
                            }
                            // Example: a union group at index 5 while the match notice is present
                            // is removed from 5 and added at 1. If it is already at the target
                            // index, only its row is redrawn.
                            if (i != targetIndex) {
                                removeItem(i);
                                addData(targetIndex, o);
                                return;
                            }
                            notifyItemChanged(i);
                            return;
                        }
                        // Any other group type is re-placed through insertOrUpdateItem at the base
                        // class's insert position, with moving allowed.
                        insertOrUpdateItem(o, getInsertPosition(), true);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while scanning or moving is logged, and the list is left as it stands at
            // that point.
            Logger3.log("TAG", "--------updateGroupList--------error------" + e.getMessage());
        }
    }

    /**
     * 删除动画 + 动画回调里回收属性并删除
     */
    public final void animateRemove(int index, final String contactId) {
        // Without a RecyclerView there is nothing to animate, so the row and its cached state are
        // removed at once.
        if (mRecyclerView == null) {
            // 📌 回落同步删除
            removeContact(contactId);
            return;
        }

        // A null holder means the row is not laid out (for example, scrolled off screen), so there
        // is no view to animate.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            // 📌 holder 已回收，直接删除
            removeContact(contactId);
            return;
        }

        final View c = holder.itemView;

        // The row slides left by its own width while shrinking to D and fading to E over C ms. The
        // data row is removed only in the listener.
        c.animate()
                .translationX(-c.getWidth())
                .scaleX(D)
                .scaleY(D)
                .alpha(E)
                .setDuration(C)
                .setListener(new AnimatorListenerAdapter() {
                    // Android calls onAnimationEnd after onAnimationCancel when an animation is
                    // cancelled, so this flag makes the removal run at most once.
                    public boolean done = false;

                    public final void finishRemove(View view, String id) {
                        if (done) return;
                        done = true;

                        // 复位
                        view.setTranslationX(0f);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setAlpha(1f);

                        // The view is reset even when the fragment has detached, but the data is
                        // changed only while it is still added.
                        if (!isAdded() || getContext() == null) return;

                        removeContact(id);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishRemove(c, contactId);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        finishRemove(c, contactId);
                    }
                })
                .start();
    }


    /**
     * 统一的“安全删除 + 同步更新”
     */
    public final void removeContact(final String contactId) {
        // Scans from the end and removes only the first matching message row it finds. The cache,
        // ContactHelper and pinned-list refresh steps run even when no row matched or the data is
        // null.
        final List<Object> data = getData();
        if (data != null) {
            for (int i = data.size() - 1; i >= 0; i--) {
                Object o = data.get(i);
                if (o instanceof IMessageWrapper) {
                    IMessageWrapper w = (IMessageWrapper) o;
                    if (TextUtils.equals(w.getContactId(), contactId)) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }
        }
        RecentContactManager.getInstance().messageMap.remove(contactId);
        ContactHelper.clearContact(contactId);
        refreshStickyTop();
    }

    public final void setStickyTop(final String contactId, long uid) {
        // Sends option value 0 for "TOP_MESSAGE", the same value StickyTopOption sends when
        // cancelling a pin. Success and failure both then clear the conversation and its pending
        // red packet; failure also shows the server message or a default text.
        FriendApi.updateFriendOption(mContext, uid, 0, "TOP_MESSAGE", RecentContactFragmentEx.this, new NetErrorSubscriber<String>(0) {
            @Override
            public void onNext(String friendInfo) {
                if (!isAdded() || getContext() == null) return;
                markConversationRead(contactId);
                ChatMessageNotifier.removePendingRedPacket(contactId, -1L);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!isAdded() || getContext() == null) return;
                markConversationRead(contactId);
                ChatMessageNotifier.removePendingRedPacket(contactId, -1L);
                ToastUtils.showTextToast(mContext, TextUtils.isEmpty(e.getMessage()) ? getString(R.string.text_add_failed) : e.getMessage());
            }
        });
    }

    /**
     * 上报置顶操作结果
     */
    public final void reportStickyTopResult(boolean success, boolean sticky) {
        // Example: success true with sticky false reports status "1" and type "0" as the extra
        // JSON for click event -9010.
        JsonParams params = new JsonParams();
        params.put("status", success ? "1" : "0");
        params.put("type", sticky ? "1" : "0");
        String extra = params.json.toString();
        AnalyticsReporter.reportClickWithExtra(mContext, -9010, 22, extra);
    }

    public final void refreshStickyTop() {
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(getContext());
        // Fetches the pinned-contact config and hands the response, which may be null, to
        // SessionStickyTopManager. After that, if the inherited dirty flag is set and the list has
        // rows, it either rebuilds (locked mode) or re-sorts the current rows.
        BaseModel.subscribe(this, HttpRequest.create(SessionStickyTopResponseBean.class, HttpClient.getInstance(), "api/auth/friend/special/care/config", params), new NetErrorSubscriber<SessionStickyTopResponseBean>(0) {
            @Override
            public void onNext(SessionStickyTopResponseBean sessionStickyTopResponseBean) {
                if (sessionStickyTopResponseBean != null) {
                    if (sessionStickyTopResponseBean.getContent() != null) {
                        sessionStickyTopResponseBean.getContent().size();
                    }
                }
                final boolean dirtyBefore = dirty;
                SessionStickyTopManager.INSTANCE.updateFromResponse(sessionStickyTopResponseBean);
                if (dirty && getData() != null && !getData().isEmpty()) {
                    if (isContactListLocked()) {
                        refreshList();
                        return;
                    }
                    sortAndApply(getData());
                }
            }
        });
    }

    public final void fetchVisitorTags() {
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(getContext());
        // The response is parsed as an ArrayList of Long user ids that replaces
        // UidListHolder.uids. On error, only the default error handling runs and the previous list
        // stays.
        BaseModel.subscribe(this,
                HttpClient.getInstance().get("api/auth/video/card/visitors/tag", params, new GenericType(ArrayList.class, Long.class)),
                new NetErrorSubscriber<ArrayList<Long>>(0) {
                    @Override
                    public void onNext(ArrayList<Long> b2) {
                        UidListHolder.uids = b2;
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    private void fetchCombineConfig(final boolean userVisible) {

        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        // Tells the server whether notifications are currently enabled, as "1" or "0", in the
        // notice_enable parameter.
        String enabled = PermissionUtils.areNotificationsEnabled(mContext) ? "1" : "0";
        paramsBuilder.params.put("notice_enable", enabled);
        Map<String, Object> params = paramsBuilder.build2(getContext());
        BaseModel.subscribe(this, HttpRequest.create(Combine.class, HttpClient.getInstance(), ApiUrls.MESSAGE_COMBINE, params), new NetErrorSubscriber<Combine>(0) {
            @Override
            public void onNext(Combine combine) {

                // The order matters: the tag cache is loaded, then applyMatchNotice stages notice
                // rows and rebuilds, then entrances are collected before they are shown. After
                // that come the main activity counts, the unread broadcast and a full adapter
                // redraw. Any throwable is swallowed, so a failure skips all later steps.
                try {
                    AnnouncementTagCache.load(
                            (combine == null) ? null : combine.announcementTags
                    );
                    applyMatchNotice(combine);
                    // 收集横向组件
                    collectEntrances(combine);
                    showEntrances(userVisible);
                    syncMainCombine(combine);
                    notifyUnreadChanged();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable e) {

                }
            }
        });
    }

    /**
     * 采集横向组件
     */
    public final void collectEntrances(Combine combine) {

        // A null Combine or null list throws inside the try and leaves newEntrances unchanged, as
        // does an empty list. In dialog mode only combined items are kept; for example, types A
        // (combined) and B (not combined) yield only A.
        try {

            List<CombineBean> combines = combine.getCombines();
            if (!combines.isEmpty()) {
                newEntrances.clear();
                for (int i = 0; i < combines.size(); i++) {
                    CombineBean b = combines.get(i);
                    String type = b.getType();
                    boolean combined = combine.isLantaRenItemType(type);
                    NoticeSession item = new NoticeSession(b, type, combined);
                    if (!lantaRenChatDialog || item.combined) {
                        newEntrances.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 应用派对活动等消息提示条到消息Item
     */
    public final void applyMatchNotice(Combine combine) {
        // A null response or a header-fragment instance leaves the current notice and AI items
        // untouched.
        if (combine == null) {
            return;
        }

        if (!canShowMatchNotice()) {
            return;
        }

        try {
            // In dialog mode the match notice is never replaced or cleared, so whatever was set
            // before stays.
            if (!lantaRenChatDialog) {
                if (combine.matchNotice != null) {
                    matchNoticeItem = new NoticeSession(combine.matchNotice, combine.matchNotice.getType());
                } else {
                    matchNoticeItem = null;
                }
            }

            // The notice is stamped with the current time on every fetch, which gives it a fresh
            // timestamp each time.
            if (matchNoticeItem != null && matchNoticeItem.bean != null) {
                matchNoticeItem.bean.setCreate_time(System.currentTimeMillis());
            }

            aiCloneHub = combine.aiCloneHub;
            // The show-record key is per user id. Without it, or without a hub in the response,
            // the AI entry is dropped from the staged state.
            if (aiCloneHub != null && SpUtils.contains("AI_CLONE_HUB_SHOW_RECORD_" + AccountManager.getUid4())) {
                fillAiLatest(aiCloneHub);
                aiCloneItem = new NoticeSession(aiCloneHub, "AI_CLONE_USER");
            } else {
                aiCloneItem = null;
            }
            // Both staged items are set before refreshList() so the rebuild sees the notice and AI
            // entries together.
            state.stickyAiItem = matchNoticeItem;
            state.aiItem = aiCloneItem;
            refreshList();
        } catch (Throwable e) {
        }
    }

    public boolean canShowMatchNotice() {
        // Returns true for every instance except ImChatHeaderFragment subclasses.
        return !(this instanceof ImChatHeaderFragment);
    }

    public final void startImpressionTracking() {
        // Needs a non-null binding and an existing view lifecycle, so it may only be called
        // between onCreateView and onDestroyView.
        impressionTracker = new BraridexEntryController(this, getViewLifecycleOwner(), binding.braridexEntryIv);
    }

    public void notifyUnreadChanged() {
        MessageHelper.sendMessageCountChangeBroadcast();
    }

    public final void syncMainCombine(@Nullable Combine combine) {
        // requireActivity() throws when the fragment is detached; the only call, from
        // fetchCombineConfig, runs inside a catch-all.
        MainActivity.updateCombineCounts(requireActivity(), combine);
    }

    @Override
    public void insertOrUpdateItem(Object t, int insertPosition, boolean shouldMove) {
        // The reads of uid and nickname below have no lasting effect; the real work starts at
        // insertOrReplace.
        boolean isMessage = t instanceof IMessageWrapper;
        if (isMessage) {
            IMessageWrapper msg = (IMessageWrapper) t;
            msg.getUid();
            if (msg.getNickName() != null) {
                msg.getNickName().toString();
            }
        }
        // When insertOrReplace handles the item, this method returns at once, so neither the
        // staged copy nor the live-card pin is touched.
        if (insertOrReplace(t)) {
            return;
        }

        // In locked mode, the staged visible list is kept in step by contact id: an existing entry
        // is replaced in place, otherwise the message is appended. This way the next rebuild keeps
        // the update.
        if (isContactListLocked() && isMessage) {
            IMessageWrapper newMsg = (IMessageWrapper) t;
            if (state.visibleMessages != null) {
                boolean found = false;
                for (int i = 0; i < state.visibleMessages.size(); i++) {
                    Object o = state.visibleMessages.get(i);
                    if (o instanceof IMessageWrapper) {
                        IMessageWrapper msg = (IMessageWrapper) o;
                        if (TextUtils.equals(msg.getContactId(), newMsg.getContactId())) {
                            found = true;
                            state.visibleMessages.set(i, t);
                            break;
                        }
                    }
                }
                if (!found) {
                    state.visibleMessages.add(t);
                }
            }
        }
        super.insertOrUpdateItem(t, insertPosition, shouldMove);

        // ========== LantaRenLiveUserWrapper 保持在第四位 ==========
        if (!(t instanceof LantaRenLiveUserWrapper)) {
            // 查找列表中已有的 LantaRenLiveUserWrapper 位置
            List<Object> data = getData();
            // Example: the live card sits at index 4 and a row is inserted at 0, which pushes the
            // card to 5. Since 0 < 4 and 5 > 4, the card is moved back to 4. Inserts at index 4 or
            // later, or a card already at 4, cause no move.
            int existingVoicePos = -1;
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) instanceof LantaRenLiveUserWrapper) {
                        existingVoicePos = i;
                        break;
                    }
                }
            }

            // 如果当前插入的是其他数据，且插入位置在第4位之前，而 LantaRenLiveUserWrapper 在第4位之后，
            // 需要把 LantaRenLiveUserWrapper 移到固定位置
            if (insertPosition < pinSlot && existingVoicePos > pinSlot) {
                // 已经有 LantaRenLiveUserWrapper 在后面，移动到第四位
                Object existing = getItem(existingVoicePos);
                removeItem(existingVoicePos);
                addData(pinSlot, existing);
            }
        }
        // =================================================================
    }

    public final void clearAllUnreadBadges() {
        // 遍历并清除所有未读角标
        if (binding.headerSmallCommRv.getAdapter() != null) {
            // Sends the "clear_unread_count" payload to every entrance row, so the adapter can do
            // a partial rebind instead of a full one.
            for (int i = 0; i < binding.headerSmallCommRv.getAdapter().getItemCount(); i++) {
                binding.headerSmallCommRv.getAdapter().notifyItemChanged(i, "clear_unread_count");
            }
        }
    }

    public final void refreshMatchTime() { // === 匹配通知：进入时更新时间 ===
        // Does nothing without a match notice. Otherwise it finds the first NoticeSession in the
        // list whose bean type is "MATCH", writes the current time onto matchNoticeItem's bean,
        // and redraws that row.
        if (matchNoticeItem == null) return;
        List<Object> data = getData();
        if (data == null || data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            Object it = data.get(i);
            if (it instanceof NoticeSession) {
                NoticeSession ns = (NoticeSession) it;
                if (ns.bean != null && TextUtils.equals(ns.bean.getType(), "MATCH")) {
                    if (matchNoticeItem != null && matchNoticeItem.bean != null) {
                        matchNoticeItem.bean.setCreate_time(System.currentTimeMillis());
                    }
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onRecentContactsChanged(List<RecentContact> list) {
        // After the base class applies the new contacts, the AI hub conditions are re-checked.
        super.onRecentContactsChanged(list);
        refreshAiCloneHub();
    }

    public final void refreshAiCloneHub() {
        List<Object> data = getData();
        if (data == null || data.isEmpty()) return;
        // Triggers a full refresh only when a normal contact exists, the AI hub show-record key is
        // still absent, and a hub was received.
        boolean hasNormal = AIIMMessageUtil.hasNormalContact(data);
        boolean showRecord = SpUtils.contains("AI_CLONE_HUB_SHOW_RECORD_" + AccountManager.getUid4());
        if (hasNormal && !showRecord && aiCloneHub != null) {
            onRefresh();
        }
    }

    /**
     * 移除AI克隆项
     */
    public final void removeAiCloneItem() {
        // Finds the staged AI row with indexOf, removes it if it is present, and always clears
        // state.aiItem. The aiCloneItem field itself is left unchanged.
        if (state.aiItem != null) {
            List<Object> data = getData();
            if (data != null && data.contains(state.aiItem)) {
                int index = data.indexOf(state.aiItem);
                if (index >= 0) {
                    removeItem(index);
                }
            }
            state.aiItem = null;
        }
    }

    public void clearBackground() {
        // Makes the list background transparent so the host's background shows through.
        binding.rvList.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean isContactListLocked() {
        // True for every instance except ImChatHeaderFragment subclasses, so this fragment uses
        // the staged-state and refreshList() path in all the methods that check it.
        return !(this instanceof ImChatHeaderFragment);
    }

    public boolean shouldFilterVeltaRia() {
        // Subclasses can override this; applyGroupChats checks it before resolving the group list.
        return true;
    }

    @Override
    public void onEvent(FriendChangedNotify friendChangedNotify) {
        // 好友资料变更
        if (friendChangedNotify == null || !UiUtils.isNotEmpty(friendChangedNotify.getAddedOrUpdatedFriends())) {
            return;
        }
        for (Friend f : friendChangedNotify.getAddedOrUpdatedFriends()) {
            if (f == null) {
                continue;
            }
            String account = f.getAccount();
            // Only accounts that already have a cached message entry are handled. A cached entry
            // that is not a ContactMessageWrapper is skipped.
            if (!TextUtils.isEmpty(account) && RecentContactManager.getInstance().messageMap.containsKey(account)) {


                Object item = RecentContactManager.getInstance().messageMap.get(account);
                if (item instanceof ContactMessageWrapper) {
                    ((ContactMessageWrapper) item).setImFriendInfo(f);
                    // The friend data is attached to the cached wrapper, and the row is then
                    // re-placed so the new data is drawn.
                    insertOrUpdateItem(item, getInsertPosition(), true);
                }
            }
        }
    }

    // --------------------------------------------------------------------------
    // 群列表逻辑 ===start
    // --------------------------------------------------------------------------

    /**
     * 拉取用户群聊数据
     */
    public final void loadGroupChats(boolean userVisible) {
        // Both are taken before the request so a response that belongs to an earlier load or
        // another login can be recognised and dropped.
        final long loadStamp = sequence;
        final long loginUid = IMManager.currentUserId();
        // Uses this fragment as the lifecycle owner of the request, so the subscription is bound
        // to it.
        BaseModel.subscribe(this, HttpRequest.create(GroupChatInfoBean.class, HttpClient.getInstance(), "api/auth/alliance/chat/list", new SignParams.ParamsBuilder().build2(getContext())), new NetErrorSubscriber<GroupChatInfoBean>(0) {
            @Override
            @SuppressLint("CheckResult")
            public void onNext(GroupChatInfoBean bean) {
                // Drops the response when a newer load has started or a different user is logged
                // in since the request was sent.
                if (!isCurrentUserSession(loadStamp, loginUid)) {
                    return;
                }

                // 1. 更新 GroupChatHelper 的 groupInfo 字段
                GroupChatHelper.INSTANCE.setGroupInfo(bean);
                // Collected after setGroupInfo so the list reflects the group info just received.
                List<LocalGroupChatRecentBean> recentBeans = GroupChatHelper.collectRecentChats();

                // 2. 使用 flatMap 补全每个群的最近消息
                io.reactivex.Observable.just(bean)
                        .flatMap(groupChatInfoBean -> {
                            List<LocalGroupChatRecentBean> localRecentBeans = new ArrayList<>();
                            for (LocalGroupChatRecentBean recentBean : recentBeans) {
                                if (recentBean instanceof VeltaRiaBean) {
                                    localRecentBeans.add(recentBean);
                                    continue;
                                }
                                RecentContact r = NIMClient.getService(MsgService.class).queryRecentContact(recentBean.groupNimID(), SessionTypeEnum.Team);
                                if (r != null) {
                                    recentBean.setSenderNickName(r.getFromNick());
                                    recentBean.setContent(RecentContactManager.getSummary(r));
                                    recentBean.setUnreadCount(r.getUnreadCount());
                                    recentBean.setMsgTime(r.getTime());
                                } else {
                                    IMMessage requestMessage = NIMClient.getService(MsgService.class).queryLastMessage(recentBean.groupNimID(), SessionTypeEnum.Team);
                                    if (requestMessage != null) {
                                        fillRecentBean(recentBean, requestMessage);
                                    }
                                }
                                localRecentBeans.add(recentBean);

                            }
                            // 返回 localRecentBeans，供后续操作使用
                            return io.reactivex.Observable.just(localRecentBeans);
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                        .subscribe(filesList -> {

                            if (filesList != null) {
                                filesList.size();
                            }

                            // 仍是同一次加载时才更新数据源
                            if (filesList == null || !isCurrentUserSession(loadStamp, loginUid)) {
                                return;
                            }
                            applyGroupChats(filesList);
                            // Scrolls to the top only when the caller asked for a user-visible
                            // load.
                            if (userVisible) {
                                scrollToTop();
                            }
                        }, throwable -> throwable.getMessage());
            }
        });
    }

    public final void insertGroupChats(List<LocalGroupChatRecentBean> beans) {
        List<Object> data = getData();
        if (data == null) {
            return;
        }
        // Union groups are placed at index 0, or at 1 when the match notice is in the list.
        int index = matchNoticeItem != null && !data.isEmpty() && data.contains(matchNoticeItem) ? 1 : 0;
        for (LocalGroupChatRecentBean bean : beans) {
            if (bean == null) {
                continue;
            }

            try {
                if (bean instanceof UnionGroupChatBean) {
                    // Union groups are inserted without moving, so one already in the list stays
                    // where it is.
                    insertOrUpdateItem(bean, index, false);
                    continue;
                }
                int currentInsertPosition = getInsertPosition();
                final int indexOf = data.indexOf(bean);
                if (indexOf >= 0) {
                    // A bean already in the list is re-placed through insertOrUpdateItem at the
                    // insert position, with moving allowed.
                    insertOrUpdateItem(bean, currentInsertPosition, true);
                    continue;
                }
                // A new bean walks forward from the insert position. It skips the match notice,
                // union groups and pinned messages, and stops before the first row with a positive
                // time older than its own.
                long messageTime = bean.getMsgTime();
                int insertIndex = currentInsertPosition;
                if (insertIndex > data.size()) {
                    insertIndex = data.size();
                } else {
                    // 没有找到更早的消息时，插到最后一条非置顶条目之后
                    int nextIndex = insertIndex;
                    // Example: start 1, rows [union, X900, pinned, Y500, Z300], new time 600. X is
                    // newer, so nextIndex becomes 2; the pinned row is skipped; Y500 < 600 stops
                    // the walk at 3. With new time 100 nothing stops it, so it goes after Z at 5.
                    // When only skipped rows follow, it stays at the start.
                    while (true) {
                        if (insertIndex >= data.size()) {
                            insertIndex = nextIndex;
                            break;
                        }
                        boolean isSticky = false;
                        Object temp = data.get(insertIndex);
                        if (temp instanceof IMessageWrapper) {
                            IMessageWrapper msg = (IMessageWrapper) temp;
                            // The pinned set is read under the shared lock because the inherited
                            // stickyMessages collection is also guarded by it elsewhere in the
                            // class.
                            synchronized (this.lock) {
                                isSticky = this.stickyMessages.contains(msg);
                            }
                        }
                        if (temp != this.matchNoticeItem && !(temp instanceof UnionGroupChatBean) && !isSticky) {
                            long existingTime = getSortKey(temp).time;
                            // Rows with a time of 0 or less never stop the walk, so the new bean
                            // is placed after them.
                            if (existingTime > 0 && existingTime < messageTime) {
                                break;
                            }
                            nextIndex = insertIndex + 1;
                        }
                        insertIndex++;
                    }
                    if (insertIndex > data.size()) {
                        insertIndex = data.size();
                    }
                }
                // VeltaRiaBean rows go through insertOrUpdateItem, which can replace an equal row.
                // Other new groups are added directly at the chosen index.
                if (bean instanceof VeltaRiaBean) {
                    insertOrUpdateItem(bean, insertIndex, true);
                } else {
                    addData(insertIndex, bean);
                }
            } catch (Exception e) {
                // A failure affects only this bean; the loop carries on with the next group.
                Logger3.log("RecentContactFragmentEx", "handleGroupChat: error processing group " + bean.groupNimID());
            }
        }
    }

    public final void applyGroupChats(List<LocalGroupChatRecentBean> beans) {
        if (beans != null) {
            beans.size();
        }
        if (beans == null) {
            return;
        }
        // Queue assistant entries are stripped only when shouldFilterVeltaRia() returns
        // false. A copy is made so the list passed in is left unchanged.
        if (!shouldFilterVeltaRia()) {
            List<LocalGroupChatRecentBean> temp = new ArrayList<>(beans);
            beans = temp;
            beans.removeIf(RecentContactFragmentEx::isQueueAssistant2);
        }
        // resolveGroupList from the base class turns the received beans into the list that is
        // actually shown.
        List<LocalGroupChatRecentBean> filesLists = resolveGroupList(beans);

        try {
            // In locked mode, a copy is staged for the rebuild, so later changes to the resolved
            // list do not reach the staged state.
            if (isContactListLocked()) {
                state.groupRecentBeans = new ArrayList<>(filesLists);
                refreshList();
                return;
            }
            insertGroupChats(filesLists);
        } catch (Exception e) {
            Logger3.log("RecentContactFragmentEx", "handleGroupChat: error");
        }
    }

    /**
     * 清除所有未读角标
     */
    public void clearAllUnreadCount() {
        // Sends the "clear_unread_count" payload to every adapter position from 0 to the data
        // size, then to the entrance strip.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.notifyItemChanged(i, "clear_unread_count");
        }
        clearAllUnreadBadges();
    }

    public final void deleteRecentType(final String unreadType) {
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        // The show_type parameter tells the combine endpoint which notice type to delete. The row
        // itself is removed by the caller before this request, whatever its result.
        builder.params.put("show_type", unreadType);
        Map<String, Object> signParams = builder.build2(getContext());
        BaseModel.subscribe(this, HttpClient.getInstance().delete(ApiUrls.MESSAGE_COMBINE, "", signParams, new GenericType(Object.class)), new NetErrorSubscriber<Object>(0) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showAppTextToast(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.text_delete_fail) : e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                ToastUtils.showAppTextToast(getString(R.string.text_delete_success));
            }
        });
    }

    public final int getParentTabIndex() {
        // Returns 0 when the parent is not a MessageFragment. In that case the tab check in
        // scheduleGuideCheck always passes.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MessageFragment) {
            return ((MessageFragment) parentFragment).getCurrentTab();
        }
        return 0;
    }

    public final boolean canShowGuide() {
        // False in dialog mode and for pure members; onPageVisible uses it to decide whether to
        // run the impression tracker.
        return !lantaRenChatDialog && !AccountManager.isPureMember();
    }
    // ---------- Lifecycle ----------

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The flag is read from the arguments only later, in onViewCreated, so only a value set
        // before the view is created takes effect here. On this path binding stays null.
        if (this.lantaRenChatDialog) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        binding = RecentContactBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Turning off clipping lets rows draw outside their bounds during the slide-out and scroll
        // into the top padding.
        if (mRecyclerView != null) {
            mRecyclerView.setClipChildren(false);
            mRecyclerView.setClipToPadding(false);
            mRecyclerView.setPadding(
                    0,
                    noTopPadding ? 0 : DensityUtils.dp2px(requireContext(), 8f),
                    0,
                    0);
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        final boolean isPureMember = AccountManager.isPureMember();


        // The argument replaces the field on every view creation; a missing key reads as false.
        if (getArguments() != null) {
            this.lantaRenChatDialog = getArguments().getBoolean("params_voice_room_chat_dialog");
        }

        // The banner and dialog are shown only outside dialog mode and for accounts that are not
        // pure members.
        if (!lantaRenChatDialog && !isPureMember) {
            showGuideView();
        }

        // Paired with unregister in onDestroyView. Registering twice would throw, so this must run
        // once per view.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        NimFriendsHelper.INSTANCE.addFriendChangedObserver(this);

        // The UnreadViewModel is activity-scoped, so counts set elsewhere, including onItemClick,
        // reach this observer. A null count is treated as 0. Updates are dropped until the
        // entrance adapter exists and has items. Only the first "INTERACTIVE" entrance is updated.
        new ViewModelProvider(requireActivity()).get(UnreadViewModel.class).unreadLiveData.observe(getViewLifecycleOwner(), unreadCount -> {
            if (unreadCount == null) {
                unreadCount = 0;
            }
            RecyclerView.Adapter<?> adapter = binding.headerSmallCommRv.getAdapter();
            if (!(adapter instanceof NewEntrancesAdapter) || adapter.getItemCount() == 0) {
                return;
            }
            NewEntrancesAdapter noticeAdapter = (NewEntrancesAdapter) adapter;
            List<NoticeSession> noticeSessions = noticeAdapter.getData();
            for (int i = 0; i < noticeSessions.size(); i++) {
                NoticeSession noticeSession = noticeSessions.get(i);
                if (TextUtils.equals(noticeSession.getUnreadType(), "INTERACTIVE")) {
                    //更新本地数据
                    noticeSession.bean.setUnread(unreadCount);
                    noticeAdapter.notifyItemChanged(i);
                    break;
                }
            }

        });

        AiIMRecentRepository.refreshRecentAiContacts(this);
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onViewCreated: the tracker, the pending guide check, the popup, the
        // staged AI items, EventBus, the friend observer and the layout listener are all released
        // before the base view is destroyed.
        if (impressionTracker != null) {
            impressionTracker.release();
        }
        impressionTracker = null;
        cancelGuideRunnable();
        if (guidePopup != null) {
            guidePopup.dismiss();
            guidePopup = null;
        }
        state.stickyAiItem = null;
        state.aiItem = null;
        aiCloneHub = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        NimFriendsHelper.INSTANCE.removeFriendChangedObserver(this);
        if (mRecyclerView != null) {
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroyView();
        // Reset after destruction so the first load of a recreated view is forced again.
        firstLoad = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChatEvent(GroupChatEvent event) {
        // Any group chat event restarts the whole data load.
        startLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageNoticeEvent(RefreshMessageNoticeEvent event) {
        // The event decides whether the 10-second throttle is bypassed.
        refreshWithThrottle(event.getIgnoreRefreshGap());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecentContactList(RefreshRecentContactListEvent event) {
        // Reloads recent contacts with silent set to true.
        loadRecentContacts(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionStickyTopChanged(SessionStickyTopChangedEvent event) {
        refreshStickyTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAliasChanged(UserAliasChangedEvent event) {
        // Only the first row whose uid matches is redrawn. The header count is added because
        // adapter positions include header views.
        if (event == null || mAdapter == null) {
            return;
        }
        List<Object> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (o instanceof IMessageWrapper && ((IMessageWrapper) o).getUid() == event.getTargetUid()) {
                mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + i);
                return;
            }
        }
    }

    @Override
    public void onPageInVisible() {
        super.onPageInVisible();
        // Stops impression tracking while the page is hidden; onPageVisible resumes or recreates
        // it.
        if (impressionTracker != null) {
            impressionTracker.stop();
        }
    }

    /**
     * 页面可见时刷新
     */
    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // Refreshes with the throttle, then starts or updates impression tracking only when the
        // guide is allowed and the binding exists; otherwise any running tracker is stopped. After
        // that it re-stamps the match notice, re-checks the AI hub, and schedules the guide if an
        // AI row is staged.
        refreshWithThrottle(false);
        if (canShowGuide() && binding != null) {
            if (impressionTracker == null) {
                startImpressionTracking();
            }
            impressionTracker.updateVisibility();
        } else if (impressionTracker != null) {
            impressionTracker.stop();
        }
        refreshMatchTime();
        refreshAiCloneHub();
        if (state.aiItem != null) {
            scheduleGuideCheck();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh, int page, boolean silent) {
        // Recent contacts load on every page, but only page 1 resets state and loads groups and
        // server config.
        loadRecentContacts(silent);
        if (page != 1) {
            return;
        }
        resetState();

        // ================== ✅ 第一次显示 ==================
        // 强制刷新一次

        // ================== ✅ 第二次及以后 ==================
        // 走 10 秒节流，是否去后台拉取列表
        loadGroupChats(firstLoad || silent);
        refreshWithThrottle(firstLoad || silent);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    /**
     * Example: lastRefreshTime 18 000 and now 25 000 gives a gap of 7 000, which is under 10 000,
     * so nothing is fetched unless the call is forced. At now 28 000 the fetch runs and 28 000
     * becomes the new mark.
     */
    public final void refreshWithThrottle(boolean forceUpdate) {
        try {
            long now = SystemClock.elapsedRealtime();
            boolean canFetch = (now - lastRefreshTime) >= 10_000;
            if (forceUpdate || canFetch) {
                // The mark is updated before the requests start, so calls that arrive while they
                // are still running are throttled too.
                lastRefreshTime = now;
                refreshStickyTop();
                fetchVisitorTags();
                fetchCombineConfig(forceUpdate);
                //加载聊天派对--在线用户
                if (!lantaRenChatDialog) {
                    loadLantaRenUsers();
                }
            }
        } catch (Throwable e) {

        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // VeltaRiaBean rows are handled alone: only the voice room status view of a live room
        // joins it, and every other click on them stops here.
        Object it = getItemWithoutHeader(position);
        int id = view.getId();
        if (it instanceof VeltaRiaBean) {

            VeltaRiaBean bean = (VeltaRiaBean) it;
            if (id == R.id.cs_voice_room_status && bean.isLiving() && getActivity() != null) {
                AnalyticsReporter.reportClick(mContext, -6201, 22);
                JumpLantaRen.INSTANCE.joinRoomById(getActivity(), bean.getLantaRenId(), null, null);
            }
            return;
        }

        if (id == R.id.cs_voice_room_status) {
            try {

                // Both checks run on purpose; a row that matches one type does not skip the other
                // check.
                if (it instanceof IMessageWrapper) {
                    //加入聊天室
                    AnalyticsReporter.reportClick(mContext, -6201, 22);
                    JumpLantaRen.INSTANCE.joinRoomById(getActivity(), ((IMessageWrapper) it).getLantaRenId(), null, null);
                }
                if (it instanceof FamilyListItemBean) {
                    //加入聊天室
                    AnalyticsReporter.reportClick(mContext, -6201, 22);
                    JumpLantaRen.INSTANCE.joinRoomById(getActivity(), ((FamilyListItemBean) it).getLiving_voice_room_id(), null, null);
                }

            } catch (Exception e) {

            }
        } else if (id == R.id.iv_avatar && it instanceof IMessageWrapper) {
            // An avatar tap opens the profile only for message rows.
            RouteUtil.INSTANCE.openUserProfileById(((IMessageWrapper) it).getUid());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final Object item;
        // Entrance strip clicks use that adapter's own positions. Main list clicks strip the
        // header offset through getItemWithoutHeader.
        if (adapter instanceof NewEntrancesAdapter) {
            item = ((NewEntrancesAdapter) adapter).getItem(position);
        } else {
            item = getItemWithoutHeader(position);
        }

        if (item == null) {
            return;
        }

        if (item instanceof VeltaRiaBean) {
            VeltaRiaBean bean = (VeltaRiaBean) item;
            RouteUtil.INSTANCE.openVeltaRiaChat(bean);
            return;
        }

        // A notice row clears its unread count, broadcasts the change and navigates using its
        // contact id as the route. For "INTERACTIVE" rows the shared unread LiveData is reset to
        // 0, which the observer in onViewCreated writes back into the entrance.
        if (item instanceof NoticeSession) {
            NoticeSession noticeItem = (NoticeSession) item;
            noticeItem.clearUnread();
            notifyUnreadChanged();
            RouteScheme.navigate(noticeItem.getContactId(), null);
            if (TextUtils.equals(noticeItem.getContactId(), "/message/system_notice")) {
                AnalyticsReporter.reportClick(getContext(), -103, 22);
            }
            if (TextUtils.equals(noticeItem.getUnreadType(), "INTERACTIVE")) {
                ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
                UnreadViewModel model = viewModelProvider.get(UnreadViewModel.class);
                model.unreadLiveData.setValue(0);
            }
            // "MATCH" and other types are reported with different event ids. "AI_CLONE_USER" opens
            // the AI clone list after the route navigation already made above.
            if (TextUtils.equals(noticeItem.getUnreadType(), "MATCH")) {
                // === 上报：派对活动点击次数(非首页) ===
                JsonParams params = new JsonParams();
                params.put("function_type", noticeItem.getUnreadType());
                AnalyticsReporter.reportClickWithExtra(mContext, -8323, 22, params.json.toString());
            } else if (TextUtils.equals(noticeItem.getUnreadType(), "AI_CLONE_USER")) {
                startActivity(new Intent(getActivity(), AiCloneChatListActivity.class));
            } else {
                JsonParams params = new JsonParams();
                params.put("message_type", noticeItem.getUnreadType());
                AnalyticsReporter.reportClickWithExtra(mContext, -11, 22, params.json.toString());
            }
        }

        if (item instanceof ContactMessageWrapper) {
            ContactMessageWrapper contactItem = (ContactMessageWrapper) item;

            // A banned user is handled by handleBannedUser, and no chat is opened.
            if (handleBannedUser(contactItem)) {
                return;
            }
            final Bundle argsQ = getArguments();
            // In voice room mode the chat opens as a half-screen page with an empty source tag;
            // otherwise the tag is "CONTACT_LIST".
            final boolean lantaRen = (argsQ != null) && argsQ.getBoolean("voice_room", false);
            final String fromTag = lantaRen ? "" : "CONTACT_LIST";
            final Bundle bundle = new Bundle();
            bundle.putBoolean("half", lantaRen);
            if (AIIMMessageUtil.isAiMessage(contactItem)) {
                RouteUtil.openAiCloneChat(
                        0L,
                        contactItem.getContactId(),
                        contactItem.getAvatar(),
                        fromTag,
                        bundle,
                        "chat_page"
                );
            } else {
                RouteUtil.INSTANCE.openSingleChatWithSource(
                        contactItem.getNickName(),
                        contactItem.getAvatar(),
                        contactItem.getContactId(),
                        contactItem.getUid(),
                        fromTag,
                        bundle
                );
            }

            notifyItemChanged(position);
            // The WelraTro click is reported at most once per uid key, because the presenter
            // records each key once it has been sent.
            if (contactItem.getImFriendServerEx() != null && contactItem.getImFriendServerEx().isWelraTroType()) {
                long uid = contactItem.getUid();
                String key = i_2.a("click-", uid);
                WelraTroCreateProgressPresenter.Companion companion = WelraTroCreateProgressPresenter.Companion;
                if (!companion.getInstance().hasShownKey(key)) {
                    Context ctx = requireContext();
                    JsonParams params = new JsonParams();
                    params.put("from_uid", uid);
                    AnalyticsReporter.reportClickWithExtra(ctx, -403, 22, params.json.toString());
                    companion.getInstance().markKeyShown(key);
                }
            }
        }

        // Union group clicks open the group chat and report the member type, alliance id and
        // current user id.
        if (item instanceof UnionGroupChatBean) {
            UnionGroupChatBean bean = (UnionGroupChatBean) item;

            RouteUtil.INSTANCE.openGroupChat(bean.getAlliance_id(), "CHAT_GROUP_UNION", "", "");

            JsonParams params = new JsonParams();
            params.put("type", bean.getMember_type());
            params.put("team_id", bean.getAlliance_id());
            params.put("user_id", AccountManager.getUid4());
            AnalyticsReporter.reportClickWithExtra(mContext, -214, 22, params.json.toString());
        }

        if (item instanceof FamilyListItemBean) {
            FamilyListItemBean bean = (FamilyListItemBean) item;
            RouteUtil.INSTANCE.openGroupChat(bean.getFamily_id(), "CHAT_GROUP_FAMILY", "", "");
        }

        // Runs after every non-null item click, whatever its type, so badge counts and the clicked
        // row's hint views are always refreshed.
        MessageHelper.sendMessageCountChangeBroadcast();
        hideHintViews(view);
    }

    public void hideHintViews(View view) {
        // Each hint view is looked up in the clicked view and may be absent; absent ones are
        // skipped.
        View bt = view.findViewById(R.id.tv_hint_bt);
        if (bt instanceof TextView) {
            ((TextView) bt).setText("");
            bt.setVisibility(View.GONE);
        }

        View ivRedHint = view.findViewById(R.id.iv_red_hint);
        if (ivRedHint != null) {
            ivRedHint.setVisibility(View.GONE);
        }

        View viewRedPoint = view.findViewById(R.id.view_red_point);
        if (viewRedPoint != null) {
            viewRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the raw position while the view type adds the header count.
        Object item = adapter.getItem(position);
        int itemViewType = adapter.getItemViewType(position + adapter.getHeaderLayoutCount());
        // View type 2 rows offer deletion only for "VIP_NOTICE" and "SAFE_NOTICE"; other rows of
        // this type get no menu, but the long press is still consumed.
        if (itemViewType == 2) {
            if (item instanceof IMessageWrapper) {
                IMessageWrapper messageWrapper = (IMessageWrapper) item;
                boolean isVipBox = TextUtils.equals(messageWrapper.getUnreadType(), "VIP_NOTICE");
                boolean isSafeNotice = TextUtils.equals(messageWrapper.getUnreadType(), "SAFE_NOTICE");
                if (isVipBox || isSafeNotice) {
                    // A notice with unread messages is cleared first so the badge total drops.
                    // Then the row is removed and the server is told to delete that notice type.
                    Runnable runnable = () -> {
                        if (messageWrapper.getUnreadNum() != 0 && messageWrapper instanceof NoticeSession) {
                            NoticeSession noticeItem = (NoticeSession) messageWrapper;
                            noticeItem.clearUnread();
                            notifyUnreadChanged();
                        }
                        adapter.remove(position);
                        deleteRecentType(messageWrapper.getUnreadType());
                    };
                    ContextMenuHelper.show(mContext, view, false, new DeleteContactOption(runnable));
                }
            }
            return true;
        }
        // View type 1 rows: AI conversations get no menu. Otherwise the options depend on the
        // "PEEP_CHAT" privilege and on isSpecialCare. A row that is already special care is not
        // offered the pin toggle.
        if (itemViewType == 1) {
            if (item instanceof IMessageWrapper) {
                IMessageWrapper w = (IMessageWrapper) item;
                if (AIIMMessageUtil.isAiMessage(w)) {
                    return true;
                }
                final long uid = w.getUid();
                final boolean sticky = SessionStickyTopManager.INSTANCE.isSpecialCare(uid);
                if (AccountManager.hasPrivilegeType("PEEP_CHAT")) {
                    // Opens the same chat as a normal click, with the extra "PEEP" flag set in the
                    // bundle.
                    Runnable r = () -> {
                        final Bundle argsQ = getArguments();
                        final boolean lantaRen = (argsQ != null) && argsQ.getBoolean("voice_room", false);
                        final String fromTag = lantaRen ? "" : "CONTACT_LIST";
                        final Bundle b = new Bundle();

                        b.putBoolean("half", lantaRen);
                        b.putBoolean("PEEP", true);
                        RouteUtil.INSTANCE.openSingleChatWithSource(
                                (String) w.getNickName(),
                                (String) w.getAvatar(),
                                w.getContactId(),
                                w.getUid(),
                                fromTag,
                                b
                        );
                    };
                    if (sticky) {
                        ContextMenuHelper.show(mContext, view, false,
                                new DeleteConversationOption(w.getContactId(), uid),
                                new QuietlyLookOption(r));

                    } else {
                        ContextMenuHelper.show(mContext, view, false,
                                new DeleteConversationOption(w.getContactId(), uid),
                                new QuietlyLookOption(r),
                                new StickyTopOption(uid));
                    }
                } else {
                    if (sticky) {
                        ContextMenuHelper.show(mContext, view, false, new DeleteConversationOption(w.getContactId(), uid));
                    } else {
                        ContextMenuHelper.show(mContext, view, false,
                                new DeleteConversationOption(w.getContactId(), uid),
                                new StickyTopOption(uid));

                    }
                }
            }
            return true;
        }
        // Other view types fall back to the base long-click handling.
        return super.onItemLongClick(adapter, view, position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so onResume can re-check the banner, since permission may change while
        // the app is in the background.
        paused = true;
        // 不可见就取消排队中的引导检查
        cancelGuideRunnable();
        // 关闭正在展示的引导气泡
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is re-checked only after a real pause, so the first resume after creation
        // does not show it twice.
        if (paused) {
            showGuideView();
            paused = false;
        }
        // 仅当真正可见、且有 AI 组件时检查
        if (isVisible() && aiCloneItem != null) {
            scheduleGuideCheck();
        }
    }

    /**
     * The runnable is posted on the root view, so it is removed from there; it is cleared even if
     * the view is already gone.
     */
    public final void cancelGuideRunnable() {
        if (guideRunnable != null) {
            View v = getView();
            if (v != null) {
                v.removeCallbacks(guideRunnable);
            }
            guideRunnable = null;
        }
    }

    public final void scheduleGuideCheck() {
        try {
            // The key is per user, so each account sees the guide popup at most once.
            final String KEY_GUIDE = "ai_clone_hub_show_guide_popup_" + AccountManager.getUid4();
            // 已经展示过就不再重复
            if (SpUtils.getBoolean(KEY_GUIDE, false)) return;

            // 仅当当前页承载有 AI 组件时才检查，避免无意义定时
            if (state.aiItem == null) return;
            // 防重复
            if (guideRunnable != null) return;
            // 生命周期与可见性护栏
            if (!isResumed() || !isVisible()) return;

            // AI 是否在数据源中
            List<Object> data = getData();
            if (data == null || data.isEmpty()) return;
            int pos = data.indexOf(state.aiItem);
            // Only schedules when the staged AI row is actually in the list and the adapter and
            // RecyclerView exist.
            if (pos < 0 || mAdapter == null || mRecyclerView == null) return;

            // 父页面当前 tab 必须为 0
            if (getParentTabIndex() != 0) return;
            // 调度 500ms 后再校验一次
            guideRunnable = new Runnable() {
                @Override
                public void run() {
                    // Cleared first so later calls can schedule again even if a check below
                    // returns early.
                    guideRunnable = null;
                    try {
                        // 生命周期与可见性护栏
                        if (!isAdded() || !isResumed() || !isVisible()) return;
                        if (mRecyclerView == null) return;

                        // 再次确认父页面当前 tab 仍为 0
                        if (getParentTabIndex() != 0) return;

                        // 再次确保未展示过
                        if (SpUtils.getBoolean(KEY_GUIDE, false)) return;

                        // 再次定位当前位置（用户可能已滑动）
                        List<Object> d = getData();
                        int idx = (d == null) ? -1 : d.indexOf(state.aiItem);
                        if (idx < 0) return;

                        // Example: the AI row at data index 3 with one header view sits at adapter
                        // position 4.
                        int targetRvPosition = idx + mAdapter.getHeaderLayoutCount();
                        View target = null;
                        // Only attached children are scanned, so the popup can be anchored only to
                        // a row that is on screen.
                        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                            View child = mRecyclerView.getChildAt(i);
                            RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                            if (vh != null && vh.getAdapterPosition() == targetRvPosition) {
                                target = child;
                                break;
                            }
                        }
                        if (target == null) return; // 暂未渲染/不可见

                        final RoundedImageView img = target.findViewById(R.id.avatar_iv2);
                        // The avatar must be attached, visible and laid out with a positive size
                        // to be a usable anchor.
                        if (img == null || !img.isAttachedToWindow()
                                || img.getVisibility() != View.VISIBLE
                                || img.getWidth() <= 0 || img.getHeight() <= 0) return;

                        // 触发展示
                        SpUtils.putBoolean(KEY_GUIDE, true); // 立刻置位，避免多次触发
                        if (guidePopup == null) {
                            guidePopup = new AiCloneGuidePopup(requireContext());
                        }
                        guidePopup.showAt(img);

                    } catch (Throwable ignored) {
                        // 异常时回滚标记
                        SpUtils.putBoolean(KEY_GUIDE, false);
                    }
                }
            };
            View root = getView();
            if (root != null) {
                // The check runs 500 ms later, giving layout time to settle before the anchor is
                // looked up.
                root.postDelayed(guideRunnable, 500L);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 仅在列表可见时，对可见的 AI 子项上报一次（view）
     */
    public final void reportVisibleAiItems(RecyclerView rv) {
        if (rv == null) return;
        // The same array is reused for the child position below, so rvTop and rvBottom are read
        // out first.
        int[] rvLoc = new int[2];
        rv.getLocationInWindow(rvLoc);
        int rvTop = rvLoc[1];
        int rvBottom = rvTop + rv.getMeasuredHeight();

        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Rows that are hidden, or whose window has no focus, are not counted as seen.
            if (child.getVisibility() != View.VISIBLE || !child.hasWindowFocus()) {
                continue;
            }
            // 计算子项中心点是否进入 RV 可视区域
            child.getLocationInWindow(rvLoc);
            // Example: rvTop 100 and a measured height of 800 give rvBottom 900. A child at y 880
            // with height 100 has centerY 930, which is at least 900, so it is skipped.
            int centerY = rvLoc[1] + child.getHeight() / 2;
            if (centerY <= rvTop || centerY >= rvBottom) {
                continue;
            }

            // 取到 position → 拿到 item 判断是否 AI
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof RecyclerView.LayoutParams)) continue;
            int pos = ((RecyclerView.LayoutParams) lp).getBindingAdapterPosition();
            if (pos < 0 || pos >= mAdapter.getData().size()) continue;

            Object it = mAdapter.getItem(pos);
            if (!(it instanceof ContactMessageWrapper)) continue;
            ContactMessageWrapper item = (ContactMessageWrapper) it;
            // Each WelraTro-type row is reported once per uid key; keys the presenter has already
            // marked are skipped.
            if (item.getImFriendServerEx() != null && item.getImFriendServerEx().isWelraTroType()) {
                long uid = item.getUid();
                String k = i_2.a("view-", uid);
                WelraTroCreateProgressPresenter.Companion companion = WelraTroCreateProgressPresenter.Companion;
                if (companion.getInstance().hasShownKey(k)) {
                    continue;
                }
                Context ctx = requireContext();
                JsonParams p = new JsonParams();
                p.put("from_uid", uid);
                AnalyticsReporter.reportViewWithExtra(ctx, -403, 22, p.json.toString());
                companion.getInstance().markKeyShown(k);
            }
        }
    }

    public void loadLantaRenUsers() {
        try {
            Map<String, Object> params = new SignParams.ParamsBuilder().build2(getContext());
            BaseModel.subscribe(this,
                    HttpClient.getInstance().get("api/auth/chat/live/users/v2", params,
                            new GenericType(LantaRenLiveUserWrapper.class)), new NetErrorSubscriber<LantaRenLiveUserWrapper>(0) {
                        @Override
                        public void onNext(LantaRenLiveUserWrapper wrapper) {
                            // The result, which may be empty, goes to updateLantaRenItem, which
                            // decides whether to insert, replace or remove the card.
                            updateLantaRenItem(wrapper);
                        }
                    });
        } catch (Throwable ex) {
        }
    }

    /**
     * 更新或移除 LantaRenLiveUserWrapper
     */
    public final void updateLantaRenItem(LantaRenLiveUserWrapper wrapper) {
        List<Object> data = getData();
        int existingPos = -1;
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof LantaRenLiveUserWrapper) {
                    existingPos = i;
                    break;
                }
            }
        }

        // The data counts as valid when either list is non-empty. A null wrapper counts as empty.
        boolean hasValidData = wrapper != null
                && ((wrapper.getContent() != null && !wrapper.getContent().isEmpty())
                || (wrapper.getRecommend_families() != null && !wrapper.getRecommend_families().isEmpty()));

        if (hasValidData) {
            if (existingPos >= 0) {
                // An existing card is swapped in place and redrawn, so its position does not
                // change.
                data.set(existingPos, wrapper);
                notifyItemChanged(existingPos);
            } else {
                // Example: insert position 2 gives index 4, and insert position 6 gives 6, so the
                // card is never placed above pinSlot.
                int targetPos = Math.max(getInsertPosition(), pinSlot);
                insertOrUpdateItem(wrapper, targetPos, false);
            }
        } else if (existingPos >= 0) {
            // When the new data is empty, an existing card is removed.
            removeItem(existingPos);
        }
    }

    @Override
    public void replaceData(List<Object> list) {
        // 保存当前的 LantaRenLiveUserWrapper（如果存在）
        List<Object> currentData = getData();
        LantaRenLiveUserWrapper existingLantaRen = null;
        if (currentData != null) {
            for (Object obj : currentData) {
                if (obj instanceof LantaRenLiveUserWrapper) {
                    existingLantaRen = (LantaRenLiveUserWrapper) obj;
                    break;
                }
            }
        }

        // 调用父类方法更新数据
        super.replaceData(list);

        // 如果之前有 LantaRenLiveUserWrapper，重新插入到第四位
        if (existingLantaRen != null) {
            // Reinserting through updateLantaRenItem applies the same validity check and pinSlot
            // placement as a fresh load.
            updateLantaRenItem(existingLantaRen);
        }
    }

    /**
     * 展示通知权限引导头部，并按需弹出通知引导弹窗
     */
    public void showGuideView() {
        View root = getView();
        if (!(root instanceof ViewGroup)) return;
        ViewGroup container = (ViewGroup) root;
        // Once notifications are allowed, any banner is removed and neither the banner nor the
        // dialog is shown.
        if (DeviceUtils.isNotificationGranted(mContext)) {
            if (aiCloneGuide != null) {
                container.removeView(aiCloneGuide.rootView);
                aiCloneGuide = null;
            }
            return;
        }
        // 初始化引导视图
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_YEAR);
        // The stored value is a day of the year saved by closeNotificationGuide. Example: closing
        // on day 45 stores 45, so the banner stays hidden for the rest of day 45 and returns on
        // day 46.
        int lastClose = KeyValueManager.getNotificationCloseCount(AccountManager.getUid4());
        if (day != lastClose && aiCloneGuide == null) {
            // 懒创建 View 放入容器
            aiCloneGuide = LayoutNotificationGuidanceHeaderBinding.inflate(getLayoutInflater());
            // The banner is added to the root container at full size and reported as viewed under
            // both of its event ids.
            container.addView(aiCloneGuide.rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            AnalyticsReporter.reportView(mContext, -211, 22);
            AnalyticsReporter.reportView(mContext, -212, 22);

            aiCloneGuide.clLayout.setOnClickListener(v -> {
                AnalyticsReporter.reportClick(mContext, -211, 22);
                DeviceUtils.openNotificationSettings(getActivity());
            });
            aiCloneGuide.ivInformClose.setOnClickListener(v -> closeNotificationGuide(container, day, v));
        }
        // The dialog check is separate from the banner: it shows when no close time is stored, or
        // when at least two 86 400 000 ms (one-day) intervals have passed since the stored close
        // time.
        if (KeyValueManager.getNotificationDialogCloseTime(AccountManager.getUid4()) == 0 || DateUtils.INSTANCE.countIntervalsSince(KeyValueManager.getNotificationDialogCloseTime(AccountManager.getUid4()), 86400000L) >= 2) {
            NotificationGuidanceDialog.Companion.show(getChildFragmentManager());
        }
    }

    /**
     * 关闭通知引导头部并记录关闭日期
     */
    public final void closeNotificationGuide(ViewGroup container, int day, View view) {
        // Removes the banner and records the day it was closed, so showGuideView skips it until
        // the day of the year changes.
        container.removeView(aiCloneGuide.rootView);
        aiCloneGuide = null;
        AnalyticsReporter.reportClick(mContext, -212, 22);
        KeyValueManager.saveNotificationCloseCount(AccountManager.getUid4(), day);
    }

    @Override
    public void onLoadFailed(boolean pullToRefresh, int page, boolean silent) {
        // A failed first non-pull load is shown as an empty success; pull refreshes and later
        // pages report a failure.
        if (!pullToRefresh && page == 1) {
            onDataSuccess(null, pullToRefresh, false);
        } else {
            onDataFail();
        }
    }

    @Override
    public void onLoadSuccess(List<Object> data, boolean pullToRefresh, boolean silent) {
        data = (data == null) ? new ArrayList<>() : data;
        // Pure members always see an empty list, whatever data arrived.
        if (AccountManager.isPureMember()) {
            onDataSuccess(null, false, false);
            return;
        }
        // A non-silent load removes the staged AI row; a silent load keeps it and refreshes its
        // latest content.
        if (!silent) {
            removeAiCloneItem();
        } else {
            if (aiCloneItem != null && aiCloneItem.bean != null) {
                fillAiLatest(aiCloneItem.bean);
            }
        }
        // In locked mode the adapter is first emptied, and refreshList() then builds the rows from
        // the staged copy with the dirty flag set.
        if (isContactListLocked()) {
            state.visibleMessages = new ArrayList<>(data);
            this.dirty = true;
            onDataSuccess(new ArrayList<>(), false, false);
            refreshList();
            if (getData() != null) {
                getData().size();
            }
            return;
        }
        data.size();
        onDataSuccess(data, false, false);
        this.dirty = true;
        // In unlocked mode the rows are applied directly, marked dirty and sorted in place, and
        // the guide is then re-checked.
        sortAndApply(getData());
        scheduleGuideCheck();
    }

    public void showEntrances(boolean userVisible) {
        // An empty entrance list hides the whole header strip.
        if (newEntrances.isEmpty()) {
            binding.headViewFl.setVisibility(View.GONE);
            return;
        }
        binding.headViewFl.setVisibility(View.VISIBLE);
        // The spacing decoration is added only once, since decorations would add up on every
        // refresh; large screens use 20 and others 5.
        if (binding.headerSmallCommRv.getItemDecorationCount() == 0) {
            boolean b = UiUtils.isLargeScreen(requireContext());
            int spacing = b ? 20 : 5;
            binding.headerSmallCommRv.addItemDecoration(UiUtils.createSpacingDecoration(requireContext(), spacing));

        }
        binding.headerSmallCommRv.scrollToPosition(0);
        // A new adapter is created on every call, and this fragment is its click listener, so
        // entrance taps go to onItemClick.
        NewEntrancesAdapter newEntrancesAdapter = new NewEntrancesAdapter(newEntrances);
        binding.headerSmallCommRv.setAdapter(newEntrancesAdapter);
        newEntrancesAdapter.setOnItemClickListener(this);
        if (userVisible) {
            scrollToTop();
        }
    }

    // ---------- Options ----------
    public class StickyTopOption implements MenuOption {
        /**
         * STICKY is taken from SessionStickyTopManager when the menu is built, and both the title
         * and the toggle direction follow that snapshot.
         */
        public final long uid;
        public final boolean STICKY;

        public StickyTopOption(long uid) {
            this.uid = uid;
            this.STICKY = SessionStickyTopManager.INSTANCE.isTopMessage(uid);
        }

        @Override
        public String getTitle() {
            return STICKY ? getString(R.string.message_sticky_top_cancel) :
                    getString(R.string.message_sticky_top);
        }

        @Override
        public Runnable getRunnable() {
            return () -> {
                // Sends 1 to pin a contact that is not pinned and 0 to unpin one that is. On
                // success the pinned list is re-fetched; both outcomes are reported with the
                // requested state.
                int type = !STICKY ? 1 : 0;
                FriendApi.updateFriendOption(mContext, this.uid, type, "TOP_MESSAGE", RecentContactFragmentEx.this, new NetErrorSubscriber<String>(0) {
                    @Override
                    public void onNext(String friendInfo) {
                        if (isAdded() && getContext() != null) {
                            TipsToast.show(mContext, R.string.toast_operator_success);
                            RecentContactFragmentEx.this.refreshStickyTop();
                            reportStickyTopResult(true, !STICKY);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (isAdded() && getContext() != null) {
                            ToastUtils.showTextToast(mContext, TextUtils.isEmpty(e.getMessage()) ? getString(R.string.text_add_failed) : e.getMessage());
                            reportStickyTopResult(false, !STICKY);
                        }
                    }
                });
            };
        }
    }

    /**
     * Shows a confirmation dialog before deleting. On confirm the row is removed by uid. Contacts
     * known to the pinned manager go through setStickyTop, which unpins and then clears; others
     * are cleared directly.
     */
    public class DeleteConversationOption implements MenuOption, Runnable {
        public final String contactId;
        public final long uid;

        public DeleteConversationOption(String contactId, long uid) {
            this.contactId = contactId;
            this.uid = uid;
        }

        @Override
        public String getTitle() {
            return getString(R.string.delete_recent_contact);
        }

        @Override
        public Runnable getRunnable() {
            return this;
        }

        @Override
        public void run() {
            BaseDialog dialog = new CommonDialog(requireActivity());
            dialog.titleStyle.text = getString(R.string.hint);
            dialog.messageStyle.text = getString(R.string.txt_delete_conversation_delete_record);
            dialog.messageStyle.center = true;
            dialog.listener = new DefaultConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    removeByUid(uid);
                    if (SessionStickyTopManager.INSTANCE.containsUid(uid)) {
                        setStickyTop(contactId, uid);
                    } else {
                        markConversationRead(contactId);
                        ChatMessageNotifier.removePendingRedPacket(contactId, -1L);

                    }

                }
            };
            dialog.show();
        }
    }

    /**
     * Wraps a ready-made deletion runnable under the delete title for notice rows.
     */
    public class DeleteContactOption implements MenuOption {

        public final Runnable r;

        public DeleteContactOption(Runnable r) {
            this.r = r;
        }

        @Override
        public Runnable getRunnable() {
            return r;
        }

        @Override
        public String getTitle() {
            return getString(R.string.delete_recent_contact);
        }
    }

    /**
     * Wraps the runnable that opens a chat with the "PEEP" flag for the context menu.
     */
    public class QuietlyLookOption implements MenuOption {

        public final Runnable r;

        public QuietlyLookOption(Runnable r) {
            this.r = r;
        }

        @Override
        public Runnable getRunnable() {
            return r;
        }

        @Override
        public String getTitle() {
            return getString(R.string.txt_quietly_look);
        }
    }
}
