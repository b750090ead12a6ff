/*
 * Shows a top-anchored room invite popup for a single user. The constructor inflates the layout
 * and binds the room bean at once, so the countdown timer and the bundled background animation
 * start before show is called. show only attaches the window to the anchor's window, closes it
 * when the anchor detaches and reports a view event. The close button, timer end, join click,
 * anchor detach and failed checks all end in dismiss. dismiss stops the animation, closes the
 * window and runs the callback registered through post.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsReporter;

import app.common.util.AnimViewHelper;

import annotation.NonNull2;

import app.animation4.AvatarUrlUtils;

import app.ui.binding.RandomRoomNoticeBinding;

import cn.ralvitor.image.ImageLoader;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import lifecycle.popup.MainThreadRunner;

import animation.listener.LoadCallback;

import media.glide.WeMediaLoader;
import media.service.ServiceRequestBuilder;

import app.main.ui.RandomRoomHelper;

/**
 * 随机派对弹窗(普通)
 */
public class RandomRoomPopup2 extends PopupWindow implements MainThreadRunner {
    /**
     * Seconds on the button. It stays 5 unless the bean gives a positive count_down, and it drops
     * by one on each tick.
     */
    public int countDown = 5;
    public final RandomRoomNoticeBinding binding;
    public final FragmentActivity activity;
    public LantaRenListBean roomBean;
    public CountDownTimer countDownTimer;
    public Runnable dismissCallback;

    public RandomRoomPopup2(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.activity = activity;
        this.roomBean = roomBean;
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.binding = RandomRoomNoticeBinding.inflate(LayoutInflater.from(activity));
        this.setAnimationStyle(R.style.dialogWindowTopAnim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(binding.getRoot());
        this.bindData(roomBean);
    }

    /**
     * No user message is passed to the log builder, unlike in the two other popups.
     */
    private String buildTag(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, "");
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean roomBean) {
        Integer countDown = roomBean.getCount_down();
        if (countDown != null && countDown > 0) {
            this.countDown = countDown;
        }
        // The close button goes through dismiss, so the owner's callback still runs.
        this.binding.btnClose.setOnClickListener(new DebouncedClickListener(v -> this.dismiss()));
        RandomPopUser user = roomBean.getUser();
        // A click reports itself, marks the entry channel, joins the room with its switch_source
        // extra and then closes the popup.
        this.binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, buildTag(roomBean));
                HomeTabState.channelTag = "RandomRoomPopup";
                Bundle extras = new Bundle();
                extras.putString("switch_source", roomBean.getSwitchSource());
                JumpLantaRen.INSTANCE.joinRoomById(null, roomBean.getVoice_room_id(), extras, null);
                dismiss();
            }
        }));
        this.binding.tvAnchorDesc.setText(roomBean.getTitle());
        // Cancels the countdown when the window closes. show registers no listener of its own, so
        // this one stays in place.
        this.setOnDismissListener(() -> this.cancelTimer());
        binding.countDownTv.setTextColor(CommonUtils2.parseColorOrZero(roomBean.getButton_color()));
        // The first label combines the configured text with the starting count, for example 5.
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, roomBean.getButton_desc(), this.countDown));
        countDownTimer = new CountDownTimer(this.countDown * 1000, 1000) {
            @Override
            public void onFinish() {
                RandomRoomPopup2.this.dismiss();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Writes the current count, then decrements it for the next tick.
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, roomBean.getButton_desc(), RandomRoomPopup2.this.countDown));
                RandomRoomPopup2.this.countDown--;
            }
        };
        countDownTimer.start();
        // Without a user, the name, invite text and avatar keep their layout defaults.
        if (user != null) {
            binding.tvUserName.setText(user.getNick_name());
            binding.tvInviteDesc.setText(user.getMessage());
            ImageLoader.getInstance().loadImage(activity, binding.coverIv, AvatarUrlUtils.buildSizedUrl(user.getAvatar(), DensityUtils.dpToPx(90F)));
        }
        String lantaRenHot = roomBean.getVoice_room_hot();
        // The hot-count row is hidden entirely when the bean has no hot value.
        if (!TextUtils.isEmpty(lantaRenHot)) {
            binding.llHotCountRoot.setVisibility(View.VISIBLE);
            binding.tvHotCount.setText(lantaRenHot);
        } else {
            binding.llHotCountRoot.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.ivRandomRoomType, roomBean.getVoice_room_icon());

        binding.bgPag.setRepeatCount(-1);
        binding.bgPag.setScaleMode(1);
        ServiceRequestBuilder builder = WeMediaLoader.withView(binding.bgPag);
        // The background animation comes from the app's assets. Its load callbacks do nothing, so
        // load failures are not reported.
        builder.setUrl("file:///android_asset/random_room_pop_bg_nor.pag");
        builder.progressListener = new LoadCallback() {
            @Override
            public void onStart(@NonNull String url) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Object error) {

            }
        };
        builder.loadPagImage(binding.bgPag);
    }


    //安全释放一下 PAG
    private void releasePag() {
        try {
            // Throwables are swallowed, so dismiss always goes on to close the window.
            AnimViewHelper.stop(binding.bgPag);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void post(@NonNull2 Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void dismiss() {
        // Stops the animation before the window closes, then runs the owner's callback on every
        // call.
        releasePag();
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    public final void onCloseClicked(View v) {
        this.dismiss();
    }

    public final void cancelTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    public void show(View anchor) {
        try {
            // An anchor that is missing, has no window token, or whose token binder is dead cannot
            // host the popup, so the popup is dismissed at once.
            if (anchor == null || anchor.getWindowToken() == null || !anchor.getWindowToken().isBinderAlive()) {
                dismiss();
                return;
            }
            // Closes the popup when the anchor is detached from its window.
            anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            });
            // The popup is full width, and TOP gravity with zero offsets places it at the top of
            // the anchor's window.
            showAtLocation(anchor, Gravity.TOP, 0, 0);
            AnalyticsReporter.reportViewWithExtra(activity, -501, 30, buildTag(roomBean));
        } catch (Exception e) {
            // Any exception during the check or while showing ends in dismiss.
            dismiss();
        }
    }
}
