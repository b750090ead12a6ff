/*
 * Renders a group chat's messages as a list with many row types. getViewType reduces each message
 * wrapper to a view type number, and for custom messages it uses the command attachment's own
 * type. The providers added in registerItemProvider draw each view type. onCreateDefViewHolder
 * takes the row built by the base class and inflates a provider's extra layout into its
 * fl_msg_container frame. setEditable pushes one compact-mode flag into every registered
 * MessageProvider, so all rows of those providers switch together.
 */
package cn.lannenia.im.ui.adapter;

import app.util.ClickCallback;

import app.chat.item.HighlightTipItem;

import app.chat.text.TextInMessageItem;
import app.chat.text.TextOutMessageItem;

import app.chatroom.message.MessageProvider;

import app.group.adapter.FamilyAnnouncementAdapter;
import app.group.adapter.GroupReportAdapter;
import app.group.adapter.UnionAnnouncementAdapter;

import app.guardian.message.DravoTraItemA;
import app.guardian.message.DravoTraItemB;
import app.guardian.message.GuardianMessageItemA;
import app.guardian.message.GuardianMessageItemB;
import app.guardian.message.GuardianMessageItemE;
import app.guardian.message.GuardianMessageItemF;

import app.highlight.OtherHighlightMomentItem;
import app.highlight.SelfHighlightMomentItem;

import app.im.sharewebcontent.ShareWebContentLeftProvider;
import app.im.sharewebcontent.ShareWebContentRightProvider;

import app.chat.shareTemplate.ShareTemplateReceiveItem;
import app.chat.shareTemplate.ShareTemplateSendItem;

import app.redpackage.RedPackageGroupItemTypeA;
import app.redpackage.RedPackageGroupItemTypeB;

import app.lantaren.share.ShareFirstCardAdapter;
import app.lantaren.share.ShareSecondCardAdapter;

import chat.tips.GroupChatTipItem;
import chat.tips.GroupRedPacketTipItem;
import chat.tips.GroupUnionApplyTipItem;

import chat.trend.ShareTrendOtherProvider;
import chat.trend.ShareTrendSelfProvider;

import im.chat.adapter.UndefMessageItem;

import message.share.ShareH5GameContentItemProvider;
import message.share.ShareWebContentItemProvider;

import veltaria.VeltaRiaTaskItem;

import app.chat.message.MessageItemA;
import app.chat.message.MessageItemB;

import app.emoticon3.EmoticonInMessageProvider;
import app.emoticon3.EmoticonOutMessageProvider;

import app.chat.image.ImageItemA;
import app.chat.image.ImageItemB;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

/**
 * description：群聊列表消息适配器
 */
public class GroupChatMessageListAdapter extends BaseMessageListAdapter {

    public GroupChatMessageListAdapter(@Nullable List<IMessageWrapper> data, ClickCallback callback) {
        super(data, callback);
        // Overwrites whatever array the base constructor left in clickInterceptIds with these ten
        // view ids. They cover the image, the row root, the union and family invite buttons, the
        // two play buttons and the trend gift and praise buttons.
        clickInterceptIds = new int[]{
                R.id.image_view,   //图片
                R.id.root_item,
                R.id.unionInviteRefuseTxt,
                R.id.unionInviteJoinTxt,
                R.id.familyInviteRefuseTxt,
                R.id.familyInviteJoinTxt,
                R.id.voicePlayIv,
                R.id.playIv,
                R.id.imTrendSendGiftTxt,
                R.id.imTrendPraiseTxt
        };
    }

    @Override
    public int getViewType(IMessageWrapper entity) {
        int type = entity.getMessageType();
        int direct = entity.getDirect();
        // Custom messages are resolved in two steps. First the wrapper's message type is replaced
        // by the attachment's own type. Then that type runs through the same if-chain as the
        // built-in types.
        if (type == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment msgAttachment = entity.getAttachment();
            if (msgAttachment != null) {
                // Only a CommandAttachment carries a typed bean. Any other attachment class, or no
                // attachment at all, turns the type into MESSAGE_TYPE_UNDEF.
                if (msgAttachment instanceof CommandAttachment) {
                    CommandAttachment attachment = (CommandAttachment) msgAttachment;
                    IAttachmentBean bean = attachment.getData();
                    // A command attachment with a null bean keeps MESSAGE_TYPE_CUSTOM as its type,
                    // and that value is then matched against the chain below like any other.
                    if (bean != null) {
                        type = bean.getType();
                    }
                } else {
                    type = ChatConstant.MESSAGE_TYPE_UNDEF;
                }
            } else {
                type = ChatConstant.MESSAGE_TYPE_UNDEF;
            }
        }

        // Paired branches pick a view type by direction: direct 0 takes the first number and any
        // other direct takes the second. For example, a command attachment of type 127 maps to
        // view type 68 with direct 0 and to 67 with direct 1. Single branches, such as type 13
        // giving 8, ignore direct.
        if (type == ChatConstant.MESSAGE_TYPE_TEXT
                || type == 36) {
            //文本消息

            return direct == 0 ? 2 : 1;
        } else if (type == ChatConstant.MESSAGE_TYPE_AUDIO) {
            //语音消息
            return direct == 0 ? 4 : 3;
        } else if (type == ChatConstant.MESSAGE_TYPE_IMAGE) {
            //图片消息
            return direct == 0 ? 6 : 5;
        } else if (type == ChatConstant.MESSAGE_TYPE_TIP || type == 12) {
            // Both MESSAGE_TYPE_TIP and type 12 share view type 7.
            return 7;
        } else if (type == 13) {
            return 8;
        } else if (type == 127) {
            return direct == 0 ? 68 : 67;
        } else if (type == 31) {
            return 69;
        } else if (type == 129) {
            return 70;
        } else if (type == 130) {
            return direct == 0 ? 88 : 71;
        } else if (type == 140) {
            return direct == 0 ? 87 : 80;
        } else if (type == 132) {
            return 74;
        } else if (type == 143) {
            return 84;
        } else if (type == 82) {
            return direct == 0 ? 57 : 56;
        } else if (138 == type) {
            return direct == 0 ? 79 : 78;
        } else if (149 == type) {
            return direct == 0 ? 92 : 91;
        } else if (150 == type) {
            return 93;
        } else if (153 == type) {
            return direct == 0 ? 95 : 94;
        } else if (208 == type) {
            return direct == 0 ? 128 : 127;
        } else if (210 == type) {
            return direct == 0 ? 130 : 129;
        } else if (178 == type) {
            return direct == 0 ? 112 : 111;
        } else if (184 == type) {
            return 116;
        } else if (type == 241) {
            return 145;
        } else if (type == 199) {
            return direct == 0 ? 123 : 122;
        }
        // Any type not listed above falls through to -1, including MESSAGE_TYPE_UNDEF unless it
        // equals one of the listed values.
        return -1;
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        //为每个itemFrameLayout动态添加布局
        DefaultViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            BaseItemProvider provider = itemProviders.get(viewType);
            // Rows whose provider is not a MessageProvider, or whose getLayoutRes returns 0, keep
            // only the layout from the base class.
            if (provider instanceof MessageProvider) {
                int layoutRes = ((MessageProvider) provider).getLayoutRes();
                if (layoutRes != 0) {
                    ViewGroup flContainer = viewHolder.itemView.findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    //通过provider设置复杂布局的LayoutParams
                    ViewGroup.LayoutParams lp = ((MessageProvider) provider).createLayoutParams(context);
                    //用parent参考，其margin属性才能生效
                    View layoutView = LayoutInflater.from(context).inflate(layoutRes, flContainer, lp == null);
                    // When lp is null, inflate attaches the layout to flContainer itself with
                    // params built from its XML, so nothing more is added; in that case inflate
                    // returns flContainer rather than the inflated view. Otherwise the layout is
                    // inflated detached, with flContainer only supplying the parent type, and is
                    // added here with the provider's own params.
                    if (lp != null) {
                        flContainer.addView(layoutView, lp);
                    }
                }
            }
        }
        return viewHolder;
    }


    /**
     * Most providers written in Kotlin take no argument; the others are built with 0, an ignored
     * argument. Each view type that getViewType returns needs a provider declaring it.
     */
    @Override
    public void registerItemProvider() {
        // Each provider is stored under the view type it declares. itemProviders, which
        // onCreateDefViewHolder and setEditable read, holds these entries keyed that way.
        mProviderDelegate.registerProvider(new UndefMessageItem(0));

        mProviderDelegate.registerProvider(new HighlightTipItem(0));
        mProviderDelegate.registerProvider(new VeltaRiaTaskItem());
        mProviderDelegate.registerProvider(new TextInMessageItem());
        mProviderDelegate.registerProvider(new TextOutMessageItem());
        mProviderDelegate.registerProvider(new MessageItemA(0));
        mProviderDelegate.registerProvider(new MessageItemB(0));
        mProviderDelegate.registerProvider(new ImageItemA(0));
        mProviderDelegate.registerProvider(new ImageItemB(0));
        mProviderDelegate.registerProvider(new RedPackageGroupItemTypeA());
        mProviderDelegate.registerProvider(new RedPackageGroupItemTypeB());
        mProviderDelegate.registerProvider(new GroupRedPacketTipItem());
        mProviderDelegate.registerProvider(new GroupChatTipItem());
        mProviderDelegate.registerProvider(new GuardianMessageItemE(0));
        mProviderDelegate.registerProvider(new GuardianMessageItemF(0));
        mProviderDelegate.registerProvider(new GuardianMessageItemB(0));
        mProviderDelegate.registerProvider(new GuardianMessageItemA(0));
        mProviderDelegate.registerProvider(new UnionAnnouncementAdapter());
        mProviderDelegate.registerProvider(new FamilyAnnouncementAdapter());
        mProviderDelegate.registerProvider(new ShareFirstCardAdapter(0));
        mProviderDelegate.registerProvider(new ShareSecondCardAdapter(0));
        mProviderDelegate.registerProvider(new SelfHighlightMomentItem());
        mProviderDelegate.registerProvider(new OtherHighlightMomentItem());
        mProviderDelegate.registerProvider(new ShareTrendSelfProvider());
        mProviderDelegate.registerProvider(new ShareTrendOtherProvider());
        mProviderDelegate.registerProvider(new GroupReportAdapter());
        mProviderDelegate.registerProvider(new ShareTemplateSendItem());
        mProviderDelegate.registerProvider(new ShareTemplateReceiveItem());
        mProviderDelegate.registerProvider(new ShareWebContentLeftProvider());
        mProviderDelegate.registerProvider(new ShareWebContentRightProvider());
        mProviderDelegate.registerProvider(new ShareH5GameContentItemProvider());
        mProviderDelegate.registerProvider(new ShareWebContentItemProvider());
        mProviderDelegate.registerProvider(new EmoticonInMessageProvider());
        mProviderDelegate.registerProvider(new EmoticonOutMessageProvider());
        mProviderDelegate.registerProvider(new GroupUnionApplyTipItem());
        mProviderDelegate.registerProvider(new DravoTraItemA());
        mProviderDelegate.registerProvider(new DravoTraItemB());
    }


    @Override
    public void onViewRecycled(@NonNull DefaultViewHolder holder) {
        // Adds nothing to the base recycling.
        super.onViewRecycled(holder);
    }

    /**
     * Sets compact mode on every registered MessageProvider from the same flag and leaves
     * providers of other classes unchanged. The flag lives in the shared provider instances, so it
     * applies to every row those providers bind, not to a single position.
     */
    public void setEditable(boolean isEditable) {
        for (int i = 0; i < itemProviders.size(); i++) {
            BaseItemProvider provider = itemProviders.valueAt(i);
            if (provider instanceof MessageProvider) {
                MessageProvider messageProvider = (MessageProvider) provider;
                messageProvider.setCompactMode(isEditable);
            }
        }

    }
}
