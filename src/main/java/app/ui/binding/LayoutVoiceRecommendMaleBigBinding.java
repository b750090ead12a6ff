/*
 * Inflates layout_voice_recommend_male_big and holds typed references to fifteen views under its
 * ConstraintLayout root, among them a RoundedImageView, a Flow helper, a LottieAnimationView and
 * two nested ConstraintLayouts. inflate creates the tree and passes it to bind. bind resolves
 * every child in field order and stops at the first id it cannot find, throwing a
 * NullPointerException that names that id. Each field is final and assigned once in the
 * constructor, so a binding built by bind carries all fifteen views or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Use with ViewBinding.
 * <pre>
 * private LayoutVoiceRecommendMaleBigBinding mLayoutBinding;
 * ...
 * mLayoutBinding = LayoutVoiceRecommendMaleBigBinding.inflate(inflater, parent,false);
 * View root = mLayoutBinding.getRoot();
 * ...
 * mLayoutBinding = null;
 * </pre>
 */
public final class LayoutVoiceRecommendMaleBigBinding implements ViewBinding {

    /**
     * Returned by both getRoot and getRootLayout. The layout's top element must be a
     * ConstraintLayout for bind's cast to succeed.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RoundedImageView avatarImg;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView countDownTv;
    /**
     * The Flow under id flow_tags, a ConstraintLayout helper that bind looks up and requires just
     * like the visible children.
     */
    @NonNull
    public final Flow flowTags;
    @NonNull
    public final TextView indexTv;
    /**
     * Field names do not always mirror ids: this field and quotationMarkRight are read from
     * iv_quotation_mark_left and iv_quotation_mark_right.
     */
    @NonNull
    public final ImageView quotationMarkLeft;
    @NonNull
    public final ImageView quotationMarkRight;
    @NonNull
    public final TextView nickNameTv;
    /**
     * Holds the LottieAnimationView with id room_list_ing_lottie; bind requires it to exist with
     * that type.
     */
    @NonNull
    public final LottieAnimationView roomListIngLottie;
    @NonNull
    public final ImageView roomTypeImg;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView tvUserMessage;
    /**
     * The FrameLayout under id vg_avatar_fore. A different view class under that id makes bind's
     * typed assignment throw ClassCastException.
     */
    @NonNull
    public final FrameLayout vgAvatarFore;
    @NonNull
    public final ConstraintLayout vgTags;
    @NonNull
    public final ConstraintLayout vgTitle;

    @NonNull
    public static LayoutVoiceRecommendMaleBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoiceRecommendMaleBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. parent, if given, only supplies layout
        // params; the addView below attaches the root and needs parent non-null.
        View root = inflater.inflate(R.layout.layout_voice_recommend_male_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes the views in the same order bind finds them and stores the arguments as given without
     * checking them, so a direct caller must pass the real views itself.
     */
    public LayoutVoiceRecommendMaleBigBinding(@NonNull ConstraintLayout root,
          @NonNull RoundedImageView avatarImg, @NonNull ImageView btnClose,
          @NonNull TextView countDownTv, @NonNull Flow flowTags, @NonNull TextView indexTv,
          @NonNull ImageView quotationMarkLeft, @NonNull ImageView quotationMarkRight,
          @NonNull TextView nickNameTv, @NonNull LottieAnimationView roomListIngLottie,
          @NonNull ImageView roomTypeImg, @NonNull TextView titleTv,
          @NonNull TextView tvUserMessage, @NonNull FrameLayout vgAvatarFore,
          @NonNull ConstraintLayout vgTags, @NonNull ConstraintLayout vgTitle) {
        this.root = root;
        this.avatarImg = avatarImg;
        this.btnClose = btnClose;
        this.countDownTv = countDownTv;
        this.flowTags = flowTags;
        this.indexTv = indexTv;
        this.quotationMarkLeft = quotationMarkLeft;
        this.quotationMarkRight = quotationMarkRight;
        this.nickNameTv = nickNameTv;
        this.roomListIngLottie = roomListIngLottie;
        this.roomTypeImg = roomTypeImg;
        this.titleTv = titleTv;
        this.tvUserMessage = tvUserMessage;
        this.vgAvatarFore = vgAvatarFore;
        this.vgTags = vgTags;
        this.vgTitle = vgTitle;
    }

    @NonNull
    public static LayoutVoiceRecommendMaleBigBinding bind(@NonNull View root) {
        // Receives the id of the first lookup that fails. With fifteen lookups in sequence, only
        // the first miss is ever reported.
        int id;
        missingId:
        {
            @SuppressWarnings("null")
            RoundedImageView avatarImg = ViewBindings.findChildViewById(root, R.id.avatar_img);
            if (avatarImg == null) {
                id = R.id.avatar_img;
                break missingId;
            }
            @SuppressWarnings("null")
            ImageView btnClose = ViewBindings.findChildViewById(root, R.id.btn_close);
            if (btnClose == null) {
                id = R.id.btn_close;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView countDownTv = ViewBindings.findChildViewById(root, R.id.count_down_tv);
            if (countDownTv == null) {
                id = R.id.count_down_tv;
                break missingId;
            }
            // The Flow is found like any other child, so removing flow_tags from the layout makes
            // bind fail.
            @SuppressWarnings("null")
            Flow flowTags = ViewBindings.findChildViewById(root, R.id.flow_tags);
            if (flowTags == null) {
                id = R.id.flow_tags;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView indexTv = ViewBindings.findChildViewById(root, R.id.index_tv);
            if (indexTv == null) {
                id = R.id.index_tv;
                break missingId;
            }
            // If this lookup fails, the message names iv_quotation_mark_left, and the right-hand
            // mark and every later view go unchecked.
            @SuppressWarnings("null")
            ImageView quotationMarkLeft = ViewBindings.findChildViewById(root, R.id.iv_quotation_mark_left);
            if (quotationMarkLeft == null) {
                id = R.id.iv_quotation_mark_left;
                break missingId;
            }
            @SuppressWarnings("null")
            ImageView quotationMarkRight = ViewBindings.findChildViewById(root, R.id.iv_quotation_mark_right);
            if (quotationMarkRight == null) {
                id = R.id.iv_quotation_mark_right;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView nickNameTv = ViewBindings.findChildViewById(root, R.id.nick_name_tv);
            if (nickNameTv == null) {
                id = R.id.nick_name_tv;
                break missingId;
            }
            @SuppressWarnings("null")
            LottieAnimationView roomListIngLottie = ViewBindings.findChildViewById(root, R.id.room_list_ing_lottie);
            if (roomListIngLottie == null) {
                id = R.id.room_list_ing_lottie;
                break missingId;
            }
            @SuppressWarnings("null")
            ImageView roomTypeImg = ViewBindings.findChildViewById(root, R.id.room_type_img);
            if (roomTypeImg == null) {
                id = R.id.room_type_img;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView titleTv = ViewBindings.findChildViewById(root, R.id.title_tv);
            if (titleTv == null) {
                id = R.id.title_tv;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView tvUserMessage = ViewBindings.findChildViewById(root, R.id.tv_user_message);
            if (tvUserMessage == null) {
                id = R.id.tv_user_message;
                break missingId;
            }
            @SuppressWarnings("null")
            FrameLayout vgAvatarFore = ViewBindings.findChildViewById(root, R.id.vg_avatar_fore);
            if (vgAvatarFore == null) {
                id = R.id.vg_avatar_fore;
                break missingId;
            }
            // The generic lookup result is assigned to ConstraintLayout, so a different view class
            // under vg_tags, and likewise vg_title below, throws ClassCastException here.
            @SuppressWarnings("null")
            ConstraintLayout vgTags = ViewBindings.findChildViewById(root, R.id.vg_tags);
            if (vgTags == null) {
                id = R.id.vg_tags;
                break missingId;
            }
            @SuppressWarnings("null")
            ConstraintLayout vgTitle = ViewBindings.findChildViewById(root, R.id.vg_title);
            if (vgTitle == null) {
                id = R.id.vg_title;
                break missingId;
            }
            // Reached only when all fifteen lookups return views. The arguments follow the
            // constructor's order, so adding a view means updating the field, the constructor and
            // this call together.
            return new LayoutVoiceRecommendMaleBigBinding((ConstraintLayout) root, avatarImg,
                    btnClose, countDownTv, flowTags, indexTv, quotationMarkLeft, quotationMarkRight,
                    nickNameTv, roomListIngLottie, roomTypeImg, titleTv, tvUserMessage, vgAvatarFore,
                    vgTags, vgTitle);
        }
        // For example, if avatar_img and btn_close are found but count_down_tv is missing, id
        // holds count_down_tv and the thrown message ends with its full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
