/*
 * Shows a full-width popup at the top of the screen that recommends a voice room, with a countdown
 * join button and an animated background loaded from a bundled asset. The constructor binds the
 * bean at once, so the countdown timer and the background load start before showPopup is called.
 * showPopup checks only that the parent has a live window token, watches the parent for
 * detachment, shows the window and reports the view. dismiss stops the background animation before
 * closing, and the dismiss listener cancels the timer.
 */
package cn.lannenia.peanut.dialog.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import media.glide.WeMediaLoader;
import media.service.ServiceRequestBuilder;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import animation.listener.LoadCallback;

import app.animation4.AvatarUrlUtils;
import app.common.util.AnimViewHelper;
import app.main.ui.RandomRoomHelper;
import app.ui.binding.SoloTypeRecommendAnchorBinding;
import app.util.AppContextHolder;
import app.util.HomeTabState;

import analytics2.AnalyticsReporter;

public class RandomRoomPopup3 extends PopupWindow {

    public final FragmentActivity activity;
    public final SoloTypeRecommendAnchorBinding binding;
    public CountDownTimer countDownTimer;
    /**
     * Seconds shown on the join button; 5 unless the bean supplies a positive count_down.
     */
    public int countDown = 5;
    public LantaRenListBean roomBean;

    /**
     * Binding runs here, so onFinish or a background load error can call dismiss even if showPopup
     * is never reached.
     */
    public RandomRoomPopup3(FragmentActivity activity, LantaRenListBean lantaRenListBean) {
        super(activity);
        roomBean = lantaRenListBean;
        this.activity = activity;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = SoloTypeRecommendAnchorBinding.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
        bindRoom(lantaRenListBean);
    }

    /**
     * Stops the background animation before closing; super.dismiss then fires the listener that
     * cancels the timer.
     */
    @Override
    public void dismiss() {
        releasePag();
        super.dismiss();
    }

    /**
     * The message argument is always empty here.
     */
    public final String formatRoomInfo(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, "");
    }

    @SuppressLint("SetTextI18n")
    public final void bindRoom(LantaRenListBean bean) {
        // A null, zero or negative count_down leaves countDown at its default of 5.
        Integer bDown = bean.getCount_down();
        if (bDown != null) {
            if (bDown > 0) {
                countDown = bDown;
            }
        }
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this::dismissOnClick));
        // Join: report the click, tag the home channel, pass the switch source in the bundle, open
        // the room by id, then dismiss.
        binding.countDownTv.setOnClickListener(new DebouncedClickListener(v -> {
            AnalyticsReporter.reportClickWithExtra(activity, -501, 30, formatRoomInfo(bean));
            HomeTabState.channelTag = "RandomRoomPopupGB";
            Bundle bundle = new Bundle();
            String switchSource = bean.getSwitchSource();
            bundle.putString("switch_source", switchSource);
            JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
            dismiss();
        }));
        // Cancelling on dismiss keeps the ticks from updating the label after the window closes.
        setOnDismissListener(this::cancelTimer);
        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
        // With count_down 4 the timer runs 4000 ms in 1000 ms steps; each tick writes the current
        // value, then lowers it by one.
        countDownTimer = new CountDownTimer(countDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
                countDown -= 1;
            }

            @Override
            public void onFinish() {
                // Unlike the other callbacks, no exception is caught around this dismiss.
                dismiss();
            }
        };
        countDownTimer.start();
        // Nickname, invite text and avatar are set only when the bean has a user; the avatar is
        // requested at 90 dp.
        RandomPopUser randomPopUser = bean.getUser();
        if (randomPopUser != null) {
            binding.nickNameTv.setText(randomPopUser.getNick_name());
            binding.inviteDescTv.setText(randomPopUser.getMessage());
            String avatar = randomPopUser.getAvatar();
            ImageLoader.getInstance().displayImage(activity, binding.avatarImg, AvatarUrlUtils.sizedUrl(avatar, DensityUtils.dp2px(90.0F)));
        }
        // The hot-count block shows only for a non-empty value and is removed from the layout
        // otherwise.
        String voice_room_hot = bean.getVoice_room_hot();
        if (!TextUtils.isEmpty(voice_room_hot)) {
            binding.hotCountRoot.setVisibility(View.VISIBLE);
            binding.hotCountTv.setText(voice_room_hot);
        } else {
            binding.hotCountRoot.setVisibility(View.GONE);
        }

        binding.titleTv.setText(bean.getTitle());
        // The room type icon is loaded with the options from UiUtils.roomIconOptions.
        ImageLoader.getInstance().displayWithOptions(AppContextHolder.getContext(), binding.roomTypeImg, bean.getVoice_room_icon(), UiUtils.roomIconOptions());
        binding.bgView.setScaleMode(1);
        // The background animation is read from the app's assets, not from the network.
        String bg = "file:///android_asset/random_room_pop_bg_gb.pag";
        ServiceRequestBuilder builder = WeMediaLoader.withView(binding.bgView);
        builder.setUrl(bg);
        // The popup cannot be shown without its animated background
        builder.progressListener = new LoadCallback() {
            @Override
            public void onError(@NonNull String str) {
                dismiss();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NonNull Object obj) {
            }
        };
        // Starting the load has no effect on visibility; only an error changes state, by
        // dismissing.
        builder.loadPagImage(binding.bgView);
    }

    public final void dismissOnClick(View view) {
        dismiss();
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Any Throwable from stopping the animation is swallowed, so dismiss still closes the window.
     */
    public final void releasePag() {

        try {
            AnimViewHelper.stop(binding.bgView);
        } catch (Throwable ignored) {
        }

    }

    public void showPopup(View parent) {
        try {
            // Only the parent's window token is checked; the bean was already bound in the
            // constructor.
            if (parent != null && parent.getWindowToken() != null && parent.getWindowToken().isBinderAlive()) {
                // Dismisses the popup when the parent leaves its window.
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
                // The view is reported only after showAtLocation succeeds; an exception skips it
                // and dismisses.
                AnalyticsReporter.reportViewWithExtra(activity, -501, 30, formatRoomInfo(roomBean));
            } else {
                dismiss();
            }
        } catch (Exception e) {
            dismiss();
        }
    }
}
