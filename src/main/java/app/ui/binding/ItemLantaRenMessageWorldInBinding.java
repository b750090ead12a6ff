/*
 * Binds a world-message list item: a ConstraintLayout root holding three ImageViews, a
 * LottieAnimationView, time and content TextViews, a RoundedImageView avatar and a
 * GradientMultiView for the nickname. inflate creates the tree from
 * R.layout.item_voice_room_message_world_in and hands the root to bind. bind looks up eight
 * children by id in order, casts the root once for rootLayoutAlias, and throws
 * NullPointerException on the first missing id. Every field is final and set once, so a binding
 * stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.lannenia.work.view.gradient.GradientMultiView;

public final class ItemLantaRenMessageWorldInBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cjwjIcon;

    @NonNull
    public final ImageView genderBgIcon;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final GradientMultiView nickNameView;

    /**
     * Same object as rootView, kept as a separate field that bind fills by a cast.
     */
    @NonNull
    public final ConstraintLayout rootLayoutAlias;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public static ItemLantaRenMessageWorldInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLantaRenMessageWorldInBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the returned view is the item's own root,
        // which bind requires.
        View root = inflater.inflate(R.layout.item_voice_room_message_world_in, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, as addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLantaRenMessageWorldInBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so once a break leaves the block it holds the id of the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.cjwj_iv;
            ImageView cjwjIcon = ViewBindings.findChildViewById(rootView, id);
            if (cjwjIcon == null) {
                break missingId;
            }

            id = R.id.genderBgImg;
            ImageView genderBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (genderBgIcon == null) {
                break missingId;
            }

            // Each result is checked before the next lookup starts, so a layout without lottieView
            // stops binding here even if the later ids exist.
            id = R.id.lottieView;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.world_message_avatar_iv;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.world_message_content_txt;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.world_message_nike_name_txt;
            GradientMultiView nickNameView = ViewBindings.findChildViewById(rootView, id);
            if (nickNameView == null) {
                break missingId;
            }

            // findChildViewById does not match the root itself, so the root comes from a cast; it
            // throws ClassCastException if the item root is not a ConstraintLayout.
            ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

            id = R.id.world_message_type_iv;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and rootView and rootLayoutAlias
            // are passed the same object.
            return new ItemLantaRenMessageWorldInBinding((ConstraintLayout) rootView, cjwjIcon,
                    genderBgIcon, lottieAnimation, timeText, avatarImage, contentText, nickNameView,
                    rootLayoutAlias, typeIcon);
        }
        // getResourceName turns the stored id into package:type/entry text for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ItemLantaRenMessageWorldInBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView cjwjIcon,
                                               @NonNull ImageView genderBgIcon,
                                               @NonNull LottieAnimationView lottieAnimation,
                                               @NonNull TextView timeText,
                                               @NonNull RoundedImageView avatarImage,
                                               @NonNull TextView contentText,
                                               @NonNull GradientMultiView nickNameView,
                                               @NonNull ConstraintLayout rootLayoutAlias,
                                               @NonNull ImageView typeIcon) {
        this.rootView = rootView;
        this.cjwjIcon = cjwjIcon;
        this.genderBgIcon = genderBgIcon;
        this.lottieAnimation = lottieAnimation;
        this.timeText = timeText;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.nickNameView = nickNameView;
        this.rootLayoutAlias = rootLayoutAlias;
        this.typeIcon = typeIcon;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
