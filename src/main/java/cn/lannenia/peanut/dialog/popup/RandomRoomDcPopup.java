/*
 * Shows a full-width top popup inviting the user into one voice room, with a PAG animation from
 * the app's assets as its background. The constructor binds everything at once: it wires the close
 * and join buttons, starts a one-second countdown that dismisses at zero, fills the user's name,
 * message and avatar, and starts loading the animation. A failed animation load also dismisses the
 * popup. show keeps the anchor and its detach listener so that dismiss can remove them. dismiss
 * stops the animation, cancels the timer, detaches, and then runs the post runnable at most once.
 */
package cn.lannenia.peanut.dialog.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsReporter;

import app.anim.SvgaAssets;

import app.common.util.AnimViewHelper;

import annotations.NonNull2;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import app.ui.binding.RandomRoomNoticeBinding2;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import app.animation4.AvatarUrlUtils;

import media.glide.WeMediaLoader;

import animation.listener.LoadCallback;

import media.service.ServiceRequestBuilder;

import lifecycle.popup.MainThreadRunner;

import app.main.ui.RandomRoomHelper;

public class RandomRoomDcPopup extends PopupWindow implements MainThreadRunner {
    public final RandomRoomNoticeBinding2 binding;
    public final FragmentActivity activity;
    public CountDownTimer countDownTimer;
    /**
     * Seconds left on the countdown. The default is 5, a positive bean value replaces it, and each
     * tick decrements it.
     */
    public int countDown = 5;
    public LantaRenListBean roomBean;
    /**
     * Stored by post. dismiss clears it before running it.
     */
    public Runnable dismissListener;
    /**
     * The anchor and its listener are kept so dismiss can unregister the listener.
     */
    private View anchorView;
    private View.OnAttachStateChangeListener anchorListener;

    public RandomRoomDcPopup(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.roomBean = roomBean;
        this.activity = activity;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = RandomRoomNoticeBinding2.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        setWidth(-1);
        setContentView(binding.getRoot());
        bindData(roomBean);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean bean) {
        Integer count_down = bean.getCount_down();
        // Only a positive server value replaces the default of 5 seconds.
        if (count_down != null && count_down > 0) {
            countDown = count_down;
        }

        // The close button is always shown here. show_close is not read.
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this::onCloseClick));

        binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, getRoomInfo(bean));
                // Records this popup's tag in the static HomeTabState.channelTag before joining.
                HomeTabState.channelTag = "RandomRoomPopupDC";
                Bundle bundle = new Bundle();
                bundle.putString("switch_source", bean.getSwitchSource());
                // Joins by room id, with switch_source in the bundle.
                JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
                dismiss();
            }
        }));

        // dismiss also cancels the timer directly, so the timer stops even when this listener does
        // not fire.
        setOnDismissListener(this::cancelTimer);

        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        // The first label shows the full countDown value before any tick.
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
        // The total runs countDown seconds, ticking every 1000 ms. Each tick shows the value and
        // then decrements it.
        countDownTimer = new CountDownTimer(countDown * 1000, 1000L) {
            @Override
            public void onTick(long l) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
                countDown--;
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();

        RandomPopUser user = bean.getUser();
        // A null user leaves the name, message and avatar unset.
        if (user != null) {
            binding.tvUserName.setText(user.getNick_name());
            binding.tvInviteDesc.setText(user.getMessage());
            // Avatar URL resized to 90dp in pixels. The two other layers are null.
            binding.coverIv.setAvatarLayers(AvatarUrlUtils.getResizedUrl(user.getAvatar(), DensityUtils.dp2px(90f)), null, null);
        }

        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.ivRandomRoomType, bean.getVoice_room_icon());
        binding.tvAnchorDesc.setText(bean.getTitle());

        binding.bgPag.setScaleMode(1);
        ServiceRequestBuilder withView = WeMediaLoader.withView(binding.bgPag);
        // Loads a PAG animation bundled in the app's assets.
        withView.setUrl("file:///android_asset/random_room_pop_bg_dc.pag");
        withView.progressListener = new LoadCallback() {
            @Override
            public void onSuccess(@NonNull Object data) {

            }

            @Override
            public void onError(@NonNull String s) {
                dismiss();
            }

            @Override
            public void onStart() {
            }
        };
        withView.loadPagImage(binding.bgPag);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private String getRoomInfo(LantaRenListBean bean) {
        // The log JSON for this popup always carries an empty message.
        return RandomRoomHelper.RoomLogger.toLogJson(bean, "");
    }

    public void show(View view) {
        try {
            // Shows only when the anchor's window token binder is alive, and dismisses otherwise.
            if (view != null && view.getWindowToken() != null && view.getWindowToken().isBinderAlive()) {
                anchorView = view;
                // Dismisses the popup when the anchor detaches from its window. The listener is
                // stored so dismiss can remove it.
                anchorListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        dismiss();
                    }
                };
                view.addOnAttachStateChangeListener(anchorListener);
                showAtLocation(view, Gravity.TOP, 0, 0);
                AnalyticsReporter.reportViewWithExtra(activity, -501, 30, getRoomInfo(roomBean));
            } else {
                dismiss();
            }

        } catch (Exception e) {
            // Any failure dismisses silently, with no logging.
            dismiss();
        }
    }

    private void stopAnimation() {
        // Every Throwable from stopping is swallowed, so dismiss always goes on to cancel the
        // timer and close.
        try {
            AnimViewHelper.stop(binding.bgPag);
        } catch (Throwable e) {

        }
    }

    @Override
    public void post(@NonNull2 Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // The animation stops and the timer cancels before the window closes.
        stopAnimation();
        cancelTimer();
        if (anchorView != null && anchorListener != null) {
            anchorView.removeOnAttachStateChangeListener(anchorListener);
        }
        // Clearing both fields makes a second dismiss skip unregistering.
        anchorView = null;
        anchorListener = null;
        super.dismiss();
        // The runnable is copied and cleared before it runs, so a re-entrant or repeated dismiss
        // cannot run it twice.
        Runnable listener = dismissListener;
        dismissListener = null;
        if (listener != null) {
            listener.run();
        }
    }
}
