/*
 * Concrete chat message adapter that registers the full set of item providers and maps every
 * message to one of their view types. A view type is chosen from the message type, or from the
 * attachment's own type for custom messages, together with the direction flag. As a result, one
 * kind of message can get a different row for each direction. When a holder is created, the
 * provider for its type may inflate its own content layout into a shared container. Recycled rows
 * pause any emoticon animation. Click interception and time labels come from the base adapter.
 */
package cn.lannenia.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.ClickCallback;

import lantaren.LantaRenShareGroupProvider;
import lantaren.LantaRenShareProvider;
import lantaren.PrivateSummonSentProvider;
import lantaren.PrivateSummonReceivedProvider;

import im.chat.adapter.UndefMessageItem;

import app.chatroom.message.MessageProvider;

import app.chat.message.TextMessageProvider;
import app.chat.message.TextMessageInProvider;
import app.chat.message.OutgoingTextItem;

import app.chat.item.FireCheckInAdapter;
import app.chat.item.NewestTrendHolder;
import app.chat.item.RedPackageReceiverTipHolder;
import app.chat.item.RedPackageSenderTipHolder;
import app.chat.item.PokeTipHolder;
import app.chat.item.PrivacyImageUnlockTipHolder;
import app.chat.item.PrivacyImageDescTipHolder;
import app.chat.item.QuickMsgItem;
import app.chat.item.TipActionHolder;
import app.chat.item.HighlightTipItem;
import app.chat.item.TipItem;
import app.chat.item.RedPackageTipItem;
import app.chat.item.InfoTipTextItem;

import app.chat.voice.VoiceInMessageProvider;
import app.chat.voice.VoiceOutMessageProvider;

import app.chat.gift.GiftInMessageItem;
import app.chat.gift.GiftOutMessageItem;
import app.chat.gift.GiftChatRoomMessageAdapter;
import app.chat.gift.GiftChatRoomMessageItem;

import chat.redpacket.RedPacketInProvider;
import chat.redpacket.RedPacketOutProvider;

import chat.image.ReceivedImageItem;
import chat.image.SentImageItem;
import chat.image.ImageTemplateItemProvider;

import chat.trend.ShareTrendOtherCompactProvider;
import chat.trend.ShareTrendSelfCompactProvider;
import chat.trend.RelatedTrendOtherProvider;
import chat.trend.RelatedTrendSelfProvider;

import card.CpCardLeftCompactProvider;
import card.CpCardRightCompactProvider;
import extra.CpExtraLeftProvider;
import extra.CpExtraRightProvider;

import im.cpcard.CpCardLeftProvider;
import im.cpcard.CpCardRightProvider;

import share.LantaRenShareSelfProvider;
import share.LantaRenShareOtherProvider;

import app.family.adapter.FamilyJoinHintAdapter;
import app.family.adapter.FamilyInviteJoinAdapter;
import app.family.adapter.FamilyInviteJoinSilentAdapter;

import app.chat.shareTemplate.ShareTemplateSendHeaderItem;
import app.chat.shareTemplate.ShareTemplateReceiveHeaderItem;

import app.im.sharewebcontent.ShareWebContentLeftMultiProvider;
import app.im.sharewebcontent.ShareWebContentRightMultiProvider;

import message.share.ShareH5GameContentBaseProvider;
import message.share.ShareWebContentBaseProvider;

import app.evdeza.EvdeZaHeartBeatConverter;
import brararex.DraveNoCardItem;

import app.emoticon3.EmoticonInMessageProvider;
import app.emoticon3.EmoticonOutMessageProvider;

import cydetec.AIUnlockAnchorTipsItem;
import cydetec.AiUnlockedSuccessDividerItem;
import cydetec.AiCloneResLoadingAnimItem;
import cydetec.AiCloneUnlockTipsAndGiftItem;

import chat.tips.GroupChatTipItem;
import app.highlight.GroupSelfHighlightMomentItem;
import app.highlight.GroupOtherHighlightMomentItem;

import misc.MiscProvider;
import notify.CommonNotifyProvider;
import placeholder.PlaceholderLeftProvider;
import placeholder.PlaceholderRightProvider;

import seltedex.SelteDexOrderItem;
import seltedex.SelteDexOrderItemV2;

import veltaria.VeltaRiaInviteItem;

import java.util.List;

public class CommonMessageListAdapter extends BaseMessageListAdapter {
    public CommonMessageListAdapter(@Nullable List<IMessageWrapper> data, ClickCallback listener) {
        super(data, listener);
        // Assigned after super returns, which still works because holders are created later by the
        // RecyclerView, and the base onCreateDefViewHolder hands these ids to each new holder.
        clickInterceptIds = new int[]{
                R.id.image_view,
                R.id.root_item,
                R.id.unionInviteRefuseTxt,
                R.id.unionInviteJoinTxt,
                R.id.veltaRiaInviteJoinTxt,
                R.id.veltaRiaInviteRefuseTxt,
                R.id.familyInviteRefuseTxt,
                R.id.familyInviteJoinTxt,
                R.id.voicePlayIv,
                R.id.playIv,
                R.id.imTrendSendGiftTxt,
                R.id.imTrendPraiseTxt,
                R.id.lantaRenPrivateSummonRoot,
                R.id.zaltaDorApplyRoot,
                R.id.zaltaDorApplyDetailTv,
                R.id.checkInActionLayout
        };
    }

    @Override
    public int getViewType(IMessageWrapper in) {
        // Check-in wrappers are matched by class before any type lookup, so their message type is
        // never consulted.
        if(in instanceof FireCheckInMessageWrapper){
            return 144;
        }
        int messageType = in.getMessageType();
        // direct is read once and only chooses between the two ids of a pair; types mapped to a
        // single id ignore it.
        int direct = in.getDirect();
        // custom messages take their type from the attachment
        if (messageType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            // A command attachment with null data keeps the custom type and is tested against the
            // branches below; any other attachment, or none, becomes the undefined type.
            MsgAttachment attachment = in.getAttachment();
            if (attachment != null) {
                if (attachment instanceof CommandAttachment) {
                    CommandAttachment cAttachment = (CommandAttachment) attachment;
                    IAttachmentBean data = cAttachment.getData();
                    if (data != null) {
                        messageType = data.getType();
                    }
                } else {
                    messageType = ChatConstant.MESSAGE_TYPE_UNDEF;
                }
            } else {
                messageType = ChatConstant.MESSAGE_TYPE_UNDEF;
            }
        }
        // Each returned value has to match the view type of a provider registered in
        // registerItemProvider, because the provider map is keyed by that number. direct 0 selects
        // the first id and any other value the second. For a text message, direct 0 gives 2 and
        // direct 1 gives 1, and types 36 and 193 share those rows.
        if (messageType == ChatConstant.MESSAGE_TYPE_TEXT
                || messageType == 36
                || messageType == 193) {
            return direct == 0 ? 2 : 1;
        } else if (messageType == ChatConstant.MESSAGE_TYPE_AUDIO) {
            return direct == 0 ? 4 : 3;
        } else if (messageType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return direct == 0 ? 6 : 5;
        } else if (messageType == ChatConstant.MESSAGE_TYPE_TIP
                || messageType == 12) {
            // These types ignore direction and always use view type 7.
            return 7;
        } else if (messageType == 13) {
            return 8;
        } else if (messageType == 19) {
            return direct == 0 ? 17 : 16;
        } else if (messageType == 29) {
            return direct == 0 ? 25 : 24;
        } else if (messageType == 30) {
            return direct == 0 ? 27 : 26;
        } else if (messageType == 31) {
            // Example: a custom message whose attachment data type is 31 returns 28 for direct 1
            // and 43 for direct 0.
            return direct == 0 ? 43 : 28;
        } else if (messageType == 39 || messageType == 182) {
            return 29;
        } else if (messageType == 44) {
            return direct == 0 ? 32 : 31;
        } else if (messageType == 45) {
            return direct == 0 ? 34 : 33;
        } else if (messageType == 64) {
            return 44;
        } else if (messageType == 71) {
            return direct == 0 ? 49 : 48;
        } else if (messageType == 70) {
            // Unlike most pairs, direct 0 gets the lower id here, 46 rather than 47; type 219
            // below does the same, so no rule links the two ids and each must be read from its own
            // branch.
            return direct == 0 ? 46 : 47;
        } else if (messageType == 72) {
            return 50;
        } else if (messageType == 82) {
            return direct == 0 ? 57 : 56;
        } else if (messageType == 94) {
            return 60;
        } else if (messageType == 99) {
            return 63;
        } else if (messageType == 133 || messageType == 187) {
            return direct == 0 ? 76 : 75;
        } else if (messageType == 129) {
            return 70;
        } else if (138 == messageType) {
            return direct == 0 ? 79 : 78;
        } else if (243 == messageType) {
            return direct == 0 ? 147 : 146;
        } else if (141 == messageType) {
            return direct == 0 ? 82 : 81;
        } else if (142 == messageType) {
            return 83;
        } else if (149 == messageType) {
            return direct == 0 ? 92 : 91;
        } else if (151 == messageType) {
            return 96;
        } else if (153 == messageType) {
            return direct == 0 ? 95 : 94;
        } else if (208 == messageType) {
            return direct == 0 ? 128 : 127;
        } else if (210 == messageType) {
            return direct == 0 ? 130 : 129;
        } else if (162 == messageType) {
            return 101;
        } else if (171 == messageType) {
            return 102;
        } else if (172 == messageType) {
            return 108;
        } else if (178 == messageType) {
            return direct == 0 ? 112 : 111;
        } else if (181 == messageType) {
            return direct == 0 ? 115 : 114;
        } else if (191 == messageType) {
            // From 191 through 206 every type maps to a single id whatever the direction.
            return 118;
        } else if (195 == messageType) {
            return 119;
        } else if (196 == messageType) {
            return 120;
        } else if (198 == messageType) {
            return 121;
        } else if (202 == messageType) {
            return 124;
        } else if (206 == messageType) {
            return 126;
        } else if (219 == messageType) {
            // Here too direct 0 returns the lower id, 138, while 227, 230 and 233 return the
            // higher one for direct 0.
            return direct == 0 ? 138 : 139;
        } else if (227 == messageType) {
            return direct == 0 ? 137 : 136;
        } else if (230 == messageType) {
            return direct == 0 ? 141 : 140;
        } else if (233 == messageType) {
            return direct == 0 ? 143 : 142;
        }

        // Any type with no branch ends here with -1. This includes a custom message whose command
        // attachment has null data, unless the custom constant itself matches a branch.
        return -1;
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // The base call has already set the click interceptor; the provider is looked up by the
        // same number getViewType returned.
        if (itemProviders != null) {
            BaseItemProvider msgProvider = itemProviders.get(viewType);
            // inflate the provider's content layout into the shared message container
            if (msgProvider instanceof MessageProvider) {
                int layoutRes = ((MessageProvider) msgProvider).getLayoutRes();
                // A layout of 0 means the provider supplies no content view, so nothing is
                // inflated.
                if (layoutRes != 0) {
                    // The row's layout is expected to contain this container. Inflation happens
                    // once per holder, so the same content view is reused on every later bind of
                    // that holder.
                    ViewGroup flContainer = holder.itemView.findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    // Passing the container with attachToRoot false gives the inflated root layout
                    // params of the container's type from its XML without attaching it yet.
                    View view = LayoutInflater.from(context).inflate(layoutRes, flContainer, false);
                    ViewGroup.LayoutParams layoutParams = ((MessageProvider) msgProvider).createLayoutParams(context);
                    // Params from the provider replace the XML ones; when it returns null, addView
                    // keeps the params set by inflation.
                    if (layoutParams != null) {
                        flContainer.addView(view, layoutParams);
                    } else {
                        flContainer.addView(view);
                    }
                }
            }
        }
        return holder;
    }

    @Override
    public void registerItemProvider() {
        // Runs from finishInitialize inside the base constructor, before this class's constructor
        // body, so nothing here may use clickInterceptIds. The base constructor then walks the
        // resulting map and gives the click callback to each message provider.
        mProviderDelegate.registerProvider(new FireCheckInAdapter(0));
        mProviderDelegate.registerProvider(new UndefMessageItem(0));
        mProviderDelegate.registerProvider(new TextMessageProvider());
        mProviderDelegate.registerProvider(new OutgoingTextItem(0));
        mProviderDelegate.registerProvider(new VoiceInMessageProvider(0));
        mProviderDelegate.registerProvider(new VoiceOutMessageProvider(0));
        mProviderDelegate.registerProvider(new ReceivedImageItem(0));
        mProviderDelegate.registerProvider(new SentImageItem(0));
        mProviderDelegate.registerProvider(new HighlightTipItem(0));
        mProviderDelegate.registerProvider(new TipActionHolder(0));
        mProviderDelegate.registerProvider(new TipItem());
        mProviderDelegate.registerProvider(new GiftInMessageItem(0));
        mProviderDelegate.registerProvider(new GiftOutMessageItem(0));
        mProviderDelegate.registerProvider(new GiftChatRoomMessageAdapter());
        mProviderDelegate.registerProvider(new GiftChatRoomMessageItem(0));
        mProviderDelegate.registerProvider(new RedPacketInProvider());
        mProviderDelegate.registerProvider(new RedPacketOutProvider());
        mProviderDelegate.registerProvider(new RedPackageReceiverTipHolder(0));
        mProviderDelegate.registerProvider(new RedPackageSenderTipHolder(0));
        mProviderDelegate.registerProvider(new RedPackageTipItem());
        mProviderDelegate.registerProvider(new CpCardLeftCompactProvider(0));
        mProviderDelegate.registerProvider(new CpCardRightCompactProvider(0));
        mProviderDelegate.registerProvider(new PokeTipHolder(0));
        mProviderDelegate.registerProvider(new CpExtraLeftProvider(0));
        mProviderDelegate.registerProvider(new CpExtraRightProvider(0));
        mProviderDelegate.registerProvider(new PrivacyImageUnlockTipHolder(0));
        mProviderDelegate.registerProvider(new PrivacyImageDescTipHolder(0));
        mProviderDelegate.registerProvider(new NewestTrendHolder(0));
        mProviderDelegate.registerProvider(new LantaRenShareGroupProvider(0));
        mProviderDelegate.registerProvider(new LantaRenShareProvider(0));
        mProviderDelegate.registerProvider(new MiscProvider(0));
        mProviderDelegate.registerProvider(new CommonNotifyProvider(0));
        mProviderDelegate.registerProvider(new LantaRenShareSelfProvider(0));
        mProviderDelegate.registerProvider(new LantaRenShareOtherProvider(0));
        mProviderDelegate.registerProvider(new GroupChatTipItem());
        mProviderDelegate.registerProvider(new GroupSelfHighlightMomentItem());
        mProviderDelegate.registerProvider(new GroupOtherHighlightMomentItem());
        // The same class is registered twice with different flags; each instance needs a distinct
        // view type to get its own entry in the provider map.
        mProviderDelegate.registerProvider(new VeltaRiaInviteItem(false));
        mProviderDelegate.registerProvider(new VeltaRiaInviteItem(true));
        mProviderDelegate.registerProvider(new FamilyInviteJoinAdapter());
        mProviderDelegate.registerProvider(new FamilyInviteJoinSilentAdapter());
        mProviderDelegate.registerProvider(new FamilyJoinHintAdapter());
        mProviderDelegate.registerProvider(new ShareTrendSelfCompactProvider());
        mProviderDelegate.registerProvider(new ShareTrendOtherCompactProvider());
        mProviderDelegate.registerProvider(new ShareTemplateSendHeaderItem());
        mProviderDelegate.registerProvider(new ShareTemplateReceiveHeaderItem());
        mProviderDelegate.registerProvider(new ShareWebContentLeftMultiProvider());
        mProviderDelegate.registerProvider(new ShareWebContentRightMultiProvider());
        mProviderDelegate.registerProvider(new ShareH5GameContentBaseProvider());
        mProviderDelegate.registerProvider(new ShareWebContentBaseProvider());
        mProviderDelegate.registerProvider(new ImageTemplateItemProvider());
        mProviderDelegate.registerProvider(new QuickMsgItem());
        mProviderDelegate.registerProvider(new EvdeZaHeartBeatConverter());
        mProviderDelegate.registerProvider(new DraveNoCardItem());
        mProviderDelegate.registerProvider(new EmoticonInMessageProvider());
        mProviderDelegate.registerProvider(new EmoticonOutMessageProvider());
        mProviderDelegate.registerProvider(new RelatedTrendOtherProvider());
        mProviderDelegate.registerProvider(new RelatedTrendSelfProvider());
        mProviderDelegate.registerProvider(new AIUnlockAnchorTipsItem());
        mProviderDelegate.registerProvider(new AiCloneResLoadingAnimItem());
        mProviderDelegate.registerProvider(new AiCloneUnlockTipsAndGiftItem());
        mProviderDelegate.registerProvider(new AiUnlockedSuccessDividerItem());
        mProviderDelegate.registerProvider(new TextMessageInProvider());
        mProviderDelegate.registerProvider(new InfoTipTextItem());
        mProviderDelegate.registerProvider(new CpCardRightProvider(0));
        mProviderDelegate.registerProvider(new CpCardLeftProvider(0));
        mProviderDelegate.registerProvider(new PrivateSummonSentProvider());
        mProviderDelegate.registerProvider(new PrivateSummonReceivedProvider());
        mProviderDelegate.registerProvider(new PlaceholderLeftProvider(0));
        mProviderDelegate.registerProvider(new PlaceholderRightProvider(0));
        mProviderDelegate.registerProvider(new SelteDexOrderItem());
        mProviderDelegate.registerProvider(new SelteDexOrderItemV2());
    }

    @Override
    public void onViewRecycled(@NonNull DefaultViewHolder holder) {
        super.onViewRecycled(holder);
        // getView returns null when the row's layout has no such id, so only rows with an emoticon
        // view are paused.
        RendaLorImageView emoticonPag = holder.getView(R.id.emoticon_pag);
        if (emoticonPag != null) {
            try {
                // The animation is paused here because the holder is about to be rebound to a
                // different message.
                emoticonPag.pause();
            } catch (Throwable throwable) {
                // failures while pausing a recycled animation are ignored
            }
        }
    }
}
