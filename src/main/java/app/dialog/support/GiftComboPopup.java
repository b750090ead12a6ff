/*
 * Shows chat-room gift messages one at a time in a popup window anchored to a view, filling in
 * sender, avatar or video avatar, gift icon, receiver text, count and background from each
 * message's gift attachment. showAt keeps the caller's queue, positions and shows the window,
 * registers listeners and calls showNextGift. showNextGift polls one message, renders it, then
 * posts a DisplayTask through mainHandler; that task either moves to the next message or starts a
 * CountDownTimer that dismisses the popup. Layout changes of the anchor or its root post
 * updatePosition, which recomputes coordinates through computePosition and computeYOffset. The
 * shared sequence counter goes up on each gift animation and on dismiss, so late SVGA load and
 * playback callbacks can tell they are out of date; dismiss undoes all of this and empties the
 * shared queue.
 */
package app.dialog.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import app.animation4.ScopedAnimationHost;
import app.anim.SingAnimationHolder;
import cn.ralvitor.image.ImageLoader.ImageOptions;
import app.lottie.LottieHelper;
import com.opensource.svgaplayer.d_2;
import app.ui.binding.DialogChatRoomGiftEnterBinding;
import app.user2.UserProfile;
import app.util.DensityUtils;
import vip.resource.VipResourceBean;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment;
import cn.lannenia.im.custom.command.LantaRenGiftAttachment;
import cn.lannenia.im.custom.command.LantaRenDalbeZoEndAttachment;
import cn.lannenia.peanut.module.lantaren.LantaRenActivity;
import cn.lannenia.peanut.module.lantaren.cdn.VipResourceCDNManager;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.lannenia.work.bean.GiftBean;

import lantaren.performance.LantaRenAnimationBinderKt;
import lantaren.performance.LantaRenSvgaLoaderKtKt;
import callback.SvgaLoadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses PopupWindow so that dismiss can release listeners, handler messages, animations and
 * image loads before the window itself closes.
 */
public class GiftComboPopup extends PopupWindow {
    /**
     * Duration shared by the count pop AnimatorSet and the many-times fade-in.
     */
    public static final long ANIM_DURATION_MS = 360;
    /**
     * Fallback used by startDismissTimer whenever it is given zero or a negative time.
     */
    public static final int DEFAULT_DURATION_MS = 2000;
    /**
     * Same value as the literal delay showComboCount uses before message 2 hides the many-times
     * view.
     */
    public static final int HIDE_DELAY_MS = 1360;
    /**
     * Delay before the many-times count appears for the first message after the popup is shown.
     */
    public static final int MANY_TIMES_DELAY_MS = 300;
    /**
     * The handler compares the literals 1, 2 and 3, which match these three codes.
     */
    public static final int MSG_HIDE_COUNT = 2;
    public static final int MSG_SET_COMBO = 3;
    public static final int MSG_SHOW_GIFT = 1;
    /**
     * SVGA asset played over the popup when a message's series flash status is 1.
     */
    public static final String COMBO_BG_SVGA_PATH = "file:///android_asset/gift_enter_combo_update_bg.svga";
    public final DialogChatRoomGiftEnterBinding binding;
    // 1 runs the queued display task, 2 hides the many-times view, 3 shows the many-times count
    @SuppressLint("HandlerLeak")
    public final Handler mainHandler = new Handler() {
        // A message 1 whose obj is not a Runnable does nothing, and unknown codes are ignored.
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    if (what == 3) {
                        showComboCount(message.arg1);
                        return;
                    }
                    return;
                }
                // 8 is View.GONE.
                binding.manyTimesView.setVisibility(8);
                return;
            }
            Object obj = message.obj;
            if (obj instanceof Runnable) {
                ((Runnable) obj).run();
            }
        }
    };
    /**
     * Kept as one instance so scheduleUpdatePosition and detachAll can remove an update that is
     * already posted.
     */
    public final Runnable updateTask = () -> GiftComboPopup.this.updatePosition();
    /**
     * Receiver lines for the current message; entry 0 is shown first, and the scaleX listener
     * moves to later entries on each repeat.
     */
    public final List<String> comboTexts = new ArrayList<>();
    /**
     * The same listener object is added to both the anchor and its root, which lets detachAll
     * remove it by identity.
     */
    public final View.OnLayoutChangeListener layoutListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
            onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        public void onViewAttachedToWindow(View view) {
        }

        // Losing the anchor ends the popup; the listener removes itself so a later showAt starts
        // from a clean view.
        public void onViewDetachedFromWindow(View view) {
            if (anchorView == view) {
                anchorView = null;
            }
            view.removeOnAttachStateChangeListener(this);
            dismiss();
        }
    };
    public View anchorView;
    /**
     * Placement code passed to showAt; computePosition and computeYOffset treat 2 as the lower
     * position.
     */
    public int anchorGravity = 1;
    /**
     * Negative means no portrait ratio has been measured yet; computeYOffset then derives one from
     * the current landscape size.
     */
    public float anchorRatio2 = -1.0f;
    public LinkedList<ChatRoomMessageWrapper> messageQueue;
    public ChatRoomMessageWrapper currentMessage;
    public View layoutAnchor;
    public View rootView;
    public AnimatorSet animatorSet;
    public Animator valueAnimator;
    public Context context;
    public CountDownTimer countDownTimer;
    public int comboIndex = 0;
    /**
     * Bumped by showGiftAnimation and dismiss; callbacks compare the value they captured against
     * it and give up when it has changed.
     */
    public int sequence;
    public String vapPath;
    /**
     * Last stroke colour resource applied; starts at 0, so the first applyComboStroke call always
     * sets the stroke.
     */
    public int strokeColorRes;
    /**
     * True while the popup's views are registered with a LantaRenActivity; showAt sets it once and
     * dismiss clears it.
     */
    public boolean registered;
    public String type;
    /**
     * True from construction or dismiss until the first message is rendered; only then is the
     * many-times count delayed.
     */
    public boolean firstShow = true;
    /**
     * loading blocks a second SVGA load while one is running, and svgaLoaded lets later flash
     * messages start playback at once.
     */
    public boolean loading;
    public boolean svgaLoaded;
    /**
     * Sequence value whose animation is waiting for the SVGA load to finish, or -1 when none is
     * waiting.
     */
    public int pendingSeq = -1;

    public GiftComboPopup(Context context) {
        this(context, "");
    }

    /**
     * type is only compared with "VOICE_ROOM" in computePosition, where it selects smaller offsets
     * and margins.
     */
    public GiftComboPopup(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.dialogWindowLeftAnim);
        this.binding = DialogChatRoomGiftEnterBinding.inflate(LayoutInflater.from(context));
        setContentView(this.binding.rootView);
        initAnimators();
    }

    /**
     * Replaces any running timer, so only the latest delay can dismiss the popup; for example a
     * DisplayTask that passes 0 ends up with 2000 ms.
     */
    public final void startDismissTimer(long millis) {
        if (millis <= 0) {
            millis = DEFAULT_DURATION_MS;
        }
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
        this.countDownTimer = new CountDownTimer(millis, 100) {
            public void onFinish() {
                GiftComboPopup.this.dismiss();
            }

            public void onTick(long millisUntilFinished) {
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Null or empty lists return without touching comboTexts; otherwise the list is cleared and
     * receives exactly one line: the send prefix, then the names, plus a formatted head count when
     * there are several receivers and the message is not many-times.
     */
    public final void buildReceiverText(List<IMUserInfo> list, boolean isManyTimes) {
        if (list != null) {
            if (!list.isEmpty()) {
                // A new builder each time, so earlier contents don't carry over.
                StringBuilder sb = new StringBuilder();
                this.comboTexts.clear();
                sb.append(this.context.getString(R.string.txt_send));
                if (isManyTimes) {
                    appendReceiverNames(sb, list);
                } else if (list.size() == 1) {
                    sb.append(list.get(0).nick_name);
                } else {
                    appendReceiverNames(sb, list);
                    sb.append(String.format(this.context.getString(R.string.txt_number_of_people), Integer.valueOf(list.size())));
                }
                this.comboTexts.add(sb.toString());
            }
        }
    }

    /**
     * True only when the message extension's vt value resolves to a VIP resource that has a
     * send-gift background URL; applyComboStroke uses this to choose the highlight stroke.
     */
    public final boolean hasExtensionText(ChatRoomMessageWrapper chatRoomMessageWrapper) {
        String value;
        if (chatRoomMessageWrapper == null || chatRoomMessageWrapper.getImExtension() == null || TextUtils.isEmpty(value = chatRoomMessageWrapper.getImExtension().vt)) {
            return false;
        }

        VipResourceBean vipResourceBean = VipResourceCDNManager.INSTANCE.getResource(value);
        return vipResourceBean != null && !TextUtils.isEmpty(vipResourceBean.getSendGiftBgUrlValue());
    }

    /**
     * Skips the pending DisplayTask and the running dismiss timer and shows the next queued
     * message straight away; nothing happens when the popup is hidden or the queue is empty.
     */
    public void resumeDisplay(boolean enabled) {
        if (enabled && isShowing() && messageQueue != null && !messageQueue.isEmpty()) {
            mainHandler.removeMessages(MSG_SHOW_GIFT);
            CountDownTimer timer = this.countDownTimer;
            if (timer != null) {
                timer.cancel();
                this.countDownTimer = null;
            }
            showNextGift();
        }
    }

    /**
     * Builds the count pop, in which the count container scales 1 → 1.25 → 1.5 → 1 on both axes
     * over 360 ms, and the alpha fade for the many-times view. The listener sits on scaleX only,
     * so each repeat advances comboIndex once, and comboIndex goes back to 0 on end or cancel.
     */
    public final void initAnimators() {
        if (this.animatorSet == null) {
            this.animatorSet = new AnimatorSet();
        }
        // Cancels the set in case it is already running before the new children are added.
        this.animatorSet.cancel();
        Animator scaleX = ObjectAnimator.ofFloat(this.binding.llCount, "scaleX", 1.0f, 1.25f, 1.5f, 1.0f);
        scaleX.addListener(new AnimatorListenerAdapter() {
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                comboIndex = 0;
            }

            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                comboIndex = 0;
            }

            public void onAnimationRepeat(Animator animator) {
                super.onAnimationRepeat(animator);
                // After the first repeat comboIndex is 1, so the second text is shown; the size
                // check keeps the index inside comboTexts.
                comboIndex += 1;
                if (comboTexts.size() > comboIndex) {
                    binding.tvContent.setText(comboTexts.get(comboIndex));
                }
            }
        });
        scaleX.setInterpolator(new LinearInterpolator());
        Animator scaleY = ObjectAnimator.ofFloat(this.binding.llCount, "scaleY", 1.0f, 1.25f, 1.5f, 1.0f);
        scaleY.setInterpolator(new LinearInterpolator());
        this.animatorSet.playTogether(scaleX, scaleY);
        this.animatorSet.setDuration(ANIM_DURATION_MS);
        this.valueAnimator = ObjectAnimator.ofFloat(this.binding.manyTimesView, "alpha", 0.0f, 1.0f);
        this.valueAnimator.setDuration(ANIM_DURATION_MS);
    }

    /**
     * Repositioning is scheduled only when the view's bounds really changed, not on every layout
     * pass.
     */
    public final void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop ||
            right != oldRight || bottom != oldBottom) {
            scheduleUpdatePosition();
        }
    }

    /**
     * Loads the combo SVGA asset into comboUpdateAnim at most once at a time. The result is posted
     * to the view's thread and applied only if sequence has not moved since the callback ran.
     */
    public final void loadSvgaBackground() {
        if (svgaLoaded || loading) {
            return;
        }
        loading = true;
        try {
            LantaRenSvgaLoaderKtKt.loadLantaRenSvga(ImageLoader.getInstance(), context, this.binding.comboUpdateAnim, COMBO_BG_SVGA_PATH, null, new SvgaLoadListener(0) {
                public void onLoadReady(com.opensource.svgaplayer.e_2 svgaEntity) {
                    loading = false;
                    svgaLoaded = true;
                    // Captured now because showGiftAnimation or dismiss may change sequence before
                    // the posted block runs; playback is wanted only if the animation that asked
                    // for the load is still the current one and the popup is showing.
                    int seq = sequence;
                    boolean shouldStart = seq >= 0 && seq == pendingSeq && isShowing();
                    binding.comboUpdateAnim.post(() -> {
                        // A newer gift animation or a dismiss came in between, so this load result
                        // belongs to nobody.
                        if (seq != sequence) {
                            return;
                        }
                        pendingSeq = -1;
                        if (shouldStart) {
                            // Only makes the view visible; the loop count, fill mode and callback
                            // were already set by setupSvgaCallback for this sequence.
                            binding.comboUpdateAnim.setVisibility(View.VISIBLE);
                        } else if (isShowing()) {
                            // The popup is still up but the load no longer matches the waiting
                            // animation, so the view is kept hidden.
                            stopSvga();
                        } else {
                            // Popup already gone: resetGiftView also clears svgaLoaded, so the
                            // next flash message loads the asset again.
                            resetGiftView();
                        }
                    });
                }

                public void onLoadFailed() {
                    loading = false;
                    svgaLoaded = false;
                    int seq = sequence;
                    binding.comboUpdateAnim.post(() -> {
                        if (seq != sequence) {
                            return;
                        }
                        pendingSeq = -1;
                        stopSvga();
                    });
                }
            });
        } catch (RuntimeException exception) {
            loading = false;
            svgaLoaded = false;
            pendingSeq = -1;
            stopSvga();
        }
    }

    /**
     * ScopedAnimationHost gets the first chance at the URL; ImageLoader is used only when it
     * reports that it did not handle it.
     */
    public final void loadImage(ImageView imageView, String str, ImageOptions imageOptions) {
        if (!ScopedAnimationHost.startScopedAnimation(imageView, str, imageOptions, 0, null)) {
            ImageLoader.getInstance().displayImage(context, imageView, str, imageOptions);
        }
    }

    /**
     * Sets up comboUpdateAnim for one loop and installs a callback bound to seq. Its a() hides the
     * view only while seq is still current, so a callback from an earlier animation cannot hide a
     * newer one.
     */
    public final void setupSvgaCallback(int seq) {
        if (this.context instanceof LantaRenActivity) {
            ((LantaRenActivity) this.context).refreshLantaRenAnimationTarget(this.binding.comboUpdateAnim);
        }
        this.binding.comboUpdateAnim.setLoops(1);
        this.binding.comboUpdateAnim.setFillMode(SVGAImageView.c_2.Clear);
        this.binding.comboUpdateAnim.setVisibility(View.VISIBLE);
        this.binding.comboUpdateAnim.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.binding.comboUpdateAnim.setCallback(new d_2() {
            @Override
            public void b(int i, double v) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void c() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void a() {
                if (seq == sequence) {
                    binding.comboUpdateAnim.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * Listens on both the anchor and its root view, because the popup position depends on both;
     * the root is skipped when it is the anchor itself, so the listener is not added twice.
     */
    public final void attachAnchor(View view) {
        this.layoutAnchor = view;
        this.rootView = this.layoutAnchor.getRootView();
        this.layoutAnchor.addOnLayoutChangeListener(this.layoutListener);
        View root = this.rootView;
        if (root != null && root != this.layoutAnchor) {
            root.addOnLayoutChangeListener(this.layoutListener);
        }
    }

    /**
     * Undoes the attach-state listener that showAt added to the anchor.
     */
    public final void detachAnchorListener() {
        View view = this.anchorView;
        if (view != null) {
            view.removeOnAttachStateChangeListener(this.attachListener);
            this.anchorView = null;
        }
    }

    /**
     * Undoes attachAnchor in reverse order and drops any posted updatePosition. It uses the same
     * root-equals-anchor check, so a listener added only once is removed only once.
     */
    public final void detachAll() {
        View root = this.rootView;
        if (root != null) {
            root.removeCallbacks(this.updateTask);
            if (this.rootView != this.layoutAnchor) {
                this.rootView.removeOnLayoutChangeListener(this.layoutListener);
            }
            this.rootView = null;
        }
        View view = this.layoutAnchor;
        if (view != null) {
            view.removeOnLayoutChangeListener(this.layoutListener);
            this.layoutAnchor = null;
        }
    }

    /**
     * ObjectAnimator extends ValueAnimator, so both scale children get the repeat count; for
     * example 3 receiver texts give a count of 2, which means three pops with the text changing on
     * each repeat. comboIndex is reset so the cycle starts at entry 0.
     */
    public final void setRepeatCount2(int repeatCount) {
        Iterator<Animator> it = this.animatorSet.getChildAnimations().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Animator next = it.next();
            if (next instanceof ValueAnimator) {
                ((ValueAnimator) next).setRepeatCount(repeatCount);
            }
        }
        this.comboIndex = 0;
    }

    // In landscape the popup keeps the vertical ratio last measured in portrait
    public final int computeYOffset(View view, int pos, int defaultY, int anchorTop, int extraOffset) {
        View root = view.getRootView();
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return defaultY;
        }
        int[] winLoc = new int[2];
        root.getLocationInWindow(winLoc);
        int windowTop = winLoc[1];
        int rootWidth = root.getWidth();
        int rootHeight = root.getHeight();
        int relY = anchorTop - windowTop;
        if (rootHeight >= rootWidth) {
            this.anchorRatio2 = (float) relY / rootHeight;
            return defaultY;
        }
        // Without a stored portrait ratio, dividing by the longer side estimates where the anchor
        // would sit in portrait.
        float ratio = this.anchorRatio2 < 0 ? (float) relY / Math.max(rootWidth, rootHeight) : anchorRatio2;
        int computed = Math.round(rootHeight * ratio) + windowTop;
        if (pos == 2) {
            computed += extraOffset;
        }
        return computed;
    }

    /**
     * Removing before posting merges a burst of layout changes into a single updatePosition on the
     * next frame.
     */
    public final void scheduleUpdatePosition() {
        View root = this.rootView;
        if (!isShowing() || root == null) {
            return;
        }
        root.removeCallbacks(this.updateTask);
        root.post(this.updateTask);
    }

    /**
     * Renders the head of the queue and always ends by posting a DisplayTask, even for messages
     * without a gift attachment, so the popup either advances or times out.
     */
    public final void showNextGift() {
        if (messageQueue == null || messageQueue.isEmpty()) {
            dismiss();
            return;
        }
        currentMessage = messageQueue.poll();
        if (currentMessage == null) {
            dismiss();
            return;
        }
        binding.tvNick.setText(currentMessage.getNickName());
        IAttachmentBean commandAttachment = CommandAttachmentUtil.getCommand(currentMessage);
        // Cleared first, so a message whose command is not a LantaRenGiftAttachment shows no stale
        // content.
        binding.tvContent.setText("");
        // Both stay 0 for non-gift messages, which makes DisplayTask fall back to the 2000 ms
        // default.
        long residentTime = 0, countDownSeconds = 0;
        if (commandAttachment instanceof LantaRenGiftAttachment) {
            LantaRenGiftAttachment uiGiftAttachment = (LantaRenGiftAttachment) commandAttachment;
            int fliFlow = 0, isCrtFlow = 0;
            if (uiGiftAttachment instanceof GiftChatRoomClientAttachment) {
                GiftChatRoomClientAttachment clientAttachment = (GiftChatRoomClientAttachment) uiGiftAttachment;
                fliFlow = clientAttachment.series_flash_status;
                isCrtFlow = clientAttachment.series_crit_status;
            }
            // The root's selected state follows the critical status, which only a
            // GiftChatRoomClientAttachment can set to 1.
            binding.rootView.setSelected(isCrtFlow == 1);
            UserProfile sendUser = uiGiftAttachment.getSender();
            // Sender profile values win, and the message's own nickname and avatar are used when
            // the profile is missing or has empty values.
            String nick = sendUser != null && !TextUtils.isEmpty(sendUser.getNickName()) ? sendUser.getNickName() : currentMessage.getNickName();
            String avatar = sendUser != null && !TextUtils.isEmpty(sendUser.getAvatar()) ? sendUser.getAvatar() : currentMessage.getAvatar();
            binding.tvNick.setText(nick);
            List<IMUserInfo> recvUserInfo = uiGiftAttachment.getTargetUsers();
            // The attachment's series count wins; the gift's own count is used only when the
            // series count is zero or negative.
            int giftNum = uiGiftAttachment.getSeriesSendNum();
            countDownSeconds = uiGiftAttachment.getSeriesCountDownSeconds();
            // A non-empty series send id marks many-times mode, which affects receiver text,
            // background, stroke and animation restart.
            boolean isManyTimes = !TextUtils.isEmpty(uiGiftAttachment.getSeriesSendId());
            GiftBean giftBean = uiGiftAttachment.getGift();
            if (giftBean != null) {
                giftBean = UiUtils.resolveGift(giftBean);
            }
            if (giftBean != null) {
                if (giftNum <= 0) {
                    giftNum = giftBean.getGiftNum();
                }
                String iconUrl = giftBean.getIcon();
                // A level skin icon, when present, replaces the normal gift icon.
                if (!TextUtils.isEmpty(giftBean.getLevel_skin_icon())) {
                    iconUrl = giftBean.getLevel_skin_icon();
                }
                loadImage(binding.ivImage, iconUrl, null);
                residentTime = giftBean.getScrollResideTime();
            }
            boolean isCwGift = commandAttachment instanceof GiftChatRoomAttachment ? ((GiftChatRoomAttachment) commandAttachment).is_c_w : false;
            String vapUrl = "";
            if (commandAttachment instanceof GiftChatRoomClientAttachment) {
                vapUrl = ((GiftChatRoomClientAttachment) commandAttachment).getVpPs();
            }
            if (commandAttachment instanceof LantaRenDalbeZoEndAttachment) {
                LantaRenDalbeZoEndAttachment attachment = (LantaRenDalbeZoEndAttachment) commandAttachment;
                IMUserInfo giver = recvUserInfo == null || recvUserInfo.isEmpty() ? null : recvUserInfo.get(0);
                attachment.getRoundId();
                int recvCount = recvUserInfo == null ? 0 : recvUserInfo.size();
                String giftId = giftBean == null ? "" : String.valueOf(giftBean.getId());
                String giftName = giftBean == null ? "" : giftBean.getName();
            }
            if (!TextUtils.isEmpty(vapUrl)) {
                binding.ivAvatar.setVisibility(View.INVISIBLE);
                binding.flAvatarVideoContainer.setVisibility(View.VISIBLE);
                // The existing video view is kept only when the container holds exactly one
                // CommonNetImageView and the URL has not changed, which avoids reloading the same
                // avatar video.
                if (findCommonNetImageChild() == null || !TextUtils.equals(vapUrl, vapPath)) {
                    clearChildViews();
                    CommonNetImageView imageView = new CommonNetImageView(context);
                    LantaRenAnimationBinderKt.bindNetImageView(imageView);
                    binding.flAvatarVideoContainer.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                    vapPath = vapUrl;
                    imageView.loadWithOptions(vapUrl, ImageView.ScaleType.FIT_CENTER, 0, false, true, null, false,
                        ScaleType.ScaleAspectFill.ordinal(), true, ImageView.ScaleType.CENTER_CROP, true, -1);
                }
            } else {
                binding.ivAvatar.setVisibility(View.VISIBLE);
                binding.flAvatarVideoContainer.setVisibility(View.GONE);
                // clearChildViews also resets vapPath, so a later message with a video URL builds
                // a fresh view.
                clearChildViews();
                loadImage(binding.ivAvatar, UiUtils.formatAvatarUrl(avatar), UiUtils.avatarOptions());
            }
            // Gifts for every seat show a fixed line, and comboTexts is emptied so no pop
            // animation cycles receiver text.
            if (isCwGift) {
                binding.tvContent.setText(UiUtils.getString(R.string.txt_send_all_seat_user));
                comboTexts.clear();
            } else {
                buildReceiverText(recvUserInfo, isManyTimes);
            }
            applyGiftIcon(currentMessage, isCwGift, isManyTimes);
            // The count block and its pop appear only for a positive count; zero hides it.
            if (giftNum > 0) {
                binding.llCount.setVisibility(View.VISIBLE);
                binding.tvCount.setText(String.valueOf(giftNum));
                applyComboStroke(currentMessage, isManyTimes, isCrtFlow);
                if (!comboTexts.isEmpty()) {
                    binding.tvContent.setText(comboTexts.get(0));
                    setRepeatCount2(comboTexts.size() - 1);
                    // In many-times mode the set is cancelled first so a running pop restarts from
                    // scale 1.
                    if (isManyTimes) {
                        animatorSet.cancel();
                    }
                    animatorSet.start();
                }
                SendGiftTimes times = uiGiftAttachment.getManyTimesInfo();
                // The first message after showing waits 300 ms through message 3 before the count
                // appears; later messages show it at once.
                if (times != null && times.i != null && times.i > 0) {
                    if (firstShow) {
                        Message msg = mainHandler.obtainMessage(MSG_SET_COMBO);
                        msg.arg1 = times.i;
                        mainHandler.sendMessageDelayed(msg, MANY_TIMES_DELAY_MS);
                    } else {
                        showComboCount(times.i);
                    }
                }
            } else {
                binding.llCount.setVisibility(View.GONE);
            }
            showGiftAnimation(fliFlow);
        }
        // Drops any earlier DisplayTask so only this message's timing applies; the new one runs on
        // the next handler pass.
        mainHandler.removeMessages(MSG_SHOW_GIFT);
        DisplayTask task = new DisplayTask(residentTime, countDownSeconds);
        Message msg = mainHandler.obtainMessage(MSG_SHOW_GIFT);
        msg.obj = task;
        mainHandler.sendMessage(msg);
        firstShow = false;
    }

    /**
     * Drops any loaded background image and goes back to the built-in selector drawable.
     */
    public final void showDefaultGiftIcon() {
        ImageLoader.getInstance().clear(context, this.binding.bgImg);
        binding.bgImg.setImageResource(0);
        binding.bgImg.setBackgroundResource(R.drawable.selector_gift_enter_bg);
    }

    /**
     * Only swaps the queue reference; nothing is shown until showAt or resumeDisplay runs.
     */
    public void setMessageQueue(LinkedList<ChatRoomMessageWrapper> queue) {
        messageQueue = queue;
    }

    /**
     * Shows the many-times number, restarts the fade-in and moves the hide (message 2) 1360 ms
     * forward. The Lottie view plays straight away only when its composition is already loaded;
     * otherwise the method only asks LottieHelper to load it.
     */
    public final void showComboCount(int times) {
        binding.manyTimesView.setVisibility(View.VISIBLE);
        binding.tvManyTimes.setText(String.valueOf(times));
        if (valueAnimator != null) {
            mainHandler.removeMessages(2);
            valueAnimator.cancel();
            valueAnimator.start();
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(2), 1360L);
        }
        if (context instanceof LantaRenActivity) {
            ((LantaRenActivity) context).refreshLantaRenAnimationTarget(binding.manyTimesLottie);
        }
        if (binding.manyTimesLottie.getComposition() == null) {
            LottieHelper helper = LottieHelper.INSTANCE;
            LottieAnimationView view = binding.manyTimesLottie;
            helper.loadLottie(view, SingAnimationHolder.SingAnimationUrls.manyTimesAnim);
            return;
        }
        binding.manyTimesLottie.playAnimation();
    }

    /**
     * The queue reference is shared with the caller, and dismiss clears it. Listeners from an
     * earlier anchor are removed before new ones are added, and attachAnchor runs after
     * showAtLocation so scheduleUpdatePosition's isShowing check can pass. Any exception dismisses
     * the popup instead of leaving it half set up.
     */
    public void showAt(View view, LinkedList<ChatRoomMessageWrapper> queue, int pos) {
        this.messageQueue = queue;
        if (messageQueue == null || messageQueue.isEmpty()) {
            dismiss();
            return;
        }
        try {
            detachAll();
            detachAnchorListener();
            // Removing first keeps the attach listener from being added twice when the same anchor
            // is used again.
            view.removeOnAttachStateChangeListener(this.attachListener);
            view.addOnAttachStateChangeListener(this.attachListener);
            this.anchorView = view;
            this.anchorGravity = pos;
            int[] loc = computePosition(view, pos);
            showAtLocation(view, Gravity.TOP | Gravity.LEFT, loc[0], loc[1]);
            attachAnchor(view);
            // Registration happens once per showing; dismiss unregisters all three views and
            // clears the flag.
            if (!registered && (context instanceof LantaRenActivity)) {
                ((LantaRenActivity) context).registerLantaRenAnimationRoot(binding.rootView);
                ((LantaRenActivity) context).registerLantaRenAnimationTarget(binding.comboUpdateAnim);
                ((LantaRenActivity) context).registerLantaRenAnimationTarget(binding.manyTimesLottie);
                registered = true;
            }
            showNextGift();
        } catch (Exception e) {
            dismiss();
        }
    }

    /**
     * Removes the callback set by setupSvgaCallback and leaves the view invisible without clearing
     * the loaded state, so the next flash message can reuse the asset.
     */
    public final void stopSvga() {
        binding.comboUpdateAnim.setCallback(null);
        binding.comboUpdateAnim.A(false);
        binding.comboUpdateAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Every call invalidates earlier SVGA callbacks by bumping sequence and stopping the current
     * playback. Only flash status 1 plays; when the asset is loaded playback starts at once,
     * otherwise this sequence is recorded as pending and the load is started.
     */
    public final void showGiftAnimation(int fliFlow) {
        int seq = ++sequence;
        pendingSeq = -1;
        stopSvga();
        if (fliFlow != 1) {
            return;
        }
        setupSvgaCallback(seq);
        if (svgaLoaded) {
            binding.comboUpdateAnim.s();
            return;
        }
        pendingSeq = seq;
        loadSvgaBackground();
    }

    /**
     * Background priority: many-times mode uses the default selector, an all-seat gift uses its
     * own shape, a VIP resource with a background URL loads that image, and anything else falls
     * back to the default.
     */
    public final void applyGiftIcon(ChatRoomMessageWrapper messageWrapper, boolean isCwGift, boolean isComboGift) {
        ScopedAnimationHost.clearAllScopedAnimations(binding.bgImg);
        if (isComboGift) {
            showDefaultGiftIcon();
            return;
        }
        if (isCwGift) {
            ImageLoader.getInstance().clear(context, binding.bgImg);
            binding.bgImg.setImageResource(0);
            binding.bgImg.setBackgroundResource(R.drawable.shape_gift_anim_cw);
            return;
        }
        VipResourceBean vipResourceBean = null;
        if (messageWrapper != null && messageWrapper.getImExtension() != null) {
            String value = messageWrapper.getImExtension().vt;
            vipResourceBean = VipResourceCDNManager.INSTANCE.getResource(value);
        }
        if (vipResourceBean != null && !TextUtils.isEmpty(vipResourceBean.getSendGiftBgUrlValue())) {
            ImageLoader.getInstance().clear(context, binding.bgImg);
            binding.bgImg.setBackgroundResource(0);
            loadImage(this.binding.bgImg, vipResourceBean.getSendGiftBgUrlValue(), new ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
        }
        else {
            showDefaultGiftIcon();
        }

    }

    /**
     * Stroke priority: critical status uses the critical colour; many-times mode or no VIP
     * background uses the normal stroke; otherwise the VIP highlight colour. Because of the cache,
     * the same colour twice does not touch the views again.
     */
    public final void applyComboStroke(ChatRoomMessageWrapper messageWrapper, boolean isComboGift, int isCrtFlow) {
        int resolvedColor;
        if (isCrtFlow== 1) {
            resolvedColor = R.color.gift_combo_count_critical_stroke;
        }
        else if (isComboGift || !hasExtensionText(messageWrapper)) {
            resolvedColor = R.color.gift_combo_count_stroke;
        }
        else {
            resolvedColor = cn.lannenia.im.R.color.color_ffe04f;
        }
        if (this.strokeColorRes == resolvedColor) {
            return;
        }
        this.strokeColorRes = resolvedColor;
        int colorValue = ContextCompat.getColor(context, resolvedColor);
        int strokeWidth = context.getResources().getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_2_dp);
        binding.tvCount.setStroke(colorValue, strokeWidth);
        binding.tvCountX.setStroke(colorValue, strokeWidth);
    }

    /**
     * Width and height of -1 keep the current popup size. Runtime exceptions from repositioning
     * are ignored so a layout callback cannot crash the host.
     */
    public final void updatePosition() {
        View anchor = this.layoutAnchor;
        if (!isShowing() || anchor == null || !anchor.isAttachedToWindow()) {
            return;
        }
        try {
            int[] pos = computePosition(anchor, anchorGravity);
            update(pos[0], pos[1], -1, -1);
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public void dismiss() {
        firstShow = true;
        // registered is set only when context is a LantaRenActivity, so this cast holds.
        if (registered) {
            registered = false;
            LantaRenActivity activity = (LantaRenActivity) context;
            activity.unregisterLantaRenAnimationTarget(binding.comboUpdateAnim);
            activity.unregisterLantaRenAnimationTarget(binding.manyTimesLottie);
            activity.unregisterLantaRenAnimationRoot(binding.rootView);
        }
        ScopedAnimationHost.clearAllScopedAnimations(binding.rootView);
        binding.manyTimesLottie.cancelAnimation();
        binding.manyTimesLottie.removeAllLottieOnCompositionLoadedListener();
        detachAll();
        detachAnchorListener();
        sequence++;
        resetGiftView();
        mainHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // This is the same list object passed to showAt or setMessageQueue, so the caller's
        // pending messages are emptied too.
        if (messageQueue != null) {
            messageQueue.clear();
        }
        if (currentMessage != null) {
            currentMessage = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        clearChildViews();
        ImageLoader.getInstance().clear(context, binding.ivImage);
        ImageLoader.getInstance().clear(context, binding.ivAvatar);
        ImageLoader.getInstance().clear(context, binding.bgImg);
        super.dismiss();
    }

    /**
     * Puts the separator only between names; for [A, B, C] the result is A, separator, B,
     * separator, C.
     */
    public final void appendReceiverNames(StringBuilder stringBuilder, List<IMUserInfo> list) {
        String separator = context.getString(R.string.gift_receiver_name_separator);
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                stringBuilder.append(separator);
            }
            stringBuilder.append(list.get(i).nick_name);
        }
    }

    /**
     * The x value is a fixed margin of 10 dp for VOICE_ROOM or 20 dp otherwise, whatever the
     * anchor's x. For y, pos 2 places the popup at anchorTop + 110 dp (136 dp); other values use
     * anchorTop + 50 dp (85 dp). The extraOffset passed on is the difference, 60 dp (51 dp). The
     * returned array is the reused location buffer.
     */
    public final int[] computePosition(View view, int pos) {
        int[] screenLoc = new int[2];
        view.getLocationInWindow(screenLoc);
        boolean isLantaRen = TextUtils.equals("VOICE_ROOM", type);
        int heightDp = DensityUtils.dp2px(context, isLantaRen ? 50.0f : 85.0f);
        int bottomHeightDp = DensityUtils.dp2px(context, isLantaRen ? 110.0f : 136.0f);
        int anchorTop = screenLoc[1];
        int anchorBottom = anchorTop + heightDp;
        int safeY = pos == 2 ? anchorTop + bottomHeightDp : anchorBottom;
        screenLoc[0] = DensityUtils.dp2px(context, isLantaRen ? 10.0f : 20.0f);
        screenLoc[1] = computeYOffset(view, pos, safeY, anchorBottom, bottomHeightDp - heightDp);
        return screenLoc;
    }

    /**
     * Each CommonNetImageView is reset before removal so its playback and loads are released;
     * vapPath is cleared so the next video URL never counts as unchanged.
     */
    public final void clearChildViews() {
        int childCount = binding.flAvatarVideoContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.flAvatarVideoContainer.getChildAt(i);
            if (childAt instanceof CommonNetImageView) {
                ((CommonNetImageView) childAt).reset(true, true);
            }
        }
        if (childCount > 0) {
            binding.flAvatarVideoContainer.removeAllViews();
        }
        vapPath = null;
    }

    /**
     * Clears every SVGA load flag as well as the view, so the next flash message loads the asset
     * again.
     */
    public final void resetGiftView() {
        this.loading = false;
        this.svgaLoaded = false;
        this.pendingSeq = -1;
        binding.comboUpdateAnim.setCallback(null);
        binding.comboUpdateAnim.A(false);
        ImageLoader.getInstance().clear(this.context, binding.comboUpdateAnim);
        binding.comboUpdateAnim.f();
        binding.comboUpdateAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the container's video view only when it is the container's sole child.
     */
    public final CommonNetImageView findCommonNetImageChild() {
        if (binding.flAvatarVideoContainer.getChildCount() != 1) {
            return null;
        }
        View childAt = binding.flAvatarVideoContainer.getChildAt(0);
        return childAt instanceof CommonNetImageView ? (CommonNetImageView) childAt : null;
    }

    /**
     * Returns the live queue, not a copy; changes made by the caller affect what showNextGift
     * polls next.
     */
    public LinkedList<ChatRoomMessageWrapper> getPendingMessages() {
        return messageQueue;
    }

    public ChatRoomMessageWrapper getCurrentMessage() {
        return currentMessage;
    }

    /**
     * Runs after a message is rendered and decides whether to advance at once or start a dismiss
     * countdown.
     */
    public class DisplayTask implements Runnable {
        public final long residentTime;
        public final long countDownSeconds;

        /**
         * 展示任务
         */
        public DisplayTask(long residentTime, long countDownSeconds) {
            this.residentTime = residentTime;
            this.countDownSeconds = countDownSeconds;
        }

        public void run() {
            // Series countdown: a queued message replaces this one at once; otherwise the popup
            // stays for the countdown, for example 3 seconds gives a 3000 ms timer.
            if (countDownSeconds > 0) {
                if (messageQueue.size() > 0) {
                    showNextGift();
                } else {
                    startDismissTimer(countDownSeconds * 1000L);
                }
            } else {
                // Gift reside time gets 300 ms added, so 2000 becomes 2300 ms; zero or less is
                // passed on unchanged and becomes the 2000 ms default in startDismissTimer.
                startDismissTimer(residentTime > 0 ? residentTime + 300L : residentTime);
            }
        }
    }
}
