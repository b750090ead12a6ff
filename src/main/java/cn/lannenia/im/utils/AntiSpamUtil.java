/*
 * Builds the NIM anti-spam option for an outgoing message and attaches it to that message.
 * setAntiSpamOption picks a config id from the session type, the message type and the static
 * RoomState and IMManager.userInfo values. For custom messages it then hands the option to
 * applyAntiSpam, which fills option.content with a JSON payload built from the attachment's text
 * and image URLs. Whether that payload was built decides if the option stays enabled. Both methods
 * read shared static state, so that state must be set before sending to get anything beyond the
 * fallback ids.
 */
package cn.lannenia.im.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.keep.DunInfo;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.JsonParams;

import app.keys.SecretKeys;

import antispam.RoomState;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.List;

import org.json.JSONArray;

/**
 * 自定义网易易盾服务
 */
public class AntiSpamUtil {
    /**
     * 组装易盾参数content
     * <p>
     * {
     * "type": 1,
     * "data": "文本内容"
     * }
     * <p>
     * 或者
     * <p>
     * {
     * "type": 5,
     * "data": {
     * "text": "文本内容",
     * "textbid": "文本bid",
     * "images": [
     * "图片地址"
     * ],
     * "picbid": "图片bid"
     * }
     * }
     */
    public static <T extends IMMessage> boolean applyAntiSpam(final T message, final @NonNull NIMAntiSpamOption option) {
        // For non-custom messages the attachment is null or of another type, so the instanceof
        // check fails and the method returns false.
        final MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            //自定义消息
            final CommandAttachment commandAttachment = (CommandAttachment) msgAttachment;
            // Needs a parsed bean and a user with DunInfo. Without them no content is built, and
            // the false result disables anti-spam for this custom message.
            final IAttachmentBean mAttachmentInfoBean = CommandAttachmentUtil.getCommand(commandAttachment);
            if (null != mAttachmentInfoBean && null != IMManager.userInfo && null != IMManager.userInfo.getDunInfo()) {
                final String myAttachmentMsgType = mAttachmentInfoBean.getMsgType();
                // The user's tags act as an allow-list of attachment msg types, and only a listed
                // type gets a payload. A null or empty list returns false for every custom
                // message.
                final List<String> myAttachmentTags = IMManager.userInfo.getTags();
                if (null != myAttachmentTags && !myAttachmentTags.isEmpty()) {
                    //是否包含该类型
                    if (myAttachmentTags.contains(myAttachmentMsgType)) {
                        final DunInfo myDunInfo = IMManager.userInfo.getDunInfo();
                        final CharSequence myMsgAntiSpamText = mAttachmentInfoBean.getAntiSpamText();
                        final List<String> myContentUrls = mAttachmentInfoBean.getContentUrl();
                        // These two flags choose the payload shape: text alone gives type 1 with a
                        // plain string as data; images alone, or text with images, give type 5
                        // with a data object.
                        final boolean myMsgAntiSpamIsEmpty = TextUtils.isEmpty(myMsgAntiSpamText);
                        final boolean myContentUrlsIsNotEmpty = null != myContentUrls && !myContentUrls.isEmpty();
                        //文本与图片不为空
                        if (!myMsgAntiSpamIsEmpty || myContentUrlsIsNotEmpty) {
                            // For example, text "hi" with one image URL produces
                            // {"type":5,"data":{"text":"hi","images":[url],"textbid":text_custom,"picbid":image_custom}}.
                            JsonParams rootJsonParams = new JsonParams();
                            if (!myMsgAntiSpamIsEmpty && myContentUrlsIsNotEmpty) {
                                //图文结合
                                rootJsonParams.put("type", 5);
                                final JsonParams dataJsonParams = new JsonParams();
                                dataJsonParams.put("text", myMsgAntiSpamText);
                                dataJsonParams.put("images", new JSONArray(myContentUrls));
                                dataJsonParams.put("textbid", myDunInfo.text_custom);
                                dataJsonParams.put("picbid", myDunInfo.image_custom);
                                // The nested params' values field is stored as data, the same
                                // field that is serialised for the root at the end.
                                rootJsonParams.put("data", dataJsonParams.values);
                            } else if (!myMsgAntiSpamIsEmpty) {
                                //纯文本
                                rootJsonParams.put("type", 1);
                                // Only the text-only case also overwrites antiSpamConfigId, with
                                // text_custom. The mixed and image-only cases keep whatever id
                                // setAntiSpamOption chose.
                                rootJsonParams.put("data", myMsgAntiSpamText);
                                //设置文本反垃圾
                                option.antiSpamConfigId = myDunInfo.text_custom;
                            } else if (myContentUrlsIsNotEmpty) {
                                //纯图片聊天
                                rootJsonParams.put("type", 5);
                                final JsonParams dataJsonParams = new JsonParams();
                                dataJsonParams.put("images", new JSONArray(myContentUrls));
                                dataJsonParams.put("picbid", myDunInfo.image_custom);
                                //自定义消息默认文案，请忽略
                                dataJsonParams.put("text", "【自定义消息默认文案，请忽略】");
                                dataJsonParams.put("textbid", myDunInfo.text_custom);
                                rootJsonParams.put("data", dataJsonParams.values);
                            }

                            // The serialised payload replaces any earlier content. Returning true
                            // leaves option.enable true for the custom message.
                            option.content = rootJsonParams.values.toString();
                            return true;
                        }
                    }
                }

            }
        }
        // A false result here turns anti-spam off for custom messages, even when the caller asked
        // for it.
        return false;
    }

    /**
     * Same as setAntiSpamOption with no anti-cheating string.
     */
    public static <T extends IMMessage> T setAntiSpam(final T message, final boolean myAntiSpamChecked, final String yiDunAntiSpamExt, final Boolean myAntiCheating) {
        return setAntiSpamOption(message, myAntiSpamChecked, yiDunAntiSpamExt, null, myAntiCheating);
    }

    /**
     * Returns the same message with its option attached, or null for a null message. Team sessions
     * take the id from RoomState by message type. Other sessions take the user's DunInfo normal
     * ids, fall back to the decoder values when those are blank, and then may be overridden by
     * roomTopic.
     */
    public static <T extends IMMessage> T setAntiSpamOption(final T message, final boolean myAntiSpamChecked, final String myYiDunAntiSpamExt, final String yiDunAntiCheating, final Boolean myAntiCheating) {

        if (null == message) {
            return null;
        }
        // 构造易盾验证选项
        final NIMAntiSpamOption option = new NIMAntiSpamOption();
        // Enable starts as the caller's flag. When the flag is false no id is chosen, yet custom
        // messages still pass through applyAntiSpam below, which may set enable to true.
        option.enable = myAntiSpamChecked;
        //如果为true 则启用自定义配置id
        if (myAntiSpamChecked) {
            // In team sessions only audio, image and text messages get an id, and a blank
            // RoomState value leaves antiSpamConfigId unset.
            if (SessionTypeEnum.Team == message.getSessionType()) {
                //音频自定义信息
                if (message.getMsgType() == MsgTypeEnum.audio) {
                    final String roomCover = RoomState.roomCover;
                    if (!TextUtils.isEmpty(roomCover)) {
                        option.antiSpamConfigId = roomCover;
                    }
                } else {
                    //图片聊天
                    if (message.getMsgType() == MsgTypeEnum.image) {
                        final String displayImage = RoomState.INSTANCE.getDisplayImage();
                        if (!TextUtils.isEmpty(displayImage)) {
                            option.antiSpamConfigId = displayImage;
                        }
                        //处理文本聊天
                    } else if (message.getMsgType() == MsgTypeEnum.text) {
                        final String displayText = RoomState.INSTANCE.getDisplayText();
                        if (!TextUtils.isEmpty(displayText)) {
                            //设置文本反垃圾
                            option.antiSpamConfigId = displayText;
                        }
                    }
                }
            } else {
                //文本聊天
                if (message.getMsgType() == MsgTypeEnum.text) {
                    // A missing user or DunInfo yields "", which takes the same decoder fallback
                    // as a blank text_normal.
                    String config = null == IMManager.userInfo || null == IMManager.userInfo.getDunInfo() ? "" : IMManager.userInfo.getDunInfo().text_normal;
                    option.antiSpamConfigId = TextUtils.isEmpty(config) ? SecretKeys.Decoder.INSTANCE.decodeSecret2() : config;
                } else if (message.getMsgType() == MsgTypeEnum.image) {
                    //图片聊天
                    String config = null == IMManager.userInfo || null == IMManager.userInfo.getDunInfo() ? "" : IMManager.userInfo.getDunInfo().image_normal;
                    //设置图片反垃圾
                    option.antiSpamConfigId = TextUtils.isEmpty(config) ? SecretKeys.Decoder.INSTANCE.decodeSigningKey() : config;
                }
                // Applies to every message type in non-team sessions; a non-blank roomTopic
                // replaces the id chosen just above.
                if (myAntiCheating) {
                    final String roomTopic = RoomState.roomTopic;
                    if (!TextUtils.isEmpty(roomTopic)) {
                        option.antiSpamConfigId = roomTopic;
                    }
                }
            }
        }
        //自定义消息特别处理
        if (message.getMsgType() == MsgTypeEnum.custom) {
            // For custom messages the flag set above is replaced, so enable is true only when a
            // content payload was actually built.
            option.enable = applyAntiSpam(message, option);
        }

        // A blank ext or anti-cheating string leaves any value already on the message untouched.
        if (!TextUtils.isEmpty(myYiDunAntiSpamExt)) {
            message.setYidunAntiSpamExt(myYiDunAntiSpamExt);
        }

        //设置反作弊参数
        if (!TextUtils.isEmpty(yiDunAntiCheating)) {
            message.setYidunAntiCheating(yiDunAntiCheating);
        }

        // The option is attached last, after all its fields are settled.
        message.setNIMAntiSpamOption(option);
        return message;
    }
}
