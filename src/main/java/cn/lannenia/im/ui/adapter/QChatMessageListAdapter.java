/*
 * Chooses a view type for each chat message and builds item views, placing an extra layout inside
 * a shared message frame where the provider asks for one. The item providers are registered with
 * the delegate when the adapter sets them up. getViewType turns a message's type into the numbers
 * 1 (text), 5 (image) or -1 (anything else). onCreateDefViewHolder looks up the provider for that
 * number and inflates its container layout into the frame.
 */
package cn.lannenia.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import androidx.annotation.Nullable;

import fallback.FallbackItemProvider;

import image.QChatImageProvider;

import java.util.List;

import listener.OnItemClickListener;

import provider.ContainerItemProvider;

import text.QChatTextProvider;

public class QChatMessageListAdapter extends BaseMessageListAdapter {

    public QChatMessageListAdapter(@Nullable List<IMessageWrapper> data, OnItemClickListener clickListener) {
        super(data, clickListener);
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FallbackItemProvider());
        mProviderDelegate.registerProvider(new QChatTextProvider());
        mProviderDelegate.registerProvider(new QChatImageProvider());
    }

    @Override
    public int getViewType(IMessageWrapper msg) {
        int msgType = msg.getMessageType();
        // A custom message takes its type from its attachment. A CommandAttachment with a non-null
        // bean uses the bean's type. A null bean keeps the custom type, which ends as -1. Any
        // other attachment, or none, becomes undefined.
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment attachment = msg.getAttachment();
            if (attachment != null) {
                if (attachment instanceof CommandAttachment) {
                    CommandAttachment command = (CommandAttachment) attachment;
                    IAttachmentBean attachmentBean = command.getData();
                    if (null != attachmentBean) {
                        msgType = attachmentBean.getType();
                    }
                } else {
                    msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
                }
            } else {
                msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
            }
        }
        // A custom message whose bean type equals MESSAGE_TYPE_TEXT returns 1, the same as a plain
        // text message.
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT) {
            return 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return 5;
        }
        // Undefined types, unresolved custom types and every other type end here.
        return -1;
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder defaultViewHolder = super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            BaseItemProvider baseItemProvider = itemProviders.get(viewType);
            // Only a ContainerItemProvider with a non-zero layout id changes the holder. Any other
            // holder is returned as the base class built it.
            if (baseItemProvider instanceof ContainerItemProvider) {
                ContainerItemProvider extraProvider = (ContainerItemProvider) baseItemProvider;
                int extraLayoutId = extraProvider.getContainerLayoutId();
                if (extraLayoutId != 0) {
                    ViewGroup flMsgContainer = defaultViewHolder.itemView.findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Passing the frame with attachToRoot false lets the XML layout params resolve
                    // without attaching the view. The view is then added explicitly below.
                    View childView = inflater.inflate(extraLayoutId, flMsgContainer, false);
                    ViewGroup.LayoutParams layoutParams = extraProvider.getContainerLayoutParams(context);
                    // Params supplied by the provider take precedence. When they are null, addView
                    // keeps the params set during inflation.
                    if (layoutParams != null) {
                        flMsgContainer.addView(childView, layoutParams);
                    } else {
                        flMsgContainer.addView(childView);
                    }
                }
            }
        }
        return defaultViewHolder;
    }
}
