/*
 * Wraps a NetEase chat-room message so the message list can read sender profile, display text,
 * direction and decorations through the MessageWrapperAdapter contract. The constructor does all
 * parsing once: it builds an IMExtension from the local user's extras for outgoing messages or
 * from the message's extensions for incoming ones, and copies the at-list, lock flag and room map
 * out of the remote extension. Later getters read only those parsed fields or the wrapped message,
 * and return fallbacks when either is missing. Icon, background and fan-club getters compute their
 * value on the first call and cache it in a field for all later calls.
 */
package cn.lannenia.im.bean;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.utils.IMConfigManager;
import cn.lannenia.im.utils.UpdateMessageStatusTask;
import cn.lannenia.peanut.bean.room.fans.FansClubTag;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.bean.fans.FansConfigCell;

import app.util.AppContextHolder;
import app.util.Logger3;
import app.util.StringCodec;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import antispam.ChatUserInfo;

import app.gift2.FansConfigCache;

import app.json.JsonUtils;

import app.cache.photo.PrivacyPhotoCache;

public class ChatRoomMessageWrapper extends MessageWrapperAdapter implements Serializable {

    /**
     * May be null; every getter checks it and falls back to an empty string, zero or null rather
     * than throwing.
     */
    private final ChatRoomMessage mIMMessage;
    @Nullable
    private IMExtension imExtension;
    @Nullable
    private FansClubTag mFansClub;
    private int mPrivacyImageType = 0;
    @Nullable
    private List<Map<String, Object>> at_list;
    /**
     * Starts at -1 and is never derived here; only setAtSelfIndex changes it.
     */
    private int at_self_index = -1;
    private String mIncomeBg = null;
    private String mLevelIcon = null;
    private String mNewComerIcon = null;

    /**
     * Transient, so it is lost on serialization and the world-room getters then take their
     * null-room fallbacks.
     */
    private transient HashMap<String, Object> room;

    @Override
    public String getAvatar() {
        String avatar = null;
        if (imExtension != null) {
            avatar = imExtension.avatar;
        }
        if (avatar == null) {
            return "";
        }
        return avatar;
    }

    @Override
    public String getNickName() {
        String nickName = null;
        if (imExtension != null) {
            nickName = imExtension.nickName;
        }
        // An empty nickname in the extension falls through to the SDK's sender nick, so a sender
        // with no profile nickname still shows a name.
        if (TextUtils.isEmpty(nickName) && mIMMessage != null) {
            nickName = mIMMessage.getFromNick();
        }
        if (nickName == null) {
            return "";
        }
        return nickName;
    }

    public ChatRoomMessageWrapper(ChatRoomMessage message) {
        mIMMessage = message;
        if (mIMMessage != null) {
            // Outgoing messages carry no sender profile worth reading, so the local user's own
            // extras are parsed instead.
            if (mIMMessage.getDirect() == MsgDirectionEnum.Out) {
                ChatUserInfo chatUserInfo = IMManager.userInfo;
                if (chatUserInfo != null) {
                    // getExtras is expected to return a HashMap; the cast and the following get
                    // would throw if it returned null or another map type.
                    Map<String, Object> extraMap = (HashMap<String, Object>) chatUserInfo
                            .getExtras(false);
                    Object jsonObject = extraMap.get("info");
                    if (jsonObject != null) {
                        imExtension = IMExtension.parserJSONObject(jsonObject.toString());
                    }
                }
            } else {
                ChatRoomMessageExtension extension = mIMMessage.getChatRoomMessageExtension();
                // Incoming messages prefer the sender extension's "user" entry and only fall back
                // to the remote extension's "info" map when no such entry exists.
                if (extension != null && extension.getSenderExtension() != null && extension.getSenderExtension().containsKey("user")) {
                    Map<String, Object> senderExtension = extension.getSenderExtension();
                    try {
                        Object userObj = senderExtension.get("user");
                        // The "user" value comes either as encoded text, which is passed through
                        // StringCodec.decode and then parsed as JSON, or as an already parsed
                        // HashMap; any other type leaves imExtension null.
                        if (userObj instanceof String) {
                            String userJson = (String) userObj;
                            HashMap<String, Object> extraMap = JsonUtils.fromJson(
                                    StringCodec.decode(userJson),
                                    HashMap.class);
                            imExtension = new IMExtension();
                            imExtension.parserMap(extraMap);
                        } else if (userObj instanceof HashMap) {
                            HashMap<String, Object> extraMap = (HashMap<String, Object>) userObj;
                            imExtension = new IMExtension();
                            imExtension.parserMap(extraMap);
                        }

                    } catch (Exception e1) {
                        // Parse failures are only printed, leaving imExtension null so the getters
                        // return their fallbacks.
                        e1.printStackTrace();
                    }
                } else {
                    Map<String, Object> remoteExtension = mIMMessage.getRemoteExtension();
                    if (remoteExtension != null && remoteExtension.containsKey("info") && remoteExtension.get("info") instanceof HashMap) {
                        try {
                            HashMap<String, Object> map = (HashMap<String, Object>) remoteExtension.get("info");
                            imExtension = new IMExtension();
                            imExtension.parserMap(map);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }

            // Read again here because the at-list, lock flag and room are taken from the remote
            // extension for both directions.
            Map<String, Object> remoteExtension = mIMMessage.getRemoteExtension();
            if (remoteExtension != null && remoteExtension.containsKey("at_list")) {
                Object atObj = remoteExtension.get("at_list");

                if (atObj instanceof List) {
                    try {
                        // The cast is unchecked, so the list's elements are not verified to be
                        // maps here; a wrong element type fails later where they are read.
                        at_list = (List<Map<String, Object>>) atObj;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            if (remoteExtension != null && remoteExtension.containsKey("lock_photo")) {
                Object lockObj = remoteExtension.get("lock_photo");
                if (lockObj instanceof Integer) {
                    // A message whose id is already in PrivacyPhotoCache is treated as unlocked:
                    // mPrivacyImageType stays 0 and the message's remote extension is replaced by
                    // a map holding only lock_photo 0.
                    if (PrivacyPhotoCache.getInstance()
                            .containsName(mIMMessage.getUuid())) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("lock_photo", 0);
                        message.setRemoteExtension(map);
                    } else {
                        try {
                            mPrivacyImageType = (Integer) lockObj;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
            // The local remoteExtension still points at the map read before any replacement above,
            // so the room entry is found even for a message unlocked from the cache.
            if (remoteExtension != null && remoteExtension.containsKey("room")) {
                Object obj = remoteExtension.get("room");
                if (obj instanceof HashMap) {
                    try {
                        room = (HashMap<String, Object>) obj;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ChatRoomMessageWrapper) {
            // Two wrappers are equal when their sender imId values match, so distinct messages
            // from one sender compare equal, and two wrappers without an extension both have
            // contact id "" and also match.
            return TextUtils.equals(((ChatRoomMessageWrapper) obj).getContactId(), getContactId());
        }
        return super.equals(obj);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public MsgAttachment getAttachment() {
        return mIMMessage != null ? mIMMessage.getAttachment() : null;
    }

    @Override
    public CharSequence getMessage() {
        // Text is chosen in order: a fixed string for images, the command's own description for
        // CommandAttachment, then the raw content when those give nothing.
        CharSequence text = "";
        if (mIMMessage != null) {
            MsgAttachment attachment = mIMMessage.getAttachment();
            if (attachment instanceof ImageAttachment) {
                text = AppContextHolder.getContext().getString(R.string.image_view_text);
            } else if (attachment instanceof CommandAttachment) {
                // Passes whether this wrapper's direction is 0, letting the attachment word its
                // description differently per direction.
                text = ((CommandAttachment) attachment).getDesc(getDirect() == 0);
            }

            if (TextUtils.isEmpty(text)) {
                text = mIMMessage.getContent();
            }
        }
        if (text == null) {
            return "";
        }
        return text;
    }

    @Override
    public long getMessageTime() {
        return mIMMessage != null ? mIMMessage.getTime() : 0;
    }

    @Override
    public String getContactId() {
        String account = null;
        if (imExtension != null) {
            // The contact id is the sender's imId from the parsed extension, not the SDK account,
            // so it is "" whenever parsing failed.
            account = imExtension.imId;
        }
        if (account == null) {
            return "";
        }
        return account;
    }

    @Nullable
    public List<Map<String, Object>> getAtList() {
        return at_list;
    }

    @Override
    public int getAge() {
        int age = 0;
        if (imExtension != null) {
            age = imExtension.age;
        }
        // A missing or non-positive age is reported as 18; for example age 0 gives 18, while 25
        // stays 25.
        return age <= 0 ? 18 : age;
    }

    @Override
    public int getSex() {
        if (imExtension != null) {
            return imExtension.gender;
        }
        // -1 marks an unknown gender when no extension was parsed.
        return -1;
    }

    @Override
    public String getSessionId() {
        return mIMMessage != null ? mIMMessage.getSessionId() : null;
    }

    public int getAtSelfIndex() {
        return at_self_index;
    }

    @Override
    public long getUid() {
        // The SDK account is tried first as a number; for example "10086" gives 10086, while a
        // non-numeric or null account leaves 0 and the extension's uid is used.
        long uid = 0;
        if (mIMMessage != null) {
            try {
                uid = Long.parseLong(mIMMessage.getFromAccount());
            } catch (Exception ignored) {
            }
        }
        if (uid == 0) {
            if (imExtension != null) {
                uid = imExtension.uid;
            }
        }
        return uid;
    }


    /**
     * @return 消息的类型
     */
    @Override
    public int getMessageType() {
        MsgTypeEnum type = mIMMessage != null ? mIMMessage.getMsgType() : null;
        if (type != null) {
            // Logs the enum name on each call before returning its numeric value; a missing
            // message or type gives undef's value.
            Logger3.d("getMessageType", type.name());
            return type.getValue();
        }
        return MsgTypeEnum.undef.getValue();
    }

    @Override
    public Object getPackageObj() {
        return mIMMessage;
    }

    @Override
    public void updateMessage() {
        // The base update runs first, then the wrapped message is handed to
        // UpdateMessageStatusTask on the shared thread pool so the caller is not blocked.
        super.updateMessage();
        if (mIMMessage != null) {
            new UpdateMessageStatusTask(null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mIMMessage);
        }
    }

    @Override
    @Nullable
    public Map<String, Object> getExtension() {
        return mIMMessage != null ? mIMMessage.getRemoteExtension() : null;
    }

    public String getChatBubble() {
        String bubble = "";
        if (imExtension != null) {
            bubble = imExtension.bubble_a;
        }
        // Relative paths get the configured image prefix; for example "b/1.png" becomes prefix
        // plus "b/1.png", while values starting with "http" are kept. A null bubble_a is returned
        // as null.
        if (!TextUtils.isEmpty(bubble) && !bubble.startsWith("http")) {
            bubble = IMConfigManager.getImagePrefix() + bubble;
        }
        return bubble;
    }

    @Override
    public String getMessageId() {
        String id = "";
        if (mIMMessage != null) {
            id = mIMMessage.getUuid();
        }
        if (id == null) {

            return "";
        }

        return id;
    }

    @Override
    public void setDirect(int direct) {
        super.setDirect(direct);
    }

    @Override
    public int getDirect() {
        // A non-negative direct set through setDirect wins; otherwise the direction comes from the
        // wrapped IMMessage, and only without one does the base value apply.
        int tmp = direct;
        if (tmp >= 0) {
            return tmp;
        }

        Object packageObj = getPackageObj();
        if (packageObj instanceof IMMessage) {
            MsgDirectionEnum direction = ((IMMessage) packageObj).getDirect();
            if (direction != null) {
                return direction.getValue();
            }
        }
        return super.getDirect();
    }

    public int getPrivacyImageId() {
        if (mIMMessage == null) {
            return 0;
        }
        Map<String, Object> extension = mIMMessage.getRemoteExtension();
        // Only an Integer photo_id is accepted; a missing key or any other type, such as a Long or
        // String, gives 0.
        if (extension != null && extension.containsKey("photo_id") && extension.get("photo_id") instanceof Integer) {
            return (int) extension.get("photo_id");
        }
        return 0;
    }

    @NonNull
    public String getLevelIcon() {
        // Cached after the first call and never reset, so a later setImExtension does not change
        // the returned icon.
        if (mLevelIcon != null) {
            return mLevelIcon;
        }
        String levelIcon = "";
        if (imExtension != null && imExtension.tags != null) {
            for (MakeFriendsTagBean tag : imExtension.tags) {
                // The first tag whose ext is "wealth" supplies the icon; later matching tags are
                // ignored.
                if ("wealth".equals(tag.getExt())) {
                    levelIcon = tag.getImage_url();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(levelIcon) && !levelIcon.startsWith("http")) {
            levelIcon = IMConfigManager.getImagePrefix() + levelIcon;
        }
        mLevelIcon = levelIcon;
        // getImage_url may yield null, so the cache is forced to "" to keep the NonNull contract
        // and to mark the value as computed.
        if (mLevelIcon == null) {
            mLevelIcon = "";
        }
        return mLevelIcon;
    }

    @NonNull
    public String getIncomeBg() {
        // Cached like the level icon; setImExtension after the first call has no effect on it.
        if (mIncomeBg != null) {
            return mIncomeBg;
        }
        String bg = "";
        if (imExtension != null) {
            String icmBg = "";
            // A positive fl looks up the level cell's incomeBg; when fl is 0 or below, no cell is
            // found, or its incomeBg is empty, the extension's own icmbg is used.
            if (imExtension.fl > 0) {
                FansConfigCell cell = FansConfigCache.INSTANCE.findLevelCell(imExtension.fl);
                if (cell != null) {
                    icmBg = cell.incomeBg;
                }
            }
            if (TextUtils.isEmpty(icmBg)) {
                icmBg = imExtension.icmbg;
            }
            bg = icmBg;
        }
        if (!TextUtils.isEmpty(bg) && !bg.startsWith("http")) {
            bg = IMConfigManager.getImagePrefix() + bg;
        }
        mIncomeBg = bg;
        if (mIncomeBg == null) {
            mIncomeBg = "";
        }
        return mIncomeBg;
    }

    @NonNull
    public String getNewcomerIcon() {
        if (mNewComerIcon != null) {
            return mNewComerIcon;
        }
        String newComIcon = "";
        if (imExtension != null && imExtension.tags != null) {
            for (MakeFriendsTagBean tag : imExtension.tags) {
                // Same lookup as getLevelIcon but for the first tag whose ext is "newcomer", with
                // its own cache field.
                if ("newcomer".equals(tag.getExt())) {
                    newComIcon = tag.getImage_url();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(newComIcon) && !newComIcon.startsWith("http")) {
            newComIcon = IMConfigManager.getImagePrefix() + newComIcon;
        }
        mNewComerIcon = newComIcon;
        if (mNewComerIcon == null) {
            mNewComerIcon = "";
        }
        return mNewComerIcon;
    }

    @Nullable
    public FansClubTag getFansClub(String fansClubName) {
        // Once built, the cached tag is returned even if a different fansClubName is passed later;
        // the name is only used on the first successful build.
        if (mFansClub != null) {
            return mFansClub;
        }
        // Returns null when fl is not positive or no level cell exists; in that case nothing is
        // cached and the lookup repeats on the next call.
        if (imExtension != null && imExtension.fl > 0) {
            FansConfigCell configBean = FansConfigCache.INSTANCE.findLevelCell(imExtension.fl);
            if (configBean != null) {
                mFansClub = new FansClubTag(configBean.color, configBean.icon, fansClubName);
            }
        }
        return mFansClub;
    }

    public void setPrivacyImageType(int privacyImageType) {
        mPrivacyImageType = privacyImageType;
    }

    public int getPrivacyImageType() {
        return mPrivacyImageType;
    }

    public void setAtSelfIndex(int atSelfIndex) {
        this.at_self_index = atSelfIndex;
    }

    @Nullable
    public IMExtension getImExtension() {
        return imExtension;
    }

    public void setImExtension(@Nullable IMExtension imExtension) {
        this.imExtension = imExtension;
    }

    @Override
    public boolean isVip() {
        ChatRoomMessage chatRoomMessage = mIMMessage;
        if (chatRoomMessage != null) {
            ChatRoomMessageExtension attachment = chatRoomMessage.getChatRoomMessageExtension();
            if (attachment != null) {
                Map<String, Object> map = attachment.getSenderExtension();
                if (map != null) {
                    Object isVip = map.get("vip");
                    // Only an Integer 1 under "vip" in the sender extension counts; a missing key,
                    // another number or a non-Integer gives false.
                    if (isVip instanceof Integer && ((int) isVip) == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public HashMap getRoom() {
        return room;
    }

    public void setRoom(HashMap room) {
        this.room = room;
    }

    public String getWorldRoomType() {
        // The cast to String throws ClassCastException if "rtp" holds another type.
        return room != null ? (String) room.get("rtp") : "";
    }

    public String getWorldRoomId() {
        // The id is turned into text with string concatenation, so a numeric rid 42 gives "42";
        // without a room map the result is "0".
        return room != null ? "" + room.get("rid") : "0";
    }

    @Nullable
    public String  getWorldTypeIcon() {
        return room != null ? (String) room.get("ri") : "";
    }

    public boolean isOnMike() {
        // True only when "mk_s" holds an Integer equal to 1; a missing room, missing key or other
        // type gives false.
        return room!=null&&room.containsKey("mk_s")&&room.get("mk_s")instanceof Integer&&(Integer)(room.get("mk_s"))==1;
    }
}
