/*
 * Shows the recent-conversation list by merging three sources into the shared state: private IM
 * sessions in state.visibleMessages, group chats in state.groupRecentBeans and an optional AI item
 * in state.aiItem, after which refreshList rebuilds the list. A page-1 load resets that state,
 * then reloads group chats and, subject to a 10-second throttle, the sticky-top config, visitor
 * tags and combined config. Async results check the load token and user id from nextToken and
 * isCurrentUserSession, so late replies from an older load or another account are dropped.
 * EventBus is registered from onViewCreated to onDestroyView. Long-press menu entries are inner
 * MenuOption classes that call back into the fragment.
 */
package cn.lannenia.peanut.module.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.safe.AccountManager;

import analytics2.AnalyticsReporter;

import app.announcement.AnnouncementTagCache;
import app.announcement.SessionStickyTopManager;
import app.announcement.UidListHolder;

import cn.lannenia.im.ChatMessageNotifier;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.family.FamilyListItemBean;
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean;
import cn.lannenia.im.bean.group.union.GroupChatInfoBean;
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean;
import cn.lannenia.im.bean.group.union.UnionGroupChatBean;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.Combine;
import cn.lannenia.peanut.bean.CombineBean;
import cn.lannenia.peanut.bean.SessionStickyTopResponseBean;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.message.adapter.RecentContactAdapter;
import cn.lannenia.peanut.module.message.event.SessionStickyTopChangedEvent;
import cn.lannenia.peanut.module.message.friend.FriendApi;
import cn.lannenia.peanut.module.message.lantaren.ui.ChooseRecentContactFragmentEx;
import cn.lannenia.peanut.module.union.event.GroupChatEvent;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.view.EmptyViewFactory;
import cn.lannenia.peanut.view.ContextMenuHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.mvp.model.BaseModel;

import app.ui.binding.RecentContactBinding2;

import app.util.JsonParams;
import app.util.PermissionUtils;

import app.dialog.support.DefaultConfirmDialogCallback;

import app.user2.EmptyView2;

import net.gardanex.ApiException;

import app.chat.ui4.GroupChatHelper;

import chatlist.MenuOption;

import app.social.HttpRequest;

import app.net.ApiUrls;
import app.net.SignParams;

import network.api.GenericType;
import network.api.HttpClient;

import chat.notice.NoticeSession;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.observer.NetErrorSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import im.message.RecentContactManager;

import app.route.RouteUtil;



import toast.ToastUtils;

import app.models.UserAliasChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecentContactFragmentExV2 extends BaseStickyTopRecentContactFragment {
    /**
     * Inflated in onCreateView; its root becomes the fragment's view.
     */
    public RecentContactBinding2 binding;
    /**
     * Built from the combined-config response and copied into state.aiItem. It is nulled in
     * onDestroyView, and getStickyTopCount counts it only while it is in the adapter data.
     */
    public NoticeSession aiCloneBean;
    /**
     * elapsedRealtime in milliseconds of the last config reload done by refreshIfStale; compared
     * against a 10000 ms window.
     */
    public long lastStickyRefreshTime = 0;
    /**
     * True until the first page-1 load, which forces a full refresh; onDestroyView sets it back so
     * a recreated view forces one again.
     */
    public boolean firstLoad = true;

    /**
     * A null response returns early and keeps the current AI item, while a response whose
     * aiCloneHub is null clears it. Any Throwable is caught and ignored, so fields assigned before
     * it stay as set and refreshList may not run.
     */
    private void applyAiCloneCombine(Combine response) {
        if (response == null) {
            return;
        }
        try {
            CombineBean aiClone = response.aiCloneHub;
            if (aiClone != null) {
                fillAiLatest(aiClone);
                this.aiCloneBean = new NoticeSession(aiClone, "AI_CLONE_USER");
            } else {
                this.aiCloneBean = null;
            }
            this.state.aiItem = this.aiCloneBean;
            refreshList();
        } catch (Throwable th) {
        }
    }

    /**
     * Null or empty ids do nothing. Otherwise the session's history is cleared through
     * MessageHelper and its recent-contact entry deleted; the delete and sticky-top flows call
     * this.
     */
    public static void clearSessionUnread(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        MessageHelper.clearServerHistory2(sessionId);
        MessageHelper.deleteRecentContact(sessionId);
    }

    /**
     * The token and uid are captured before the request so both the response and the later
     * IO-thread result can be matched against the load that started them. isRefresh only decides
     * whether the list scrolls to the top afterwards.
     */
    private void loadGroupChatList(final boolean isRefresh) {
        final long expectSeq = nextToken();
        final long expectUid = IMManager.getCurrentUid();
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(getContext());
        BaseModel.subscribe(this, HttpRequest.request(GroupChatInfoBean.class, HttpClient.getInstance(), "api/auth/alliance/chat/list", params), new NetErrorSubscriber<GroupChatInfoBean>(0) {
            // Runs on the IO scheduler and keeps input order. VeltaRiaBean items pass through
            // untouched; every other bean takes summary, sender, unread count and time from its
            // team recent contact, or else from the team's last message, or else stays as it was,
            // but is always kept.
            private ObservableSource<List<LocalGroupChatRecentBean>> buildGroupRecents(List<LocalGroupChatRecentBean> recents, GroupChatInfoBean baseBean) throws Exception {
                List<LocalGroupChatRecentBean> result = new ArrayList<>();
                MsgService msgService = NIMClient.getService(MsgService.class);
                for (LocalGroupChatRecentBean bean : recents) {
                    if (bean instanceof VeltaRiaBean) {
                        result.add(bean);
                    } else {
                        RecentContact recentContact = msgService.queryRecentContact(bean.groupNimID(), SessionTypeEnum.Team);
                        if (recentContact != null) {
                            bean.setContent(RecentContactManager.getSummary(recentContact));
                            bean.setSenderNickName(recentContact.getFromNick());
                            bean.setUnreadCount(recentContact.getUnreadCount());
                            bean.setMsgTime(recentContact.getTime());
                        } else {
                            IMMessage lastMessage = msgService.queryLastMessage(bean.groupNimID(), SessionTypeEnum.Team);
                            if (lastMessage != null) {
                                RecentContactFragmentExV2.this.fillRecentBean(bean, lastMessage);
                            }
                        }
                        result.add(bean);
                    }
                }
                return Observable.just(result);
            }

            // Checks the session again because the IO hop can outlast a user switch or a newer
            // load. A null list is ignored; the scroll to top happens only for a refresh.
            private void applyGroupResult(long seq, long uid, boolean finalRefresh, List<LocalGroupChatRecentBean> groups) throws Exception {
                if (groups != null && RecentContactFragmentExV2.this.isCurrentUserSession(seq, uid)) {
                    RecentContactFragmentExV2.this.updateGroupChatList(groups);
                    if (finalRefresh) {
                        RecentContactFragmentExV2.this.scrollToTop();
                    }
                }
            }

            @Override
            @SuppressLint({"CheckResult"})
            public void onNext(GroupChatInfoBean baseBean) {
                // Drops a reply that belongs to an older load or another account before it can
                // touch the shared group info.
                if (!RecentContactFragmentExV2.this.isCurrentUserSession(expectSeq, expectUid)) {
                    return;
                }
                // The group info is stored before recents are collected; getStickyTopCount later
                // reads the same stored info for its alliance count.
                GroupChatHelper.INSTANCE.setGroupInfo(baseBean);
                List<LocalGroupChatRecentBean> recents = GroupChatHelper.collectRecentChats();
                // Fill in the latest message of each group off the main thread
                Observable.just(baseBean).flatMap(bean -> buildGroupRecents(recents, bean))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.plugins.RxJavaPlugins.onIoScheduler(io.reactivex.schedulers.Schedulers.io()))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(RecentContactFragmentExV2.this.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                        .subscribe(groups -> applyGroupResult(expectSeq, expectUid, isRefresh, groups), error -> {
                            // A failed group refresh keeps the list as it is.
                        });
            }
        });
    }

    /**
     * The manager is always updated from the reply. The list is rebuilt only when dirty is set and
     * data is non-empty; otherwise the new config takes effect on the next refreshList.
     */
    private void loadStickyTopConfig() {
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(getContext());
        BaseModel.subscribe(this, HttpRequest.request(SessionStickyTopResponseBean.class, HttpClient.getInstance(), "api/auth/friend/special/care/config", params), new NetErrorSubscriber<SessionStickyTopResponseBean>(0) {
            @Override
            public void onNext(SessionStickyTopResponseBean bean) {
                SessionStickyTopManager.INSTANCE.updateFromResponse(bean);
                if (RecentContactFragmentExV2.this.dirty && RecentContactFragmentExV2.this.getData() != null && !RecentContactFragmentExV2.this.getData().isEmpty()) {
                    RecentContactFragmentExV2.this.refreshList();
                }
            }
        });
    }

    /**
     * The reply is a list of Long uids, parsed through GenericType. Each reply replaces
     * UidListHolder.uids outright, and a failure leaves the previous list in place.
     */
    private void loadVideoCardVisitorTags() {
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(getContext());
        BaseModel.subscribe(this, HttpClient.getInstance().get("api/auth/video/card/visitors/tag", params, new GenericType(ArrayList.class, Long.class)), new NetErrorSubscriber<ArrayList<Long>>(0) {
            @Override
            public void onNext(ArrayList<Long> uids) {
                UidListHolder.uids = uids;
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
            }
        });
    }

    /**
     * A null list is ignored. The resolved list is copied so that state owns its own ArrayList
     * before the rebuild.
     */
    private void updateGroupChatList(List<LocalGroupChatRecentBean> dataList) {
        if (dataList == null) {
            return;
        }
        List<LocalGroupChatRecentBean> resolvedList = resolveGroupList(dataList);
        this.state.groupRecentBeans = new ArrayList<>(resolvedList);
        refreshList();
    }

    /**
     * Sends option value 0 for TOP_MESSAGE, the same value StickyTopAction sends when a contact is
     * already topped. Success and failure both clear the session and its pending red packet, but
     * only while the fragment is attached. Success also reloads the sticky config; failure shows
     * the server message or a default text.
     */
    private void addStickyTop(final String contactId, long uid) {
        FriendApi.updateFriendOption(this.mContext, uid, 0, "TOP_MESSAGE", this, new NetErrorSubscriber<String>(0) {
            @Override
            public void onNext(String data) {
                if (!RecentContactFragmentExV2.this.isAdded() || RecentContactFragmentExV2.this.getContext() == null) {
                    return;
                }
                RecentContactFragmentExV2.clearSessionUnread(contactId);
                ChatMessageNotifier.removePendingRedPacket(contactId, -1L);
                RecentContactFragmentExV2.this.loadStickyTopConfig();
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if (!RecentContactFragmentExV2.this.isAdded() || RecentContactFragmentExV2.this.getContext() == null) {
                    return;
                }
                RecentContactFragmentExV2.clearSessionUnread(contactId);
                ChatMessageNotifier.removePendingRedPacket(contactId, -1L);
                ToastUtils.showTextToast(RecentContactFragmentExV2.this.mContext, !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : RecentContactFragmentExV2.this.getString(R.string.text_add_failed));
            }
        });
    }

    /**
     * Reports click -9010 on page 22 with status "1" for success or "0" for failure. Callers pass
     * type "1" when the attempt was to set top and "0" when it was to cancel.
     */
    private void reportStickyTopStatus(boolean z, boolean z2) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("status", z ? "1" : "0");
        jsonParams.put("type", z2 ? "1" : "0");
        String str = jsonParams.params.toString();
        AnalyticsReporter.reportClickWithExtra(this.mContext, -9010, 22, str);
    }

    /**
     * Throttles the three config requests to one per 10000 ms unless forced. Example: last at
     * 50000 ms, then a call at 55000 skips and a call at 61000 reloads and sets the mark to 61000.
     */
    private void refreshIfStale(boolean forceRefresh) {
        long nowMs = SystemClock.elapsedRealtime();
        if (forceRefresh || nowMs - this.lastStickyRefreshTime >= 10000) {
            this.lastStickyRefreshTime = nowMs;
            loadStickyTopConfig();
            loadVideoCardVisitorTags();
            loadCombineConfig();
        }
    }

    /**
     * A failed refresh or a failure on a later page reports failure. A failed first-page load that
     * is not a refresh is shown as an empty success instead.
     */
    @Override
    public void onLoadFailed(boolean refresh, int currentPage, boolean contactChanged) {
        if (refresh || currentPage != 1) {
            onDataFail();
        } else {
            onDataSuccess(null, refresh, false);
        }
    }

    /**
     * Pure members get an empty result and return before any state changes. Otherwise the base
     * list gets an empty list, and the real rows come from refreshList, which merges
     * visibleMessages with group and AI items. A null list counts as empty.
     */
    @Override
    public void onLoadSuccess(List<Object> list, boolean refresh, boolean contactChanged) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (AccountManager.isPureMember()) {
            onDataSuccess(null, false, false);
            return;
        }
        NoticeSession aiClone = this.aiCloneBean;
        if (aiClone != null && aiClone.bean != null) {
            fillAiLatest(aiClone.bean);
        }
        // Copied so later inserts in insertOrUpdateItem do not change the caller's list.
        this.state.visibleMessages = new ArrayList<>(list);
        // Marks the data as loaded so loadStickyTopConfig may rebuild the list when its reply
        // arrives.
        this.dirty = true;
        List<Object> data = new ArrayList<>();
        onDataSuccess(data, false, false);
        refreshList();
    }

    /**
     * When insertOrReplace handles the item, nothing else runs. Otherwise a message wrapper
     * replaces the visibleMessages entry with the same contact id, or is appended when none
     * matches, before the base class updates the adapter. A null visibleMessages records nothing.
     */
    @Override
    public void insertOrUpdateItem(Object listItem, int index, boolean removeOld) {
        if (insertOrReplace(listItem)) {
            return;
        }
        if (listItem instanceof IMessageWrapper) {
            IMessageWrapper wrapper = (IMessageWrapper) listItem;
            List<Object> list = this.state.visibleMessages;
            if (list != null) {
                int i = 0;
                while (true) {
                    if (i >= list.size()) {
                        this.state.visibleMessages.add(listItem);
                        break;
                    }
                    Object it = list.get(i);
                    if ((it instanceof IMessageWrapper) && TextUtils.equals(((IMessageWrapper) it).getContactId(), wrapper.getContactId())) {
                        list.set(i, listItem);
                        break;
                    }
                    i++;
                }
            }
        }
        super.insertOrUpdateItem(listItem, index, removeOld);
    }

    /**
     * After the base transfer, the first group row whose team id equals the contact id is updated
     * from the recent contact and the list rebuilt. Later matches are not looked at.
     */
    @Override
    public void transferPendingExtension(RecentContact recentContact) {
        List<Object> data;
        super.transferPendingExtension(recentContact);
        if (recentContact == null || (data = getData()) == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            Object obj = data.get(i);
            if (obj instanceof LocalGroupChatRecentBean) {
                LocalGroupChatRecentBean groupChatBean = (LocalGroupChatRecentBean) obj;
                if (TextUtils.equals(recentContact.getContactId(), groupChatBean.groupNimID())) {
                    updateRecentBean(groupChatBean, recentContact);
                    refreshList();
                    return;
                }
            }
        }
    }

    /**
     * Returns a new adapter with no data on each call.
     */
    @Override
    public BaseQuickAdapter<Object, DefaultViewHolder> getAdapter() {
        return new RecentContactAdapter(null);
    }

    /**
     * 8 is View.GONE. The hint text is emptied before the view is hidden, and missing views are
     * skipped.
     */
    public void hideUnreadHint(View view) {
        View bt = view.findViewById(R.id.tv_hint_bt);
        if (bt instanceof TextView) {
            ((TextView) bt).setText("");
            bt.setVisibility(8);
        }
        View red = view.findViewById(R.id.iv_red_hint);
        if (red != null) {
            red.setVisibility(8);
        }
    }

    @Override
    public EmptyView2 getEmptyView() {
        return EmptyViewFactory.create(this.mContext, R.string.txt_temporarily_no_message, R.drawable.default_img_no_people_dark);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Recent contacts load for every page, but state reset, group reload and the config refresh
     * happen only on page 1. firstLoad is cleared afterwards, so later non-refresh page-1 loads go
     * through the throttle.
     */
    @Override
    public void loadData(boolean z, int currentPage, boolean refresh) {
        loadRecentContacts(refresh);
        if (currentPage == 1) {
            resetState();
            loadGroupChatList(this.firstLoad || refresh);
            refreshIfStale(this.firstLoad || refresh);
            this.firstLoad = false;
        }
    }

    /**
     * notice_enable is "1" or "0" from the notification permission. On reply the announcement tags
     * are cached (null when the response is null), the AI item is applied, and then every adapter
     * row is rebound.
     */
    public final void loadCombineConfig() {
        SignParams.ParamsBuilder requestBody = new SignParams.ParamsBuilder();
        String notifyEnabled = PermissionUtils.areNotificationsEnabled(this.mContext) ? "1" : "0";
        requestBody.params.put("notice_enable", notifyEnabled);
        Map<String, Object> params = requestBody.build2(getContext());
        BaseModel.subscribe(this, HttpRequest.request(Combine.class, HttpClient.getInstance(), ApiUrls.COMBINE, params), new NetErrorSubscriber<Combine>(0) {
            @Override
            public void onNext(Combine response) {
                AnnouncementTagCache.load(response == null ? null : response.announcementTags);
                RecentContactFragmentExV2.this.applyAiCloneCombine(response);
                RecyclerView.Adapter adapter = RecentContactFragmentExV2.this.mAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Counts the AI row when it is in the data, plus one per alliance in the stored group info,
     * and returns 0 when that exceeds the data size. Example: AI row and 3 alliances give 4, which
     * is returned for 10 rows but becomes 0 for 2 rows.
     */
    public final int getStickyTopCount() {
        int count = 0;
        List<Object> data = getData();
        if (data == null || data.isEmpty()) {
            return 0;
        }
        if (this.aiCloneBean != null && getData().contains(this.aiCloneBean)) {
            count = 0 + 1;
        }
        GroupChatInfoBean info = GroupChatHelper.INSTANCE.getGroupInfo();
        if (info != null && info.getAlliances() != null && !info.getAlliances().isEmpty()) {
            count += info.getAlliances().size();
        }
        if (count > getData().size()) {
            return 0;
        }
        return count;
    }

    /**
     * True for this class; false only when the instance is a ChooseRecentContactFragmentEx.
     */
    @Override
    public boolean isGroupListHidden() {
        return !(this instanceof ChooseRecentContactFragmentEx);
    }

    /**
     * Always true for this class.
     */
    @Override
    public boolean isContactListLocked() {
        return true;
    }

    /**
     * Runs through the quietly-look menu entry and adds PEEP=true, which the plain item click in
     * onItemClick does not add. A voice_room argument opens the chat as half and with an empty
     * source key.
     */
    public final void openChatFromMessage(IMessageWrapper item) {
        final boolean isHalf = getArguments() != null && getArguments().getBoolean("voice_room", false);
        String sourceKey = isHalf ? "" : "CONTACT_LIST";
        Bundle bundle = new Bundle();
        bundle.putBoolean("half", isHalf);
        bundle.putBoolean("PEEP", true);
        RouteUtil.INSTANCE.openSingleChatWithSource((String) item.getNickName(), (String) item.getAvatar(), item.getContactId(), item.getUid(), sourceKey, bundle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, and the binding is kept for the fragment's lifetime.
        this.binding = RecentContactBinding2.inflate(inflater);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after super so the base view setup is done before events can arrive;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // The AI item and the registration are dropped before super tears the view down. firstLoad
        // is set afterwards so the next view forces a full refresh.
        this.aiCloneBean = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        this.firstLoad = true;
    }

    /**
     * Any group chat event restarts the whole load, page 1 included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChatEvent(GroupChatEvent event) {
        startLoadData();
    }

    /**
     * A VeltaRiaBean row reacts only to its room-status view while the room is live and an
     * activity exists; it then reports click -6201 and joins the room. For other rows the status
     * view joins the wrapper's room, the avatar opens the user profile, and other child views do
     * nothing beyond super.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        Object object = getItemWithoutHeader(position);
        if (object instanceof VeltaRiaBean) {
            VeltaRiaBean item = (VeltaRiaBean) object;
            if (view.getId() == R.id.cs_voice_room_status && item.isLiving() && getActivity() != null) {
                AnalyticsReporter.reportClick(this.mContext, -6201, 22);
                JumpLantaRen.INSTANCE.joinRoomById(getActivity(), item.getLantaRenId(), null, null);
                return;
            }
            return;
        }
        int id = view.getId();
        if (id != R.id.cs_voice_room_status) {
            if (id == R.id.iv_avatar && (object instanceof IMessageWrapper)) {
                RouteUtil.INSTANCE.openUserProfileById(((IMessageWrapper) object).getUid());
                return;
            }
            return;
        }
        if (object instanceof IMessageWrapper) {
            IMessageWrapper item2 = (IMessageWrapper) object;
            AnalyticsReporter.reportClick(this.mContext, -6201, 22);
            JumpLantaRen.INSTANCE.joinRoomById(getActivity(), item2.getLantaRenId(), null, null);
        }
    }

    /**
     * The type checks are separate ifs, so a row that is both ContactMessageWrapper and a group
     * bean would open both chats. VeltaRiaBean rows and banned users return early. Every other
     * non-null row, even one of an unmatched type, sends the unread-count broadcast and hides the
     * hint in the clicked view.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = getItemWithoutHeader(position);
        if (object == null) {
            return;
        }
        if (object instanceof VeltaRiaBean) {
            VeltaRiaBean veltaRiaBean = (VeltaRiaBean) object;
            RouteUtil.INSTANCE.openVeltaRiaChat(veltaRiaBean);
            return;
        }
        if (object instanceof ContactMessageWrapper) {
            ContactMessageWrapper item = (ContactMessageWrapper) object;
            if (handleBannedUser(item)) {
                return;
            }
            final boolean isHalf = getArguments() != null && getArguments().getBoolean("voice_room", false);
            String sourceKey = isHalf ? "" : "CONTACT_LIST";
            Bundle bundle = new Bundle();
            bundle.putBoolean("half", isHalf);
            RouteUtil.INSTANCE.openSingleChatWithSource(item.getNickName(), item.getAvatar(), item.getContactId(), item.getUid(), sourceKey, bundle);
            // Rebinds the row after the chat opens so its shown state can change.
            notifyItemChanged(position);
        }
        if (object instanceof UnionGroupChatBean) {
            UnionGroupChatBean bean = (UnionGroupChatBean) object;
            // Opens the union chat, then reports click -214 with member type, alliance id and the
            // current user id.
            RouteUtil.INSTANCE.openGroupChat(bean.getAlliance_id(), "CHAT_GROUP_UNION", "", "");
            JsonParams jsonParams = new JsonParams();
            jsonParams.put("type", bean.getMember_type());
            jsonParams.put("team_id", bean.getAlliance_id());
            jsonParams.put("user_id", AccountManager.getUid4());
            String str = jsonParams.params.toString();
            AnalyticsReporter.reportClickWithExtra(this.mContext, -214, 22, str);
        }
        if (object instanceof FamilyListItemBean) {
            FamilyListItemBean familyBean = (FamilyListItemBean) object;
            RouteUtil.INSTANCE.openGroupChat(familyBean.getFamily_id(), "CHAT_GROUP_FAMILY", "", "");
        }
        MessageHelper.sendMessageCountChangeBroadcast();
        hideUnreadHint(view);
    }

    /**
     * Only view type 1 gets the menu. The type is read with the header offset because the position
     * given here does not include headers. A type-1 row that is not a message wrapper is consumed
     * without a menu.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, int position) {
        Object obj = adapter.getItem(position);
        int viewType = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
        if (viewType != 1) {
            return super.onItemLongClick(adapter, view, position);
        }
        if (!(obj instanceof IMessageWrapper)) {
            return true;
        }
        final IMessageWrapper item = (IMessageWrapper) obj;
        final long uid = item.getUid();
        // The menu hides the sticky-top entry based on isSpecialCare, while StickyTopAction titles
        // itself from isTopMessage.
        boolean isStickyTop = SessionStickyTopManager.INSTANCE.isSpecialCare(uid);
        boolean hasPrivilegeType = AccountManager.hasPrivilegeType("PEEP_CHAT");
        // Delete always comes first; quietly look is added only with the PEEP_CHAT privilege, and
        // sticky top only when isSpecialCare is false for the uid.
        if (hasPrivilegeType) {
            final Runnable quietlyLook = () -> openChatFromMessage(item);
            if (isStickyTop) {
                ContextMenuHelper.show(this.mContext, view, false, new DeleteContactAction(item.getContactId(), uid), new QuietlyLookAction(quietlyLook));
            } else {
                ContextMenuHelper.show(this.mContext, view, false, new DeleteContactAction(item.getContactId(), uid), new QuietlyLookAction(quietlyLook), new StickyTopAction(uid));
            }
        } else if (isStickyTop) {
            ContextMenuHelper.show(this.mContext, view, false, new DeleteContactAction(item.getContactId(), uid));
        } else {
            ContextMenuHelper.show(this.mContext, view, false, new DeleteContactAction(item.getContactId(), uid), new StickyTopAction(uid));
        }
        return true;
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // Becoming visible reloads the configs at most once per 10 seconds.
        refreshIfStale(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionStickyTopChanged(SessionStickyTopChangedEvent event) {
        // Any sticky-top change event reloads the config from the server, not from the event.
        loadStickyTopConfig();
    }

    /**
     * Rebinds only the first row whose uid matches the event, with the header offset added so the
     * adapter position is right. Null events or no adapter do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAliasChanged(UserAliasChangedEvent event) {
        BaseQuickAdapter<Object, DefaultViewHolder> baseQuickAdapter;
        if (event == null || (baseQuickAdapter = this.mAdapter) == null) {
            return;
        }
        List<Object> data = baseQuickAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object obj = data.get(i);
            if ((obj instanceof IMessageWrapper) && ((IMessageWrapper) obj).getUid() == event.getTargetUid()) {
                BaseQuickAdapter<Object, DefaultViewHolder> baseQuickAdapter2 = this.mAdapter;
                baseQuickAdapter2.notifyItemChanged(baseQuickAdapter2.getHeaderLayoutCount() + i);
                return;
            }
        }
    }

    /**
     * Whether the contact is topped is read once when the menu is built; title, requested state
     * and reported type all use that value even if the manager changes before the tap.
     */
    public class StickyTopAction implements MenuOption {
        public final long uid;
        public final boolean isStickyTop;

        public StickyTopAction(long uid) {
            this.uid = uid;
            this.isStickyTop = SessionStickyTopManager.INSTANCE.isTopMessage(uid);
        }

        @Override
        public Runnable getRunnable() {
            return () -> toggleStickyTop();
        }

        @Override
        public String getTitle() {
            return RecentContactFragmentExV2.this.getString(this.isStickyTop ? R.string.message_sticky_top_cancel : R.string.message_sticky_top);
        }

        private void toggleStickyTop() {
            // 0 cancels a topped contact and 1 sets top.
            int state = this.isStickyTop ? 0 : 1;
            FriendApi.updateFriendOption(RecentContactFragmentExV2.this.mContext, this.uid, state, "TOP_MESSAGE", RecentContactFragmentExV2.this, new NetErrorSubscriber<String>(0) {
                @Override
                public void onNext(String data) {
                    // The reply can arrive after the fragment is detached, so toast, reload and
                    // report run only while attached.
                    if (!RecentContactFragmentExV2.this.isAdded() || RecentContactFragmentExV2.this.getContext() == null) {
                        return;
                    }
                    ToastUtils.showResToast(RecentContactFragmentExV2.this.mContext, R.string.toast_operator_success);
                    RecentContactFragmentExV2.this.loadStickyTopConfig();
                    RecentContactFragmentExV2.this.reportStickyTopStatus(true, !StickyTopAction.this.isStickyTop);
                }

                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                    if (!RecentContactFragmentExV2.this.isAdded() || RecentContactFragmentExV2.this.getContext() == null) {
                        return;
                    }
                    ToastUtils.showTextToast(RecentContactFragmentExV2.this.mContext, !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : RecentContactFragmentExV2.this.getString(R.string.text_add_failed));
                    RecentContactFragmentExV2.this.reportStickyTopStatus(false, !StickyTopAction.this.isStickyTop);
                }
            });
        }
    }

    /**
     * Wraps a prebuilt Runnable so the menu can show the quietly-look title.
     */
    public class QuietlyLookAction implements MenuOption {
        public final Runnable action;

        public QuietlyLookAction(Runnable action) {
            this.action = action;
        }

        @Override
        public Runnable getRunnable() {
            return this.action;
        }

        @Override
        public String getTitle() {
            return RecentContactFragmentExV2.this.getString(R.string.txt_quietly_look);
        }
    }

    /**
     * Serves as its own Runnable, so tapping the entry opens a confirmation dialog instead of
     * deleting at once.
     */
    public class DeleteContactAction implements MenuOption, Runnable {
        public final String contactId;
        public final long uid;

        public DeleteContactAction(String contactId, long uid) {
            this.contactId = contactId;
            this.uid = uid;
        }

        @Override
        public Runnable getRunnable() {
            return this;
        }

        @Override
        public String getTitle() {
            return RecentContactFragmentExV2.this.getString(R.string.delete_recent_contact);
        }

        @Override
        public void run() {
            BaseDialog dialog = new CommonDialog(RecentContactFragmentExV2.this.requireActivity());
            dialog.titleStyle.text = RecentContactFragmentExV2.this.getString(R.string.hint);
            dialog.messageStyle.text = RecentContactFragmentExV2.this.getString(R.string.txt_delete_conversation_delete_record);
            dialog.messageStyle.center = true;
            dialog.listener = new DefaultConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    // The row goes from the list first. A uid known to the sticky manager then
                    // goes through addStickyTop, which clears the session in its reply; any other
                    // uid is cleared here at once.
                    DeleteContactAction.this.getFragment().removeByUid(DeleteContactAction.this.uid);
                    if (SessionStickyTopManager.INSTANCE.containsUid(DeleteContactAction.this.uid)) {
                        DeleteContactAction.this.getFragment().addStickyTop(DeleteContactAction.this.contactId, DeleteContactAction.this.uid);
                        return;
                    }
                    RecentContactFragmentExV2.clearSessionUnread(DeleteContactAction.this.contactId);
                    ChatMessageNotifier.removePendingRedPacket(DeleteContactAction.this.contactId, -1L);
                }
            };
            dialog.show();
        }

        /**
         * Gives the anonymous dialog callback the outer fragment, so it can call its private
         * addStickyTop.
         */
        final RecentContactFragmentExV2 getFragment() {
            return RecentContactFragmentExV2.this;
        }
    }
}
