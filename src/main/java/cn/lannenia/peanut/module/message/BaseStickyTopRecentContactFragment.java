package cn.lannenia.peanut.module.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.StringAppender;
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean;
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean;
import cn.lannenia.im.bean.group.union.UnionGroupChatBean;
import cn.lannenia.im.repository.AiIMRecentRepository;
import cn.lannenia.im.ui.fragment.recent.RecentContactFragment;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.CombineBean;
import cn.lannenia.peanut.bean.SessionStickyTopContentBean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import chat.notice.NoticeSession;
import app.message.queue.VeltaRiaRecentController;
import im.message.RecentContactManager;
import app.announcement.SessionStickyTopManager;
import app.toast.ToastUtils;

public abstract class BaseStickyTopRecentContactFragment extends RecentContactFragment {
    public static class StickyState {
        public NoticeSession stickyAiItem;
        public NoticeSession aiItem;
        public List<LocalGroupChatRecentBean> groupRecentBeans;
        public List<Object> visibleMessages;

        public void clearState() {
            this.stickyAiItem = null;
            this.aiItem = null;
            List<LocalGroupChatRecentBean> list = this.groupRecentBeans;
            if (list != null) {
                list.clear();
            }
            List<Object> list2 = this.visibleMessages;
            if (list2 != null) {
                list2.clear();
            }
        }
    }

    public static class SortResult {
        public final List<IMessageWrapper> stickyMessages;
        public final List<IMessageWrapper> unstickyMessages;
        public final List<Integer> removeIndices;

        public SortResult() {
            this.stickyMessages = new ArrayList<>();
            this.unstickyMessages = new ArrayList<>();
            this.removeIndices = new ArrayList<>();
        }
    }

    public final List<IMessageWrapper> stickyMessages = new ArrayList<>();
    public final Object lock = new Object();
    public final StickyState state = new StickyState();
    public boolean dirty = false;
    public VeltaRiaRecentController queueController;
    public long userId;
    public long sequence;
    public final Runnable refreshRunnable = this::refreshList;
    public final Runnable queueRefreshRunnable = this::refreshQueueBeans;
    public final Set<VeltaRiaBean> pendingQueueBeans = new HashSet<>();

    /** Inserts the wrapper below the fixed head items, before the first older entry. */
    public void insertByTime(IMessageWrapper wrapper) {
        List<Object> data = getData();
        if (wrapper.getNickName() != null) {
            wrapper.getNickName().toString();
        }
        wrapper.getUid();
        if (data == null) {
            addData(0, wrapper);
            return;
        }
        int position = getInsertPosition();
        long messageTime = wrapper.getMessageTime();
        for (; position < data.size(); position++) {
            long time = timeOf(data.get(position));
            if (time > 0L && time < messageTime) {
                break;
            }
        }
        int index = position > data.size() ? data.size() : position;
        data.size();
        addData(index, wrapper);
    }

    public boolean isContactListLocked() {
        return false;
    }

    public boolean isCurrentUserSession(long seq, long uid) {
        return seq == this.sequence && getView() != null && uid > 0L && IMManager.currentUserId() == uid;
    }

    /** Sorts by sticky priority (higher first), then by message time (newer first). */
    public final void logStickyOrder(List<IMessageWrapper> wrappers) {
        wrappers.size();
        wrappers.sort((first, second) -> {
            SessionStickyTopManager manager = SessionStickyTopManager.INSTANCE;
            int firstPriority = manager.getPriorityByUid(first.getUid());
            int compare = Integer.compare(manager.getPriorityByUid(second.getUid()), firstPriority);
            if (compare != 0) {
                return compare;
            }
            return Long.compare(second.getMessageTime(), first.getMessageTime());
        });
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < wrappers.size(); i++) {
            IMessageWrapper wrapper = wrappers.get(i);
            int priority = SessionStickyTopManager.INSTANCE.getPriorityByUid(wrapper.getUid());
            StringAppender.appendFields(builder, "[", i, ":",
                    wrapper.getNickName() != null ? wrapper.getNickName().toString() : "null");
            builder.append(",uid=");
            builder.append(wrapper.getUid());
            builder.append(",p=");
            builder.append(priority);
            builder.append("]");
            if (i < wrappers.size() - 1) {
                builder.append(",");
            }
        }
    }

    public boolean insertOrReplace(Object obj) {
        if (!(obj instanceof IMessageWrapper)) {
            return false;
        }
        IMessageWrapper wrapper = (IMessageWrapper) obj;
        if (AIIMMessageUtil.isPetContactId(wrapper.getContactId())) {
            return false;
        }
        long uid = wrapper.getUid();
        if (wrapper.getNickName() != null) {
            wrapper.getNickName().toString();
        }
        if (!SessionStickyTopManager.INSTANCE.containsUid(uid)) {
            return false;
        }
        String contactId = wrapper.getContactId();
        if (this.state.visibleMessages != null) {
            boolean replaced = false;
            for (int i = 0; i < this.state.visibleMessages.size(); i++) {
                Object item = this.state.visibleMessages.get(i);
                if ((item instanceof IMessageWrapper) && TextUtils.equals(((IMessageWrapper) item).getContactId(), contactId)) {
                    this.state.visibleMessages.set(i, obj);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                this.state.visibleMessages.add(obj);
            }
        }
        List<Object> data = getData();
        if (data != null) {
            boolean replaced = false;
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                if ((item instanceof IMessageWrapper) && TextUtils.equals(((IMessageWrapper) item).getContactId(), contactId)) {
                    data.set(i, obj);
                    notifyItemChanged(i);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                data.add(obj);
            }
        }
        if (getData() != null) {
            getData().size();
        }
        sortAndApply(getData());
        return true;
    }

    public boolean isGroupListHidden() {
        return false;
    }

    @Override
    public int getInsertPosition() {
        int size;
        synchronized (this.lock) {
            size = this.stickyMessages.size() + countUnionGroups() + countUnreadWrappers();
        }
        return size;
    }

    public void fillAiLatest(CombineBean bean) {
        ContactMessageWrapper aiMessage = AiIMRecentRepository.findLatestAiMessage();
        if (aiMessage != null) {
            bean.setAiLastestMessageTime(aiMessage.getMessageTime());
            bean.setAiLastestMessage(aiMessage.getShowText());
        } else {
            bean.setAiLastestMessageTime(0L);
            bean.setAiLastestMessage((CharSequence) null);
        }
        bean.setUnread(AiIMRecentRepository.totalUnreadCount());
    }

    public boolean handleBannedUser(ContactMessageWrapper wrapper) {
        if (!wrapper.isBannedUser()) {
            return false;
        }
        ToastUtils.showResourceToast(this.mContext, R.string.toast_banned_user_chat_unavailable);
        return true;
    }

    public long nextToken() {
        long j = this.sequence + 1;
        this.sequence = j;
        return j;
    }

    @Override
    public void onDestroyView() {
        this.sequence += 1L;
        releaseQueueController();
        View view = getView();
        if (view != null) {
            view.removeCallbacks(this.refreshRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onAiContactAdded(ContactMessageWrapper wrapper) {
        NoticeSession stickyItem = this.state.aiItem;
        if (stickyItem != null && stickyItem.bean != null) {
            long oldTime = stickyItem.getMessageTime();
            int oldCount = stickyItem.getUnreadNum();
            CharSequence oldText = stickyItem.bean.getAiLastestMessage();
            fillAiLatest(stickyItem.bean);
            boolean textChanged = !TextUtils.equals(oldText, stickyItem.bean.getAiLastestMessage());
            boolean countOrTimeChanged = (oldTime == stickyItem.getMessageTime() && oldCount == stickyItem.getUnreadNum()) ? false : true;
            if (textChanged || countOrTimeChanged) {
                scheduleRefresh();
            }
        }
    }

    public void resetState() {
        releaseQueueController();
        this.dirty = false;
        synchronized (this.lock) {
            this.stickyMessages.clear();
        }
        SessionStickyTopManager.INSTANCE.clearAll();
        this.state.clearState();
    }

    public final Set<Long> stickyUids() {
        Set<Long> uids = new HashSet<>();
        for (IMessageWrapper wrapper : this.stickyMessages) {
            uids.add(Long.valueOf(wrapper.getUid()));
        }
        return uids;
    }

    public final Set<Long> uidsOf(List<SessionStickyTopContentBean> beans) {
        Set<Long> uids = new HashSet<>();
        for (SessionStickyTopContentBean bean : beans) {
            uids.add(Long.valueOf(bean.getUid()));
        }
        return uids;
    }

    public final void collectSortEntries(List<Object> source, Set<Long> configUids, Set<Long> currentStickyUids, Map<Long, IMessageWrapper> configMap, SortResult result) {
        for (int i = 0; i < source.size(); i++) {
            Object item = source.get(i);
            if (item instanceof IMessageWrapper) {
                IMessageWrapper wrapper = (IMessageWrapper) item;
                long uid = wrapper.getUid();
                if (!AIIMMessageUtil.isPetContactId(wrapper.getContactId())) {
                    if (configUids.contains(Long.valueOf(uid))) {
                        configMap.put(Long.valueOf(uid), wrapper);
                        result.removeIndices.add(Integer.valueOf(i));
                    } else if (currentStickyUids.contains(Long.valueOf(uid))) {
                        result.unstickyMessages.add(wrapper);
                        result.removeIndices.add(Integer.valueOf(i));
                    }
                }
            }
        }
    }

    public final void appendStickyMessages(List<SessionStickyTopContentBean> displayContents, Map<Long, IMessageWrapper> configMap, SortResult result) {
        this.stickyMessages.clear();
        if (displayContents.isEmpty()) {
            return;
        }
        for (SessionStickyTopContentBean content : displayContents) {
            IMessageWrapper wrapper = configMap.get(Long.valueOf(content.getUid()));
            if (wrapper != null) {
                this.stickyMessages.add(wrapper);
            }
        }
        logStickyOrder(this.stickyMessages);
        result.stickyMessages.addAll(this.stickyMessages);
    }

    public final SortResult buildSortResult(List<Object> source) {
        SortResult result = new SortResult();
        List<SessionStickyTopContentBean> displayContents = SessionStickyTopManager.INSTANCE.getContents();
        Set<Long> configUids = uidsOf(displayContents);
        Map<Long, IMessageWrapper> configMap = new HashMap<>();
        synchronized (this.lock) {
            collectSortEntries(source, configUids, stickyUids(), configMap, result);
            appendStickyMessages(displayContents, configMap, result);
        }
        return result;
    }

    public final void applySortResult(SortResult result) {
        List<Integer> list = result.removeIndices;
        List<IMessageWrapper> list2 = result.stickyMessages;
        List<IMessageWrapper> list3 = result.unstickyMessages;
        Collections.sort(list, Collections.reverseOrder());
        for (Integer index : list) {
            removeItem(index.intValue());
        }
        if (!list2.isEmpty()) {
            int position = countUnionGroups() + countUnreadWrappers();
            list2.size();
            addData(position, list2);
        }
        for (IMessageWrapper wrapper : list3) {
            if (wrapper.getNickName() != null) {
                wrapper.getNickName().toString();
            }
            wrapper.getUid();
            insertByTime(wrapper);
        }
        if (getData() != null) {
            getData().size();
        }
    }

    public List<Object> filterMessages(List<Object> source) {
        List<Object> result = new ArrayList<>();
        if (source != null) {
            for (Object item : source) {
                if (!(item instanceof NoticeSession) && !(item instanceof UnionGroupChatBean) && !(item instanceof LocalGroupChatRecentBean) && (item instanceof IMessageWrapper)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Counts the notice and group items at the head of the list. */
    public int countUnionGroups() {
        int count = 0;
        List<Object> data = getData();
        if (data != null && !data.isEmpty()) {
            for (Object item : data) {
                if (item instanceof NoticeSession || item instanceof UnionGroupChatBean
                        || (item instanceof VeltaRiaBean && !((VeltaRiaBean) item).hasVisibleMessage())) {
                    count++;
                } else {
                    return count;
                }
            }
            return count;
        }
        return 0;
    }

    public int countUnreadWrappers() {
        List<Object> data = getData();
        int count = 0;
        if (data != null && !data.isEmpty()) {
            for (Object item : data) {
                if ((item instanceof IMessageWrapper) && hasUnread((IMessageWrapper) item)) {
                    count++;
                }
            }
        }
        return count;
    }

    public long timeOf(Object item) {
        if (item == null) {
            return 0;
        }
        try {
            if (item instanceof IMessageWrapper) {
                IMessageWrapper wrapper = (IMessageWrapper) item;
                if (!(wrapper instanceof ContactMessageWrapper)) {
                    return wrapper.getMessageTime();
                }
                Object pkg = ((ContactMessageWrapper) wrapper).getPackageObj();
                return pkg instanceof RecentContact ? ((RecentContact) pkg).getTime() : 0;
            } else if (item instanceof LocalGroupChatRecentBean) {
                return ((LocalGroupChatRecentBean) item).getMsgTime();
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isQueueControllerHolding(VeltaRiaBean bean) {
        VeltaRiaRecentController controller = this.queueController;
        return controller != null && controller.isPending(bean);
    }

    public VeltaRiaBean resolveQueueAssistant(VeltaRiaBean bean) {
        return getQueueController().wrapAndTrack(bean);
    }

    public List<LocalGroupChatRecentBean> resolveGroupList(List<LocalGroupChatRecentBean> networkGroups) {
        if (this.queueController != null || networkGroups.stream().anyMatch(bean -> bean instanceof VeltaRiaBean)) {
            return getQueueController().replaceGroups(networkGroups);
        }
        return networkGroups;
    }

    /** Recreates the controller when the logged-in user changed. */
    public final VeltaRiaRecentController getQueueController() {
        long currentUid = IMManager.currentUserId();
        if (this.queueController == null || this.userId != currentUid) {
            releaseQueueController();
            this.userId = currentUid;
            this.queueController = new VeltaRiaRecentController(this::queuePendingBean);
        }
        return this.queueController;
    }

    public final void releaseQueueController() {
        VeltaRiaRecentController controller = this.queueController;
        if (controller != null) {
            controller.destroy();
            this.queueController = null;
        }
        this.pendingQueueBeans.clear();
        View view = getView();
        if (view != null) {
            view.removeCallbacks(this.queueRefreshRunnable);
        }
    }

    public final void queuePendingBean(VeltaRiaBean bean) {
        View view = getView();
        if (view != null) {
            this.pendingQueueBeans.add(bean);
            view.removeCallbacks(this.queueRefreshRunnable);
            view.post(this.queueRefreshRunnable);
        }
    }

    public final void refreshQueueBeans() {
        List<VeltaRiaBean> beans = new ArrayList<>(this.pendingQueueBeans);
        this.pendingQueueBeans.clear();
        List<Object> data = getData();
        if (getView() != null && data != null && IMManager.currentUserId() == this.userId) {
            boolean changed = false;
            for (VeltaRiaBean bean : beans) {
                int index = data.indexOf(bean);
                if (index >= 0 && data.get(index) == bean) {
                    upsertGroupBean(bean);
                    if (!isContactListLocked()) {
                        insertOrUpdateItem(bean, getInsertPosition(), true);
                    }
                    changed = true;
                }
            }
            if (changed && isContactListLocked()) {
                refreshList();
            }
        }
    }

    public void updateRecentBean(LocalGroupChatRecentBean bean, RecentContact recentContact) {
        if (bean != null && recentContact != null) {
            if (bean instanceof VeltaRiaBean) {
                VeltaRiaBean queueBean = (VeltaRiaBean) bean;
                getQueueController().onRecentUpdated(queueBean, recentContact);
                upsertGroupBean(queueBean);
                return;
            }
            bean.setUnreadCount(recentContact.getUnreadCount());
            bean.setContent(RecentContactManager.getSummary(recentContact));
            bean.setSenderNickName(recentContact.getFromNick());
            bean.setMsgTime(recentContact.getTime());
            upsertGroupBean(bean);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceData(List<Object> list) {
        list.size();
        List<Object> data2 = getData();
        if (data2 != null) {
            data2.clear();
            data2.addAll(list);
            this.mAdapter.notifyDataSetChanged();
            data2.size();
        }
    }

    public final void upsertGroupBean(LocalGroupChatRecentBean bean) {
        if (bean != null) {
            if (this.state.groupRecentBeans == null) {
                this.state.groupRecentBeans = new ArrayList<>();
            }
            for (int i = 0; i < this.state.groupRecentBeans.size(); i++) {
                LocalGroupChatRecentBean item = this.state.groupRecentBeans.get(i);
                if (item != null && TextUtils.equals(item.groupNimID(), bean.groupNimID())) {
                    this.state.groupRecentBeans.set(i, bean);
                    return;
                }
            }
            this.state.groupRecentBeans.add(bean);
        }
    }

    public final void upsertWrapper(IMessageWrapper wrapper) {
        if (this.state.visibleMessages != null && wrapper != null) {
            for (int i = 0; i < this.state.visibleMessages.size(); i++) {
                Object item = this.state.visibleMessages.get(i);
                if ((item instanceof IMessageWrapper) && TextUtils.equals(((IMessageWrapper) item).getContactId(), wrapper.getContactId())) {
                    this.state.visibleMessages.set(i, wrapper);
                    return;
                }
            }
            this.state.visibleMessages.add(wrapper);
        }
    }

    @Override
    public void insertOrUpdateItem(Object object, int index, boolean autoScrollToBottom) {
        if (!handleContactMessage(object)) {
            super.insertOrUpdateItem(object, index, autoScrollToBottom);
        }
    }

    public final boolean handleContactMessage(Object object) {
        if (!(object instanceof IMessageWrapper)) {
            return false;
        }
        IMessageWrapper wrapper = (IMessageWrapper) object;
        if (!AIIMMessageUtil.isPetContactId(wrapper.getContactId())) {
            return false;
        }
        upsertWrapper(wrapper);
        if (isContactListLocked()) {
            refreshList();
            return true;
        } else if (hasUnread(wrapper)) {
            super.insertOrUpdateItem(object, countUnionGroups(), true);
            return true;
        } else {
            removeWrapperByContact(wrapper);
            insertByTime(wrapper);
            return true;
        }
    }

    public final void removeWrapperByContact(IMessageWrapper wrapper) {
        List<Object> data = getData();
        if (data != null && wrapper != null) {
            for (int i = data.size() - 1; i >= 0; i--) {
                Object item = data.get(i);
                if ((item instanceof IMessageWrapper) && TextUtils.equals(((IMessageWrapper) item).getContactId(), wrapper.getContactId())) {
                    removeItem(i);
                    return;
                }
            }
        }
    }

    public final boolean hasUnread(IMessageWrapper wrapper) {
        return wrapper != null && wrapper.getUnreadNum() > 0 && AIIMMessageUtil.isPetContactId(wrapper.getContactId());
    }

    public final void sortWrappersByTime(List<IMessageWrapper> list) {
        list.sort((a, b) -> {
            return Long.compare(timeOf(b), timeOf(a));
        });
    }

    /** Rebuilds the whole list: head items, unread items, sticky items, then the rest by time. */
    public void refreshList() {
        if ((this.state.visibleMessages == null || this.state.visibleMessages.isEmpty()) && getData() != null && !getData().isEmpty()) {
            List<Object> filtered = filterMessages(getData());
            if (!filtered.isEmpty()) {
                this.state.visibleMessages = filtered;
                filtered.size();
            }
        }
        NoticeSession aiSticky = this.state.stickyAiItem;
        List<LocalGroupChatRecentBean> groups = this.state.groupRecentBeans;
        if (groups != null) {
            groups.size();
        }
        List<Object> data = this.state.visibleMessages;
        if (data != null) {
            data.size();
        }
        List<Object> result = new ArrayList<>();
        List<IMessageWrapper> haveMsgUnread = new ArrayList<>();
        List<IMessageWrapper> haveMsgNoUnread = new ArrayList<>();
        List<Object> noMsgUnread = new ArrayList<>();
        if (this.state.stickyAiItem != null) {
            result.add(this.state.stickyAiItem);
        }
        if (this.state.aiItem != null) {
            if (isGroupListHidden()) {
                noMsgUnread.add(this.state.aiItem);
            } else {
                result.add(this.state.aiItem);
            }
        }
        List<LocalGroupChatRecentBean> groupBeans = this.state.groupRecentBeans;
        if (groupBeans != null && !groupBeans.isEmpty()) {
            int insertIndex = result.size();
            List<VeltaRiaBean> noMsgVeltaRia = new ArrayList<>();
            for (LocalGroupChatRecentBean item : this.state.groupRecentBeans) {
                if ((item instanceof VeltaRiaBean) && !((VeltaRiaBean) item).hasVisibleMessage()) {
                    noMsgVeltaRia.add((VeltaRiaBean) item);
                } else if (item instanceof UnionGroupChatBean) {
                    result.add(item);
                } else {
                    noMsgUnread.add(item);
                }
            }
            result.addAll(insertIndex, noMsgVeltaRia);
        }
        List<Object> data2 = this.state.visibleMessages;
        if (!(data2 == null || data2.isEmpty())) {
            for (Object item2 : this.state.visibleMessages) {
                if (item2 instanceof IMessageWrapper) {
                    IMessageWrapper wrapper = (IMessageWrapper) item2;
                    long uid = wrapper.getUid();
                    if (hasUnread(wrapper)) {
                        haveMsgUnread.add(wrapper);
                    } else if (AIIMMessageUtil.isPetContactId(wrapper.getContactId())) {
                        noMsgUnread.add(item2);
                    } else if (SessionStickyTopManager.INSTANCE.containsUid(uid)) {
                        haveMsgNoUnread.add(wrapper);
                    } else {
                        noMsgUnread.add(item2);
                    }
                } else {
                    noMsgUnread.add(item2);
                }
            }
        }
        haveMsgNoUnread.size();
        haveMsgUnread.size();
        noMsgUnread.size();
        sortWrappersByTime(haveMsgUnread);
        logStickyOrder(haveMsgNoUnread);
        synchronized (this.lock) {
            this.stickyMessages.clear();
            this.stickyMessages.addAll(haveMsgNoUnread);
        }
        result.addAll(haveMsgUnread);
        result.addAll(haveMsgNoUnread);
        noMsgUnread.sort((a, b) -> {
            return Long.compare(timeOf(b), timeOf(a));
        });
        result.addAll(noMsgUnread);
        result.size();
        replaceData(result);
    }

    public void removeByUid(long uid) {
        if (this.state.visibleMessages != null) {
            for (int i = this.state.visibleMessages.size() - 1; i >= 0; i--) {
                Object item = this.state.visibleMessages.get(i);
                if ((item instanceof IMessageWrapper) && ((IMessageWrapper) item).getUid() == uid) {
                    this.state.visibleMessages.remove(i);
                    break;
                }
            }
        }
        synchronized (this.lock) {
            for (int i2 = this.stickyMessages.size() - 1; i2 >= 0; i2--) {
                if (this.stickyMessages.get(i2).getUid() == uid) {
                    this.stickyMessages.remove(i2);
                    break;
                }
            }
        }
    }

    public final void scheduleRefresh() {
        View view = getView();
        if (view != null) {
            view.removeCallbacks(this.refreshRunnable);
            view.post(this.refreshRunnable);
        }
    }

    public void sortAndApply(List<Object> source) {
        if (source != null) {
            source.size();
        }
        if (source != null) {
            if (!source.isEmpty()) {
                SortResult result = buildSortResult(source);
                result.stickyMessages.size();
                result.unstickyMessages.size();
                result.removeIndices.size();
                applySortResult(result);
            }
        }
    }
}
