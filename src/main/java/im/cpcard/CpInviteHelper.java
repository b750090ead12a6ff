/*
 * Binds CP invitation cards for both chat sides and stores their outcome in the IM message's local
 * extension map. bindCpCard fills the title, content and gift views. For the sender it then shows
 * either the stored result or a countdown to expiry; for the receiver it shows the buttons or the
 * stored result. It also posts a gift animation event once per message. storeInviteResult writes
 * the result text and color, which hasInviteResult and applyInviteResultState read back, and
 * bindCpCardPayload reapplies them on a refresh tagged cp_invite_result.
 */
package im.cpcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import analytics2.AnalyticsReporter;

import cn.lannenia.common.utils.CommonUtils;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.utils.MessageHelper;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.AppContextHolder;
import app.util.JsonParams;
import app.util.ViewUtils;

import panel.display.DisplayUtil;

import app.im.event.AnimUrlEvent;

import callback.ImageLoadCallback;

import app.image.ImageConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * CP 邀请工具类。
 *
 * <p>封装 CP 邀请卡片的展示、同意/拒绝结果处理、倒计时以及动画事件分发。</p>
 */
public class CpInviteHelper {
    /**
     * bindCpCardPayload compares this marker with the first payload entry, so a partial refresh
     * after a result change must pass exactly this string.
     */
    public static final String cpInviteResultTag = "cp_invite_result";

    /**
     * Also serves as the view-tag key under which the running CountDownTimer is kept on the result
     * view, so startCountDown and cancelCountDown find the same timer.
     */
    public static final int statusViewId = R.id.act_im_cp_result_status;
    /**
     * 记录已发送过操作结果确认的消息 ID，避免重复发送
     */
    public static final Set<String> sentResultIds = new HashSet<>();

    public static int getStatusViewId() {
        return statusViewId;
    }

    /**
     * After this call, applyInviteResultState sends the unanswered-card report again for every
     * message it binds without a result.
     */
    public static void clearSentResultIds() {
        sentResultIds.clear();
    }

    /**
     * 绑定 CP 邀请卡片数据到视图。
     *
     * @param context    上下文
     * @param helper     ViewHolder
     * @param wrapper    消息包装
     * @param attachment CP 卡片附件数据
     * @param isRight    是否为右侧消息（自己发的消息）
     */
    public static void bindCpCard(final Context context, @NonNull final DefaultViewHolder helper, IMessageWrapper wrapper, IMCpCardAttachment attachment, boolean isRight) {
        // 标题
        final AppCompatTextView titleTxt = helper.getView(R.id.tv_cp_card_msg_title);
        // Each text view is written in both branches, even when the value is empty, so a recycled
        // row never keeps the previous card's text.
        if (TextUtils.isEmpty(attachment.getTitle())) {
            titleTxt.setText("");
        } else {
            titleTxt.setText(attachment.getTitle());
        }
        // 内容
        final AppCompatTextView subtitleTxt = helper.getView(R.id.tv_cp_card_msg_subtitle);
        if (TextUtils.isEmpty(attachment.getContent())) {
            subtitleTxt.setText("");
        } else {
            subtitleTxt.setText(attachment.getContent());
        }
        // 礼物图片
        final AppCompatImageView giftImg = helper.getView(R.id.aci_gift_icon);
        cn.ralvitor.image.ImageLoader.getInstance().loadImage(context, giftImg, attachment.getGiftIcon());
        // 礼物标题
        final AppCompatTextView giftTitleTxt = helper.getView(R.id.act_gift_title);
        if (TextUtils.isEmpty(attachment.getGiftTitle())) {
            giftTitleTxt.setText("");
        } else {
            giftTitleTxt.setText(attachment.getGiftTitle());
        }
        // 礼物名称
        final AppCompatTextView giftNameTxt = helper.getView(R.id.act_gift_name);
        if (TextUtils.isEmpty(attachment.getGiftName())) {
            giftNameTxt.setText("");
        } else {
            giftNameTxt.setText(attachment.getGiftName());
        }
        // 礼物角标ICON
        final AppCompatImageView giftTagImg = helper.getView(R.id.aci_gift_tag);
        final String giftTagIcon = attachment.getGiftTagIcon();
        // Hidden first so a recycled row shows no stale badge. The badge becomes visible only when
        // the new drawable arrives and still matches this card.
        ViewUtils.setVisibility(giftTagImg, View.GONE);
        if (!TextUtils.isEmpty(giftTagIcon)) {
            // The URL is stored as a view tag so the asynchronous callback can check that the view
            // still shows this card. If the row was rebound to another card in the meantime, the
            // tag differs and the late drawable is dropped.
            giftTagImg.setTag(R.id.item_im_cp_gift_tag, giftTagIcon);
            cn.ralvitor.image.ImageLoader.getInstance().loadDrawable(context, giftTagIcon, ImageConfig.ImageOptions.defaults(), new ImageLoadCallback(0) {
                @Override
                public void onLoadReady(Drawable drawable) {
                    try {
                        Object tagUrl = giftTagImg.getTag(R.id.item_im_cp_gift_tag);
                        if (tagUrl instanceof String) {
                            if (TextUtils.equals(giftTagIcon, (String) tagUrl)) {
                                ViewUtils.setVisibility(giftTagImg, View.VISIBLE);
                                int w = drawable.getIntrinsicWidth();
                                int h = drawable.getIntrinsicHeight();
                                // Scales the badge to a 17dp height while keeping the aspect
                                // ratio. For example, a 60x20 px drawable at 3x density gives
                                // wantedH 51 and wantedW 60*51/20 = 153.
                                int wantedH = DisplayUtil.dpToPx(context, 17f);
                                int wantedW = w * wantedH / h;
                                ViewUtils.setSize(giftTagImg, wantedW, wantedH);
                                giftTagImg.setImageDrawable(drawable);
                            }
                        }
                    } catch (Throwable ignored) {

                    }
                }
            });
        }
        // 拒绝、同意按钮
        final AppCompatTextView disagreeTxt = helper.getView(R.id.btn_im_cp_disagree);
        final AppCompatTextView agreeTxt = helper.getView(R.id.btn_im_cp_agree);
        // 同意、拒绝状态
        final AppCompatTextView resultTxt = helper.getView(R.id.act_im_cp_result_status);
        // 每次bind前先停止一次倒计时，因为bind可能会在列表中复用
        cancelCountDown(resultTxt);
        // Sender side: a stored result takes precedence. Otherwise both buttons are hidden and the
        // status view shows the remaining time in grey 12dp text, or the expired text.
        if (isRight) {
            //自己发出的 cp 邀请
            if (hasInviteResult(wrapper)) {
                applyInviteResultState(wrapper, disagreeTxt, agreeTxt, resultTxt);
            } else {
                ViewUtils.setVisibility(disagreeTxt, View.GONE);
                ViewUtils.setVisibility(agreeTxt, View.GONE);
                ViewUtils.setVisibility(resultTxt, View.VISIBLE);
                resultTxt.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                resultTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                // Remaining milliseconds until expiry. For example, expireMs 1,000,000 with now at
                // 940,000 gives 60,000 and starts a 60-second countdown, while a result of 0 or
                // less shows the expired text immediately.
                long time = attachment.getExpireMs() - CommonUtils.nowMills();
                if (time > 0) {
                    startCountDown(resultTxt, time);
                } else {
                    resultTxt.setText(R.string.txt_im_cp_result_status_invalid);
                }
            }
        } else {
            //收到的 cp 邀请
            applyInviteResultState(wrapper, disagreeTxt, agreeTxt, resultTxt);
        }
        // 动画播放
        String animUrl = attachment.getGiftAnimUrl();
        if (!TextUtils.isEmpty(animUrl)) {
            long expire = attachment.getExpireMs();
            // An expireMs of 0 or below counts as no expiry; otherwise the expiry must still be in
            // the future for the effect to play.
            if (expire <= 0 || expire > CommonUtils.nowMills()) {
                // 当前时间还未过期，只播放一次特效
                Object obj = wrapper.getPackageObj();
                if (obj instanceof IMMessage) {
                    IMMessage message = (IMMessage) obj;
                    Map<String, Object> localExtension = message.getLocalExtension();
                    // The im_cp_gift_anim_played key makes the effect play once per message. The
                    // key is put into the map and saved through MessageHelper before the event is
                    // posted, so a later bind of the same message finds the key and skips the
                    // event.
                    if (localExtension == null || !localExtension.containsKey("im_cp_gift_anim_played")) {
                        if (localExtension == null) {
                            localExtension = new HashMap<>();
                        }
                        localExtension.put("im_cp_gift_anim_played", "true");
                        message.setLocalExtension(localExtension);
                        MessageHelper.updateMessage(message);
                        //通知播放动画
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AnimUrlEvent(animUrl));
                    }
                }
            }
        }
        // Registers both button IDs with the view holder for click handling. This class contains
        // no code that reacts to the presses.
        helper.addOnClickListener(R.id.btn_im_cp_disagree, R.id.btn_im_cp_agree);
    }
    /**
     * Handles a partial refresh. Only the first payload is inspected, and only the
     * cp_invite_result marker triggers any work. On the sender side nothing changes until a result
     * exists, so a running countdown keeps going; on the receiver side the state is always
     * reapplied.
     */
    public static void bindCpCardPayload(@NonNull DefaultViewHolder helper, IMessageWrapper wrapper, @NonNull List<Object> payloads, boolean isRight) {
        if (!payloads.isEmpty()){
            Object p = payloads.get(0);
            if (p instanceof String) {
                String pp = (String) p;
                if (cpInviteResultTag.equals(pp)) {
                    // 拒绝、同意按钮
                    final AppCompatTextView disagreeTxt = helper.getView(R.id.btn_im_cp_disagree);
                    final AppCompatTextView agreeTxt = helper.getView(R.id.btn_im_cp_agree);
                    // 同意、拒绝状态
                    final AppCompatTextView resultTxt = helper.getView(R.id.act_im_cp_result_status);
                    if (isRight) {
                        //自己发出的 cp 邀请
                        if (hasInviteResult(wrapper)) {
                            applyInviteResultState(wrapper, disagreeTxt, agreeTxt, resultTxt);
                        }
                    } else {
                        //收到的 cp 邀请
                        applyInviteResultState(wrapper, disagreeTxt, agreeTxt, resultTxt);
                    }
                }
            }
        }
    }

    /**
     * 是否有操作结果（同意或拒绝）
     */
    public static boolean hasInviteResult(IMessageWrapper wrapper) {
        // Both the result text and its color must be non-empty strings. A missing, empty or
        // non-string entry for either one, a null map, or a package object that is not an
        // IMMessage all count as no result.
        Object obj = wrapper.getPackageObj();
        if (obj instanceof IMMessage) {
            IMMessage imMessage = (IMMessage) obj;
            Map<String, Object> localExtension = imMessage.getLocalExtension();
            if (localExtension != null) {
                Object resultTxt = localExtension.get("im_cp_invite_result_txt");
                Object resultColor = localExtension.get("im_cp_invite_result_txt_color");
                return resultTxt instanceof String && !TextUtils.isEmpty((String) resultTxt)
                        && resultColor instanceof String && !TextUtils.isEmpty((String) resultColor);
            }
        }
        return false;
    }

    /**
     * 设置CP邀请结果
     *
     * @param text  结果文本
     * @param color 结果颜色，最终用于Color.parseColor
     */
    public static void setInviteResult(IMessageWrapper wrapper, String text, String color) {
        // Only wrappers backed by an IMMessage are updated; for any other package object the call
        // does nothing.
        Object obj = wrapper.getPackageObj();
        if (obj instanceof IMMessage) {
            IMMessage message = (IMMessage) obj;
            storeInviteResult(message, text, color);
        }
    }

    /**
     * Writes both keys together so hasInviteResult sees a complete pair, keeps the other entries
     * of an existing map, reattaches the map and saves the message. No view is touched here; the
     * row shows the result on its next bind or on a refresh with the cp_invite_result payload.
     */
    public static void storeInviteResult(@NonNull IMMessage message, String text, String color) {
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension == null) {
            localExtension = new HashMap<>();
        }
        localExtension.put("im_cp_invite_result_txt", text);
        localExtension.put("im_cp_invite_result_txt_color", color);

        message.setLocalExtension(localExtension);
        MessageHelper.updateMessage(message);
    }

    /**
     * 启动倒计时（绑定到View上，防止复用问题）
     */
    public static void startCountDown(AppCompatTextView textView, long countDownTime) {
        // The view is held only weakly, so a pending timer does not keep a detached row reachable.
        // Each 1000 ms tick shows whole seconds left; for example, 125,400 ms shows as 125
        // seconds.
        WeakReference<AppCompatTextView> textViewRef = new WeakReference<>(textView);
        CountDownTimer timer = new CountDownTimer(countDownTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                AppCompatTextView textView = textViewRef.get();
                if (textView != null && textView.isAttachedToWindow()) {
                    showCountDown(textView, millisUntilFinished / 1000);
                } else {
                    //textview已经被释放了，说明卡片已经不存在了，取消倒计时
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                AppCompatTextView view = textViewRef.get();
                if (view != null && view.isAttachedToWindow()) {
                    view.setText(R.string.txt_im_cp_result_status_invalid);
                }
                // 清除tag
                textView.setTag(getStatusViewId(), null);
            }
        };
        // Stored before start so that cancelCountDown on the same view can stop this timer when
        // the row is rebound.
        textView.setTag(statusViewId, timer);
        timer.start();
    }

    /**
     * 停止倒计时
     */
    public static void cancelCountDown(AppCompatTextView textView) {
        // Does nothing unless the tag holds a CountDownTimer. Clearing the tag afterwards makes a
        // repeated call a no-op.
        Object obj = textView.getTag(statusViewId);
        if (obj instanceof CountDownTimer) {
            ((CountDownTimer) obj).cancel();
            textView.setTag(statusViewId, null);
        }
    }

    public static void showCountDown(AppCompatTextView textView, long time) {
        setCountDownText(textView, time);
    }

    public static void setCountDownText(AppCompatTextView textView, long time) {
        if (textView != null) {
            // Splits total seconds into hours, minutes and seconds. For example, 3725 gives h 1, m
            // 2 and s 5, and an hour value below 10 is written as 01.
            int h = (int) (time / 3600);
            int m = (int) ((time % 3600) / 60);
            int s = (int) (time % 60);
            String text = "";
            text = h > 9 ? text + h : text + 0 + h;
            text = m > 9 ? text + "" + m : text + "" + m;
            text = s > 9 ? text + "" + s : text + "" + s;
            textView.setText(String.format(Locale.CHINA, AppContextHolder.getContext().getString(R.string.txt_im_cp_count_down, text)));
        }
    }
    @SuppressLint("ResourceAsColor")
    public static void applyInviteResultState(IMessageWrapper wrapper, AppCompatTextView disagreeTxt, AppCompatTextView agreeTxt, AppCompatTextView resultTxt) {

        // Collects the stored result pair. Any entry that is missing or not a string stays null
        // and sends the card to the button branch.
        Object obj = wrapper.getPackageObj();
        String resultTxtStr = null;
        String resultColorStr = null;
        if (obj instanceof IMMessage) {
            IMMessage imMessage = (IMMessage) obj;
            Map<String, Object> localExtension = imMessage.getLocalExtension();
            if (localExtension != null) {
                if (localExtension.containsKey("im_cp_invite_result_txt")) {
                    Object resultTxtObj = localExtension.get("im_cp_invite_result_txt");
                    if (resultTxtObj instanceof String) {
                        resultTxtStr = (String) resultTxtObj;
                    }
                }
                if (localExtension.containsKey("im_cp_invite_result_txt_color")) {
                    Object resultColor = localExtension.get("im_cp_invite_result_txt_color");
                    if (resultColor instanceof String) {
                        resultColorStr = (String) resultColor;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(resultTxtStr) || TextUtils.isEmpty(resultColorStr)) {
            //有一项数据为空
            ViewUtils.setVisibility(disagreeTxt, View.VISIBLE);
            ViewUtils.setVisibility(agreeTxt, View.VISIBLE);
            ViewUtils.setVisibility(resultTxt, View.GONE);
            //发送未操作确认事件
            try {
                String msgId = wrapper.getMessageId();
                // sentResultIds limits the report to once per message ID until clearSentResultIds
                // is called, and messages without an ID are never reported. The ID is added before
                // reporting, so a throw inside the try still counts as sent.
                if (!TextUtils.isEmpty(msgId) && !sentResultIds.contains(msgId)) {
                    sentResultIds.add(msgId);
                    String fromUid = wrapper.getContactId();
                    JsonParams params = new JsonParams();
                    params.put("fromUid", fromUid);
                    params.put("toUid", "" + IMManager.getUid());
                    String extraData = params.json.toString();
                    // The extra data carries fromUid, which is the wrapper's contact ID, and
                    // toUid, which is the current IM uid as a string.
                    AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(), -10100, 22, extraData);
                }
            } catch (Throwable ignored) {

            }
        } else {
            ViewUtils.setVisibility(disagreeTxt, View.GONE);
            ViewUtils.setVisibility(agreeTxt, View.GONE);
            ViewUtils.setVisibility(resultTxt, View.VISIBLE);
            // 同意或拒绝，取消倒计时并更新结果显示
            cancelCountDown(resultTxt);
            resultTxt.setText(resultTxtStr);
            try {
                // The stored color must be a form Color.parseColor accepts, such as "#RRGGBB". If
                // parsing fails the error is swallowed, and the view keeps its previous color, for
                // example the grey set for the countdown.
                resultTxt.setTextColor(Color.parseColor(resultColorStr));
            } catch (Throwable ignored) {
            }
        }
    }
}
