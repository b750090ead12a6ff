/*
 * Shows a full-width popup at the top of the screen that invites the user into a recommended voice
 * room, with a countdown join button and automatic dismissal when the time runs out. showPopup
 * checks the parent and activity, watches the parent for detachment and preloads the room
 * background. The preload result goes to showWhenReady, which posts doShow to the parent's queue.
 * doShow checks again, marks the popup shown, displays it, binds the room data and reports the
 * view. Each path that cannot show calls dismiss, which unhooks the parent listener and then runs
 * the callback stored through post.
 */
package cn.lannenia.peanut.dialog.popup;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import callback.ImageLoadCallback;

import app.animation4.AvatarUrlUtils;
import app.main.ui.RandomRoomHelper;
import app.ui.binding.VoiceRecommendMaleBinding2;
import app.util.AppContextHolder;
import app.util.HomeTabState;

import analytics2.AnalyticsReporter;

import annotations.NonNull2;

import lifecycle.popup.MainThreadRunner;

import text.TextTruncator;

public class RandomRoomMaleTypePopup extends PopupWindow implements MainThreadRunner {

    public final FragmentActivity activity;
    public final VoiceRecommendMaleBinding2 binding;
    /**
     * Log tag for the exception caught in showPopup.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Set through post and run at the end of every dismiss call, including dismisses before the
     * popup ever appears and repeated dismisses.
     */
    public Runnable dismissCallback;

    /**
     * Seconds shown on the join button; only a positive count_down from the bean replaces the
     * default of 5.
     */
    public int countDown = 5;
    public CountDownTimer countDownTimer;
    /**
     * Latest non-empty user message seen by bindData; it goes into the analytics log JSON and
     * stays null until such a message is bound.
     */
    public String lastMessage;

    public LantaRenListBean roomBean;
    /**
     * Set only by doShow right before bindData; while it is false, bindData dismisses instead of
     * binding.
     */
    public boolean shown = false;

    /**
     * The parent observed for detachment and its listener, kept so the listener can be removed on
     * dismiss or before showPopup registers a new one.
     */
    private View listenedParent;
    private View.OnAttachStateChangeListener parentDetachListener;

    /**
     * Unregisters only when both fields are set, then clears both, so at most one parent is
     * observed and none is referenced after dismiss.
     */
    private void removeParentListener() {
        if (listenedParent != null && parentDetachListener != null) {
            listenedParent.removeOnAttachStateChangeListener(parentDetachListener);
        }
        listenedParent = null;
        parentDetachListener = null;
    }

    /**
     * Only builds and sizes the window; the views are filled later by doShow, once the popup is
     * actually displayed.
     */
    public RandomRoomMaleTypePopup(FragmentActivity activity, LantaRenListBean lantaRenListBean) {
        super(activity);
        roomBean = lantaRenListBean;
        this.activity = activity;
        setOutsideTouchable(false);

        setBackgroundDrawable(new BitmapDrawable());
        binding = VoiceRecommendMaleBinding2.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
    }

    /**
     * Requires a live parent window token, a room bean, a running activity and no combineInfo on
     * LantaRenManager. This is checked again at each step because the preload is asynchronous.
     */
    private boolean canShow(View parent) {
        return parent != null && parent.getWindowToken() != null && parent.getWindowToken().isBinderAlive()
                && roomBean != null && !activity.isFinishing() && !activity.isDestroyed()
                && LantaRenManager.Companion.getInstance().combineInfo == null;
    }

    /**
     * Called from doShow after bindData and from the join click, so both log entries include the
     * lastMessage set during binding.
     */
    private String formatRoomInfo(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, lastMessage);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean bean) {
        // A null, zero or negative count_down keeps the current countDown, which is 5 by default.
        Integer bDown = bean.getCount_down();
        if (bDown != null) {
            if (bDown > 0) {
                countDown = bDown;
            }
        }
        // Blocks binding unless doShow has marked the popup shown.
        if (!shown) {
            dismiss();
            return;
        }
        // loadBackground dismisses on an empty URL; otherwise the loaded drawable becomes the root
        // background.
        loadBackground(bean.getRoom_pop_bg());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // it is hidden.
        binding.btnClose.setVisibility(bean.getShow_close() == true ? View.VISIBLE : View.INVISIBLE);
        binding.btnClose.setOnClickListener(new DebouncedClickListener(
                this::onCloseClick));
        // Join: report the click with the room info, tag the home channel, pass the bean's switch
        // source in the bundle, open the room by id, then dismiss.
        binding.countDownTv.setOnClickListener(new DebouncedClickListener(v -> {
            AnalyticsReporter.reportClickWithExtra(activity, -501, 30, formatRoomInfo(bean));
            HomeTabState.channelTag = "RandomRoomPopupMaleTypeD";
            Bundle bundle = new Bundle();
            String switchSource = bean.getSwitchSource();
            bundle.putString("switch_source", switchSource);
            JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
            dismiss();
        }));

        // Cancelling on dismiss stops the ticks from rewriting the label once the window is gone;
        // the dismiss in onFinish also passes through here.
        setOnDismissListener(this::cancelTimer);
        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        // With count_down 3 the timer runs 3000 ms in 1000 ms steps; the label starts at 3, and
        // each tick writes the current value before lowering it by one.
        countDownTimer = new CountDownTimer(countDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
                countDown -= 1;
            }

            // Any exception from this final dismiss is swallowed, so it cannot escape the timer
            // callback.
            @Override
            public void onFinish() {
                try {
                    dismiss();
                } catch (Exception ignored) {
                }
            }
        };
        countDownTimer.start();
        binding.tvUserMessage.setText(bean.getTitle());

        // User fields are bound only when the bean has a user; otherwise the avatar, nickname and
        // tip keep their layout state.
        RandomPopUser randomPopUser = bean.getUser();
        if (randomPopUser != null) {
            ImageLoader.getInstance().displayImage(
                    AppContextHolder.getContext(),
                    binding.avatarImg,
                    AvatarUrlUtils.sizedUrl(randomPopUser.getAvatar(), DensityUtils.dp2px(80.0F))
            );
            // The tip is shown, and lastMessage updated, only for a non-empty message.
            if (!TextUtils.isEmpty(randomPopUser.getMessage())) {
                binding.tvUserMessageTip.setVisibility(View.VISIBLE);
                binding.tvUserMessageTip.setText(randomPopUser.getMessage());
                lastMessage = randomPopUser.getMessage();
            } else {
                binding.tvUserMessageTip.setVisibility(View.GONE);
            }

            String nickName = randomPopUser.getNick_name();
            if (nickName != null) {
                // A 10-character name is over the limit of 8 and goes to TextTruncator with range
                // 0 to 8 and a "..." suffix; names of 8 or fewer characters, and null, pass
                // through unchanged.
                if (nickName.length() > 8) {
                    nickName = TextTruncator.truncate(nickName, 0, 8, new StringBuilder(), "...");
                }
            }
            binding.nickNameTv.setText(nickName);
            // Four evenly spaced stops: transparent down to two thirds of the height, then fading
            // into color_fe469c at the bottom of the oval behind the avatar.
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x00000000, 0x00000000, 0x00000000, activity.getResources().getColor(R.color.color_fe469c)});
            gradientDrawable.setShape(GradientDrawable.OVAL);
            binding.vgAvatarFore.setBackground(gradientDrawable);
        }
        // The room tag icon is loaded whether or not there is a user.
        ImageLoader.getInstance().displayImage(
                AppContextHolder.getContext(),
                binding.ivRoomTag,
                bean.getVoice_room_icon()
        );

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * shown must be set before bindData, which refuses to bind without it; the view is reported
     * after binding so the log carries lastMessage.
     */
    private void doShow(View parent) {
        if (!canShow(parent)) {
            dismiss();
            return;
        }
        shown = true;
        showAtLocation(parent, Gravity.TOP, 0, 0);
        bindData(roomBean);
        AnalyticsReporter.reportViewWithExtra(activity, -501, 30, formatRoomInfo(roomBean));
    }

    /**
     * Posting defers doShow to the parent's message queue; doShow checks canShow again because the
     * activity or the window token can change before it runs.
     */
    private void showWhenReady(View parent, boolean ok) {
        if (ok && canShow(parent)) {
            parent.post(() -> doShow(parent));
        } else {
            dismiss();
        }
    }

    private View createTagView(String text, @Nullable Drawable iconDrawable) {
        Resources resources = activity.getResources();
        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen_10_dp));
        textView.setTextColor(resources.getColor(R.color.white_70));
        if (iconDrawable != null) {
            textView.setCompoundDrawables(iconDrawable, null, null, null);
            textView.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.dimen_1_dp));
            textView.setPadding(resources.getDimensionPixelSize(R.dimen.dimen_4_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_4_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp));
        } else {
            textView.setPadding(resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp));
        }
        textView.setBackgroundResource(R.drawable.shape_white10_b05_white50_r9);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        return textView;
    }

    /**
     * Public entry; an empty URL dismisses the popup instead of loading.
     */
    public final void loadBackground(String roomBg) {
        if (TextUtils.isEmpty(roomBg)) {
            dismiss();
            return;
        }
        ImageLoader.getInstance().loadDrawable(activity, roomBg, null, new ImageLoadCallback(0) {
            @Override
            public void onLoadReady(Drawable drawable) {
                binding.clRoot.setBackground(drawable);
            }
        });
    }

    /**
     * Any failed check or exception ends in dismiss, which also runs dismissCallback.
     */
    public void showPopup(View parent) {
        try {
            if (!canShow(parent)) {
                dismiss();
                return;
            }
            // Drops a listener from an earlier call before the new parent is observed.
            removeParentListener();
            listenedParent = parent;
            parentDetachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The parent leaving its window dismisses the popup; dismiss also unregisters
                    // this listener.
                    dismiss();
                }
            };
            parent.addOnAttachStateChangeListener(parentDetachListener);
            String room_pop_bg = roomBean.getRoom_pop_bg();
            // An empty background dismisses here without showing, so dismissCallback runs.
            if (TextUtils.isEmpty(room_pop_bg)) {
                dismiss();
                return;
            }
            // Show only after the background image has been preloaded
            RandomRoomPopupImagePreload.preload(AppContextHolder.getContext(), room_pop_bg, ok -> showWhenReady(parent, ok));
        } catch (Exception e) {
            Log.e(tag, "show exception", e);
            dismiss();
        }
    }

    /**
     * Does not schedule the runnable; it only stores it as dismissCallback, replacing any earlier
     * one.
     */
    @Override
    public void post(@NonNull2 Runnable runnable) {
        dismissCallback = runnable;
    }

    @Override
    public void dismiss() {
        // The listener is removed first, then super.dismiss fires the dismiss listener that
        // cancels the timer, and the stored callback runs last.
        removeParentListener();
        super.dismiss();
        Runnable dismissCallback = this.dismissCallback;
        if (dismissCallback != null) dismissCallback.run();
    }
}
