/*
 * Drives a chat message list in a RecyclerView: it builds a group or common adapter, pages history
 * in through the abstract queryMessages, and shows new messages as they arrive. Paging is guarded
 * by the loadPending, canLoadMore and loadLocked flags, and only onLoadFinished releases them.
 * Older pages are prepended by setMessages, and new messages are appended by addMessage, which
 * follows the bottom only if the user was already there. Row clicks become action strings sent to
 * callback.getListener(), and long presses open a menu, copy text or report avatar presses. After
 * appends and idle scrolls, a visible-row pass marks poke animations as handled, reports
 * related-trend rows, and drives highlight audio through the shared AnalyticsTracker player.
 */
package cn.lannenia.im.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.CallbackRegistrar;
import app.chat.voice.MessageMenuHelper;
import app.util.ClickCallback;
import app.util.Logger3;

import analytics2.AnalyticsReporter;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.AiTimbreBean;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.RelatedTrendAttachment;
import cn.lannenia.im.custom.command.DraveNoCardAttachment;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;
import cn.lannenia.im.custom.highlight.HighlightMomentShareAttachment;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.im.ui.adapter.CommonMessageListAdapter;
import cn.lannenia.im.ui.adapter.GroupChatMessageListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import gv0.AnalyticsTracker;
import gv0.AudioCallback;

import contact.ContactHelper;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * 功能描述： 消息显示panel,负责加载和显示消息
 */
public abstract class MessageListPanel extends RecyclerView.OnScrollListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Log tag used for login messages and for errors when clearing reported positions.
     */
    public static final String LIST_PANEL_TAG = "ListPanel";

    /**
     * Values compared against chatType: GROUP_CHAT_TYPE selects the group adapter, and
     * SINGLE_CHAT_TYPE turns on pruning of reportedPositions.
     */
    public static final String SINGLE_CHAT_TYPE = "SINGLE_CHAT";
    public static final String CHAT_ROOM_TYPE = "CHAT_ROOM";
    public static final String VOICE_ROOM_TYPE = "VOICE_ROOM";
    public static final String GROUP_CHAT_TYPE = "GROUP_CHAT";
    /**
     * Session source whose getListener() receives every action; if it is null, the constructor
     * returns early and recyclerView and adapter stay null, which is why most methods check
     * adapter first.
     */
    public SessionInfo callback;
    public RecyclerView recyclerView;                // 消息展示列表
    public BaseMessageListAdapter adapter;            // 适配器
    public final int pageSize = 20;
    /**
     * When true, forwardMessages drops the request without reaching the listener.
     */
    public boolean sendBlocked = false;
    /**
     * Set as soon as a load starts and cleared only by onLoadFinished, so overlapping
     * loadMessagesFrom or requestLoadMore calls are ignored until the previous page reports back.
     */
    public boolean loadPending = false;
    /**
     * Updated from onLoadFinished; once false, both load paths stop issuing queries.
     */
    public boolean canLoadMore = true;   //还可以加载更多
    /**
     * Blocks both load paths while true; the code shown here never sets it.
     */
    public boolean loadLocked = false;
    /**
     * Lets the first non-empty setMessages jump straight to the last row, while later pages keep
     * the scroll position.
     */
    public boolean firstLoad = true;
    public boolean autoScrollEnabled = true;
    /**
     * Data positions whose related-trend row has already been reported, so a row is counted once
     * while it stays in view; it is cleared whenever a page is prepended because positions shift.
     */
    public final Set<Integer> reportedPositions = new HashSet<>();
    /**
     * Selects what the up-fetch listener does: true reloads from the anchor or the current time,
     * and false asks the listener for more.
     */
    public boolean loadFromNewest = true;
    /**
     * Data index of the row whose highlight audio was last started; a second tap on that row with
     * the same URL stops playback instead of restarting it.
     */
    public int playingPosition = 0;
    /**
     * Accounts watched for profile changes: the logged-in user and the session id, filled by
     * registerUserInfoSync and checked in onUserInfoChanged.
     */
    public List<String> accounts = new ArrayList<>();// 发送者与接收者
    public long lastLoadTime = 0;
    public String chatType = "";
    public boolean upFetchAllowed = true;
    /**
     * Start point for loadMessagesFrom when it is given a non-positive time; if null, the current
     * time is used instead.
     */
    public IMMessage anchorMessage;
    /**
     * Gates both sendReadReceipts and updateAvatars; it is taken from the constructor's needReport
     * argument.
     */
    public boolean receiptEnabled = false;
    /**
     * When true, loading starts at once, without checking whether IM login is needed.
     */
    public boolean loadImmediately = false;
    /**
     * Stamped when highlight audio starts and copied into timbreBean when playback completes.
     */
    public Long playStartTime = 0L;
    public CallbackRegistrar helper;
    /**
     * Set elsewhere; on audio completion it is reported once through onExtraChanged and then
     * cleared, so each assignment produces at most one report.
     */
    public AiTimbreBean timbreBean;
    /**
     * Order matters: chatType must be stored before initRecyclerView picks the adapter, and the
     * list must exist before initLayout and initBehavior run. Because the abstract hooks,
     * including queryMessages through loadWhenLoggedIn, run from this superclass constructor, a
     * subclass's own field initializers have not run yet when they are called.
     */
    public MessageListPanel(SessionInfo callback, View rootView, ClickCallback clickCallback, String chatType,
                            boolean needReport, boolean loadMsgImmediately, CallbackRegistrar helper) {
        if (callback == null) {
            return;
        }
        this.chatType = chatType;
        this.callback = callback;
        this.receiptEnabled = needReport;
        this.loadImmediately = loadMsgImmediately;
        this.helper = helper;
        initRecyclerView(rootView, clickCallback);
        initLayout();
        initBehavior();
        loadWhenLoggedIn();
        registerUserInfoSync();
    }

    /**
     * Compares the last fully visible position with the adapter's item count minus one. For
     * example, with 10 rows and row 9 fully shown, the result is true. With an empty list,
     * NO_POSITION (-1) is not less than -1, so the result is also true. A missing layout manager
     * or adapter gives false.
     */
    private boolean isLastItemVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int lastCompleteVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (adapter == null) return false;
            return lastCompleteVisibleItemPosition >= adapter.getItemCount() - 1;
        }
        return false;
    }

    public abstract void initLayout();

    public abstract void initBehavior();

    /**
     * The default returns an empty list, and setMessages ignores empty lists, so
     * scheduleInitialLoad has no effect unless this is overridden.
     */
    public List<IMessageWrapper> fetchInitialMessages() {
        return new ArrayList<>();
    }

    /**
     * Waits 500 ms on the list's message queue, then pushes the initial messages through
     * setMessages, so the first-load scroll and receipt handling still apply.
     */
    public void scheduleInitialLoad() {
        recyclerView.postDelayed(() -> setMessages(fetchInitialMessages()), 500L);
    }

    /*********************** 初始化 ***********************/
    public final void initRecyclerView(View rootView, ClickCallback clickCallback) {
        // 消息列表
        recyclerView = rootView.findViewById(R.id.rv_list);

        // With no item animator, the frequent payload-based notifyItemChanged calls (play status,
        // progress) redraw rows in place instead of running change animations.
        recyclerView.setItemAnimator(null);

        // 设置消息对应的布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The panel listens to its own list, so onScrollStateChanged can run the visible-row pass
        // when scrolling stops.
        recyclerView.addOnScrollListener(this);

        // adapter
        adapter = TextUtils.equals(chatType, GROUP_CHAT_TYPE) ? new GroupChatMessageListAdapter(new ArrayList<>(), clickCallback) : new CommonMessageListAdapter(new ArrayList<>(), clickCallback);
        // Up-fetch starts off; callers enable it through setUpFetchEnabled once more history can
        // be loaded.
        adapter.setUpFetchEnable(false);
        // Passing -1 makes loadMessagesFrom resolve its start time from anchorMessage or the
        // current time; both branches respect the same pending and lock flags.
        adapter.setUpFetchListener(() -> {
            if (loadFromNewest) {
                loadMessagesFrom(-1);
            } else {
                requestLoadMore();
            }
        });
        // Sets how close to the top a bound row must be before the up-fetch listener fires.
        adapter.setStartUpFetchPosition(2);

        // Binding attaches the adapter to the list, so later header and position calls refer to
        // this RecyclerView.
        adapter.bindToRecyclerView(recyclerView);

        // item点击
        adapter.setOnItemChildClickListener(this);
        // item长按
        adapter.setOnItemChildLongClickListener(this);
        // Turns off item appear animations for rows as they are bound.
        adapter.closeLoadAnimation();
    }

    /**
     * Runs on the list's message queue. The new message goes in front of the first row with a
     * strictly later time, so equal times go after existing rows. For example, with times 100, 200
     * and 300, a message at 250 is inserted at index 2. If no row is later, addMessage appends it
     * with user info and bottom-follow scrolling, which the insert path skips.
     */
    public void addMessageAsync(IMessageWrapper wrapper) {
        recyclerView.post(() -> {
            if (adapter == null) return;
            // 按消息时间插入到第一条更晚的消息之前
            for (int i = 0; i < adapter.getData().size(); i++) {
                IMessageWrapper item = adapter.getItem(i);
                if (item != null && item.getMessageTime() > wrapper.getMessageTime()) {
                    adapter.insertMessage(wrapper, i);
                    return;
                }
            }
            addMessage(wrapper);
        });
    }

    /**
     * Expects a layout position, headers included; callers that hold a data index add
     * getHeaderLayoutCount first. Any manager other than LinearLayoutManager reports false.
     */
    public boolean isPositionVisible(int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            return position >= first && position <= last;
        }
        return false;
    }

    /*********************** 消息收发  ***********************/
    public void requestLoadMore() {
        if (!loadPending && canLoadMore && !loadLocked) {
            loadPending = true;
            callback.getListener().onLoadMore();
        }
    }

    /**
     * Must be called after every load, whichever path started it, or both loadMessagesFrom and
     * requestLoadMore stay blocked.
     */
    public void onLoadFinished(boolean canLoadMore, long lastTime) {
        loadPending = false;
        this.canLoadMore = canLoadMore;
        setLastLoadTime(lastTime);
    }

    /**
     * Loads from the current time when forced or already logged in; otherwise it logs in first and
     * loads only on success. A failed login is logged and nothing is loaded or retried here.
     */
    public final void loadWhenLoggedIn() {
        if (loadImmediately) {
            loadMessagesFrom(System.currentTimeMillis());
            return;
        }

        if (!IMManager.needsLogin()) {
            loadMessagesFrom(System.currentTimeMillis());
            return;
        }

        Log.e(LIST_PANEL_TAG, "not login,start login");
        IMManager.login(new ResultCallback() {

            @Override
            public void onSuccess() {
                long messageTime = System.currentTimeMillis();
                loadMessagesFrom(messageTime);
            }

            @Override
            public void onFailed(int code) {
                Log.e(LIST_PANEL_TAG, "login fail");
            }
        });
    }

    public void forwardMessages(List<IMMessage> messages) {
        if (sendBlocked) return;
        callback.getListener().onForwardMessages(messages);
    }

    // 拉消息，time <= 0 时从锚点消息或当前时间开始
    public void loadMessagesFrom(long time) {
        if (loadPending || !canLoadMore || loadLocked) return;
        loadPending = true;

        long loadTime = time;
        // For example, -1 with an anchor message at time T loads from T; with no anchor it loads
        // from the current time.
        if (loadTime <= 0) {
            loadTime = anchorMessage != null ? anchorMessage.getTime() : System.currentTimeMillis();
        }

        // If the resolved time is still not positive, no query runs and loadPending remains set
        // until onLoadFinished.
        if (loadTime > 0) {
            // Only text, image, custom and audio messages are requested; other message types never
            // reach the list through this path.
            queryMessages(loadTime, new MsgTypeEnum[]{
                    MsgTypeEnum.text,
                    MsgTypeEnum.image,
                    MsgTypeEnum.custom,
                    MsgTypeEnum.audio,
            });
        }
    }

    /**
     * Runs the actual query for messages before loadTime, limited to the given types; nothing in
     * this class clears loadPending after it except onLoadFinished.
     */
    public abstract void queryMessages(long loadTime, MsgTypeEnum[] msgTypes);

    /**
     * position is a data index; the header count is added before notifying. The bounds check uses
     * getItemCount, which also counts header rows.
     */
    public void notifyItemPayload(int position, Object payload) {
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, payload);
        }
    }

    /**
     * Hook left empty here; upload or download progress is ignored unless a subclass overrides it.
     */
    public void onAttachmentProgress(AttachmentProgress progress) {
    }

    /*********************** 收发消息入口 ***********************/
    public void onNewMessage(IMessageWrapper imm) {
        addMessage(imm);
    }

    /**
     * Finds the row by message uuid through indexOfMessage and shifts it by the header count; an
     * unknown uuid does nothing, and any exception is printed rather than thrown.
     */
    public void refreshMessageItem(IMMessage message) {
        if (adapter == null || message == null) return;
        try {
            int index = indexOfMessage(message.getUuid());
            if (index == -1) return;
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless receiptEnabled is set. Each IMMessageWrapper's message is passed to
     * AiCloneHelper.markAiClone with a null second argument, and other wrapper types are skipped.
     */
    public void sendReadReceipts(List<IMessageWrapper> data) {
        if (data == null || data.isEmpty()) return;
        if (!receiptEnabled) return;

        for (IMessageWrapper msg : data) {
            if (msg instanceof IMMessageWrapper)
                AiCloneHelper.markAiClone(((IMMessageWrapper) msg).getmIMMessage(), null);
        }
    }

    // 消息已读回执
    public void onReceiptsUpdated(List<MessageReceipt> receipts) {
        // Ignores the receipt contents and rebinds every row.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose message id equals the message's uuid; if nothing matches,
     * nothing changes.
     */
    public void removeMessage(IMMessage message) {
        if (adapter == null || adapter.getData().isEmpty()) return;
        int removeIndex = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).getMessageId(), message.getUuid())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex > -1) adapter.remove(removeIndex);
    }

    /**
     * Runs after 300 ms or at once. It scans the fully visible rows of view type 44, and for each
     * poke attachment not yet marked it sets poke_anim and saves it through updateMessage, so each
     * poke is handled once. If any newly marked poke is incoming, the listener gets one
     * action_poke event. It then reports related-trend rows.
     */
    public final void scrollToBottomDelayed(boolean delay) {
        if (recyclerView == null) return;
        recyclerView.postDelayed(() -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // NO_POSITION means no row is fully visible, for example during layout; the pass and
            // trend reporting are skipped until the next call.
            if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
                return;
            }

            boolean isReceivedReport = false;
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View itemView = linearLayoutManager.findViewByPosition(i);
                // 44：戳一戳消息的 item 类型
                if (itemView != null && linearLayoutManager.getItemViewType(itemView) == 44) {
                    IMessageWrapper messageWrapper = adapter.getItem(i);
                    if (messageWrapper != null) {
                        IAttachmentBean bean = CommandAttachmentUtil.getCommand(messageWrapper);
                        if (bean instanceof PokeAttachment) {
                            PokeAttachment attachment = (PokeAttachment) bean;
                            if (!attachment.poke_anim) {
                                attachment.poke_anim = true;
                                messageWrapper.updateMessage();
                                if (messageWrapper.getDirect() == MsgDirectionEnum.In.getValue()) {
                                    isReceivedReport = true;
                                }
                            }
                        }
                    }

                }
            }
            if (isReceivedReport && callback != null && callback.getListener() != null) {
                callback.getListener().onTeamInfoChanged("action_poke", null);
            }
            reportVisibleTrends();
        }, delay ? 300 : 0);
    }

    /**
     * Covers partly visible rows as well. Positions outside the range are dropped first in single
     * chats, then each visible related-trend row not yet recorded is reported and recorded. For
     * example, range 3..8 with {1, 5} recorded: 1 is dropped, a trend at 5 is skipped, and a trend
     * at 7 is reported and added.
     */
    public final void reportVisibleTrends() {
        if (adapter == null) return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }
        clearReportedRange(firstVisibleItem, lastVisibleItem);
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            IMessageWrapper messageWrapper = adapter.getItem(i);
            if (messageWrapper == null) {
                continue;
            }
            IAttachmentBean bean = CommandAttachmentUtil.getCommand(messageWrapper);
            if (bean instanceof RelatedTrendAttachment) {
                if (!reportedPositions.contains(i)) {
                    reportedPositions.add(i);
                    AnalyticsReporter.reportView(recyclerView.getContext(), -8322, 22);
                }
            }
        }
    }

    /**
     * Applies only with receipts enabled and a non-empty avatar. Every IMMessageWrapper whose
     * avatar is still empty gets its message passed to markAiClone with the avatar, stored back
     * and rebound. Any Throwable stops the loop and is swallowed.
     */
    public void updateAvatars(String avatar) {
        if (!receiptEnabled || TextUtils.isEmpty(avatar) || adapter == null) {
            return;
        }
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                IMessageWrapper msg = adapter.getItem(i);
                if (!(msg instanceof IMMessageWrapper)) {
                    continue;
                }
                IMMessageWrapper imm = (IMMessageWrapper) msg;
                if (!TextUtils.isEmpty(imm.getAvatar())) {
                    continue;
                }

                IMMessage m = imm.getmIMMessage();
                AiCloneHelper.markAiClone(m, avatar);
                imm.setIMMessage(m);
                adapter.notifyItemChanged(i);
            }
        } catch (Throwable e) {
        }
    }

    /******************* 顶部header view**********/
    public void addHeaderView(View view) {
        if (adapter != null) {
            adapter.addHeaderView(view);
        }
    }

    /**
     * Removing a header shifts every row's position, so the whole list is rebound afterwards.
     */
    public void removeHeader(View view) {
        if (adapter != null) {
            adapter.removeHeaderView(view);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row after replacing the header, since row positions may shift.
     */
    public void setHeaderView(View view) {
        if (adapter != null) {
            adapter.setHeaderView(view);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Visibility is measured before appending because the append raises the item count. The user
     * profile is looked up by contact id for IMMessageWrapper rows. The list scrolls smoothly only
     * if the user was already at the bottom, but the delayed visible-row pass is always scheduled.
     */
    public void addMessage(IMessageWrapper msg) {
        if (adapter == null) return;
        boolean lastVisible = isLastItemVisible();
        if (msg instanceof IMMessageWrapper) {
            IMMessageWrapper wrapper = (IMMessageWrapper) msg;
            NimUserInfo contactInfo = ContactHelper.getUserInfo(wrapper.getContactId());
            wrapper.setUser(contactInfo);
        }
        adapter.appendMessage(msg);
        if (lastVisible) scrollToLast(true);
        scrollToBottomDelayed(true);
    }

    /**
     * Batch version of addMessage without the profile lookup; null or empty lists do nothing.
     */
    public void appendMessages(List<IMessageWrapper> memList) {
        if (adapter == null || memList == null || memList.isEmpty()) return;
        boolean lastVisible = isLastItemVisible();
        adapter.appendMessages(memList);
        if (lastVisible) scrollToLast(true);
        scrollToBottomDelayed(true);
    }

    /**
     * Adds a page of history at the top. Prepending shifts every stored position by the page size,
     * so reportedPositions is cleared. Only the first non-empty page jumps to the bottom; later
     * pages keep the current view.
     */
    public void setMessages(@Nullable List<IMessageWrapper> data) {
        if (adapter == null || data == null || data.isEmpty()) return;

        sendReadReceipts(data);
        adapter.prependMessages(data);
        reportedPositions.clear();

        if (firstLoad) {
            scrollToLast(false);
        }
        firstLoad = false;
        scrollToBottomDelayed(true);
    }

    /**
     * Needs a last position above 0, so a list with a single row, header included, is never
     * scrolled.
     */
    public void scrollToLast(boolean smooth) {
        if (adapter == null) {
            return;
        }

        int lastPosition = adapter.getItemCount() - 1;
        if (lastPosition > 0) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(lastPosition);
            } else {
                recyclerView.scrollToPosition(lastPosition);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        Object messageWrapper = adapter.getItem(position);

        if (id == R.id.root_item) {
            // Both wrapper types open the message menu helper, but only single-chat wrappers also
            // send action_voice_message.
            if (messageWrapper instanceof IMMessageWrapper || messageWrapper instanceof GroupMessageWrapper) {
                MessageMenuHelper.handleClick(view, (IMessageWrapper) messageWrapper);
            }

            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_voice_message", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.iv_avatar) {
            // Avatar taps hand the whole wrapper to the listener instead of sending an action
            // string.
            if (messageWrapper instanceof MessageWrapperAdapter) {
                if (callback != null && callback.getListener() != null) {
                    callback.getListener().setAdapter((MessageWrapperAdapter) messageWrapper);
                }
            }
        } else if (id == R.id.red_packet_space) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_open_red_package", (IMMessageWrapper) messageWrapper);
                }
                if (messageWrapper instanceof GroupMessageWrapper) {
                    callback.getListener().onGroupMessageAction("action_open_red_package", (GroupMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.image_view) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_privacy_image_message", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.newest_trend_cl || id == R.id.im_trend_image) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_newest_trend_message", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.voice_room_share_cl || id == R.id.voice_room_button_tv) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_share_room", (IMMessageWrapper) messageWrapper);
                }
                if (messageWrapper instanceof GroupMessageWrapper) {
                    callback.getListener().onGroupMessageAction("action_share_room", (GroupMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.lantaRenPrivateSummonRoot) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_voice_room_private_summon", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.zaltaDorApplyRoot || id == R.id.zaltaDorApplyDetailTv) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_guild_recruit_apply", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.layout_cl || id == R.id.cp_card_avatar_iv) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("cp_speed_dating_click", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.join_room_tv) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("new_voice_room_invite", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.union_call_click_to_room) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof GroupMessageWrapper) {
                    callback.getListener().onGroupMessageAction("action_union_call", (GroupMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.guardianOperatorTxt) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof GroupMessageWrapper) {
                    callback.getListener().onGroupMessageAction("action_union_call", (GroupMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.unionInviteRefuseTxt || id == R.id.unionInviteJoinTxt) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    // A join tap on a union invite whose status is WAIT or APPLY sends
                    // action_union_invite_cancel; any other status, null included, sends
                    // action_union_invite_confirm. Rows without that attachment send nothing.
                    if (id == R.id.unionInviteJoinTxt) {
                        IMMessageWrapper unionInviteJoinTxt = (IMMessageWrapper) messageWrapper;
                        if (CommandAttachmentUtil.getCommand(unionInviteJoinTxt) instanceof UnionShareInviteAttachmentAbstract) {
                            UnionShareInviteAttachmentAbstract attachment = (UnionShareInviteAttachmentAbstract) CommandAttachmentUtil.getCommand(unionInviteJoinTxt);
                            callback.getListener().onMessageAction((!TextUtils.equals(attachment.getStatus(), "WAIT") && !TextUtils.equals(attachment.getStatus(), "APPLY"))
                                    ? "action_union_invite_confirm" :
                                    "action_union_invite_cancel", unionInviteJoinTxt);
                        }
                    } else {
                        callback.getListener().onMessageAction("action_union_invite_refuse", (IMMessageWrapper) messageWrapper);
                    }
                }
            }
        } else if (id == R.id.veltaRiaInviteJoinTxt || id == R.id.veltaRiaInviteRefuseTxt) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    // One id pair maps to accept or reject, chosen by which button was tapped.
                    callback.getListener().onMessageAction((id == R.id.veltaRiaInviteJoinTxt) ? "action_queue_invite_accept" :
                            "action_queue_invite_reject", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.familyInviteRefuseTxt || id == R.id.familyInviteJoinTxt) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction((id == R.id.familyInviteJoinTxt) ? "action_family_invite_confirm" : "action_family_invite_refuse", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.familySeeTxt) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_family_join_hint", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.voicePlayIv) {
            // For highlight-moment share attachments, the tap first starts or stops playback at
            // this row, then single-chat wrappers also send action_voice_message.
            if (messageWrapper instanceof IMMessageWrapper || messageWrapper instanceof GroupMessageWrapper) {
                MessageWrapperAdapter wrapper = (MessageWrapperAdapter) messageWrapper;
                MsgAttachment attachment = wrapper.getAttachment();
                if (attachment != null && attachment instanceof CommandAttachment) {
                    IAttachmentBean data = ((CommandAttachment) attachment).getData();
                    if (data instanceof HighlightMomentShareAttachment) {
                        Object audioAttachment = data;
                        int index = position;
                        toggleHighlightPlay(audioAttachment, index);
                    }
                }
            }

            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_voice_message", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (R.id.playIv == id) {
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_voice_message", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (R.id.tryTv == id) {
            // These ids route through dispatchAction, which handles both wrapper types in one
            // call.
            dispatchAction(messageWrapper, "action_highlight_try");
        } else if (id == R.id.shareImageIv) {
            dispatchAction(messageWrapper, "action_click_share_template");
        } else if (id == R.id.shareWebContentRootCl) {
            dispatchAction(messageWrapper, "action_click_share_web_content");
        } else if (id == R.id.shareH5GameContentRootCl) {
            dispatchAction(messageWrapper, "action_click_share_h5_game_content");
        } else if (id == R.id.imageTemplateIv) {
            dispatchAction(messageWrapper, "action_click_image_template");
        } else if (id == R.id.imTrendRootCl) {//IM动态
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_jump_trend_detail", (IMMessageWrapper) messageWrapper);
                }
                if (messageWrapper instanceof GroupMessageWrapper) {
                    callback.getListener().onGroupMessageAction("action_jump_trend_detail", (GroupMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.imTrendSendGiftTxt) {//IM动态-赠送礼物
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_gift_share_trend", (IMMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.imTrendPraiseTxt) {//IM动态-点赞
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    callback.getListener().onMessageAction("action_trend_im_like", (IMMessageWrapper) messageWrapper);
                }
                if (messageWrapper instanceof GroupMessageWrapper) {
                    callback.getListener().onGroupMessageAction("action_trend_im_like", (GroupMessageWrapper) messageWrapper);
                }
            }
        } else if (id == R.id.draveNoView) {//树洞消息
            if (callback != null && callback.getListener() != null) {
                if (messageWrapper instanceof IMMessageWrapper) {
                    // Sent only when the command attachment actually carries tree-hole card data;
                    // other custom messages sharing the view id are ignored.
                    CommandAttachment attachment = CommandAttachmentUtil.getCommandAttachment((IMessageWrapper) messageWrapper);
                    if (attachment != null && attachment.getData() instanceof DraveNoCardAttachment) {
                        callback.getListener().onMessageAction("action_tree_hole_view", (IMMessageWrapper) messageWrapper);
                    }
                }
            }
        } else if (id == R.id.imRelatedTrendLayout) {//IM相关动态
            dispatchAction(messageWrapper, "action_click_related_trend");
        } else if (id == R.id.routeUnionMsgTv) {//IM家族消息动作
            dispatchAction(messageWrapper, "action_to_union_msg_page");
        } else if (id == R.id.tv_ai_avatar_view_records) {
            dispatchAction(messageWrapper, "action_click_ai_record");
        } else if (id == R.id.ll_send_gift) {
            dispatchAction(messageWrapper, "action_click_clone_send_gift");
        } else if (id == R.id.btn_im_cp_disagree) {
            dispatchAction(messageWrapper, "im_cp_card_disagree");
        } else if (id == R.id.btn_im_cp_agree) {
            dispatchAction(messageWrapper, "im_cp_card_agree");
        }
    }

    @Override
    public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int viewId = view.getId();
        Object object = adapter.getItem(position);
        if (object instanceof IMessageWrapper) {
            IMessageWrapper wrapper = (IMessageWrapper) object;
            if (viewId != R.id.iv_avatar && wrapper.supportsContentActions()) {
                if (callback != null && callback.getSessionType() == SessionTypeEnum.P2P
                        && !AIIMMessageUtil.isPetContactId(callback.getSessionId())
                        && callback.getListener() != null) {
                    callback.getListener().onMessageLongClick(view, wrapper);
                    return true;
                }
            }

            if (viewId == R.id.tv_content && wrapper.getMessageType() == ChatConstant.MESSAGE_TYPE_TEXT) {
                ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip gets no label; only the message text is copied, followed by a success
                // toast.
                ClipData clipData = ClipData.newPlainText(null, wrapper.getMessage());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showAppResToast(R.string.toast_copy_success);
                return true;
            }
            // Reached for any view except a text row's content; an image view on an image message
            // falls through to return true without doing anything.
            if (viewId != R.id.image_view || wrapper.getMessageType() != ChatConstant.MESSAGE_TYPE_IMAGE) {
                if (viewId != R.id.iv_avatar) {
                    return false;
                }
                // The haptic flag makes the long-press vibration happen even if the system setting
                // would suppress it.
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                if (callback != null && callback.getListener() != null) {
                    if (object instanceof GroupMessageWrapper) {
                        callback.getListener().onGroupMessageAction("avatar_child_long_click", (GroupMessageWrapper) object);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /*********************** 滚动事件 ***********************/
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (adapter == null) return;

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollToBottomDelayed(false);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    /******************* userinfo改变监听**********/

    public void registerUserInfoSync() {
        LoginInfo info = IMManager.getLoginInfo();
        if (info != null) {
            String account = info.getAccount();
            accounts.add(account);
            ContactHelper.observeUserInfo(account, callback != null ? callback.getListener() : null);
        }
        if (callback != null) {
            String sessionId = callback.getSessionId();
            accounts.add(sessionId);
            ContactHelper.observeUserInfo(sessionId, callback.getListener());
        }
    }

    /**
     * Runs only when the changed account is one of the watched ones. It then refreshes the profile
     * of every IMMessageWrapper whose contact info can be found, not only those from the changed
     * account, and rebinds the whole list. user must not be null.
     */
    public void onUserInfoChanged(NimUserInfo user) {
        String account = user.getAccount();
        if (accounts.contains(account) && adapter != null) {
            List<IMessageWrapper> data = adapter.getData();
            for (IMessageWrapper object : data) {
                NimUserInfo userInfo = ContactHelper.getUserInfo(object.getContactId());
                if (userInfo != null && object instanceof IMMessageWrapper) {
                    object.setUser(userInfo);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only single chats prune: positions outside first..last are forgotten, so a trend row that
     * leaves and re-enters view is reported again. Other chat types keep positions until
     * setMessages or clearReportedPositions.
     */
    public final void clearReportedRange(int first, int last) {
        if (TextUtils.equals(chatType, SINGLE_CHAT_TYPE)) {
            try {
                reportedPositions.removeIf(position -> position < first || position > last);
            } catch (Exception e) {
                Logger3.log(LIST_PANEL_TAG, "Error removing reported positions" + e);
            }
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input. Team messages become group
     * wrappers without a profile lookup; all others become single-chat wrappers with the sender's
     * cached profile. The local variable hides the adapter field.
     */
    public List<IMessageWrapper> wrapMessages(List<? extends IMMessage> imMessages) {
        if (imMessages == null || imMessages.isEmpty()) {
            return null;
        }
        List<IMessageWrapper> objects = new ArrayList<>();
        for (IMMessage message : imMessages) {
            MessageWrapperAdapter adapter;
            if (message.getSessionType() == SessionTypeEnum.Team) {
                adapter = new GroupMessageWrapper(message);
            } else {
                NimUserInfo userInfo = ContactHelper.getUserInfo(message.getFromAccount());
                adapter = new IMMessageWrapper(message, userInfo);
            }
            objects.add(adapter);
        }
        return objects;
    }

    public void setUpFetchEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setUpFetchEnable(enabled);
        }
    }

    /**
     * Returns a data index, so callers add the header count. Rows whose package object is not an
     * IMMessage are never matched; a missing uuid or a null adapter gives -1.
     */
    public final int indexOfMessage(String uuid) {
        if (adapter == null) return -1;
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            IMessageWrapper item = adapter.getItem(i);
            if (item != null && item.getPackageObj() instanceof IMMessage) {
                IMMessage message = (IMMessage) item.getPackageObj();
                if (TextUtils.equals(message.getUuid(), uuid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Objects of any other type are silently ignored.
     */
    public final void dispatchAction(Object messageData, String action) {
        if (callback != null && callback.getListener() != null) {
            if (messageData instanceof IMMessageWrapper) {
                callback.getListener().onMessageAction(action, (IMMessageWrapper) messageData);
            } else if (messageData instanceof GroupMessageWrapper) {
                callback.getListener().onGroupMessageAction(action, (GroupMessageWrapper) messageData);
            }
        }
    }

    /**
     * Tags the row's attachment with its message id, so progress updates can find the row again,
     * and resets its status. A second tap on the playing row with the same URL stops playback and
     * returns. Otherwise, any current playback is stopped, its row is reset, and the new URL
     * starts. Status codes are 2 on start, 1 on pause, and 0 on stop, completion or error.
     */
    public final void toggleHighlightPlay(Object object, int position) {
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }

        // The URL comes from the tapped object; a non-highlight object plays an empty URL.
        String currentUrl = object instanceof HighlightMomentShareAttachment ? ((HighlightMomentShareAttachment) object).getContentUrl() : "";
        if (adapter.getData().size() > position) {
            IMessageWrapper imMessageWrapper = adapter.getData().get(position);
            Object attachmentObj = CommandAttachmentUtil.getCommand(imMessageWrapper);

            if (attachmentObj instanceof HighlightMomentShareAttachment) {
                HighlightMomentShareAttachment attachment = (HighlightMomentShareAttachment) attachmentObj;
                attachment.setMessageId(imMessageWrapper.getMessageId());
                String contentUrl = attachment.getContentUrl();
                attachment.setPlayStatus(0);

                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                // 再次点击正在播放的同一条消息时停止播放
                if (analyticsTracker.isPlaying() && playingPosition == position) {
                    if (TextUtils.equals(contentUrl, AnalyticsTracker.currentUrl)) {
                        analyticsTracker.stop();
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, "UPDATE_HIGH_LIGHT_MOMENT_PLAY_STATUS");
                        return;
                    }
                }
            }
        }

        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        if (analyticsTracker.isPlaying()) {
            analyticsTracker.stop();
            updatePlayStatus(playingPosition, 0);
        }

        playingPosition = position;
        analyticsTracker.play(currentUrl, new AudioCallback(0) {
            @Override
            public void onStart() {
                super.onStart();
                playStartTime = System.currentTimeMillis();
                updatePlayStatus(position, 2);
            }

            @Override
            public void onPause() {
                updatePlayStatus(position, 1);
            }

            @Override
            public void onStop() {
                updatePlayStatus(position, 0);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                updatePlayStatus(position, 0);
                // Reported only if timbreBean is set and a listener exists, then cleared in both
                // cases, so a later completion does not report it again.
                if (timbreBean != null) {
                    if (callback != null && callback.getListener() != null) {
                        timbreBean.setStartPlayTime(playStartTime);
                        callback.getListener().onExtraChanged("action_report", timbreBean);
                    }
                }
                timbreBean = null;
            }

            @Override
            public void onError() {
                super.onError();
                updatePlayStatus(position, 0);
            }

            @Override
            public void onProgress(long currentDuration, long totalDuration) {
                updateHighlightProgress(object, position, currentDuration);
            }
        }, false);
    }

    /**
     * Finds the row again by message id, in case messages were inserted or removed since playback
     * started, and updates playingPosition. If no row matches, the given position is kept.
     * Off-screen rows are skipped without updating the model.
     */
    public final void updateHighlightProgress(Object object, int position, long currentDuration) {
        if (adapter == null || adapter.getData().isEmpty()) return;

        Long duration = null;
        String messageId = "";
        if (object instanceof HighlightMomentShareAttachment) {
            HighlightMomentShareAttachment item = (HighlightMomentShareAttachment) object;
            duration = item.getContentDuration();
            messageId = item.getMessageId();
        }
        if (duration == null) return;
        List<IMessageWrapper> messages = adapter.getData();
        final String targetMessageId = messageId;
        // 列表变动后按消息 id 重新定位播放位置
        OptionalInt optionalInt = IntStream.range(0, messages.size()).filter(i -> TextUtils.equals(targetMessageId, messages.get(i).getMessageId())).findFirst();
        if (optionalInt.isPresent()) {
            int realIndex = optionalInt.getAsInt();
            if (realIndex != position) {
                position = realIndex;
                playingPosition = position;
            }
        }

        if (!isPositionVisible(adapter.getHeaderLayoutCount() + position)) return;

        // currentDuration is read as thousandths of the attachment's duration unit. For example, a
        // duration of 30 and currentDuration 15000 give 15000 / 30000 × 100 = 50.
        int progress = (int) ((currentDuration / (1000f * duration)) * 100);
        if (object instanceof HighlightMomentShareAttachment) {
            HighlightMomentShareAttachment item = (HighlightMomentShareAttachment) object;
            item.setProgress(progress);
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, "UPDATE_HIGH_LIGHT_MOMENT_PLAY_PROGRESS");
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public boolean isAutoScrollEnabled() {
        return autoScrollEnabled;
    }

    /**
     * position is passed to RecyclerView as is, so callers holding a data index must add the
     * header count themselves.
     */
    public void smoothScrollTo(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public void clearReportedPositions() {
        reportedPositions.clear();
    }

    public void setUpFetchAllowed(boolean allowed) {
        upFetchAllowed = allowed;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    public void setAutoScrollEnabled(boolean enabled) {
        this.autoScrollEnabled = enabled;
    }

    /**
     * position is a data index; out-of-range values and rows without a highlight attachment are
     * ignored. The header count is added only for the payload notify.
     */
    public final void updatePlayStatus(int position, int playStatus) {
        if (adapter == null || adapter.getData().isEmpty()) return;
        if (position < 0 || position >= adapter.getData().size()) return;
        Object attachmentObj = CommandAttachmentUtil.getCommand(adapter.getData().get(position));
        if (attachmentObj instanceof HighlightMomentShareAttachment) {
            ((HighlightMomentShareAttachment) attachmentObj).setPlayStatus(playStatus);
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, "UPDATE_HIGH_LIGHT_MOMENT_PLAY_STATUS");
        }
    }
}
