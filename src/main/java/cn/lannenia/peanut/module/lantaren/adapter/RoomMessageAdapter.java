/*
 * Message list adapter for room chat. It registers the providers that draw each kind of message
 * and maps each message's type to a view type that selects a provider; for custom messages the
 * command type is used instead. It also adds per-row work around binding and recycling. The room
 * id set through setRoomId reaches action-listening providers on every bind, and recycled rows
 * have their animations, loaded images, user views and gift tags released.
 */
package cn.lannenia.peanut.module.lantaren.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animation4.ScopedAnimationHost;
import impression.tag.GiftImpressionTagBinder;
import app.emoticon2.EmoticonMessageProvider;
import app.chat.gift.GiftMessageHolder;
import chat.image.LantaRenImageItem;
import app.chat.item.BaseTextHolder;
import app.chat.item.ChatRoomEnterAdapter;
import app.chat.item.CollectRoomItem;
import app.chat.item.FamilyInviteItem;
import app.seat.FollowAnchorGuideProvider;
import app.chat.item.HighLightTipAdapter;
import app.chat.item.LotteryMessageAdapter;
import app.chat.item.RoomAnnouncementHolder;
import app.chat.item.RoomPkBonusCardItem;
import app.chat.item.LantaRenBroadcastItem;
import app.lantaren.adapter.LantaRenEnterAudioTipItem;
import app.chat.item.LantaRenShareItem;
import app.chat.message.GameGiftItem;
import app.chat.message.LantaRenTextItem;
import app.chat.notice.RoomNoticeItem;
import app.chat.redpacket.RoomGiftNoticeItem;
import app.chat.redpacket.RoomRedPacketItem;
import app.union.tips.UnionPetTipsItem;
import app.chat.voice.LantaRenAudioMessageProvider;
import app.chatroom.message.ChatRoomUserProvider;
import app.chatroom.message.MessageActionListener;
import app.lantaren.adapter.ConfessionSeatMessageItem;
import app.seat.SeatNoticeItem;
import room.message.RoomMsgBannerItemProvider;
import app.lantaren.adapter.SeatEmptyItem;
import app.lantaren.adapter.UnionTipsBannerItem;
import app.lantaren.adapter.LantaRenMagnateComingItem;
import app.lantaren.adapter.LantaRenWelcomeAniItem;
import chat.gamescreen.GameScreenMsgProvider;
import app.seat.WelviLioGuideItem;
import app.seat.LantaRenWelviLioMsgItem;
import app.chat.item.MicCertifiedAnchorItem;
import app.chat.item.SingNamingTipHolder;
import app.chat.item.UnionJoinGuideItem;
import app.lantaren.item.LantaRenSysMsgItem;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.peanut.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.ClickCallback;

import im.chat.adapter.UndefMessageProvider;

import java.util.List;

public class RoomMessageAdapter extends BaseMessageListAdapter {
    /**
     * Passed to MessageActionListener providers on each bind; it stays null until setRoomId is
     * called.
     */
    public String roomId;

    /**
     * Each provider is keyed by the view type it reports, so the values returned by getViewType
     * must match the providers registered here.
     */
    @Override
    public void registerItemProvider() {
        this.mProviderDelegate.registerProvider(new UndefMessageProvider());
        this.mProviderDelegate.registerProvider(new LantaRenTextItem());
        this.mProviderDelegate.registerProvider(new LantaRenAudioMessageProvider(0));
        this.mProviderDelegate.registerProvider(new BaseTextHolder(0));
        this.mProviderDelegate.registerProvider(new HighLightTipAdapter(0));
        this.mProviderDelegate.registerProvider(new RoomAnnouncementHolder(0));
        this.mProviderDelegate.registerProvider(new GiftMessageHolder(0));
        this.mProviderDelegate.registerProvider(new ChatRoomEnterAdapter());
        this.mProviderDelegate.registerProvider(new EmoticonMessageProvider(0));
        this.mProviderDelegate.registerProvider(new LantaRenImageItem(0));
        this.mProviderDelegate.registerProvider(new LotteryMessageAdapter(0));
        this.mProviderDelegate.registerProvider(new LantaRenBroadcastItem(0));
        this.mProviderDelegate.registerProvider(new LantaRenShareItem());
        this.mProviderDelegate.registerProvider(new CollectRoomItem());
        this.mProviderDelegate.registerProvider(new RoomNoticeItem(0));
        this.mProviderDelegate.registerProvider(new GameGiftItem(0));
        this.mProviderDelegate.registerProvider(new RoomRedPacketItem(0));
        this.mProviderDelegate.registerProvider(new RoomGiftNoticeItem(0));
        this.mProviderDelegate.registerProvider(new SingNamingTipHolder(0));
        this.mProviderDelegate.registerProvider(new SeatEmptyItem(0));
        this.mProviderDelegate.registerProvider(new LantaRenSysMsgItem(0));
        this.mProviderDelegate.registerProvider(new SeatNoticeItem(0));
        this.mProviderDelegate.registerProvider(new UnionTipsBannerItem(0));
        this.mProviderDelegate.registerProvider(new LantaRenMagnateComingItem());
        this.mProviderDelegate.registerProvider(new LantaRenWelcomeAniItem());
        this.mProviderDelegate.registerProvider(new ConfessionSeatMessageItem());
        this.mProviderDelegate.registerProvider(new UnionPetTipsItem(0));
        this.mProviderDelegate.registerProvider(new GameScreenMsgProvider());
        this.mProviderDelegate.registerProvider(new RoomMsgBannerItemProvider());
        this.mProviderDelegate.registerProvider(new LantaRenEnterAudioTipItem());
        this.mProviderDelegate.registerProvider(new LantaRenWelviLioMsgItem());
        this.mProviderDelegate.registerProvider(new RoomPkBonusCardItem());
        this.mProviderDelegate.registerProvider(new FamilyInviteItem());
        this.mProviderDelegate.registerProvider(new UnionJoinGuideItem(0));
        this.mProviderDelegate.registerProvider(new FollowAnchorGuideProvider(0));
        this.mProviderDelegate.registerProvider(new MicCertifiedAnchorItem());
        this.mProviderDelegate.registerProvider(new WelviLioGuideItem());
    }

    /**
     * Requires a non-null wrapper. Custom messages are first resolved to their command type, and
     * the result then goes through a fixed chain of checks. Text and type 36 both map to view type
     * 1, and any type not listed maps to -1. Example: a custom message whose command type is 157
     * returns 99.
     */
    @Override
    public int getViewType(IMessageWrapper iMessageWrapper) {
        int messageType = iMessageWrapper.getMessageType();
        if (messageType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            messageType = CommandAttachmentUtil.getCommandType(iMessageWrapper);
        }
        // Text and type 36 skip every check below and fall through to the final return of 1.
        if (messageType != ChatConstant.MESSAGE_TYPE_TEXT && messageType != 36) {
            if (messageType == ChatConstant.MESSAGE_TYPE_TIP) {
                return 7;
            }
            if (messageType == 29) {
                return 24;
            }
            if (messageType == 39) {
                return 29;
            }
            if (messageType == 41) {
                return 30;
            }
            if (messageType == 50) {
                // Type 50 splits on content. An empty or null message, as tested by
                // TextUtils.isEmpty, gets view type 37; otherwise the message renders as view type
                // 1, like plain text.
                if (TextUtils.isEmpty(iMessageWrapper.getMessage())) {
                    return 37;
                }
                return 1;
            } else if (messageType == 55) {
                return 40;
            } else {
                if (messageType == ChatConstant.MESSAGE_TYPE_IMAGE) {
                    return 5;
                }
                if (messageType == 63) {
                    return 41;
                }
                // Types 65 and 66 share view type 30 with type 41, so a single provider draws all
                // three.
                if (messageType == 65 || messageType == 66) {
                    return 30;
                }
                if (messageType == 77) {
                    return 51;
                }
                if (messageType == 81) {
                    return 55;
                }
                if (messageType == 80) {
                    return 54;
                }
                if (messageType == 91) {
                    return 58;
                }
                if (messageType == 89) {
                    return 59;
                }
                // Types 87 and 88 both map to view type 61.
                if (messageType == 87 || messageType == 88) {
                    return 61;
                }
                if (messageType == 97) {
                    return 62;
                }
                if (messageType == 104) {
                    return 64;
                }
                if (messageType == 105) {
                    return 65;
                }
                if (messageType == 106) {
                    return 66;
                }
                if (messageType == 131) {
                    return 73;
                }
                if (messageType == 154) {
                    return 97;
                }
                if (messageType == 215) {
                    return 132;
                }
                if (messageType == 156) {
                    return 98;
                }
                if (messageType == 157) {
                    return 99;
                }
                if (messageType == 159) {
                    return 100;
                }
                if (messageType == 164) {
                    return 104;
                }
                if (messageType == 167) {
                    return 106;
                }
                if (messageType == 168) {
                    return 107;
                }
                if (messageType == 175) {
                    return 109;
                }
                if (messageType == 176) {
                    return 110;
                }
                if (messageType == 180) {
                    return 113;
                }
                if (messageType == 185) {
                    return 117;
                }
                if (messageType == 204) {
                    return 125;
                }
                if (messageType == 213) {
                    return 131;
                }
                if (messageType == 216) {
                    return 133;
                }
                if (messageType == 226) {
                    return 134;
                }
                if (messageType == 229) {
                    return 135;
                }
                // Unlisted types return -1. For example, type 200 fails every check above and ends
                // here.
                return -1;
            }
        }
        return 1;
    }

    /**
     * Releases per-row resources before the holder is reused. Scoped animations are cleared first,
     * then the base recycle runs. After that come three independent cleanups, each in its own try
     * block, so an exception in one does not stop the others.
     */
    @Override
    public void onViewRecycled(@NonNull DefaultViewHolder defaultViewHolder) {
        ScopedAnimationHost.clearAllScopedAnimations(defaultViewHolder.itemView);
        super.onViewRecycled(defaultViewHolder);
        try {
            // Images loaded into children of load_target_parent are cleared through ImageLoader
            // before the children are removed, so the recycled row starts with an empty container.
            // A missing or empty container is skipped.
            ViewGroup viewGroup = (ViewGroup) defaultViewHolder.itemView.findViewById(R.id.load_target_parent);
            if (viewGroup != null && viewGroup.getChildCount() != 0) {
                int childCount = viewGroup.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = viewGroup.getChildAt(index);
                    ImageLoader.getInstance().clear(this.mContext, childAt);
                }
                viewGroup.removeAllViews();
            }
        } catch (Exception ignored) {
        }
        try {
            // The provider is looked up by the holder's view type, and only ChatRoomUserProvider
            // rows get a provider-side recycle.
            BaseItemProvider baseItemProvider = this.itemProviders.get(defaultViewHolder.getItemViewType());
            if (baseItemProvider instanceof ChatRoomUserProvider) {
                ((ChatRoomUserProvider) baseItemProvider).recycleViewHolder(defaultViewHolder);
            }
        } catch (Exception ignored) {
        }
        try {
            // View type 24 is the slot that updateCountdown treats as a GiftMessageHolder; for
            // these rows the gift impression tag on tv_content is unbound.
            if (defaultViewHolder.getItemViewType() == 24) {
                View findViewById = defaultViewHolder.itemView.findViewById(R.id.tv_content);
                if (findViewById != null) {
                    GiftImpressionTagBinder.unbind(findViewById);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Before the base binding runs, a provider that is a MessageActionListener receives the
     * current roomId. It therefore sees the latest value on every bind, including null if
     * setRoomId was never called.
     */
    @Override
    public void convert(@NonNull DefaultViewHolder defaultViewHolder, IMessageWrapper iMessageWrapper) {
        int itemViewType = defaultViewHolder.getItemViewType();
        BaseItemProvider baseItemProvider = this.itemProviders.get(itemViewType);
        if (baseItemProvider instanceof MessageActionListener) {
            ((MessageActionListener) baseItemProvider).onAction(this.roomId);
        }
        super.convert(defaultViewHolder, iMessageWrapper);
    }

    /**
     * After the base holder is created, a ChatRoomUserProvider whose getViewType is non-zero has
     * that value inflated as a layout into the holder's fl_msg_container. A value of 0 adds no
     * layout, and a null provider array returns the base holder unchanged.
     */
    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int itemType) {
        DefaultViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, itemType);
        SparseArray<BaseItemProvider> itemProviders = this.itemProviders;
        if (itemProviders != null) {
            BaseItemProvider baseItemProvider = itemProviders.get(itemType);
            if (baseItemProvider instanceof ChatRoomUserProvider) {
                int viewType = ((ChatRoomUserProvider) baseItemProvider).getViewType();
                if (viewType != 0) {
                    View.inflate(viewGroup.getContext(), viewType, (ViewGroup) onCreateDefViewHolder.itemView.findViewById(R.id.fl_msg_container));
                }
            }
        }
        return onCreateDefViewHolder;
    }

    public void setRoomId(String str) {
        this.roomId = str;
    }

    /**
     * Looks up the provider registered for view type 24 and, if it is a GiftMessageHolder, passes
     * countdown to its setRoomId. For any other provider, or none, nothing happens.
     */
    public void updateCountdown(long countdown) {
        BaseItemProvider baseItemProvider = this.itemProviders.get(24);
        if (baseItemProvider instanceof GiftMessageHolder) {
            ((GiftMessageHolder) baseItemProvider).setRoomId(countdown);
        }
    }

    /**
     * After the base constructor runs, clickInterceptIds is set to eleven view ids spread across
     * the layouts of several providers. If any of those layout ids is renamed, it must also be
     * changed here.
     */
    public RoomMessageAdapter(@Nullable List<IMessageWrapper> list, ClickCallback clickCallback) {
        super(list, clickCallback);
        this.clickInterceptIds = new int[]{R.id.ll_item_top, R.id.content_iv, R.id.collect_room_view, R.id.item_layout, R.id.fans_send_gift, R.id.user_info_tv, R.id.toUseTv, R.id.tv_content, R.id.announcement_container, R.id.tv_follow_btn, R.id.welviLioGuideJoinBtn};
    }
}
