/*
 * Binds a layout whose root is a ConstraintLayout with twelve required children, including a
 * RoundedImageView, a NetImageView, a LottieAnimationView, a FrameLayout and a nested
 * ConstraintLayout. inflate builds the views from the layout and sends the root to bind. bind
 * resolves each child by id in declaration order and constructs the binding only when all twelve
 * are present. A missing child stops the search, and its resource name is placed in a
 * NullPointerException. The fields are final, so each binding object stays tied to the same view
 * instances.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class VoiceRecommendMaleBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Declared as RoundedImageView, so bind casts the view found by id to that type.
     */
    @NonNull
    public final RoundedImageView avatarImg;

    @NonNull
    public final ImageView btnClose;

    /**
     * Looked up by id like the other children, while rootLayout is the inflated root itself, so
     * the two fields are not interchangeable.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView countDownTv;

    @NonNull
    public final ImageView ivQuotationMarkLeft;

    @NonNull
    public final ImageView ivQuotationMarkRight;

    /**
     * A NetImageView, one of the custom types, so the view with this id must be that class or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final NetImageView ivRoomTag;

    @NonNull
    public final TextView nickNameTv;

    /**
     * Typed as LottieAnimationView, so callers can drive the animation through this field without
     * casting.
     */
    @NonNull
    public final LottieAnimationView roomListIngLottie;

    @NonNull
    public final TextView tvUserMessage;

    @NonNull
    public final TextView tvUserMessageTip;

    /**
     * A FrameLayout, the only bound FrameLayout; bind looks it up last, so it is named in the
     * exception only if every earlier child was found.
     */
    @NonNull
    public final FrameLayout vgAvatarFore;

    /**
     * Stores the root as rootLayout and each child in a field of the same name; bind is the shown
     * caller that passes them in this order.
     */
    public VoiceRecommendMaleBinding2(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatarImg, @NonNull ImageView btnClose,
            @NonNull ConstraintLayout clRoot, @NonNull TextView countDownTv,
            @NonNull ImageView ivQuotationMarkLeft, @NonNull ImageView ivQuotationMarkRight,
            @NonNull NetImageView ivRoomTag, @NonNull TextView nickNameTv,
            @NonNull LottieAnimationView roomListIngLottie, @NonNull TextView tvUserMessage,
            @NonNull TextView tvUserMessageTip, @NonNull FrameLayout vgAvatarFore) {
        this.rootLayout = rootView;
        this.avatarImg = avatarImg;
        this.btnClose = btnClose;
        this.clRoot = clRoot;
        this.countDownTv = countDownTv;
        this.ivQuotationMarkLeft = ivQuotationMarkLeft;
        this.ivQuotationMarkRight = ivQuotationMarkRight;
        this.ivRoomTag = ivRoomTag;
        this.nickNameTv = nickNameTv;
        this.roomListIngLottie = roomListIngLottie;
        this.tvUserMessage = tvUserMessage;
        this.tvUserMessageTip = tvUserMessageTip;
        this.vgAvatarFore = vgAvatarFore;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VoiceRecommendMaleBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root has no layout params until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceRecommendMaleBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachment off; when attachToParent is true the root is
        // added by addView next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_voice_recommend_male_d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceRecommendMaleBinding2 bind(@NonNull View view) {
        int id;
        // id is overwritten before each lookup, so when a lookup returns null and breaks out, id
        // identifies exactly that view.
        missingId: {
            id = R.id.avatar_img;
            RoundedImageView avatarImg = ViewBindings.findChildViewById(view, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(view, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cl_root;
            // A lookup that finds a view of a different type fails with ClassCastException here
            // instead of breaking to the missing-id path.
            ConstraintLayout clRoot = ViewBindings.findChildViewById(view, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.count_down_tv;
            TextView countDownTv = ViewBindings.findChildViewById(view, id);
            if (countDownTv == null) {
                break missingId;
            }

            id = R.id.iv_quotation_mark_left;
            ImageView ivQuotationMarkLeft = ViewBindings.findChildViewById(view, id);
            if (ivQuotationMarkLeft == null) {
                break missingId;
            }

            id = R.id.iv_quotation_mark_right;
            ImageView ivQuotationMarkRight = ViewBindings.findChildViewById(view, id);
            if (ivQuotationMarkRight == null) {
                break missingId;
            }

            id = R.id.iv_room_tag;
            NetImageView ivRoomTag = ViewBindings.findChildViewById(view, id);
            if (ivRoomTag == null) {
                break missingId;
            }

            id = R.id.nick_name_tv;
            TextView nickNameTv = ViewBindings.findChildViewById(view, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.room_list_ing_lottie;
            LottieAnimationView roomListIngLottie = ViewBindings.findChildViewById(view, id);
            if (roomListIngLottie == null) {
                break missingId;
            }

            id = R.id.tv_user_message;
            TextView tvUserMessage = ViewBindings.findChildViewById(view, id);
            if (tvUserMessage == null) {
                break missingId;
            }

            id = R.id.tv_user_message_tip;
            TextView tvUserMessageTip = ViewBindings.findChildViewById(view, id);
            if (tvUserMessageTip == null) {
                break missingId;
            }

            id = R.id.vg_avatar_fore;
            FrameLayout vgAvatarFore = ViewBindings.findChildViewById(view, id);
            if (vgAvatarFore == null) {
                break missingId;
            }

            // Only reached when every one of the twelve lookups returned a view; the root is then
            // cast to ConstraintLayout, and another root type throws ClassCastException.
            return new VoiceRecommendMaleBinding2((ConstraintLayout) view, avatarImg, btnClose, clRoot, countDownTv,
                    ivQuotationMarkLeft, ivQuotationMarkRight, ivRoomTag, nickNameTv, roomListIngLottie, tvUserMessage,
                    tvUserMessageTip, vgAvatarFore);
        }
        // Example: if avatar_img, btn_close and cl_root are found but count_down_tv is not, id
        // holds the count_down_tv id, and its resource name from getResourceName is appended to
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
