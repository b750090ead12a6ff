/*
 * Shows a full-width popup at the top of the screen that invites the user into a voice room and
 * closes itself when a countdown ends. The constructor binds the bean: close button, title, the
 * countdown button that reports a click, joins the room and dismisses, and the single user's
 * avatar, message, age, constellation and nickname. bindData starts the CountDownTimer at once, so
 * the countdown runs from construction and not from showAt. dismiss cancels the timer and runs the
 * post callback at most once. showAt shows the popup only when the parent has a live window and a
 * room bean exists.
 */
package cn.lannenia.peanut.dialog.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import nullness.NonNull2;

import text.TextTruncator;

import cn.ralvitor.image.ImageLoader;

import app.animation4.AvatarUrlUtils;

import lifecycle.popup.MainThreadRunner;

import analytics2.AnalyticsReporter;

import app.ui.binding.VoiceRecommendMaleBinding;

import app.main.ui.RandomRoomHelper;

public class RandomRoomMalePopup extends PopupWindow implements MainThreadRunner {
    /**
     * Log tag taken from the runtime class's simple name.
     */
    public final String TAG = getClass().getSimpleName();
    public final VoiceRecommendMaleBinding binding;
    public final FragmentActivity activity;
    public LantaRenListBean roomBean;
    public CountDownTimer countDownTimer;
    public Runnable dismissListener;

    /**
     * Stays null unless the user has a non-empty message. It reaches analytics through buildExtra.
     */
    public String message;
    /**
     * Replaced by a positive count_down from the bean, then decremented by the timer on each tick.
     */
    public int countDown = 5;

    public RandomRoomMalePopup(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.roomBean = roomBean;
        this.activity = activity;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = VoiceRecommendMaleBinding.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
        bindData(roomBean);
    }


    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean bean) {
        Integer countDown1 = bean.getCount_down();
        if (countDown1 != null && countDown1 > 0) {
            countDown = countDown1;
        }
        binding.btnClose.setVisibility(bean.getShow_close() ? View.VISIBLE : View.INVISIBLE);
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this::onCloseClick));
        binding.titleTv.setText(bean.getTitle());
        binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, buildExtra(bean));
                HomeTabState.channelTag = "RandomRoomPopupMale";
                Bundle bundle = new Bundle();
                bundle.putString("switch_source", bean.getSwitchSource());
                JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
                dismiss();
            }
        }));
        // The timer is cancelled both here and in dismiss, so either path stops further ticks.
        setOnDismissListener(this::cancelTimer);
        binding.countDownTv.setTextColor(CommonUtils2.parseColorOrZero(bean.getButton_color()));
        // The first label shows the full count before any tick has run.
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
        binding.countDownTv.setTextColor(CommonUtils2.parseColorOrZero(bean.getButton_color()));
        // Runs for countDown seconds and ticks every second. Each tick shows the current value and
        // then decrements it: with 5, a tick shows 5 and leaves 4 for the next one.
        countDownTimer = new CountDownTimer(countDown * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
                countDown--;
            }

            @Override
            public void onFinish() {
                // When time runs out, the popup closes through dismiss, so the post callback runs.
                dismiss();
            }
        };
        countDownTimer.start();
        RandomPopUser randomPopUser = bean.getUser();
        if (randomPopUser != null) {
            ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.avatarImg, AvatarUrlUtils.resizeUrl(randomPopUser.getAvatar(), DensityUtils.dp2px(80f)));
            if (!TextUtils.isEmpty(randomPopUser.getMessage())) {
                binding.tvUserMessage.setVisibility(View.VISIBLE);
                binding.tvUserMessage.setText(randomPopUser.getMessage());
                message = randomPopUser.getMessage();
            } else {
                binding.tvUserMessage.setVisibility(View.GONE);
            }
            // The age goes into tvGender as a plain number string, so 23 is shown as "23".
            binding.tvGender.setText(randomPopUser.getAge() + "");
            binding.tvConstellation.setText(randomPopUser.getConstellation());
            String nickName = randomPopUser.getNick_name();
            // Long nicknames are cut to five characters plus an ellipsis
            if (nickName != null && nickName.length() > 6) {
                // Reached only for seven or more characters; a six-character name is shown whole.
                nickName = TextTruncator.truncate(nickName, 0, 5, new StringBuilder(), "...");
            }
            binding.nickNameTv.setText(nickName);
            // Four evenly spaced colour stops: three transparent, then color_fe469c. The colour
            // only fades in over the lower third of the oval behind the avatar.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0, 0, 0, activity.getResources().getColor(R.color.color_fe469c)});
            gd.setShape(GradientDrawable.OVAL);
            binding.vgAvatarFore.setBackground(gd);
        }
        // The room type icon loads whether or not a user is present.
        ImageLoader.getInstance().loadImageWithPlaceholder(AppContextHolder.getContext(), binding.roomTypeImg, bean.getVoice_room_icon(), UiUtils.roomIconOptions());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private String buildExtra(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, message);
    }

    // Stores a callback that runs after the popup is dismissed
    @Override
    public void post(@NonNull2 Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling after super.dismiss still stops ticks that were already scheduled.
        cancelTimer();
        // Runs once, including when showAt dismisses a popup that was never shown.
        Runnable listener = dismissListener;
        dismissListener = null;
        if (listener != null) {
            listener.run();
        }
    }

    public void showAt(View parent) {
        try {

            // Every early return goes through dismiss, which cancels the timer that was already
            // started in the constructor and runs the post callback.
            if (parent == null || parent.getWindowToken() == null || !parent.getWindowToken().isBinderAlive()) {
                dismiss();
                return;
            }
            if (roomBean == null) {
                dismiss();
                return;
            }
            // The listener is not stored. If the parent detaches later, dismiss runs again, but
            // the callback was already cleared, so it does not repeat.
            parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            });
            showAtLocation(parent, Gravity.TOP, 0, 0);
            // Reported only after showAtLocation returned without throwing.
            AnalyticsReporter.reportViewWithExtra(activity, -501, 30, buildExtra(roomBean));
        } catch (Exception e) {
            // The exception is logged, then dismiss cancels the timer and runs the callback.
            Log.e(TAG, "show exception", e);
            dismiss();
        }
    }
}
