package cn.lannenia.im.ui.fragment.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.R;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMAtInfo;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.LocalTipAttachment;
import cn.lannenia.im.custom.command.TipActionAttachment;
import cn.lannenia.im.repository.AiIMRecentRepository;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.im.utils.MessageListener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.fragment.BaseListFragment;

import app.util.AppContextHolder;
import app.util.ResultCallback;
import app.util.SpUtils;

import im.message.RecentContactManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import antispam.ChatMessageActions;
import antispam.MessageFilter;
import app.json.JsonUtils;
import contact.ContactHelper;

public abstract class RecentContactFragment extends BaseListFragment<Object, DefaultViewHolder> implements MessageListener {
    public static class SortKey {
        public final long time;
        public final int unreadCount;

        public SortKey(long time, int unreadCount) {
            this.time = time;
            this.unreadCount = unreadCount;
        }
    }

    public IMessageWrapper pendingGroupMessage;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startLoadData();
        ChatMessageActions.sendMessage(mContext, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatMessageActions.deleteMessage(mContext, this);
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof NimUserInfo) {
            NimUserInfo user = (NimUserInfo) data;
            String account = user.getAccount();
            if (!TextUtils.isEmpty(account)) {
                IMessageWrapper bean = RecentContactManager.getInstance().messageMap.get(account);
                if (bean != null) {
                    boolean isHadUser = bean.getUser() != null;
                    bean.setUser(user);
                    if (AIIMMessageUtil.isPetContactId(account)) {
                        insertOrUpdateItem(bean, getInsertPosition(), true);
                        return;
                    }
                    if (!isHadUser) {
                        List<Object> items = getData();
                        if (items == null || items.isEmpty()) return;
                        int index = items.indexOf(bean);
                        if (index != -1) {
                            notifyItemChanged(index);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadData(boolean refresh, int start, boolean isEquipment) {
        loadRecentContacts(isEquipment);
    }

    public void loadRecentContacts(boolean refresh) {
        RecentContactManager.getInstance().loadRecentContacts(
            null,
            false,
            new ResultCallback<List<Object>>() {
                @Override
                public void onSuccess(List<Object> result) {
                    AiIMRecentRepository.cacheWrappers(result);
                    final String aiHubKey = "AI_CLONE_HUB_SHOW_RECORD_" + IMManager.getUserId();
                    final boolean hasShownHub = SpUtils.getBoolean(aiHubKey);
                    if (hasShownHub) {
                        onLoadSuccess(AIIMMessageUtil.filterAiMessages(result), refresh, true);
                        return;
                    }
                    if (AIIMMessageUtil.hasNormalContact(result)) {
                        SpUtils.putBoolean(aiHubKey, true);
                        onLoadSuccess(AIIMMessageUtil.filterAiMessages(result), refresh, true);
                    } else {
                        onLoadSuccess(result, refresh, false);
                    }
                }

                @Override
                public void onFail() {
                    onLoadFailed(false, 1, refresh);
                }
            }
        );
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onMessageSent(IMessageWrapper imMessage) {
    }

    @Override
    public void onReceiveMessage(IMessageWrapper imMessage) {
        if (imMessage instanceof GroupMessageWrapper) {
            GroupMessageWrapper groupMessage = (GroupMessageWrapper) imMessage;
            if (groupMessage.getExtension() != null && groupMessage.getExtension().get("atInfo") != null) {
                Object atInfo = groupMessage.getExtension().get("atInfo");
                IMAtInfo imAtInfo = JsonUtils.fromJson(atInfo.toString(), IMAtInfo.class);
                if (imAtInfo != null && imAtInfo.uids != null && !imAtInfo.uids.isEmpty()) {
                    pendingGroupMessage = groupMessage;
                }
            }
        }
    }

    @Override
    public void onReceipts(List<MessageReceipt> messageReceipts) {
        for (MessageReceipt receipt : messageReceipts) {
            try {
                final List<Object> data = getData();
                if (data == null || data.isEmpty()) break;
                for (int i = 0, size = data.size(); i < size; i++) {
                    Object obj = data.get(i);
                    if (obj instanceof ContactMessageWrapper &&
                        TextUtils.equals(((ContactMessageWrapper) obj).getContactId(), receipt.getSessionId())) {
                        ContactMessageWrapper item = (ContactMessageWrapper) obj;
                        item.setRead(true);
                        notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRecentContactChanged(RecentContact recentContact) {
        final List<Object> items = getData();
        if (items == null || items.isEmpty()) return;
        final String deleteContactId = recentContact.getContactId();
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof IMessageWrapper &&
                TextUtils.equals(((IMessageWrapper) object).getContactId(), deleteContactId)) {
                indexes.add(i);
            }
        }
        for (int i = indexes.size() - 1; i >= 0; i--) {
            mAdapter.remove(indexes.get(i));
        }

        RecentContactManager.getInstance().messageMap.remove(deleteContactId);
        ContactHelper.onContactDeleted(deleteContactId);
    }

    @Override
    public void onRecentContactsChanged(List<RecentContact> recentContacts) {
        for (RecentContact contact : recentContacts) {
            String contactId = contact.getContactId();
            if (MessageFilter.shouldFilterAttachment(mContext, contact.getAttachment())) {
                final String attachment = CommandAttachmentUtil.getCommandMsgType(contact);
                if (TextUtils.equals(attachment, "CHAT_DELETE_FRIEND_COMMAND")) {
                    if (!RecentContactManager.getInstance().messageMap.containsKey(contactId)) {
                        MessageHelper.deleteRecentContact(contactId);
                    }
                }
                continue;
            }
            if (contact.getAttachment() == null && TextUtils.isEmpty(contact.getContent())) {
                continue;
            }

            if (CommandAttachmentUtil.getAttachment(contact) instanceof TipActionAttachment) {
                continue;
            }
            LoginInfo info = IMManager.getLoginInfo();
            if (info == null || !TextUtils.equals(contactId, info.getAccount())) {
                if (contact.getSessionType() == SessionTypeEnum.Team) {
                    transferPendingExtension(contact);
                } else {
                    List<IMMessage> messages = MessageHelper.queryMessageHistory(contactId,
                        MessageBuilder.createEmptyMessage(contactId,
                            SessionTypeEnum.P2P, contact.getTime() + 1L),
                        1);
                    IMMessage firstMessage = messages != null && !messages.isEmpty() ? messages.get(0) : null;
                    ContactMessageWrapper imMessageWrapper = new ContactMessageWrapper(contact, ContactHelper.getUserInfo(contactId, this),
                            firstMessage);
                    if (!AIIMMessageUtil.isNormalContactId(contactId)) {
                        if (!TextUtils.isEmpty(contactId) && contactId.endsWith("_ai")) {
                            AiIMRecentRepository.putMessage(contactId, imMessageWrapper);
                            onAiContactAdded(imMessageWrapper);
                        }
                        String aiHubKey = "AI_CLONE_HUB_SHOW_RECORD_" + IMManager.getUserId();
                        final boolean aiHubShown = SpUtils.getBoolean(aiHubKey);
                        if (aiHubShown) {
                            continue;
                        }
                    }
                    imMessageWrapper.setImFriendInfo(NIMClient.getService(FriendService.class).getFriendByAccount(
                        contactId));
                    RecentContactManager.getInstance().messageMap.put(contactId, imMessageWrapper);
                    insertOrUpdateItem(imMessageWrapper, getInsertPosition(), true);
                }
            }
        }
    }

    public void onAiContactAdded(ContactMessageWrapper imMessageWrapper) {
    }

    public void insertOrUpdateItem(Object object, int position, boolean shouldInsert) {
        if (object == null) return;
        try {
            final List<Object> items = getData();
            if (items == null || items.isEmpty()) {
                addData(0, object);
                return;
            }

            final int supportInsertPosition = Math.min(position, items.size());
            final int index = items.indexOf(object);
            if (index >= 0) {
                updateItemAt(items, index, object, supportInsertPosition, shouldInsert);
            } else {
                addData(supportInsertPosition, object);
            }
        } catch (Exception ignored) {
        }
    }

    public void transferPendingExtension(RecentContact contact) {
        if (pendingGroupMessage != null && pendingGroupMessage instanceof GroupMessageWrapper &&
            pendingGroupMessage.getExtension() != null &&
            ((GroupMessageWrapper) pendingGroupMessage).getmIMMessage()
                .getSessionType() == SessionTypeEnum.Team && TextUtils.equals(
            pendingGroupMessage.getSessionId(), contact.getContactId())) {
            contact.setExtension(pendingGroupMessage.getExtension());
            pendingGroupMessage = null;
        }
    }

    public final void updateItemAt(@NonNull List<Object> items, int index, @NonNull Object object, int insertPosition, boolean shouldInsert) {
        final Object oldValue = items.get(index);
        if (!shouldInsert) {
            items.set(index, object);
            notifyItemChanged(index);
            return;
        }
        final boolean orderChanged = shouldMoveItem(oldValue, object);
        if (!orderChanged || !(index > insertPosition)) {
            replaceItem(items, index, object);
            return;
        }

        moveItem(index, insertPosition, object);
    }

    public final void replaceItem(@NonNull List<Object> items, int index, @NonNull Object object) {
        items.set(index, object);
        notifyItemChanged(index);
    }

    public final void moveItem(int from, int to, @NonNull Object object) {
        removeItem(from);
        addData(to, object);
    }

    /**
     * 新值的未读数或消息时间大于旧值时需要移动位置
     */
    public final boolean shouldMoveItem(@NonNull Object oldValue, @NonNull Object newValue) {
        final SortKey oldKey = getSortKey(oldValue);
        final SortKey newKey = getSortKey(newValue);
        return newKey.unreadCount > oldKey.unreadCount || newKey.time > oldKey.time;
    }

    public final SortKey getSortKey(@NonNull Object object) {
        if (object instanceof IMessageWrapper) {
            IMessageWrapper wrapper = (IMessageWrapper) object;
            return new SortKey(wrapper.getMessageTime(), wrapper.getUnreadNum());
        }
        if (object instanceof LocalGroupChatRecentBean) {
            LocalGroupChatRecentBean bean = (LocalGroupChatRecentBean) object;
            return new SortKey(bean.getMsgTime(), bean.getUnreadCount());
        }
        return new SortKey(0L, 0);
    }

    /**
     * 将预览消息填充进群组消息体
     */
    public void fillRecentBean(LocalGroupChatRecentBean recentBean, IMMessage message) {
        if (recentBean == null || message == null) {
            return;
        }
        final String senderNickName = message.getFromNick();
        if (!TextUtils.isEmpty(senderNickName)) {
            recentBean.setSenderNickName(senderNickName);
        }
        final String text = message.getContent();
        String content = text;
        if (TextUtils.isEmpty(content)) {
            final MsgAttachment attachImage = message.getAttachment();
            if (attachImage instanceof CommandAttachment) {
                boolean isSelfSend = TextUtils.equals(message.getFromAccount(), message.getSessionId());
                int direction = isSelfSend ? MsgDirectionEnum.In.getValue() : MsgDirectionEnum.Out.getValue();
                final CommandAttachment attachment = (CommandAttachment) attachImage;
                final CharSequence desc = attachment.getDesc(direction == 0);
                if (desc != null) {
                    content = desc.toString();
                }
                final IAttachmentBean command = CommandAttachmentUtil.getCommand(attachment);
                if (command instanceof LocalTipAttachment) {
                    LocalTipAttachment localTipAttachment = (LocalTipAttachment) command;
                    content = localTipAttachment.content;
                }
            } else if (attachImage instanceof ImageAttachment) {
                content = AppContextHolder.getContext().getString(R.string.image_view_text);
            } else if (attachImage instanceof AudioAttachment) {
                content = AppContextHolder.getContext().getString(R.string.audio_view_text);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            recentBean.setContent(content);
        }
        recentBean.setMsgTime(message.getTime());
        recentBean.setUnreadCount(0);
    }

    public abstract int getInsertPosition();

    public abstract void onLoadSuccess(List<Object> objects, boolean refresh, boolean isEquipment);

    public abstract void onLoadFailed(boolean equipment, int code, boolean refresh);
}
