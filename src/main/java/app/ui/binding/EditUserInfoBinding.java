/*
 * Gives typed handles to the views of the activity_edit_user_info layout, so callers need no
 * findViewById of their own. Either inflate overload inflates that layout and passes its root to
 * bind. bind looks up each required child ID in a fixed order and stops at the first one that is
 * absent. Only when all are found does it build the binding through the constructor; otherwise the
 * missing ID's resource name goes into a NullPointerException message. Each field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;

public final class EditUserInfoBinding implements ViewBinding {
    /**
     * Root of the tree passed to bind; getRoot and getRootLayout both return this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatarIv;

    @NonNull
    public final ConstraintLayout chatHiCl;

    @NonNull
    public final TextView chatHiTitleTv;

    @NonNull
    public final TextView chatHiTv;

    @NonNull
    public final ConstraintLayout csProfileMediaViewGroup;

    @NonNull
    public final FrameLayout flVoiceTag;

    @NonNull
    public final TextView goEditTv;

    @NonNull
    public final TextView hint1Tv;

    @NonNull
    public final TextView hint2Tv;

    @NonNull
    public final TextView hintPhotoTv;

    @NonNull
    public final TextView imagePhotoTv;

    /**
     * Holds a nested binding rather than a view, so access to the title bar goes through
     * TitleBarBinding's members instead of a view reference.
     */
    @NonNull
    public final TitleBarBinding includeTitleBar;

    @NonNull
    public final CommonItemView itemCardMakeFriend;

    @NonNull
    public final CommonItemView itemVoiceType;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final LinearLayout llCardMakeFriend;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView nameLimitTv;

    @NonNull
    public final TextView nickNameTv;

    /**
     * This view's ID comes from cn.lannenia.im.R, not this app's R. The layout must declare that exact
     * ID or bind fails here.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ImageView replaceVideoIv;

    @NonNull
    public final TextView signTv;

    @NonNull
    public final RoundedImageView slideCardVideo;

    @NonNull
    public final CardView slideCardView;

    @NonNull
    public final TextView swipeCardTxt;

    @NonNull
    public final LinearLayoutCompat swipeCardView;

    @NonNull
    public final TextView tvItemTitle;

    @NonNull
    public final TextView tvRoomTips;

    @NonNull
    public final TextView uploadVideoTxt;

    @NonNull
    public final CommonItemView userBirthdayItem;

    /**
     * Typed ConstraintLayout, unlike the birthday and sex rows, which are typed CommonItemView.
     * Changing the element's class in the layout means changing this field, the constructor
     * parameter and the lookup in bind together.
     */
    @NonNull
    public final ConstraintLayout userNameItem;

    @NonNull
    public final CommonItemView userSexItem;

    @NonNull
    public final LinearLayout userSignLl;

    @NonNull
    public final ImageView videoOperatorIv;

    @NonNull
    public final TextView videoVerifyIngHintTxt;

    @NonNull
    public final TextView videoVerifyStateTxt;

    public EditUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarIv,
            @NonNull ConstraintLayout chatHiCl, @NonNull TextView chatHiTitleTv, @NonNull TextView chatHiTv,
            @NonNull ConstraintLayout csProfileMediaViewGroup, @NonNull FrameLayout flVoiceTag,
            @NonNull TextView goEditTv, @NonNull TextView hint1Tv, @NonNull TextView hint2Tv,
            @NonNull TextView hintPhotoTv, @NonNull TextView imagePhotoTv, @NonNull TitleBarBinding includeTitleBar,
            @NonNull CommonItemView itemCardMakeFriend, @NonNull CommonItemView itemVoiceType,
            @NonNull ImageView ivNext, @NonNull LinearLayout llCardMakeFriend, @NonNull LoadingView loadingView,
            @NonNull TextView nameLimitTv, @NonNull TextView nickNameTv, @NonNull RecyclerView recyclerview,
            @NonNull ImageView replaceVideoIv, @NonNull TextView signTv, @NonNull RoundedImageView slideCardVideo,
            @NonNull CardView slideCardView, @NonNull TextView swipeCardTxt,
            @NonNull LinearLayoutCompat swipeCardView, @NonNull TextView tvItemTitle,
            @NonNull TextView tvRoomTips, @NonNull TextView uploadVideoTxt,
            @NonNull CommonItemView userBirthdayItem, @NonNull ConstraintLayout userNameItem,
            @NonNull CommonItemView userSexItem, @NonNull LinearLayout userSignLl, @NonNull ImageView videoOperatorIv,
            @NonNull TextView videoVerifyIngHintTxt, @NonNull TextView videoVerifyStateTxt) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.chatHiCl = chatHiCl;
        this.chatHiTitleTv = chatHiTitleTv;
        this.chatHiTv = chatHiTv;
        this.csProfileMediaViewGroup = csProfileMediaViewGroup;
        this.flVoiceTag = flVoiceTag;
        this.goEditTv = goEditTv;
        this.hint1Tv = hint1Tv;
        this.hint2Tv = hint2Tv;
        this.hintPhotoTv = hintPhotoTv;
        this.imagePhotoTv = imagePhotoTv;
        this.includeTitleBar = includeTitleBar;
        this.itemCardMakeFriend = itemCardMakeFriend;
        this.itemVoiceType = itemVoiceType;
        this.ivNext = ivNext;
        this.llCardMakeFriend = llCardMakeFriend;
        this.loadingView = loadingView;
        this.nameLimitTv = nameLimitTv;
        this.nickNameTv = nickNameTv;
        this.recyclerview = recyclerview;
        this.replaceVideoIv = replaceVideoIv;
        this.signTv = signTv;
        this.slideCardVideo = slideCardVideo;
        this.slideCardView = slideCardView;
        this.swipeCardTxt = swipeCardTxt;
        this.swipeCardView = swipeCardView;
        this.tvItemTitle = tvItemTitle;
        this.tvRoomTips = tvRoomTips;
        this.uploadVideoTxt = uploadVideoTxt;
        this.userBirthdayItem = userBirthdayItem;
        this.userNameItem = userNameItem;
        this.userSexItem = userSexItem;
        this.userSignLl = userSignLl;
        this.videoOperatorIv = videoOperatorIv;
        this.videoVerifyIngHintTxt = videoVerifyIngHintTxt;
        this.videoVerifyStateTxt = videoVerifyStateTxt;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use its own
     * members without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Meets the ViewBinding contract by returning the same root, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; placing it is left to the caller.
     */
    @NonNull
    public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a non-null parent, LayoutInflater uses it to build the root's layout params, but
     * attachment is always done by the explicit addView below. A true attachToParent therefore
     * needs a non-null parent, because parent.addView is called on it.
     */
    @NonNull
    public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the layout's own root rather than parent,
        // and that root is the tree bind has to search.
        View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so the lookups see the same tree whether or not it
        // was attached.
        return bind(root);
    }

    /**
     * Accepts any root view, not only one produced by inflate. Each required ID is looked up among
     * rootView's descendants with ViewBindings.findChildViewById, and the first null result ends
     * the search.
     */
    @NonNull
    public static EditUserInfoBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Because it is set before each search, after a
        // break it still names the view that was absent.
        int id;
        // Labelled block: every break jumps past the return to the error path below, so leaving
        // the block that way only ever means one ID was missing.
        missingId: {
            // Example trace: if avatar_iv exists but chatHiCl does not, id is R.id.chatHiCl when
            // the break runs, so the exception names chatHiCl. IDs later in the order are never
            // checked, so each call reports only the first gap in the layout.
            id = R.id.avatar_iv;
            // The result is cast to the declared variable type. A view with the right ID but the
            // wrong class therefore fails here with ClassCastException rather than the missing-ID
            // message.
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.chatHiCl;
            ConstraintLayout chatHiCl = ViewBindings.findChildViewById(rootView, id);
            if (chatHiCl == null) {
                break missingId;
            }

            id = R.id.chatHiTitleTv;
            TextView chatHiTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (chatHiTitleTv == null) {
                break missingId;
            }

            id = R.id.chatHiTv;
            TextView chatHiTv = ViewBindings.findChildViewById(rootView, id);
            if (chatHiTv == null) {
                break missingId;
            }

            id = R.id.csProfileMediaViewGroup;
            ConstraintLayout csProfileMediaViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (csProfileMediaViewGroup == null) {
                break missingId;
            }

            id = R.id.fl_voice_tag;
            FrameLayout flVoiceTag = ViewBindings.findChildViewById(rootView, id);
            if (flVoiceTag == null) {
                break missingId;
            }

            id = R.id.goEditTv;
            TextView goEditTv = ViewBindings.findChildViewById(rootView, id);
            if (goEditTv == null) {
                break missingId;
            }

            id = R.id.hint1_tv;
            TextView hint1Tv = ViewBindings.findChildViewById(rootView, id);
            if (hint1Tv == null) {
                break missingId;
            }

            id = R.id.hint2_tv;
            TextView hint2Tv = ViewBindings.findChildViewById(rootView, id);
            if (hint2Tv == null) {
                break missingId;
            }

            id = R.id.hint_photo_tv;
            TextView hintPhotoTv = ViewBindings.findChildViewById(rootView, id);
            if (hintPhotoTv == null) {
                break missingId;
            }

            id = R.id.imagePhotoTv;
            TextView imagePhotoTv = ViewBindings.findChildViewById(rootView, id);
            if (imagePhotoTv == null) {
                break missingId;
            }

            // The include is found as a plain View because its binding, not the view itself, is
            // what gets stored.
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // Runs only after the include was found. Anything TitleBarBinding.bind throws leaves
            // this method directly rather than going through the missingId path below.
            TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

            id = R.id.item_card_make_friend;
            CommonItemView itemCardMakeFriend = ViewBindings.findChildViewById(rootView, id);
            if (itemCardMakeFriend == null) {
                break missingId;
            }

            id = R.id.item_voice_type;
            CommonItemView itemVoiceType = ViewBindings.findChildViewById(rootView, id);
            if (itemVoiceType == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ll_card_make_friend;
            LinearLayout llCardMakeFriend = ViewBindings.findChildViewById(rootView, id);
            if (llCardMakeFriend == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nameLimitTv;
            TextView nameLimitTv = ViewBindings.findChildViewById(rootView, id);
            if (nameLimitTv == null) {
                break missingId;
            }

            id = R.id.nickNameTv;
            TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            // This ID is taken from cn.lannenia.im.R while every other ID here comes from this app's
            // R.
            id = cn.lannenia.im.R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.replaceVideoIv;
            ImageView replaceVideoIv = ViewBindings.findChildViewById(rootView, id);
            if (replaceVideoIv == null) {
                break missingId;
            }

            id = R.id.sign_tv;
            TextView signTv = ViewBindings.findChildViewById(rootView, id);
            if (signTv == null) {
                break missingId;
            }

            id = R.id.slideCardVideo;
            RoundedImageView slideCardVideo = ViewBindings.findChildViewById(rootView, id);
            if (slideCardVideo == null) {
                break missingId;
            }

            id = R.id.slideCardView;
            CardView slideCardView = ViewBindings.findChildViewById(rootView, id);
            if (slideCardView == null) {
                break missingId;
            }

            id = R.id.swipeCardTxt;
            TextView swipeCardTxt = ViewBindings.findChildViewById(rootView, id);
            if (swipeCardTxt == null) {
                break missingId;
            }

            id = R.id.swipeCardView;
            LinearLayoutCompat swipeCardView = ViewBindings.findChildViewById(rootView, id);
            if (swipeCardView == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            id = R.id.tv_room_tips;
            TextView tvRoomTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTips == null) {
                break missingId;
            }

            id = R.id.uploadVideoTxt;
            TextView uploadVideoTxt = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoTxt == null) {
                break missingId;
            }

            id = R.id.user_birthday_item;
            CommonItemView userBirthdayItem = ViewBindings.findChildViewById(rootView, id);
            if (userBirthdayItem == null) {
                break missingId;
            }

            id = R.id.user_name_item;
            ConstraintLayout userNameItem = ViewBindings.findChildViewById(rootView, id);
            if (userNameItem == null) {
                break missingId;
            }

            id = R.id.user_sex_item;
            CommonItemView userSexItem = ViewBindings.findChildViewById(rootView, id);
            if (userSexItem == null) {
                break missingId;
            }

            id = R.id.user_sign_ll;
            LinearLayout userSignLl = ViewBindings.findChildViewById(rootView, id);
            if (userSignLl == null) {
                break missingId;
            }

            id = R.id.videoOperatorIv;
            ImageView videoOperatorIv = ViewBindings.findChildViewById(rootView, id);
            if (videoOperatorIv == null) {
                break missingId;
            }

            id = R.id.videoVerifyIngHintTxt;
            TextView videoVerifyIngHintTxt = ViewBindings.findChildViewById(rootView, id);
            if (videoVerifyIngHintTxt == null) {
                break missingId;
            }

            // Last of the required lookups; once it passes, every view the constructor needs is
            // non-null.
            id = R.id.videoVerifyStateTxt;
            TextView videoVerifyStateTxt = ViewBindings.findChildViewById(rootView, id);
            if (videoVerifyStateTxt == null) {
                break missingId;
            }

            // The root cast comes last, so a root of the wrong class is reported, as
            // ClassCastException, only after every child ID has been found.
            return new EditUserInfoBinding((ConstraintLayout) rootView, avatarIv, chatHiCl, chatHiTitleTv, chatHiTv,
                    csProfileMediaViewGroup, flVoiceTag, goEditTv, hint1Tv, hint2Tv, hintPhotoTv, imagePhotoTv,
                    binding_includeTitleBar, itemCardMakeFriend, itemVoiceType, ivNext, llCardMakeFriend, loadingView,
                    nameLimitTv, nickNameTv, recyclerview, replaceVideoIv, signTv, slideCardVideo, slideCardView,
                    swipeCardTxt, swipeCardView, tvItemTitle, tvRoomTips, uploadVideoTxt, userBirthdayItem,
                    userNameItem, userSexItem, userSignLl, videoOperatorIv, videoVerifyIngHintTxt,
                    videoVerifyStateTxt);
        }
        // getResourceName turns the numeric ID into its package:type/name form. For the
        // recyclerview lookup that name carries the cn.lannenia.im package, which shows which R the ID
        // came from.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resolved name, for example ending in the
        // avatar_iv resource name when that is the first view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
