/*
 * Shows a full-width popup at the top of the window that recommends one voice room, built from a
 * LantaRenListBean. The constructor calls bindData, which wires the close and join buttons, starts
 * a one-second countdown that dismisses the popup at zero, and fills the avatar, name, message and
 * up to four tag chips. Because of this, the timer runs from construction, not from show. show
 * attaches the window to an anchor view only when that view's window token is alive, and dismisses
 * on any failure or when the anchor detaches. Each call to dismiss also runs the runnable stored
 * through post, if one is set.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsReporter;

import annotations.NonNull2;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.CardTag;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import app.ui.binding.LayoutVoiceRecommendMaleBigBinding;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import app.animation4.AvatarUrlUtils;

import java.util.ArrayList;
import java.util.List;

import lifecycle.popup.MainThreadRunner;

import app.main.ui.RandomRoomHelper;

public class RandomRoomBigPopup extends PopupWindow implements MainThreadRunner {
    /**
     * Log tag for the exception path in show.
     */
    public final String TAG = getClass().getSimpleName();
    public final LayoutVoiceRecommendMaleBigBinding binding;
    public final FragmentActivity activity;
    public CountDownTimer countDownTimer;
    /**
     * Seconds left on the countdown. It stays 5 unless the bean supplies a positive value, and
     * each timer tick decrements it.
     */
    public int countDown = 5;
    public LantaRenListBean roomBean;

    /**
     * Set only when the user has a non-empty message, otherwise null. getRoomInfo reads it for the
     * analytics JSON when the report is made.
     */
    public String message;
    /**
     * Stored by post and run after each dismiss. It is never cleared, so repeated dismiss calls
     * run it again.
     */
    public Runnable dismissListener;

    public RandomRoomBigPopup(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.roomBean = roomBean;
        this.activity = activity;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = LayoutVoiceRecommendMaleBigBinding.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        // -1 is MATCH_PARENT, so the popup spans the full width.
        setWidth(-1);
        setContentView(binding.getRoot());
        // Binding here starts the countdown timer before show is ever called.
        bindData(roomBean);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean bean) {
        Integer count_down = bean.getCount_down();
        // Only a positive server value overrides the default. For example, null or 0 keeps 5
        // seconds, and 10 gives 10 seconds.
        if (count_down != null && count_down > 0) {
            countDown = count_down;
        }
        // INVISIBLE rather than GONE keeps the close button's space in the layout.
        binding.btnClose.setVisibility(bean.getShow_close() ? View.VISIBLE : View.INVISIBLE);
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this::onCloseClick));
        binding.titleTv.setText(bean.getTitle());

        binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click report carries the room JSON, including message as it stands at click
                // time.
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, getRoomInfo(bean));
                // Writes this popup's tag into the shared static HomeTabState.channelTag before
                // the join call reads anything.
                HomeTabState.channelTag = "RandomRoomPopupMaleBig";
                Bundle bundle = new Bundle();
                bundle.putString("switch_source", bean.getSwitchSource());
                // Joins by room id, with the bundle carrying switch_source. The other arguments
                // are passed as null.
                JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
                // Dismissing after the join cancels the timer through the dismiss listener and
                // runs the post runnable.
                dismiss();
            }
        }));

        // The platform dismiss listener is the only place this class cancels the timer.
        setOnDismissListener(this::cancelTimer);

        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        // Initial label uses the full countDown before the first tick.
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
        binding.countDownTv.setTextColor(CommonUtils.parseColorOrZero(bean.getButton_color()));
        // Total duration is countDown * 1000 ms, ticking every 1000 ms, so 5 gives 5000 ms. Each
        // tick writes the current value and then decrements it, so the field is one below the
        // shown number after each tick.
        countDownTimer = new CountDownTimer(countDown * 1000, 1000L) {
            @Override
            public void onTick(long l) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
                countDown--;
            }

            @Override
            public void onFinish() {
                // Reaching zero dismisses the popup without joining.
                dismiss();
            }
        }.start();

        RandomPopUser user = bean.getUser();
        // With no user, every user view and tag is skipped, and only the title, button and room
        // icon are filled.
        if (user != null) {
            ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.avatarImg, AvatarUrlUtils.getResizedUrl(user.getAvatar(), DensityUtils.dp2px(80f)));

            if (!TextUtils.isEmpty(user.getMessage())) {
                binding.tvUserMessage.setVisibility(View.VISIBLE);
                binding.tvUserMessage.setText(user.getMessage());
                message = user.getMessage();
            } else {
                binding.tvUserMessage.setVisibility(View.GONE);
            }

            // Collects the generated ids of the chips so flowTags can reference them.
            List<Integer> tags = new ArrayList<>();
            // The age chip is always the first tag and always carries the boy icon. Concatenating
            // with "" turns the age into text.
            View ageTag = createTagView("" + user.getAge(), activity.getResources().getDrawable(R.drawable.ic_gender_boy));
            binding.vgTags.addView(ageTag);
            tags.add(ageTag.getId());
            if (!TextUtils.isEmpty(user.getConstellation())) {
                View constellationTag = createTagView(user.getConstellation(), null);
                binding.vgTags.addView(constellationTag);
                tags.add(constellationTag.getId());
            }
            if (user.getSound_ray() != null && !TextUtils.isEmpty(user.getSound_ray().getValue())) {
                View lang = createTagView(user.getSound_ray().getValue(), null);
                binding.vgTags.addView(lang);
                tags.add(lang.getId());
            }
            if (user.getCard_tags() != null) {
                for (CardTag next : user.getCard_tags()) {
                    // The cap of 4 is checked before each card tag. With age, constellation and
                    // sound ray all present, only one card tag fits. Null or blank card tags are
                    // skipped without counting.
                    if (tags.size() == 4) {
                        break;
                    }
                    if (next != null && !TextUtils.isEmpty(next.getTag_name())) {
                        View tag = createTagView(next.getTag_name(), null);
                        binding.vgTags.addView(tag);
                        tags.add(tag.getId());
                    }
                }
            }
            // setReferencedIds needs an int[], so the Integer list is copied element by element.
            int[] ids = new int[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                ids[i] = tags.get(i);
            }
            binding.flowTags.setReferencedIds(ids);

            String nick_name = user.getNick_name();
            String name;
            // Names longer than 8 characters keep their first 8 and gain "...", so a 10-character
            // name becomes 11 characters. Null passes through unchanged.
            if (nick_name != null && nick_name.length() > 8) {
                name = nick_name.substring(0, 8) + "...";
            } else {
                name = nick_name;
            }
            binding.nickNameTv.setText(name);
            // Top-to-bottom gradient that stays at color 0 for three stops and reaches
            // color_fe469c at the bottom, drawn as an oval behind the avatar.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0, 0, activity.getResources().getColor(R.color.color_fe469c)});
            gradientDrawable.setShape(GradientDrawable.OVAL);
            binding.vgAvatarFore.setBackground(gradientDrawable);
        }
        // The room type icon loads even when there is no user.
        ImageLoader.getInstance().loadImageWithOption(AppContextHolder.getContext(), binding.roomTypeImg, bean.getVoice_room_icon(), UiUtils.defaultImageOption());
    }

    /**
     * Builds the log JSON from the bean and the current message field, which may be null.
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

    /**
     * Builds a single-line chip that ends in an ellipsis when too long. A generated id is needed
     * for setReferencedIds. With a gender icon the horizontal padding is 4dp, otherwise 8dp.
     */
    public final View createTagView(String text, @Nullable Drawable gender) {

        Resources res = activity.getResources();
        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_10_dp));
        textView.setTextColor(res.getColor(R.color.white_70));

        if (gender != null) {
            textView.setCompoundDrawables(gender, null, null, null);
            textView.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.dimen_1_dp));
            textView.setPadding(
                    res.getDimensionPixelSize(R.dimen.dimen_4_dp),
                    res.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                    res.getDimensionPixelSize(R.dimen.dimen_4_dp),
                    res.getDimensionPixelSize(R.dimen.dimen_1_5_dp));
        } else {
            textView.setPadding(
                    res.getDimensionPixelSize(R.dimen.dimen_8_dp),
                    res.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                    res.getDimensionPixelSize(R.dimen.dimen_8_dp),
                    res.getDimensionPixelSize(R.dimen.dimen_1_5_dp));
        }
        textView.setBackgroundResource(R.drawable.shape_white10_b05_white50_r9);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        return textView;
    }

    public void show(View view) {
        try {
            // Shows only when the anchor has a window token whose binder is alive. Otherwise it
            // dismisses without showing, which still runs the post runnable.
            if (view != null && view.getWindowToken() != null && view.getWindowToken().isBinderAlive()) {
                // A null bean dismisses here, although bindData in the constructor has already
                // read it.
                if (roomBean == null) {
                    dismiss();
                    return;
                }
                // Dismisses the popup once the anchor leaves its window. A new listener is added
                // on each show call.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        dismiss();
                    }
                });
                // Placed at the top of the anchor's window with no offset.
                showAtLocation(view, Gravity.TOP, 0, 0);
                // The view report is sent only after showAtLocation returns without throwing.
                AnalyticsReporter.reportViewWithExtra(activity, -501, 30, getRoomInfo(roomBean));
            } else {
                dismiss();
            }

        } catch (Exception e) {
            Log.e(TAG, "show exception", e);
            dismiss();
        }
    }

    @Override
    public void post(@NonNull2 Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // The platform dismiss runs first, and the stored runnable runs afterwards.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.run();
        }
    }
}
