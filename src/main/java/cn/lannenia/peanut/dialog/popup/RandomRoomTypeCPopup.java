/*
 * Shows a full-width top popup for one recommended room, but only after its background image has
 * been preloaded. show checks canShow, registers a detach listener on the anchor, and starts the
 * preload. The callback goes to showAfterBgLoaded, which posts showInternal to the anchor's queue.
 * canShow is checked again at each step, because the activity or anchor can change while the image
 * loads. showInternal shows the window and only then runs bindData, so the countdown starts when
 * the popup appears. Every failed check dismisses, and dismiss unregisters the anchor listener and
 * runs the post runnable.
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
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsReporter;

import annotations.NonNull2;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import app.ui.binding.VoiceRecommendMaleItemBinding;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import app.animation4.AvatarUrlUtils;

import lifecycle.popup.MainThreadRunner;

import app.main.ui.RandomRoomHelper;

/**
 * 随机房 内容样式c
 */
public class RandomRoomTypeCPopup extends PopupWindow implements MainThreadRunner {
    /**
     * Log tag for the exception path in show.
     */
    public final String TAG = getClass().getSimpleName();
    public final VoiceRecommendMaleItemBinding binding;
    public final FragmentActivity activity;
    public CountDownTimer countDownTimer;
    /**
     * Seconds left on the countdown. A positive bean count_down replaces the default of 5.
     */
    public int countDown = 5;
    public LantaRenListBean roomBean;

    /**
     * Holds the user's message only when it is non-empty. It is used in the analytics JSON.
     */
    public String message;
    public Runnable dismissListener;
    /**
     * Kept so dismiss can unregister the detach listener from the anchor.
     */
    private View anchorView;
    private View.OnAttachStateChangeListener anchorDetachListener;

    public RandomRoomTypeCPopup(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.roomBean = roomBean;
        this.activity = activity;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = VoiceRecommendMaleItemBinding.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        setWidth(-1);
        // Unlike the constructor-bound variants, no data is bound and no timer starts here.
        setContentView(binding.getRoot());
    }

    /**
     * All conditions must hold: a live anchor window token, a bean, an activity neither finishing
     * nor destroyed, and a null combineInfo on the LantaRenManager instance. Any non-null
     * combineInfo blocks the popup.
     */
    private boolean canShow(View view) {
        return view != null
                && view.getWindowToken() != null
                && view.getWindowToken().isBinderAlive()
                && roomBean != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && LantaRenManager.Companion.getInstance().combineInfo == null;
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean bean) {
        Integer count_down = bean.getCount_down();
        if (count_down != null && count_down > 0) {
            countDown = count_down;
        }
        // INVISIBLE keeps the close button's space when the bean hides it.
        binding.closeBtn.setVisibility(bean.getShow_close() ? View.VISIBLE : View.INVISIBLE);
        binding.closeBtn.setOnClickListener(new DebouncedClickListener(this::onCloseClick));
        binding.titleTv.setText(bean.getTitle());
        // Reads the background from roomBean, which is the same object as bean when called from
        // showInternal.
        ImageLoader.getInstance().loadImage(activity, binding.bgView, roomBean.getRoom_pop_bg());

        binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, getRoomInfo(bean));
                // Records this popup's tag in the static HomeTabState.channelTag before joining.
                HomeTabState.channelTag = "RandomRoomPopupMaleTypeC";
                Bundle bundle = new Bundle();
                bundle.putString("switch_source", bean.getSwitchSource());
                JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
                dismiss();
            }
        }));

        // The platform dismiss listener cancels the timer.
        setOnDismissListener(this::cancelTimer);

        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        // The duration is countDown * 1000 ms with 1000 ms ticks. Each tick shows the value and
        // then decrements it.
        countDownTimer = new CountDownTimer(countDown * 1000, 1000L) {
            @Override
            public void onTick(long l) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
                countDown--;
            }

            @Override
            public void onFinish() {
                // Any exception from dismiss at the end of the countdown is swallowed.
                try {
                    dismiss();
                } catch (Exception e) {
                }
            }
        }.start();

        RandomPopUser user = bean.getUser();
        if (user != null) {
            ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.avatarImg, AvatarUrlUtils.getResizedUrl(user.getAvatar(), DensityUtils.dp2px(80f)));

            if (!TextUtils.isEmpty(user.getMessage())) {
                binding.tvUserMessage.setVisibility(View.VISIBLE);
                binding.tvUserMessage.setText(user.getMessage());
                message = user.getMessage();
            } else {
                binding.tvUserMessage.setVisibility(View.GONE);
            }
            // The age, converted to text, goes in the gender view.
            binding.tvGender.setText("" + user.getAge());
            binding.tvConstellation.setText(user.getConstellation());

            String nick_name = user.getNick_name();
            String name;
            // Names longer than 6 characters keep their first 5 and gain "...". A 7-character name
            // becomes 8 characters, while exactly 6 stays unchanged. Null passes through.
            if (nick_name != null && nick_name.length() > 6) {
                name = nick_name.substring(0, 5) + "...";
            } else {
                name = nick_name;
            }
            binding.nickNameTv.setText(name);
            // Oval gradient that is 0 for three stops and color_fe469c at the bottom.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0, 0, activity.getResources().getColor(R.color.color_fe469c)});
            gradientDrawable.setShape(GradientDrawable.OVAL);
            binding.vgAvatarFore.setBackground(gradientDrawable);
        }
        // The room type icon loads whether or not a user is present.
        ImageLoader.getInstance().loadImageWithOption(AppContextHolder.getContext(), binding.roomTypeImg, bean.getVoice_room_icon(), UiUtils.defaultImageOption());
    }

    /**
     * Log JSON from the bean and the current message, which is null until bindData sees a
     * non-empty one.
     */
    private String getRoomInfo(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, message);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showInternal(View view) {
        // Checked again because the activity may have finished or the anchor detached while the
        // image loaded.
        if (!canShow(view)) {
            dismiss();
            return;
        }
        showAtLocation(view, Gravity.TOP, 0, 0);
        // Binding after the window is shown makes the countdown start when the popup becomes
        // visible.
        bindData(roomBean);
        AnalyticsReporter.reportViewWithExtra(activity, -501, 30, getRoomInfo(roomBean));
    }

    private void showAfterBgLoaded(View view, boolean loadSuccess) {
        // A failed load dismisses without showing, so the post runnable still runs.
        if (!loadSuccess || !canShow(view)) {
            dismiss();
            return;
        }
        // Defers the real show to the anchor view's message queue.
        view.post(() -> showInternal(view));
    }

    @Override
    public void post(@NonNull2 Runnable dismissListener) {
        // Replaces any earlier runnable. dismiss runs it on every call.
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // Unregisters the detach listener once and clears the anchor, so later calls skip this
        // step.
        if (anchorView != null) {
            anchorView.removeOnAttachStateChangeListener(anchorDetachListener);
            anchorView = null;
        }
        super.dismiss();
        // The runnable stays set, so it runs again on repeated dismiss calls.
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    public void show(View view) {
        try {
            // An early failed check dismisses before any listener is registered.
            if (!canShow(view)) {
                dismiss();
                return;
            }
            // Dismisses the popup if the anchor detaches, including while the background is still
            // loading.
            anchorDetachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            };
            anchorView = view;
            // Registered before the preload starts, so a detach during loading is caught.
            view.addOnAttachStateChangeListener(anchorDetachListener);
            String url = roomBean.getRoom_pop_bg();
            // With no background URL, the popup dismisses without showing, so the dismiss runnable
            // runs.
            if (TextUtils.isEmpty(url)) {
                dismiss();
                return;
            }
            // The popup is only shown once its background image has been loaded
            RandomRoomPopupImagePreload.preload(AppContextHolder.getContext(), url, loadSuccess ->
                    showAfterBgLoaded(view, loadSuccess));

        } catch (Exception e) {
            // Exceptions are logged and turned into a dismissal.
            Log.e(TAG, "show exception", e);
            dismiss();
        }
    }
}
