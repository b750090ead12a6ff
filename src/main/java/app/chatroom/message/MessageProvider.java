/*
 * Binds the parts shared by every message row: post time, avatar with its AI label, nickname with
 * gender or group role tags, read status, send status and command attachments. convert calls
 * convertBody for the left side, and the right-side subclass passes true, which hides nickname and
 * gender. compactMode and supportsReadStatus change which views appear, and both are read at bind
 * time. bindStatus and the AI checks are final helpers that convertBody calls after the header
 * views are set.
 */
package app.chatroom.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.chat.ui4.GroupChatHelper;
import app.chatroom.provider.WebMessageProvider;
import app.datetime.DateUtils;
import cn.ralvitor.image.ImageLoader.ImageOptions;
import veltaria.VeltaRiaRoleTagBinder;
import user.tags.UserTagsUtil;
import lantaren.badge.RoleBadge;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.utils.AiCloneHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.MakeFriendsTagBean;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageProvider  extends BaseMessageProvider {
    /**
     * Read on each bind: when set, group rows that have role views hide the badge image and let
     * VeltaRiaRoleTagBinder fill the tags row instead of the hall tags.
     */
    public boolean compactMode;

    public MessageProvider() {
    }

    public MessageProvider(int ignored) {
        super(ignored);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        convertBody(helper, data, position, false);
    }

    /**
     * right selects the outgoing rules. Most views are null-checked because layouts differ, but
     * tv_nick is used without a check, and so is tv_gender for chat-room rows on the left, so
     * those layouts need them.
     */
    public void convertBody(DefaultViewHolder helper, IMessageWrapper field, int position, boolean right) {
        final boolean aiSender = isAiSender(field);
        AvatarView avatarView = helper.getView(R.id.iv_avatar);
        // The time row is optional per layout. It shows only when showTime() is true and the
        // formatted time is non-empty, and it hides in every other case, so a recycled row never
        // keeps an old time.
        if (helper.getView(R.id.tv_post_time) != null) {
            if (field.showTime() == Boolean.TRUE) {
                String time = DateUtils.INSTANCE
                        .formatMessageTime(field.getMessageTime());
                if (TextUtils.isEmpty(time)) {
                    helper.setGone(R.id.tv_post_time, false);
                } else {
                    helper.setText(R.id.tv_post_time, time);
                    helper.setVisible(R.id.tv_post_time, true);
                }
            } else {
                helper.setGone(R.id.tv_post_time, false);
            }
        }

        if (avatarView != null) {
            avatarView.applyFullWidthConstraint();
            // An AI sender, whose account ends in _ai, gets the AI clone avatar. The foreground is
            // cleared before the label is set so that a recycled row does not keep an earlier one.
            if (aiSender) {
                avatarView.setAvatarLayers(AiCloneHelper.getAiCloneAvatar(field), "");
                avatarView.setAvatarForeGround(null);
                avatarView.setAvatarForeGround(ContextCompat.getDrawable(mContext, R.drawable.ic_ai_avatar_label_in_avatar));
            } else {
                avatarView.setAvatarLayers((String) field.getAvatar(), "");
                avatarView.setAvatarForeGround(null);
                // For other senders the AI label is added only on an outgoing IMMessageWrapper
                // marked as an AI clone record; every other row keeps the cleared foreground.
                if (field instanceof IMMessageWrapper) {
                    if (((IMMessageWrapper) field).isAICloneRecord()
                            && ((IMMessageWrapper) field).getDirect() == MsgDirectionEnum.Out.getValue()) {
                        avatarView.setAvatarForeGround(mContext.getDrawable(R.drawable.ic_ai_avatar_label_in_avatar));
                    }
                }
            }
        }

        TextView mTvNick = helper.getView(R.id.tv_nick);
        TextView mTvGender = helper.getView(R.id.tv_gender);
        if (right) {
            mTvNick.setVisibility(View.GONE);
            if (mTvGender != null) {
                mTvGender.setVisibility(View.GONE);
            }
        } else {
            if (field instanceof ChatRoomMessageWrapper) {
                mTvNick.setVisibility(View.VISIBLE);
                mTvNick.setText(((ChatRoomMessageWrapper) field).getNickName());
                mTvGender.setVisibility(View.VISIBLE);
                // Sex 0 selects the girl icon and its colours; any other value, including one
                // outside 0 and 1, falls to the boy style.
                if (field.getSex() == 0) {
                    mTvGender.setTextColor(mContext.getResources().getColor(R.color.color_f492bc));
                    mTvGender.setBackgroundResource(R.drawable.shape_empty_f492bc_r10);
                    mTvGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_girl, 0, 0, 0);
                } else {
                    mTvGender.setTextColor(mContext.getResources().getColor(R.color.color_7a91ff));
                    mTvGender.setBackgroundResource(R.drawable.shape_empty_7a91ff_r10);
                    mTvGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_boy, 0, 0, 0);
                }
                mTvGender.setText(mContext.getString(R.string.age_holder, field.getAge()));
            }
            if (field instanceof GroupMessageWrapper) {
                // Hall mode depends on the current group id held by GroupChatHelper, not on the
                // message, so all group rows bound at the same time share it.
                boolean isHall = TextUtils.equals(GroupChatHelper.INSTANCE.getGroupId(), "CHAT_GROUP_FAMILY");
                mTvNick.setText(((GroupMessageWrapper) field).getNickName());
                NetImageView userRoleIv = helper.getView(R.id.userRoleIv);
                LinearLayout userTagsLl = helper.getView(R.id.userTagsLl);
                // A layout without the role image or the tags row hides nickname and gender
                // entirely, even though the nick text was just set.
                if (userRoleIv == null || userTagsLl == null) {
                    mTvNick.setVisibility(View.GONE);
                    if (mTvGender != null) {
                        mTvGender.setVisibility(View.GONE);
                    }
                } else {
                    if (compactMode) {
                        userRoleIv.setVisibility(View.GONE);
                        VeltaRiaRoleTagBinder.bindRoleTag(userTagsLl, (GroupMessageWrapper) field);
                    } else if (isHall) {
                        ArrayList<MakeFriendsTagBean> tagBeanArrayList = new ArrayList<>();
                        // Each map must hold image_url, tag_w and tag_h, with the sizes as
                        // parseable integers. A missing key or a bad number ends the loop, but
                        // tags built before it are kept: with three maps where the second has a
                        // non-numeric tag_h, only the first tag is shown.
                        try {
                            if (((GroupMessageWrapper) field).getGroupUserTags() != null && !((GroupMessageWrapper) field).getGroupUserTags().isEmpty()) {
                                for (HashMap<String, Object> hashMap : ((GroupMessageWrapper) field).getGroupUserTags()) {
                                    tagBeanArrayList.add(new MakeFriendsTagBean(hashMap.get("image_url").toString(), Integer.parseInt(hashMap.get("tag_w").toString()), Integer.parseInt(hashMap.get("tag_h").toString())));
                                }
                            }
                        } catch (Exception e) {
                        }
                        UserTagsUtil.setTagsView(mContext, userTagsLl, tagBeanArrayList, field.getSex(), field.getAge());
                        userTagsLl.setVisibility(View.VISIBLE);
                        userRoleIv.setVisibility(View.GONE);
                    } else {
                        // Default group mode: the badge image for the user's role is shown in
                        // place of the tags row.
                        String imageUrl = RoleBadge.getBadgeUrl(field.getUserRole());
                        ImageLoader.getInstance().loadImage(userRoleIv.getContext(), userRoleIv, imageUrl, new ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
                        userTagsLl.setVisibility(View.GONE);
                        userRoleIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        TextView readStatusView = helper.getView(R.id.read_status_tv);
        // Read status is hidden for AI contacts. Otherwise it shows only when this provider
        // supports it, the message is not an AI clone record or a group message, and the layout
        // has the view. selected mirrors the remote-read flag so the layout can style both states.
        boolean aiContact = isAiContact(field);
        if (aiContact) {
            if (readStatusView != null) {
                readStatusView.setVisibility(View.GONE);
            }
        } else {
            boolean isAiClone = field instanceof IMMessageWrapper ? ((IMMessageWrapper) field).isAICloneRecord() : false;
            if (supportsReadStatus() && !isAiClone && !(field instanceof GroupMessageWrapper) && readStatusView != null) {
                readStatusView.setText(mContext.getString(field.isRemoteRead() ? R.string.readed : R.string.un_read));
                readStatusView.setSelected(field.isRemoteRead());
                readStatusView.setVisibility(View.VISIBLE);
            } else if (readStatusView != null) {
                readStatusView.setVisibility(View.GONE);
            }
        }

        // Avatar taps and long presses are routed to the adapter's child click handlers.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnLongClickListener(R.id.iv_avatar);

        // Send status is bound after the header views; a command attachment, if the message
        // carries one, is handed to onCommand last, together with the message time.
        bindStatus(helper, field, aiContact);
        final IAttachmentBean command = CommandAttachmentUtil.getCommand(field);
        if (command != null) {
            onCommand(helper, command, field.getMessageTime());
        }
    }

    //may override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
    }

    /**
     * Acts only when the wrapped package object is an IMMessage; other wrappers leave the status
     * views as they were. AI contacts hide all three status views. Otherwise both the status
     * marker and the progress bar must exist in the layout, or nothing changes.
     */
    public final void bindStatus(BaseViewHolder helper, IMessageWrapper field, boolean aiContact) {
        Object mObject = field.getPackageObj();
        if (mObject instanceof IMMessage) {
            IMMessage mIMMessage = (IMMessage) mObject;
            ProgressBar progressBar = helper.getView(R.id.progress);
            View tvStatus = helper.getView(R.id.tv_message_status);
            AppCompatImageView iv_user_block_msg_status = helper.getView(R.id.iv_user_block_msg_status);
            if (aiContact) {
                ViewUtils.setVisibility(progressBar, View.GONE);
                ViewUtils.setVisibility(tvStatus, View.GONE);
                ViewUtils.setVisibility(iv_user_block_msg_status, View.GONE);
                return;
            }
            if (tvStatus == null || progressBar == null) {
                return;
            }
            Map<String, Object> localExtension = mIMMessage.getLocalExtension();
            boolean isUserBlockMsg = false;
            // A message counts as blocked only when USER_BLOCK_MSG_STATE holds an Integer above 0.
            // A value of 2 shows the block icon, while 0, a negative number or a non-Integer such
            // as a Long falls through to the send status.
            if (localExtension != null) {
                Object obj = localExtension.get("USER_BLOCK_MSG_STATE");
                if (obj instanceof Integer) {
                    int msgState = (int) obj;
                    if (msgState > 0) {
                        isUserBlockMsg = true;
                    }
                }
            }
            if (isUserBlockMsg) {
                progressBar.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                ViewUtils.setVisibility(iv_user_block_msg_status, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(iv_user_block_msg_status, View.GONE);
                MsgStatusEnum status = mIMMessage.getStatus();
                // fail shows the status marker, sending shows the progress bar, and every other
                // status hides both.
                switch (status) {
                    case fail:
                        progressBar.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        break;
                    case sending:
                        progressBar.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);
                        break;
                    default:
                        progressBar.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    public abstract int getLayoutRes();

    /**
     * Returns null by default; this method is not final, so a subclass can supply layout
     * parameters.
     */
    public ViewGroup.LayoutParams createLayoutParams(Context context){
        return  null;
    }

    /**
     * True when the contact id ends with _ai. An empty or null id skips that test and leaves the
     * answer to AiCloneHelper.isAiClone.
     */
    public final boolean isAiContact(IMessageWrapper wrapper) {
        String contactId = wrapper.getContactId();
        if (!TextUtils.isEmpty(contactId) && contactId.endsWith("_ai")) {
            return true;
        }
        return AiCloneHelper.isAiClone(wrapper);
    }

    /**
     * Only an IMMessageWrapper whose wrapped message has a sender account ending in _ai counts.
     * Any other wrapper, a missing message or an empty account gives false.
     */
    public final boolean isAiSender(IMessageWrapper wrapper) {
        if (!(wrapper instanceof IMMessageWrapper)) {
            return false;
        }
        NIMMessage nimMessage = ((IMMessageWrapper) wrapper).getmIMMessage();
        if (nimMessage == null) {
            return false;
        }
        String fromAccount = nimMessage.getFromAccount();
        return !TextUtils.isEmpty(fromAccount) && fromAccount.endsWith("_ai");
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * WebMessageProvider instances report false; LeftMessageProvider also overrides this to return
     * false.
     */
    public boolean supportsReadStatus() {
        return !(this instanceof WebMessageProvider);
    }
}
