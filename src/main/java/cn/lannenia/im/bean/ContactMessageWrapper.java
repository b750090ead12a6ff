/*
 * Adapts a NIM recent-contact entry, plus an optional user profile and an optional message, into
 * the list-item interface of MessageWrapperAdapter. The constructor parses the profile's JSON
 * extension into UserInfoEx. It also reads a block flag from the message's local extension and a
 * "type" string from its remote extension. Getters fall back to empty strings, zero, false or null
 * when their source is missing. The preview text prefers the message's attachment over the recent
 * contact's and turns command and image attachments into display strings. setUser and setRead
 * change state after construction, and setRead writes the read tag back into the recent contact
 * before calling updateMessage.
 */
package cn.lannenia.im.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.HighLightTextBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.IMFriendServerEx;
import cn.lannenia.im.bean.keep.UserInfoEx;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.welratro.AIUnlockAnchorTipsAttachment;
import cn.lannenia.im.custom.command.HighLightTipByEmoticonAttachment;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.utils.IMConfigManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.util.AppContextHolder;
import app.util.Logger3;

import app.json.JsonUtils;

import java.util.Map;

public class ContactMessageWrapper extends MessageWrapperAdapter {
    @Nullable
    private IMMessage mLastMessage;
    @Nullable
    private NimUserInfo mUser;
    @Nullable
    private UserInfoEx mUserInfoEx;
    /**
     * Most getters return a default when this is null; getContactId then yields "", and
     * getAttachment and getMessage yield null and "".
     */
    private RecentContact mRecentContact;
    /**
     * Stays null until setImFriendInfo or setImFriendServerEx supplies it; the constructor never
     * sets it.
     */
    private IMFriendServerEx imFriendServerEx;
    /**
     * Optional message that, when present, overrides the recent contact's attachment for the
     * preview and supplies the block flag and type.
     */
    private IMMessage imMessage;
    /**
     * Held only for callers through getShowText and setShowText; getMessage does not read it.
     */
    private CharSequence showText;
    /**
     * Stays "" unless the message's remote extension maps "type" to a String.
     */
    private String type = "";
    public boolean isSelect = false;
    /**
     * True only when the message's local extension holds a positive Integer under
     * "USER_BLOCK_MSG_STATE", for example 2 gives true and 0 gives false.
     */
    private boolean isUserBlockMsg = false;

    public ContactMessageWrapper(RecentContact mRecentContact, @Nullable NimUserInfo mUser) {
        // Passing no message makes the recent contact's own attachment and content drive the
        // preview.
        this(mRecentContact, mUser, null);
    }

    public ContactMessageWrapper(RecentContact mRecentContact, @Nullable NimUserInfo mUser, IMMessage imMessage) {
        this.mRecentContact = mRecentContact;
        this.mUser = mUser;
        if (mUser != null) {
            // Same parsing as setUser, so a user given here and one given later produce the same
            // extension state.
            mUserInfoEx = JsonUtils.fromJson(mUser.getExtension(),
                    UserInfoEx.class);

        }
        this.imMessage = imMessage;
        if (imMessage != null) {
            Map<String, Object> extension = imMessage.getLocalExtension();
            if (extension != null && extension.containsKey("USER_BLOCK_MSG_STATE")) {
                try {
                    // The cast fails with ClassCastException if the stored value is not an
                    // Integer; the empty catch then leaves the flag false.
                    Integer localStatus = (Integer) extension.getOrDefault("USER_BLOCK_MSG_STATE", 0);
                    isUserBlockMsg = localStatus != null && localStatus > 0;
                } catch (Throwable e) {

                }
            }

            Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
            if (remoteExtension != null) {
                // The instanceof check guards the cast, so a non-String value leaves type as "".
                if (remoteExtension.containsKey("type") && remoteExtension.get("type") instanceof String) {
                    try {
                        type = (String) remoteExtension.get("type");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public String getAvatar() {
        UserInfo info = this.mUser;
        return info != null ? info.getAvatar() : "";
    }

    @Override
    public String getNickName() {
        UserInfo info = this.mUser;
        // Without a profile, the contact id is shown as the name.
        return info != null ? info.getName() : getContactId();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ContactMessageWrapper) {
            // Two wrappers are equal when their contact ids match, regardless of user, message or
            // read state.
            return TextUtils.equals(((ContactMessageWrapper) obj).getContactId(), getContactId());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public String getAddress() {
        UserInfoEx info = this.mUserInfoEx;
        return info != null ? info.address : "";
    }

    @Override
    public int getAge() {
        UserInfoEx info = mUserInfoEx;
        return info != null ? info.age : 0;
    }

    @Nullable
    @Override
    public MsgAttachment getAttachment() {
        if (mRecentContact != null) {
            // Once a message was supplied, its attachment is returned even when null, whereas
            // getMessage falls back to the contact's attachment in that case.
            return imMessage == null ? mRecentContact.getAttachment() : imMessage.getAttachment();
        }
        return null;
    }

    @Override
    public String getAvatarDress() {
        UserInfoEx userInfoEx = this.mUserInfoEx;
        if (userInfoEx != null) {
            String hd = userInfoEx.hd;
            // relative paths get the configured base url
            return !TextUtils.isEmpty(hd) && !hd.startsWith("http") ? IMConfigManager.getBaseUrl() + hd : hd;
        }
        return "";
    }


    @Override
    public String getContactId() {
        return this.mRecentContact != null ? this.mRecentContact.getContactId() : "";
    }

    @Override
    public int getDirect() {
        if (this.mRecentContact != null) {
            // Incoming when the last message's sender is the contact itself; any other sender,
            // including null, counts as outgoing.
            if (TextUtils.equals(this.mRecentContact.getFromAccount(), this.mRecentContact.getContactId())) {
                return MsgDirectionEnum.In.getValue();
            }
            return MsgDirectionEnum.Out.getValue();
        }
        return super.getDirect();
    }

    @Nullable
    @Override
    public Map<String, Object> getExtension() {
        // An empty map is reported as null, so callers need only a null check.
        if (mRecentContact != null && mRecentContact.getExtension() != null && mRecentContact.getExtension().size() > 0) {
            return mRecentContact.getExtension();
        }

        return null;
    }


    public IMFriendServerEx getImFriendServerEx() {
        return imFriendServerEx;
    }

    public String getImType() {
        return type;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public CharSequence getMessage() {
        CharSequence text;
        if (this.mRecentContact != null) {
            // Takes the message's attachment first and falls back to the recent contact's when
            // there is no message or it has none.
            MsgAttachment msgAttachment = imMessage != null ? imMessage.getAttachment() : null;
            if (msgAttachment == null) {
                msgAttachment = this.mRecentContact.getAttachment();
            }
            if (msgAttachment instanceof CommandAttachment) {
                CommandAttachment attachment = (CommandAttachment) msgAttachment;
                // The description depends on direction, so an outgoing command can read
                // differently from an incoming one.
                text = attachment.getDesc(getDirect() == MsgDirectionEnum.Out.getValue());
                IAttachmentBean cmd = CommandAttachmentUtil.getCommand(attachment);
                // Only incoming AI unlock tips swap in the anchor list text; the emoticon tip and
                // card overrides below apply in either direction.
                if (getDirect() == MsgDirectionEnum.In.getValue() && cmd instanceof AIUnlockAnchorTipsAttachment) {
                    text = ((AIUnlockAnchorTipsAttachment) cmd).getAnchorListMsg();
                } else {
                    if (cmd instanceof HighLightTipByEmoticonAttachment) {
                        HighLightTextBean highLightTextBean = ((HighLightTipByEmoticonAttachment) cmd).tip_msg;
                        // A null tip keeps the direction-based description from getDesc.
                        if (highLightTextBean != null) {
                            text = highLightTextBean.text;
                        }
                    } else if (cmd instanceof IMCpCardAttachment) {
                        text = AppContextHolder.getContext().getString(R.string.txt_im_cp_invite_card_contract);
                    }
                }
            } else if (msgAttachment instanceof ImageAttachment) {
                // Without a message the image preview stays "", because the strings below depend
                // on the message's remote extension.
                String contentStr = "";
                if (imMessage != null) {
                    Map<String, Object> extension = imMessage.getRemoteExtension();
                    if (extension != null && extension.size() > 0) {
                        // The mere presence of the "lock_photo" key selects the privacy text,
                        // whatever its value.
                        if (extension.containsKey("lock_photo")) {
                            contentStr = AppContextHolder.getContext().getString(R.string.privacy_photos_text);
                        } else {
                            contentStr = AppContextHolder.getContext().getString(R.string.image_view_text);
                        }
                    } else {
                        contentStr = AppContextHolder.getContext().getString(R.string.image_view_text);
                    }
                }

                text = contentStr;
            } else {
                // Other message types show the recent contact's stored content.
                text = this.mRecentContact.getContent();
            }
        } else {
            text = "";
        }
        // A null from any branch becomes "", so callers never receive null.
        return text == null ? "" : text;
    }

    @Override
    public long getMessageTime() {
        return this.mRecentContact != null ? this.mRecentContact.getTime() : 0L;
    }

    @Override
    public int getMessageType() {
        MsgTypeEnum messageType = this.mRecentContact != null ? this.mRecentContact.getMsgType() : null;
        if (messageType != null) {
            // Logs the type name on every call.
            Logger3.d("getMessageType", messageType.name());
            return messageType.getValue();
        } else {
            // Undefined is returned both without a contact and when the contact has no message
            // type.
            return MsgTypeEnum.undef.getValue();
        }
    }

    public String getOnlineStatus() {
        UserInfoEx userInfoEx = this.mUserInfoEx;
        return userInfoEx != null ? userInfoEx.ol : "";
    }

    @Override
    public Object getPackageObj() {
        return mRecentContact;
    }

    public String getRealAuth() {
        UserInfoEx userInfoEx = this.mUserInfoEx;
        if (userInfoEx != null) {
            String rap = userInfoEx.rap;
            // Uses the same base-url rule as getAvatarDress.
            return !TextUtils.isEmpty(rap) && !rap.startsWith("http") ? IMConfigManager.getBaseUrl() + rap : rap;
        }
        return "";
    }

    @Override
    public String getSessionId() {
        // This wrapper reports no session id; the contact id is available through getContactId.
        return null;
    }

    @Override
    public int getSex() {
        NimUserInfo info = this.mUser;
        return info != null ? info.getGenderEnum().getValue() : 0;
    }

    public CharSequence getShowText() {
        return showText;
    }

    @Override
    public long getUid() {
        try {
            UserInfoEx info = mUserInfoEx;
            // Without an extension the uid is 0.
            return info != null ? info.uid : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getUnreadNum() {
        RecentContact recentContact = this.mRecentContact;
        if (recentContact != null) {
            return recentContact.getUnreadCount();
        }
        return 0;
    }

    @Nullable
    @Override
    public NimUserInfo getUser() {
        return mUser;
    }

    @Nullable
    public UserInfoEx getUserInfoEx() {
        return mUserInfoEx;
    }

    @Override
    public long getLantaRenId() {
        UserInfoEx userInfoEx = this.mUserInfoEx;
        return userInfoEx != null ? userInfoEx.vm_id : 0;
    }

    public String getWealthPic() {
        UserInfoEx userInfoEx = this.mUserInfoEx;
        if (userInfoEx != null) {
            String weal = userInfoEx.weal;
            return !TextUtils.isEmpty(weal) && !weal.startsWith("http") ? IMConfigManager.getBaseUrl() + weal : weal;
        }
        return "";
    }

    public boolean isBannedUser() {
        return mUserInfoEx != null && mUserInfoEx.isBanned();
    }

    @Override
    public boolean isGuild() {
        return mUserInfoEx != null && mUserInfoEx.isGuild();
    }

    public boolean isGuildFemaleAnchor() {
        // Requires both the female gender value and the guild flag from the extension.
        return (getSex() == GenderEnum.FEMALE.getValue() && isGuild());
    }

    public boolean isOfficial() {
        if (mUserInfoEx != null) {
            return mUserInfoEx.isOfficial();
        }
        return false;
    }

    @Override
    public boolean isOnline() {
        UserInfoEx userInfoEx = this.mUserInfoEx;
        return userInfoEx != null ? userInfoEx.getOl() : false;
    }

    // tag: 0 = unknown, 1 = read, 2 = unread
    @Nullable
    @Override
    public Boolean isRemoteRead() {
        if (mRecentContact != null) {
            // A tag of 0 yields null for unknown; 1 yields true and any other value, such as 2
            // from setRead, yields false.
            if (mRecentContact.getTag() != 0) {
                return mRecentContact.getTag() == 1;
            }
        }
        return null;
    }

    public boolean isUserBlockMsg() {
        return isUserBlockMsg;
    }

    @Override
    public boolean isVip() {
        return mUserInfoEx != null ? mUserInfoEx.isVip() : false;
    }

    public void queryLastMessage() {
        if (this.mRecentContact != null) {
            // Looks up the last P2P message for this contact and stores the result in
            // mLastMessage.
            this.mLastMessage = NIMClient.getService(MsgService.class).queryLastMessage(this.mRecentContact.getContactId(),
                    SessionTypeEnum.P2P);
        }
    }

    public void setImFriendInfo(Friend friend) {
        if (friend != null) {
            // A null friend leaves any previously set value in place.
            imFriendServerEx = JsonUtils.fromJson(friend.getServerExtension(), IMFriendServerEx.class);
        }
    }

    public void setImFriendServerEx(IMFriendServerEx imFriendServerEx) {
        this.imFriendServerEx = imFriendServerEx;
    }

    public void setRead(boolean isRead) {
        if (this.mRecentContact != null) {
            // Writes 1 or 2, so isRemoteRead afterwards returns true or false rather than null;
            // nothing happens without a recent contact.
            this.mRecentContact.setTag(isRead ? 1 : 2);
            updateMessage();
        }
    }

    public void setShowText(CharSequence showText) {
        this.showText = showText;
    }

    @Override
    public void setUser(@Nullable NimUserInfo user) {
        this.mUser = user;
        // The extension is parsed from a non-null user and cleared with a null one.
        if (this.mUser != null) {
            mUserInfoEx = JsonUtils.fromJson(this.mUser.getExtension(),
                    UserInfoEx.class);
        } else {
            mUserInfoEx = null;
        }
    }

    @Override
    public void updateMessage() {
        // Only delegates to the superclass.
        super.updateMessage();
    }
}
