/*
 * Wraps one IM SDK message for group chat display and exposes the sender and message data that the
 * base adapter asks for. The constructor reads the message's remote extension map: "info" is
 * parsed into an IMExtension, and "at_list", "role" and "f_t" are kept as raw values. Most sender
 * getters read from that IMExtension and fall back to message fields or fixed defaults, so a
 * missing message or extension yields "", 0, -1 or "MEMBER" rather than null. getDirect prefers a
 * direction set through setDirect over the message's own direction. updateMessage hands the
 * message to a background status-update task.
 */
package cn.lannenia.im.bean.group.union;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.keep.UserInfoEx;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.utils.IMConfigManager;
import cn.lannenia.im.utils.UpdateMessageStatusTask;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.util.AppContextHolder;
import app.util.Logger3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonUtils;

import qe.GroupRole;

public class GroupMessageWrapper extends MessageWrapperAdapter {

    private IMMessage mIMMessage;

    @Nullable
    private NimUserInfo mUser;
    @Nullable
    private UserInfoEx mUserInfoEx;
    @Nullable
    private IMExtension imExtension;
    @Nullable
    private List<Map<String, Object>> at_list;
    /**
     * Stays -1 until a caller supplies an index through setAtSelfIndex; nothing in this class
     * computes it.
     */
    private int at_self_index = -1;
    private String role;
    private ArrayList<HashMap<String, Object>> groupUserTags;
    /**
     * Null until a caller assigns it; showTime returns it unchanged, so null, true and false are
     * three distinct states.
     */
    public Boolean mShowTime = null;

    public GroupMessageWrapper(IMMessage mIMMessage) {
        this.mIMMessage = mIMMessage;
        if (this.mIMMessage != null) {
            Map<String, Object> remote_ext = mIMMessage.getRemoteExtension();
            if (remote_ext != null) {
                // Only a HashMap under "info" is parsed; any other Map type or value is skipped
                // and imExtension stays null.
                if (remote_ext.containsKey("info")
                        && remote_ext.get("info") instanceof HashMap) {

                    try {
                        // The extension is assigned before parsing, so if parserMap throws it
                        // stays non-null and holds whatever fields were set before the failure.
                        imExtension = new IMExtension();
                        imExtension.parserMap((HashMap<String, Object>) remote_ext.get("info"));
                    } catch (Exception e) {
                        Logger3.e(e.getMessage());
                    }
                }

                if (remote_ext.containsKey("at_list")) {
                    Object obj = remote_ext.get("at_list");
                    if (obj instanceof List) {
                        try {
                            // The generic cast is unchecked, so the element types are not verified
                            // here.
                            at_list = (List<Map<String, Object>>) obj;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (remote_ext.containsKey("role")) {
                    Object obj = remote_ext.get("role");
                    // Any non-null value is stored through toString, so a number such as 2 becomes
                    // "2".
                    role = (obj != null) ? obj.toString() : null;
                }

                // A non-empty role inside "info" wins over the top-level "role"; for example
                // "role"="MANAGER" with info.role="OWNER" leaves role as "OWNER".
                if (null != imExtension && !TextUtils.isEmpty(imExtension.role)) {
                    role = imExtension.role;
                }

                if (remote_ext.containsKey("f_t")) {
                    try {
                        // The runtime cast checks only for ArrayList; any other list type throws
                        // ClassCastException, which is caught, and groupUserTags stays null.
                        groupUserTags = (ArrayList<HashMap<String, Object>>) remote_ext.get("f_t");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Unlike the one-argument constructor, this reads only "info", so at_list, role and
     * groupUserTags stay null and getUserRole returns "MEMBER".
     */
    public GroupMessageWrapper(IMMessage mIMMessage, @Nullable NimUserInfo userInfo) {
        this.mUser = userInfo;
        if (mUser != null) {
            // The user's extension JSON is parsed into UserInfoEx only when user info was passed
            // in.
            mUserInfoEx = JsonUtils.fromJson(mUser.getExtension(), UserInfoEx.class);
        }
        this.mIMMessage = mIMMessage;
        Map<String, Object> remote_ext;
        if (mIMMessage != null) {
            remote_ext = mIMMessage.getRemoteExtension();
            if (remote_ext != null) {
                if (remote_ext.containsKey("info")
                        && remote_ext.get("info") instanceof HashMap) {

                    try {
                        imExtension = new IMExtension();
                        imExtension.parserMap((HashMap<String, Object>) remote_ext.get("info"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void setDirect(int direct) {
        super.setDirect(direct);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A ChatRoomMessageWrapper counts as equal when its contact id matches this sender's imId;
        // every other object falls back to the superclass comparison.
        if (obj instanceof ChatRoomMessageWrapper) {
            ChatRoomMessageWrapper wrapper = (ChatRoomMessageWrapper) obj;
            return TextUtils.equals(wrapper.getContactId(), this.getContactId());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public String getAvatar() {
        String avatar = (imExtension != null) ? imExtension.avatar : "";

        if (avatar == null)
            return "";
        else
            return avatar;
    }

    @Override
    public String getAvatarDress() {
        String ad = (imExtension != null) ? imExtension.ad : "";
        // A relative path gets the configured image prefix, so "a/b.png" becomes prefix +
        // "a/b.png", while a value starting with "http" is returned as is. A null ad from an
        // existing extension is returned as null.
        if (!TextUtils.isEmpty(ad) && !ad.startsWith("http")) {
            ad = IMConfigManager.getImagePrefix() + ad;
        }
        return ad;
    }

    @Override
    public int getAge() {
        final int age = (imExtension != null) ? imExtension.age : 0;
        // A missing or non-positive age is reported as 18; an age of 25 is returned unchanged.
        return age <= 0 ? 18 : age;
    }

    @Nullable
    public List<Map<String, Object>> getAtList() {
        return at_list;
    }

    public int getAtSelfIndex() {
        return at_self_index;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (mIMMessage != null) {
            return mIMMessage.getAttachment();
        }
        return null;
    }

    public String getChatBubble() {
        String chatBubble = imExtension != null ? imExtension.bubble_a : "";
        if (!TextUtils.isEmpty(chatBubble) && !chatBubble.startsWith("http")) {
            chatBubble = IMConfigManager.getImagePrefix() + chatBubble;
        }
        return chatBubble;
    }

    @Override
    public String getContactId() {
        String imId = (imExtension != null) ? imExtension.imId : "";

        if (imId == null)
            return "";
        else
            return imId;
    }

    @Override
    public int getDirect() {
        // A non-negative direction from setDirect takes priority over the message's own direction.
        if (direct >= 0)
            return direct;

        Object obj = getPackageObj();
        if (obj instanceof IMMessage) {
            MsgDirectionEnum msgDirect = ((IMMessage) obj).getDirect();
            if (msgDirect != null) {
                return msgDirect.getValue();
            }
        }
        return super.getDirect();
    }

    @Override
    @Nullable
    public Map<String, Object> getExtension() {
        return mIMMessage.getRemoteExtension();
    }

    public ArrayList<HashMap<String, Object>> getGroupUserTags() {
        return groupUserTags;
    }

    @Nullable
    public IMExtension getImExtension() {
        return imExtension;
    }

    @Override
    public int getItemType() {
        // Fixed view type for every group message item.
        return 1;
    }

    @Override
    public CharSequence getMessage() {
        CharSequence text = "";
        if (mIMMessage != null) {
            MsgAttachment msgAtt = mIMMessage.getAttachment();
            // Image messages show a localized label, and command messages show a description
            // chosen by whether the direction is 0. If that yields null or empty text, the raw
            // message content is used instead.
            if (msgAtt instanceof ImageAttachment) {
                text = AppContextHolder.getContext().getString(R.string.image_view_text);
            } else if (msgAtt instanceof CommandAttachment) {
                text = ((CommandAttachment) msgAtt).getDesc(getDirect() == 0);
            }
            if (TextUtils.isEmpty(text)) {
                text = mIMMessage.getContent();
            }
        }

        return (text == null) ? "" : text;
    }

    @Override
    public long getMessageTime() {
        return (mIMMessage != null) ? mIMMessage.getTime() : 0;
    }

    @Override
    public int getMessageType() {
        MsgTypeEnum type = (mIMMessage != null) ? mIMMessage.getMsgType() : null;
        if (type != null) {
            // Logs the type name on every call.
            Logger3.d("getMessageType", type.name());
            return type.getValue();
        } else {
            return MsgTypeEnum.undef.getValue();
        }
    }

    @Override
    public Object getPackageObj() {
        return mIMMessage;
    }

    @Override
    public String getSessionId() {
        return mIMMessage != null ? mIMMessage.getSessionId() : null;
    }

    @Override
    public int getSex() {
        return imExtension != null ? imExtension.gender : -1;
    }

    @Override
    public String getMessageId() {
        String uid = (mIMMessage != null) ? mIMMessage.getUuid() : "";
        if (uid == null)
            return "";

        return uid;
    }

    @Override
    public long getUid() {
        long uid = 0;

        if (mIMMessage != null) {
            try {
                // The sender account must be a decimal number. A value such as "abc" throws, uid
                // becomes 0, and the extension's uid is used instead.
                uid = Long.parseLong(mIMMessage.getFromAccount());
            } catch (Exception e) {
                uid = 0;
            }
        }

        if (uid == 0 && imExtension != null) {
            uid = imExtension.uid;
        }
        return uid;
    }

    @Override
    public String getNickName() {
        String nickName = (imExtension != null) ? imExtension.nickName : "";
        if (TextUtils.isEmpty(nickName)) {
            // Falls back to the message's sender nickname when the extension has none, which
            // requires mIMMessage to be non-null at this point.
            nickName = mIMMessage.getFromNick();
        }

        if (nickName == null)
            return "";
        else
            return nickName;
    }

    @Override
    public String getUserRole() {
        if (TextUtils.isEmpty(role)) {
            // An absent or empty role is treated as "MEMBER".
            return "MEMBER";
        } else {
            return role;
        }
    }

    public void setImExtension(@Nullable IMExtension imExtension) {
        this.imExtension = imExtension;
    }

    @Override
    public Boolean showTime() {
        return mShowTime;
    }

    public IMMessage getmIMMessage() {
        return mIMMessage;
    }

    @Override
    public void updateMessage() {
        super.updateMessage();
        if (mIMMessage != null) {
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queueing on the default serial executor. It runs only after the superclass update.
            new UpdateMessageStatusTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mIMMessage);
        }
    }

    public boolean isVeltaRiaOwner() {
        // Maps the effective role string through GroupRole.fromName and compares the result with
        // OWNER.
        return GroupRole.fromName(getUserRole()) == GroupRole.OWNER;
    }

    public boolean isVeltaRiaAdmin() {
        return GroupRole.fromName(getUserRole()) == GroupRole.MANAGER;
    }

    public void setAtSelfIndex(int atSelfIndex) {
        this.at_self_index = atSelfIndex;
    }
}
