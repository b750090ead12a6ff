package app.chat.gift;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import impression.tag.GiftImpressionTagBinder;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.utils.UriUtils;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.GiftImpressionBean;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftAppendContent;
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment;
import cn.lannenia.im.custom.command.LantaRenGiftAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.Gift;
import com.lannenia.work.bean.GiftBean;

import app.util.SystemUtils;
import app.util.DensityUtils;
import app.util.JsonParams;
import app.util.ClickThrottle;
import app.util.CenteredImageSpan;
import app.animation4.AvatarUrlUtils;
import app.chatroom.message.BaseMessageProvider;
import analytics2.AnalyticsReporter;
import im.chat.adapter.GiftTextFormatter;
import app.text.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class GiftMessageHolder extends BaseMessageProvider {
    public static final String TAG = "LantaRenGiftItem";
    public static final String USER_PROFILE_URL_FORMAT = "trend/user?uid=%s&pop=1";
    public static final int AVATAR_SIZE = 17;
    public long roomId;

    public GiftMessageHolder() {
        super(0);
    }

    public GiftMessageHolder(int type) {
        super(0);
    }

    @Override
    public int viewType() {
        return 24;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_gift;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper messageWrapper, int position) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setOnTouchListener(null);
        GiftImpressionTagBinder.unbind(tvContent);

        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        String content = "";
        List<HighLightBean> highLightBeans = null;
        GiftAppendContent appendContentBean = null;
        if (attachmentBean instanceof GiftAppendContent) {
            appendContentBean = (GiftAppendContent) (attachmentBean);
            content = appendContentBean.getAppendContent();
            highLightBeans = appendContentBean.getHighLightBeans();
        }
        if (attachmentBean instanceof LantaRenGiftAttachment) {
            try {
                LantaRenGiftAttachment lantaRenGiftAttachment = (LantaRenGiftAttachment) attachmentBean;
                List<IMUserInfo> targetList = lantaRenGiftAttachment.getTargetUsers();
                GiftBean giftBean = lantaRenGiftAttachment.getGift();
                if (targetList == null || targetList.isEmpty()) {
                    return;
                }
                tvContent.setBackgroundResource(R.drawable.bg_voice_room_gift_message);
                GiftImpressionBean impression = null;
                if (attachmentBean instanceof GiftChatRoomClientAttachment) {
                    impression = ((GiftChatRoomClientAttachment) attachmentBean).impression;
                }
                if (impression != null) {
                    tvContent.setBackgroundResource(R.drawable.shape_room_message_bg);
                    bindImpressionMessage(tvContent, messageWrapper, targetList.get(0), impression);
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    StringBuilder builder = CommonUtils2.builder;
                    builder.delete(0, builder.length());
                    boolean isLuck = giftBean != null && (TextUtils.equals(giftBean.getType(), "LUCKY") || TextUtils.equals(giftBean.getType(), "LOTTERY"));
                    highLightBeans = new ArrayList<>();
                    ChatRoomMessageWrapper chatRoomMsg = messageWrapper instanceof ChatRoomMessageWrapper ? (ChatRoomMessageWrapper) messageWrapper : null;

                    //拼接发送者信息
                    String nickName = GiftTextFormatter.stripPlaceholders(chatRoomMsg == null ? "" : chatRoomMsg.getNickName());
                    String avatar = chatRoomMsg == null ? "" : chatRoomMsg.getAvatar();
                    appendAvatarAndName(builder, avatar, nickName);
                    builder.append(isLuck ? mContext.getString(R.string.gift_luck_send_to_0) : mContext.getString(R.string.gift_luck_send_to));

                    if (!TextUtils.isEmpty(nickName)) {
                        HighLightBean fromUser = new HighLightBean();
                        fromUser.text = nickName;
                        fromUser.color = "#FFD47B";
                        if (chatRoomMsg != null && chatRoomMsg.getUid() > 0) {
                            fromUser.schema = buildUserSchema(chatRoomMsg.getUid());
                        }
                        highLightBeans.add(fromUser);
                    }

                    //拼接接收者信息
                    int size = targetList.size();
                    if (size == 1) {
                        IMUserInfo userInfo = targetList.get(0);
                        String targetNickName = GiftTextFormatter.stripPlaceholders(userInfo.nick_name);

                        appendAvatarAndName(builder, userInfo.avatar, targetNickName);

                        HighLightBean toUser = new HighLightBean();
                        toUser.text = targetNickName;
                        toUser.color = "#FFD47B";
                        if (userInfo.uid > 0) {
                            toUser.schema = buildUserSchema(userInfo.uid);
                        }
                        highLightBeans.add(toUser);

                        //幸运礼物文案处理
                        if (isLuck)
                            builder.append(mContext.getString(R.string.txt_send_desc, giftBean.getSendNum(), giftBean.getName()));
                    } else {
                        for (IMUserInfo userInfo : targetList) {
                            String targetNickName = GiftTextFormatter.stripPlaceholders(userInfo.nick_name);
                            appendAvatarAndName(builder, userInfo.avatar, targetNickName);
                            builder.append("、");
                            HighLightBean toUser = new HighLightBean();
                            toUser.text = targetNickName;
                            toUser.color = "#FFD47B";
                            if (userInfo.uid > 0) {
                                toUser.schema = buildUserSchema(userInfo.uid);
                            }
                            highLightBeans.add(toUser);
                        }
                        builder.deleteCharAt(builder.length() - 1);
                        //礼物文案
                        builder.append(mContext.getString(R.string.gift_luck_total, targetList.size()));
                    }
                    builder.append(" ");
                    content = GiftTextFormatter.stripPlaceholders(builder.toString());
                    builder.delete(0, builder.length());
                    //多次连送礼物气泡处理
                    SendGiftTimes manyTimesInfo = lantaRenGiftAttachment.getManyTimesInfo();
                    if (manyTimesInfo != null && manyTimesInfo.t != null && manyTimesInfo.t > 0) {
                        builder.append("，").append(mContext.getString(R.string.many_times_holder, giftBean.getName(), manyTimesInfo.t));
                    }
                    content = content + "\u0001" + GiftTextFormatter.stripPlaceholders(builder.toString());
                    if (appendContentBean != null) {
                        appendContentBean.setAppendContent(content);
                        appendContentBean.setHighLightBeans(highLightBeans);
                    }
                }

                IMUserInfo imUserInfo = targetList.get(0);
                //获取发射的礼物的图标
                Gift[] gifts = null;
                if (imUserInfo.gifts != null && imUserInfo.gifts.size() > 0) {
                    List<GiftBean> giftList = imUserInfo.gifts;
                    boolean setIcon = false;
                    gifts = new Gift[giftList.size()];
                    for (int i = 0; i < giftList.size(); i++) {
                        GiftBean gift = giftList.get(i);
                        if (!TextUtils.isEmpty(gift.getIcon())) {
                            gifts[i] = gift;
                            setIcon = true;
                        }
                    }
                    if (!setIcon) {
                        gifts = new Gift[]{giftBean};
                    }
                } else {
                    gifts = new Gift[]{giftBean};
                }

                GiftTextFormatter.setHighlightText(mContext, tvContent, content, highLightBeans, "\u0001", clickListener, gifts);
            } catch (Exception e) {
                Log.e(TAG, "failed to bind gift message", e);
                tvContent.setText("");
                tvContent.setBackground(null);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindImpressionMessage(@NonNull TextView textView,
                                            @NonNull IMessageWrapper messageWrapper,
                                            @NonNull final IMUserInfo userInfo,
                                            @NonNull final GiftImpressionBean impression) {
        final ChatRoomMessageWrapper chatRoomMsg = messageWrapper instanceof ChatRoomMessageWrapper
                ? (ChatRoomMessageWrapper) messageWrapper : null;
        String fromNick = chatRoomMsg == null ? "" : chatRoomMsg.getNickName();
        String toNick = userInfo.nick_name == null ? "" : userInfo.nick_name;
        String tagName = impression.getName() == null ? "" : impression.getName();
        String content = mContext.getString(R.string.gift_impression_public_message,
                fromNick,
                toNick,
                tagName,
                impression.getMarkNum());

        ArrayList<HighLightBean> highLightBeans = new ArrayList<>();
        addHighLight(highLightBeans, fromNick, chatRoomMsg == null ? 0L : chatRoomMsg.getUid());
        addHighLight(highLightBeans, toNick, userInfo.uid);
        HighLightBean countBean = new HighLightBean();
        countBean.text = "x" + impression.getMarkNum();
        countBean.color = "#FFD47B";
        highLightBeans.add(countBean);

        SpannableString spannableString = CommonUtils2.applyHighlightSpans(
                mContext,
                content,
                highLightBeans,
                R.color.white,
                clickListener);
        int tagStart = TextUtils.isEmpty(tagName) ? -1 : content.lastIndexOf(tagName);
        int tagEnd = tagStart + tagName.length();
        if (tagStart >= 0 && userInfo.uid > 0) {
            ClickableSpan[] existed = spannableString.getSpans(tagStart, tagEnd, ClickableSpan.class);
            for (ClickableSpan span : existed) {
                spannableString.removeSpan(span);
            }
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (clickListener == null || ClickThrottle.isRepeatWithin(800)) {
                        return;
                    }
                    JsonParams params = new JsonParams();
                    params.put("room_id", roomId);
                    params.put("to_uid", userInfo.uid);
                    params.put("tag_id", impression.getId() == null ? 0L : impression.getId());
                    String extraJson = params.json.toString();
                    AnalyticsReporter.reportClickWithExtra(mContext, -800913, 30, extraJson);
                    clickListener.openSchema(UriUtils.buildAppSchemeUrl("mine/impression/tag?target_uid=" + userInfo.uid));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, tagStart, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (tagStart < 0) {
            return;
        }
        GiftImpressionTagBinder.bindFull(mContext,
                textView,
                tagName,
                impression.getBgImgA(),
                bitmap -> showBitmapSpan(spannableString, tagStart, tagEnd, textView, bitmap));
    }

    public final void addHighLight(@NonNull List<HighLightBean> highLightBeans, String text, long uid) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        HighLightBean highLightBean = new HighLightBean();
        highLightBean.text = text;
        highLightBean.color = "#FFD47B";
        if (uid > 0) {
            highLightBean.schema = buildUserSchema(uid);
        }
        highLightBeans.add(highLightBean);
    }

    public final void showBitmapSpan(SpannableString spannableString, int cutStart, int cutEnd, TextView tvContent, Bitmap bitmap) {
        if (!SystemUtils.isContextAlive(mContext)) {
            return;
        }
        Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        SpannableString copy = new SpannableString(spannableString);
        copy.setSpan(new CenteredImageSpan(drawable, 0), cutStart, cutEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(copy);
    }

    public final void appendAvatarAndName(StringBuilder builder, String avatar, String nickName) {
        String avatarTag = buildAvatarTag(avatar);
        if (!TextUtils.isEmpty(avatarTag)) {
            builder.append(avatarTag).append(" ");
        }
        builder.append(nickName);
    }

    public final String buildAvatarTag(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        int size = DensityUtils.dp2px(mContext, 17.0F);
        String url = AvatarUrlUtils.getSizedUrl(avatar, size);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri.Builder builder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("w", String.valueOf(size))
                .appendQueryParameter("h", String.valueOf(size))
                .appendQueryParameter("r", String.valueOf(size))
                .appendQueryParameter("ph", "avatar");
        String glideUrl = builder.build().toString();
        return MessageFormatter.concat("[", glideUrl, "]");
    }

    public final String buildUserSchema(long uid) {
        return UriUtils.buildAppSchemeUrl(String.format(USER_PROFILE_URL_FORMAT, uid));
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
