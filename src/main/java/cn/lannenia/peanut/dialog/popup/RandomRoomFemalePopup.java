/*
 * Shows a full-screen popup, centred on its parent, that invites the user to join a voice room
 * described by one LantaRenListBean. The constructor inflates the layout and calls bindData.
 * bindData picks one user and fills in the nickname, avatar, optional sound thumbnail, age and
 * constellation line, and a horizontal tag list. A null bean or a missing user marks the popup
 * invalid, and showAt then dismisses it instead of showing it. Otherwise showAt watches the parent
 * for detach and reports a view event. Tapping the card or the button reports a click, joins the
 * room and dismisses the popup. Each dismiss releases the anchor listener and then runs the
 * callback stored by post.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.CardTag;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.SoundRay;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsTagsAdapter;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.DebouncedClickListener;

import com.lannenia.work.bean.AccompanyTagVoListBean;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import nullness.NonNull2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.animation4.AvatarUrlUtils;

import lifecycle.popup.MainThreadRunner;

import analytics2.AnalyticsReporter;

import app.main.ui.RandomRoomHelper;

import cn.ralvitor.image.ImageLoader;

import cn.lannenia.utils.DensityUtils;

import app.ui.binding.LayoutRandomRoomBsFemaleBinding;

public class RandomRoomFemalePopup extends PopupWindow implements MainThreadRunner {
    /**
     * Shared across instances and used only by pickUser to choose an index into the user list.
     */
    public static final Random random = new Random();

    public final FragmentActivity activity;
    public final LayoutRandomRoomBsFemaleBinding binding;
    public final LantaRenListBean roomBean;
    public MakeFriendsTagsAdapter tagsAdapter;
    public CountDownTimer countDownTimer;
    public Runnable dismissListener;
    /**
     * Set together with anchorListener in showAt and cleared together in releaseAnchor, so the
     * listener is removed from the same view it was added to.
     */
    private View anchor;
    private View.OnAttachStateChangeListener anchorListener;

    /**
     * Default number of seconds. bindData replaces it only with a positive count_down: 8 becomes
     * 8, while null, 0 or -1 leave it at 5.
     */
    public int countDown = 5;
    /**
     * Filled by bindData with the chosen user's text. buildExtra sends it with every analytics
     * event.
     */
    public String message = "";
    /**
     * Set by bindData when there is nothing to show. showAt checks it and dismisses instead of
     * showing.
     */
    public boolean invalid = false;

    public RandomRoomFemalePopup(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.activity = activity;
        this.roomBean = roomBean;

        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = LayoutRandomRoomBsFemaleBinding.inflate(LayoutInflater.from(activity));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
        // Runs inside the constructor, so invalid is already decided before any caller can reach
        // showAt.
        bindData(roomBean);
    }

    private String buildExtra(LantaRenListBean bean) {
        // Builds the analytics extra from the bean and the message field as it stands at call
        // time.
        return RandomRoomHelper.RoomLogger.toLogJson(bean, message);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean bean) {
        // A null bean stops binding before any click listener is attached, so the join handlers
        // never see a null bean.
        if (bean == null) {
            invalid = true;
            return;
        }
        Integer countDown1 = bean.getCount_down();
        if (countDown1 != null && countDown1 > 0) {
            countDown = countDown1;
        }
        RandomPopUser user = pickUser(bean);
        if (user == null) {
            invalid = true;
            return;
        }
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this::onCloseClick));
        // Boolean.TRUE.equals treats a null show_close as false. The close button is then
        // INVISIBLE, so it still takes up its space.
        binding.btnClose.setVisibility(Boolean.TRUE.equals(bean.getShow_close()) ? View.VISIBLE : View.INVISIBLE);
        // Both the button image and the whole card join the room, each through a debounced
        // listener.
        binding.buttonBgImg.setOnClickListener(new DebouncedClickListener(view -> onJoinFirst(bean, view)));
        binding.cardRoot.setOnClickListener(new DebouncedClickListener(view -> onJoinFirst(bean, view)));

        binding.nickNameTv.setText(user.getNick_name());
        // Fallback order is message, then popMessage, then an empty string. For example, an empty
        // message and popMessage "hi" give "hi".
        String msg = user.getMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = user.getPopMessage();
        }
        message = TextUtils.isEmpty(msg) ? "" : msg;
        bindThumb(user);
        bindInfo(user);
        bindTags(user);
        ImageLoader.getInstance().loadImageWithPlaceholder(AppContextHolder.getContext(), binding.avatarImg, AvatarUrlUtils.resizeUrl(user.getAvatar(), DensityUtils.dp2px(120f)), UiUtils.avatarPlaceholder());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    // Stores a callback that runs after the popup is dismissed
    @Override
    public void post(@NonNull2 Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // Removing the parent's detach listener first means a later detach no longer calls dismiss
        // on this popup.
        releaseAnchor();
        super.dismiss();
        // The callback is not cleared, so it runs on each call to dismiss, including the one
        // showAt makes for a popup that was never shown.
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    private void releaseAnchor() {
        if (anchor != null) {
            anchor.removeOnAttachStateChangeListener(anchorListener);
            anchor = null;
            anchorListener = null;
        }
    }

    public final void bindThumb(RandomPopUser user) {
        SoundRay sound_ray = user.getSound_ray();
        // The thumbnail is shown only when sound_ray exists and has a non-empty thumb_icon;
        // otherwise the view is GONE.
        if (sound_ray == null || TextUtils.isEmpty(sound_ray.getThumb_icon())) {
            binding.soundRayIv.setVisibility(View.GONE);
            return;
        }
        binding.soundRayIv.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(activity, binding.soundRayIv, sound_ray.getThumb_icon());
    }

    public final void bindInfo(RandomPopUser user) {
        StringBuilder text = new StringBuilder();
        // Joins a positive age, followed by its suffix, and the constellation with " | ". With age
        // 0 and no constellation the text is empty and the view is hidden.
        if (user.getAge() > 0) {
            text.append(user.getAge()).append("岁");
        }
        if (!TextUtils.isEmpty(user.getConstellation())) {
            if (text.length() > 0) {
                text.append(" | ");
            }
            text.append(user.getConstellation());
        }
        String infoText = text.toString();
        binding.userInfoTv.setText(infoText);
        binding.userInfoTv.setVisibility(TextUtils.isEmpty(infoText) ? View.GONE : View.VISIBLE);
    }

    public final void bindTags(RandomPopUser user) {
        List<AccompanyTagVoListBean> tags = toAccompanyTags(user.getCard_tags());
        binding.tagsRv.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        if (tags.isEmpty()) {
            return;
        }
        // The layout manager, decoration and adapter are set up only on the first non-empty list.
        // Later calls only swap the data, so the decoration is not added twice.
        if (tagsAdapter == null) {
            tagsAdapter = new MakeFriendsTagsAdapter(R.layout.item_random_room_bs_female_tag, tags);
            binding.tagsRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            binding.tagsRv.addItemDecoration(UiUtils.createLinearDecoration(activity, 4));
            binding.tagsRv.setAdapter(tagsAdapter);
        } else {
            tagsAdapter.setNewData(tags);
        }
    }

    public final List<AccompanyTagVoListBean> toAccompanyTags(List<CardTag> cardTags) {
        List<AccompanyTagVoListBean> tags = new ArrayList<>();
        if (cardTags == null || cardTags.isEmpty()) {
            return tags;
        }
        for (CardTag cardTag : cardTags) {
            // Null tags and tags with an empty name are skipped. For example, three tags, one of
            // them unnamed, give two items.
            if (cardTag == null || TextUtils.isEmpty(cardTag.getTag_name())) {
                continue;
            }
            // The id is narrowed with intValue, and a null id stays null.
            Integer tagId = cardTag.getId() == null ? null : Integer.valueOf(cardTag.getId().intValue());
            AccompanyTagVoListBean item = new AccompanyTagVoListBean(
                    cardTag.getFirst_tab(),
                    tagId,
                    cardTag.getOrder(),
                    cardTag.getPersonality(),
                    cardTag.getSex(),
                    cardTag.getTag_name(),
                    false
            );
            tags.add(item);
        }
        return tags;
    }

    /**
     * Both join handlers ignore the view and call onJoinClick. Only onJoinFirst is wired up in
     * bindData.
     */
    public final void onJoinFirst(LantaRenListBean bean, View view) {
        onJoinClick(bean);
    }

    public final void onJoinSecond(LantaRenListBean bean, View view) {
        onJoinClick(bean);
    }

    /**
     * The order is: report the click, set the channel tag, join the room with switch_source in the
     * bundle, then dismiss.
     */
    public final void onJoinClick(LantaRenListBean bean) {
        AnalyticsReporter.reportClickWithExtra(activity, -5341, 30, buildExtra(bean));
        // Writes a static field in HomeTabState, so it is shared state that is seen outside this
        // popup.
        HomeTabState.channelTag = "RandomRoomPopupBSFemale";
        Bundle bundle = new Bundle();
        bundle.putString("switch_source", bean.getSwitchSource());
        JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
        dismiss();
    }

    // Prefers the dedicated user, otherwise picks a random one from the list
    public final RandomPopUser pickUser(LantaRenListBean bean) {
        RandomPopUser user = bean.getUser();
        if (user != null) {
            return user;
        }
        List<RandomPopUser> users = bean.getUser_list();
        if (users == null || users.isEmpty()) {
            return null;
        }
        // nextInt(size) returns 0 to size-1; for example, three users give index 0, 1 or 2.
        return users.get(random.nextInt(users.size()));
    }

    public void showAt(View parent) {
        try {
            // A missing parent, a dead window token and invalid data all go through dismiss, so
            // the post callback still runs.
            if (parent == null || parent.getWindowToken() == null || !parent.getWindowToken().isBinderAlive() || invalid) {
                dismiss();
                return;
            }
            // Drops any earlier anchor, so a repeated showAt leaves no listener on a previous
            // parent.
            releaseAnchor();
            anchorListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // When the parent leaves its window, the popup closes with it.
                    dismiss();
                }
            };
            anchor = parent;
            parent.addOnAttachStateChangeListener(anchorListener);
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            // Reached only if showAtLocation did not throw, so a view event is reported only for a
            // shown popup.
            AnalyticsReporter.reportViewWithExtra(activity, -5341, 30, buildExtra(roomBean));
        } catch (Exception e) {
            // Any exception while showing ends in dismiss, which still runs the post callback.
            dismiss();
        }
    }
}
