/*
 * Binds layout_random_room_notice_cp, a ConstraintLayout root with fifteen required descendants:
 * network and rounded image views, six text views, a nested ConstraintLayout, a LinearLayout, a
 * close ImageView and a RendaLorImageView. inflate builds the tree and passes it to bind. bind
 * resolves each id in turn and creates the instance only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first id it could not find. Every view is exposed as a
 * public final field, fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RandomRoomNoticeCpBinding implements ViewBinding {
    /**
     * The very view passed to bind, cast to ConstraintLayout. getRoot and getRootLayout both
     * return this object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RendaLorImageView bgPag;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView countDownTv;
    @NonNull
    public final RoundedImageView coverIv1;
    @NonNull
    public final RoundedImageView coverIv2;
    @NonNull
    public final LinearLayout cpAvatarRoot;
    @NonNull
    public final NetImageView ivCpLine;
    @NonNull
    public final NetImageView ivRandomRoomType;
    @NonNull
    public final NetImageView ivTopVideo;
    /**
     * A ConstraintLayout nested below rootView and always a different object from it, because
     * findChildViewById never matches the root itself.
     */
    @NonNull
    public final ConstraintLayout randomRoomTopRoot;
    @NonNull
    public final TextView tvAnchorDesc;
    @NonNull
    public final TextView tvLiveStatus;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvUserName1;
    @NonNull
    public final TextView tvUserName2;

    /**
     * Assigns the sixteen references in parameter order. Swapping two same-typed arguments, such
     * as the two RoundedImageView, three NetImageView or six TextView parameters, still compiles
     * but binds the wrong views.
     */
    public RandomRoomNoticeCpBinding(@NonNull ConstraintLayout rootView, @NonNull RendaLorImageView bgPag,
            @NonNull ImageView btnClose, @NonNull TextView countDownTv, @NonNull RoundedImageView coverIv1,
            @NonNull RoundedImageView coverIv2, @NonNull LinearLayout cpAvatarRoot, @NonNull NetImageView ivCpLine,
            @NonNull NetImageView ivRandomRoomType, @NonNull NetImageView ivTopVideo,
            @NonNull ConstraintLayout randomRoomTopRoot, @NonNull TextView tvAnchorDesc,
            @NonNull TextView tvLiveStatus, @NonNull TextView tvMessage, @NonNull TextView tvUserName1,
            @NonNull TextView tvUserName2) {
        this.rootView = rootView;
        this.bgPag = bgPag;
        this.btnClose = btnClose;
        this.countDownTv = countDownTv;
        this.coverIv1 = coverIv1;
        this.coverIv2 = coverIv2;
        this.cpAvatarRoot = cpAvatarRoot;
        this.ivCpLine = ivCpLine;
        this.ivRandomRoomType = ivRandomRoomType;
        this.ivTopVideo = ivTopVideo;
        this.randomRoomTopRoot = randomRoomTopRoot;
        this.tvAnchorDesc = tvAnchorDesc;
        this.tvLiveStatus = tvLiveStatus;
        this.tvMessage = tvMessage;
        this.tvUserName1 = tvUserName1;
        this.tvUserName2 = tvUserName2;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Declared as View to satisfy ViewBinding. Callers that need the ConstraintLayout API use
     * getRootLayout, which returns the same object without a cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static RandomRoomNoticeCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RandomRoomNoticeCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed false so that this call returns the inflated root, which bind
        // needs. The parent only supplies layout params, and attachment is done by the addView
        // below.
        View root = inflater.inflate(R.layout.layout_random_room_notice_cp, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RandomRoomNoticeCpBinding bind(@NonNull View rootView) {
        // id holds the first view id that was not found, for the error message.
        int id;
        // Any failed lookup breaks out of this block with id still naming that view. The return at
        // the end of the block is reached only when all fifteen lookups succeed.
        missingId: {
            id = R.id.bg_pag;
            // findChildViewById is generic. If the view under this id is not a RendaLorImageView,
            // this assignment throws ClassCastException instead of yielding null.
            RendaLorImageView bgPag = ViewBindings.findChildViewById(rootView, id);
            if (bgPag == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.count_down_tv;
            TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
            if (countDownTv == null) {
                break missingId;
            }

            // cover_iv_1 and cover_iv_2 must be distinct ids. If both views shared one id, both
            // lookups would return the same first match in child order, and both fields would hold
            // one view.
            id = R.id.cover_iv_1;
            RoundedImageView coverIv1 = ViewBindings.findChildViewById(rootView, id);
            if (coverIv1 == null) {
                break missingId;
            }

            id = R.id.cover_iv_2;
            RoundedImageView coverIv2 = ViewBindings.findChildViewById(rootView, id);
            if (coverIv2 == null) {
                break missingId;
            }

            id = R.id.cp_avatar_root;
            LinearLayout cpAvatarRoot = ViewBindings.findChildViewById(rootView, id);
            if (cpAvatarRoot == null) {
                break missingId;
            }

            id = R.id.iv_cp_line;
            NetImageView ivCpLine = ViewBindings.findChildViewById(rootView, id);
            if (ivCpLine == null) {
                break missingId;
            }

            id = R.id.iv_random_room_type;
            NetImageView ivRandomRoomType = ViewBindings.findChildViewById(rootView, id);
            if (ivRandomRoomType == null) {
                break missingId;
            }

            id = R.id.iv_top_video;
            NetImageView ivTopVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivTopVideo == null) {
                break missingId;
            }

            id = R.id.random_room_top_root;
            ConstraintLayout randomRoomTopRoot = ViewBindings.findChildViewById(rootView, id);
            if (randomRoomTopRoot == null) {
                break missingId;
            }

            id = R.id.tv_anchor_desc;
            TextView tvAnchorDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorDesc == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_user_name_1;
            TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName1 == null) {
                break missingId;
            }

            id = R.id.tv_user_name_2;
            TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName2 == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all children were found.
            return new RandomRoomNoticeCpBinding((ConstraintLayout) rootView, bgPag, btnClose, countDownTv,
                    coverIv1, coverIv2, cpAvatarRoot, ivCpLine, ivRandomRoomType, ivTopVideo, randomRoomTopRoot,
                    tvAnchorDesc, tvLiveStatus, tvMessage, tvUserName1, tvUserName2);
        }
        // If every view up to tv_message is found but tv_user_name_1 is absent, id still holds
        // R.id.tv_user_name_1 and the message ends in id/tv_user_name_1. tv_user_name_2 is then
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null, so a caller gets either a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
