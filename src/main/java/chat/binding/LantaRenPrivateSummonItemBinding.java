/*
 * Binds list_item_voice_room_private_summon, a ConstraintLayout row with an avatar, background and
 * cover images, a Lottie animation view, a title image and a title text. inflate produces the
 * tree, and bind resolves the six children in declaration order, stopping at the first one that is
 * absent. The content field is not looked up by ID: bind sets it to the root, so root and content
 * reference one object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LantaRenPrivateSummonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundedImageView avatarView;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final RoundedImageView coverIv;

    /**
     * Typed as LottieAnimationView, so the view with lantaRenPrivateSummonLivingLav must be that
     * class or a subclass; otherwise the cast in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView livingLav;

    /**
     * Same object as root; bind casts rootView for it rather than searching by ID.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView titleIv;

    @NonNull
    public final TextView titleTv;

    public LantaRenPrivateSummonItemBinding(@NonNull ConstraintLayout root,
            @NonNull RoundedImageView avatarView, @NonNull AppCompatImageView bgIv,
            @NonNull RoundedImageView coverIv, @NonNull LottieAnimationView livingLav,
            @NonNull ConstraintLayout content, @NonNull ImageView titleIv,
            @NonNull TextView titleTv) {
        this.root = root;
        this.avatarView = avatarView;
        this.bgIv = bgIv;
        this.coverIv = coverIv;
        this.livingLav = livingLav;
        this.content = content;
        this.titleIv = titleIv;
        this.titleTv = titleTv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LantaRenPrivateSummonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenPrivateSummonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates detached from parent and leaves attaching to the addView in the next step, so
        // attachToRoot true needs a parent.
        View root = inflater.inflate(R.layout.list_item_voice_room_private_summon, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenPrivateSummonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The avatar comes from anchorAvatarView, the one ID here without the
            // lantaRenPrivateSummon prefix.
            id = R.id.anchorAvatarView;
            RoundedImageView avatarView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.lantaRenPrivateSummonBgIv;
            AppCompatImageView bgIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.lantaRenPrivateSummonCoverIv;
            RoundedImageView coverIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverIv == null) {
                break missingId;
            }

            id = R.id.lantaRenPrivateSummonLivingLav;
            LottieAnimationView livingLav = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (livingLav == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a ConstraintLayout fails here
            // with ClassCastException only after the first four children are found, and a missing
            // one of those four is reported first.
            ConstraintLayout content = (ConstraintLayout) rootView;

            // From here on, a missing view reports lantaRenPrivateSummonTitleIv or
            // lantaRenPrivateSummonTitleTv. For example, with only the title text absent, five
            // lookups succeed and the error names lantaRenPrivateSummonTitleTv.
            id = R.id.lantaRenPrivateSummonTitleIv;
            ImageView titleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleIv == null) {
                break missingId;
            }

            id = R.id.lantaRenPrivateSummonTitleTv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new LantaRenPrivateSummonItemBinding((ConstraintLayout) rootView, avatarView,
                    bgIv, coverIv, livingLav, content, titleIv, titleTv);
        }
        // Resolves the stored id to its full resource name for the message; this runs only after a
        // break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
