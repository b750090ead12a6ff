/*
 * Keeps one temporary check-in entry in the chat adapter's data list, placed just before the first
 * eligible message of the check-in day, or at the end if there is none, and removes it once it
 * expires or the controller is destroyed. Adapter change callbacks, lifecycle resume and
 * setCheckInMessage all go through scheduleRefresh, which posts refreshMessages to the
 * RecyclerView's message queue. refreshMessages sets the refreshing flag so that its own adapter
 * edits do not schedule another pass. While the entry is live, each pass also posts a delayed
 * re-run for the moment it expires.
 */
package cn.lannenia.im.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 在消息列表中维护一条临时的签到消息（FireCheckInMessageWrapper）。
 *
 * <p>签到消息插入在签到日当天第一条普通消息之前，过期或控制器销毁后会被移除。</p>
 */
final class FireCheckInMessageController implements DefaultLifecycleObserver {
    public final SingleChatListPanel host;
    public final BaseMessageListAdapter adapter;
    public final RecyclerView recyclerView;
    public final Lifecycle lifecycle;
    /**
     * A single Runnable instance, so removeCallbacks can cancel both the immediate and the delayed
     * posts of it.
     */
    public final Runnable scheduledCheck = this::refreshMessages;

    @Nullable
    public FireCheckInMessageWrapper checkInMessage;
    /**
     * True only inside refreshMessages; while it is set, scheduleRefresh ignores the adapter
     * callbacks caused by that pass.
     */
    public boolean refreshing;
    /**
     * Once set, refreshMessages and scheduleRefresh do nothing and later destroy calls return
     * early.
     */
    public boolean destroyed;

    /**
     * 监听消息插入/删除/移动和 notifyDataSetChanged，
     * 通过 scheduleRefresh 延迟到布局稳定后重算。
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            scheduleRefresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            scheduleRefresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            scheduleRefresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            scheduleRefresh();
        }
    };

    public FireCheckInMessageController(@NonNull SingleChatListPanel host, @NonNull LifecycleOwner lifecycleOwner) {
        this.host = host;
        this.adapter = host.adapter;
        this.recyclerView = host.getRecyclerView();
        this.lifecycle = lifecycleOwner.getLifecycle();
        // destroy() 中注销观察者。
        this.adapter.registerAdapterDataObserver(this.dataObserver);
        this.lifecycle.addObserver(this);
    }

    /** 设置当前签到消息并重新计算列表。 */
    public void setCheckInMessage(@Nullable FireCheckInMessageWrapper checkInMessage) {
        this.checkInMessage = checkInMessage;
        scheduleRefresh();
    }

    /**
     * Tip messages and command attachments of type 12 are excluded; messages without a command
     * attachment count as eligible.
     */
    public final boolean isEligibleMessage(IMessageWrapper wrapper, IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return false;
        }
        IAttachmentBean command = CommandAttachmentUtil.getCommand(wrapper);
        return command == null || command.getType() != 12;
    }

    public final void refreshMessages() {
        if (destroyed) {
            return;
        }
        // 延迟刷新可能在 RecyclerView 仍处于布局阶段执行；此处避免触发嵌套布局崩溃。
        if (recyclerView.isComputingLayout()) {
            scheduleRefresh();
            return;
        }
        // 后续修改会触发 adapter 回调并再次调用 scheduleRefresh；通过重入标记吞掉这些预期内回调，
        // finally 中恢复。
        refreshing = true;
        try {
            List<IMessageWrapper> list = adapter.getData();
            boolean inserted = false;
            // Starts true when the host reports nothing more to load and no load pending; the scan
            // below can also set it by finding a message older than dayStart.
            boolean olderMessagesLoaded = !host.canLoadMore && !host.loadPending;
            int insertIndex = -1;
            FireCheckInMessageWrapper checkIn = checkInMessage;
            // An expired entry, with remainingMillis of zero or less, is treated as absent, so the
            // removal loop below deletes it and no new one is inserted.
            boolean hasCheckIn = checkIn != null && checkIn.remainingMillis() > 0;
            if (hasCheckIn) {
                for (int i = 0; i < list.size(); i++) {
                    IMessageWrapper wrapper = list.get(i);
                    Object packageObj = wrapper.getPackageObj();
                    if (!(packageObj instanceof IMMessage)) {
                        continue;
                    }
                    IMMessage message = (IMMessage) packageObj;
                    long msgTime = message.getTime();
                    // Times of zero or less are ignored here and can never set
                    // olderMessagesLoaded.
                    if (msgTime > 0 && msgTime < checkIn.dayStart) {
                        // 已加载到签到日之前的消息。
                        olderMessagesLoaded = true;
                    }
                    if (insertIndex < 0 && msgTime >= checkIn.dayStart
                            && msgTime < checkIn.dayEnd
                            && isEligibleMessage(wrapper, message)) {
                        // 排在签到日当天第一条普通消息之前。
                        insertIndex = i;
                    }
                }
            }
            if (insertIndex < 0) {
                // 没有签到日当天的普通消息时放到列表末尾。
                insertIndex = list.size();
            }

            // The entry is shown only once history reaches back before the check-in day, so it
            // cannot be placed above messages of that day that are not loaded yet.
            if (hasCheckIn && olderMessagesLoaded) {
                inserted = true;
            }
            int keepPosition = -1;

            // Scanning backwards means removing index i shifts only items already visited.
            // insertIndex is lowered when a removal happens before it: with an entry at 0 and
            // insertIndex 3, the entry is removed and insertIndex becomes 2.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!(list.get(i) instanceof FireCheckInMessageWrapper)) {
                    continue;
                }
                // Only the highest-index entry sitting exactly at insertIndex - 1 is kept; any
                // other entry, including stale duplicates, is removed.
                if (inserted && keepPosition < 0 && i == insertIndex - 1) {
                    // 已在正确位置的签到消息保留，仅在对象变化时刷新该项。
                    if (list.get(i) != checkIn) {
                        list.set(i, checkIn);
                        // Adapter positions count header views, while list indices do not.
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                    }
                    keepPosition = i;
                } else {
                    adapter.remove(i);
                    if (i < insertIndex) {
                        insertIndex--;
                    }
                }
            }

            if (inserted && keepPosition < 0) {
                adapter.insertMessage(checkIn, insertIndex);
            }

            if (hasCheckIn) {
                recyclerView.removeCallbacks(scheduledCheck);
                // The delay is at least 1 ms, so an entry expiring right now still gets one more
                // pass, and that pass removes it.
                recyclerView.postDelayed(scheduledCheck, Math.max(1L, checkIn.remainingMillis()));
            }
        } finally {
            refreshing = false;
        }
    }

    /**
     * Unregisters the lifecycle observer, the adapter observer and the pending posts before
     * editing the list, so the removals below trigger no new refresh.
     */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        checkInMessage = null;
        lifecycle.removeObserver(this);
        adapter.unregisterAdapterDataObserver(dataObserver);
        recyclerView.removeCallbacks(scheduledCheck);
        // 逆序删除所有临时签到消息，便于索引稳定。
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            if (adapter.getData().get(i) instanceof FireCheckInMessageWrapper) {
                adapter.remove(i);
            }
        }
    }

    /**
     * 多个 adapter/RecyclerView 回调可能连续发生；投递到消息队列尾部合并到下一次执行，避免递归。
     */
    public void scheduleRefresh() {
        if (destroyed || refreshing) {
            return;
        }
        // Replaces any pending run, including the delayed expiry check, with one immediate run;
        // that run posts the delayed check again if the entry is still live.
        recyclerView.removeCallbacks(scheduledCheck);
        recyclerView.post(scheduledCheck);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        scheduleRefresh();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        destroy();
    }
}
