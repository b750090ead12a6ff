/*
 * Base RecyclerView adapter for chat message lists, built on the library's multi-provider adapter.
 * Item providers are registered once during construction, and each one that handles messages is
 * given the shared click callback. Each bind decides whether the message shows a time label. That
 * decision keeps state across binds in latestTime, earliestTime and lastWrapper, so its answer
 * depends on the order in which messages are bound. The result is cached on the wrapper so later
 * binds reuse it.
 */
package cn.lannenia.im.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment;
import cn.lannenia.im.utils.AIIMMessageUtil;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.ClickCallback;

import app.chatroom.message.BaseMessageProvider;

import app.chat.group.GroupMessageProvider;

import java.util.List;

public class BaseMessageListAdapter extends MultipleItemRvAdapter<IMessageWrapper, DefaultViewHolder> {
    /**
     * Two minutes in milliseconds; a gap larger than this between a message and the edge of the
     * labelled window earns a new time label.
     */
    public static final long SHOW_TIME_INTERVAL = 120000L;
    public SparseArray<BaseItemProvider> itemProviders;
    /**
     * Newest and oldest message times that were given a time label; zero means that edge is not
     * set yet, which shouldShowTime handles as a special case.
     */
    public long latestTime, earliestTime;
    /**
     * Last wrapper whose time label convert computed, so shouldShowTime can repeat the same answer
     * when that message is evaluated again.
     */
    public IMessageWrapper lastWrapper;
    /**
     * View ids given to each new holder's click interceptor; null leaves holders without one.
     */
    public int[] clickInterceptIds;

    public final ClickCallback clickListener;

    public BaseMessageListAdapter(@Nullable List<IMessageWrapper> data, ClickCallback listener) {
        super(data);
        // finishInitialize runs registerItemProvider and builds the provider map, so it must come
        // before the map is read; because the override runs from this constructor, subclass
        // providers cannot rely on subclass fields assigned after super returns.
        finishInitialize();
        itemProviders = mProviderDelegate.getItemProviders();
        clickListener = listener;
        if (clickListener != null) {
            for (int i = 0; i < itemProviders.size(); ++i) {
                BaseItemProvider ip = itemProviders.get(itemProviders.keyAt(i));
                if (ip instanceof BaseMessageProvider) {
                    ((BaseMessageProvider) ip).setOnClickItemListener(clickListener);
                }
                if(ip instanceof GroupMessageProvider){
                    ((GroupMessageProvider) ip).setOnClickItemListener(clickListener);
                }
            }
        }
    }

    @Override
    public int getViewType(IMessageWrapper in) {
        return 0;
    }

    public final boolean canHandle(Object o) {
        return false;
    }

    public void appendMessage(IMessageWrapper data) {
        addData(data);
    }

    public void appendMessages(List<IMessageWrapper> data) {
        addData(data);
    }

    public void insertMessage(IMessageWrapper data, int position) {
        addData(position, data);
    }

    public void prependMessage(IMessageWrapper data) {
        addData(0, data);
    }

    public void prependMessages(List<IMessageWrapper> data) {
        // The list is inserted before the current first item and keeps its own order.
        addData(0, data);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder holder, IMessageWrapper o) {
        // the time label is computed once and then stored on the wrapper
        Boolean showTime = o.showTime();
        // The label is computed only when no cached value exists yet, and only when the row has a
        // time view or the session is not a pet contact.
        if ((holder.getView(R.id.tv_post_time) != null || !AIIMMessageUtil.isPetContactId(o.getSessionId()))
                && showTime == null) {
            boolean isShow = shouldShowTime(o);

            // Only these two wrapper types store the result, but lastWrapper is updated either
            // way.
            if (o instanceof IMMessageWrapper) {
                ((IMMessageWrapper) o).mShowTime = isShow;
            } else if (o instanceof GroupMessageWrapper) {
                ((GroupMessageWrapper) o).mShowTime = isShow;
            }
            lastWrapper = o;
        }
        super.convert(holder, o);
    }

    public ClickCallback getClickListener() {
        return clickListener;
    }

    public final boolean shouldShowTime(IMessageWrapper in) {
        long now = in.getMessageTime();
        long intervalLatest = now - latestTime;
        long intervalEarliest = now - earliestTime;
        // The intervals are taken first, but a tips message returns true without moving either
        // window edge.
        if (isGroupTipsMessage(in)) {
            return true;
        }
        // On the first evaluation, a message gets a label and becomes latestTime only if it is
        // more than two minutes older than the device clock. A fresher message returns false and
        // leaves both edges at zero.
        if (latestTime == 0 && earliestTime == 0) {
            if (System.currentTimeMillis() - now > SHOW_TIME_INTERVAL) {
                latestTime = now;
                return true;
            }
            return false;
        } else if (intervalLatest > SHOW_TIME_INTERVAL) {
            latestTime = now;
            return true;
        } else if (intervalEarliest < -SHOW_TIME_INTERVAL) {
            earliestTime = now;
            return true;
        } else if (earliestTime == 0 && intervalLatest < 0 && Math.abs(intervalLatest) > SHOW_TIME_INTERVAL) {
            earliestTime = now;
            return true;
        }
        // No gap was large enough; if this is the message convert last evaluated, its stored flag
        // is returned so a rebind does not flip it.
        if (lastWrapper != null && in.getMessageId().equals(lastWrapper.getMessageId())) {
            Boolean showTime = lastWrapper.showTime();
            if (showTime != null) {
                return showTime;
            }
        }
        return false;
    }

    public final boolean isGroupTipsMessage(IMessageWrapper msg) {
        if (msg != null) {
            MsgAttachment attachment = msg.getAttachment();
            if (attachment instanceof CommandAttachment) {
                IAttachmentBean data = ((CommandAttachment) attachment).getData();
                if (data instanceof GroupChatTipsAttachment) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void registerItemProvider() {
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // The interceptor is set only when a holder is created, so ids assigned later reach only
        // holders created afterwards.
        if (clickInterceptIds != null) {
            holder.setClickInterceptor(true, clickInterceptIds);
        }
        return holder;
    }
}
