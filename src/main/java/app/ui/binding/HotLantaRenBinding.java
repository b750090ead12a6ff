/*
 * Binds one inflated item_hot_voice_room row and gives callers typed access to its two cover
 * images, heat and name labels, online-avatar list, type icon and PK Lottie animation. Both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and pass the
 * root to bind. bind resolves each required child by resource ID in a fixed order. It either
 * constructs the binding or throws a NullPointerException naming the first absent ID. The binding
 * holds no other state; every field is a final reference into the one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class HotLantaRenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * hotRoomCoverIv and hot_room_cover_iv are two distinct resource IDs, so the layout must
     * contain both views; this one is looked up as a plain ImageView.
     */
    @NonNull
    public final ImageView hotRoomCoverIcon;

    /**
     * Found under hot_room_cover_iv; the assignment from findChildViewById's generic result casts
     * it, so a view of another class under this ID makes bind throw ClassCastException.
     */
    @NonNull
    public final RoundedImageView roomCoverImage;

    @NonNull
    public final TextView hotRoomHeatText;

    @NonNull
    public final TextView hotRoomNameText;

    /**
     * bind only locates this list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView onlineAvatarList;

    /**
     * Same instance as rootLayout, because bind casts the root view instead of finding a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView hotRoomTypeIcon;

    @NonNull
    public final LottieAnimationView pkAnimation;

    /**
     * Inflates <code>item_hot_voice_room</code> without a parent.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @return {@link HotLantaRenBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static HotLantaRenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates <code>item_hot_voice_room</code>.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @param parent {@link ViewGroup}
     *        the inflated view may be attached to.
     *        This value may be {@code null}.
     * @param attachToParent If {@code true},
     *        the inflated view is added to {@code parent}.
     * @return {@link HotLantaRenBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static HotLantaRenBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the row root itself, which bind needs as a
        // ConstraintLayout; with true it would return the parent instead.
        final View root = inflater.inflate(
                R.layout.item_hot_voice_room, parent, false);
        // Precondition: attachToParent true requires a non-null parent, because addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view root view of the layout.
     * @return binding that wraps the view and its children.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static HotLantaRenBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so after a break it names the view that was not
        // found. If hot_room_heat_txt is missing, for example, the two cover lookups have
        // succeeded, and the lookups after it are skipped.
        int id;
        missingId: {
            id = R.id.hotRoomCoverIv;
            ImageView hotRoomCoverIcon = ViewBindings.findChildViewById(view, id);
            if (hotRoomCoverIcon == null) {
                break missingId;
            }

            id = R.id.hot_room_cover_iv;
            RoundedImageView roomCoverImage = ViewBindings.findChildViewById(view, id);
            if (roomCoverImage == null) {
                break missingId;
            }

            id = R.id.hot_room_heat_txt;
            TextView hotRoomHeatText = ViewBindings.findChildViewById(view, id);
            if (hotRoomHeatText == null) {
                break missingId;
            }

            id = R.id.hot_room_name_txt;
            TextView hotRoomNameText = ViewBindings.findChildViewById(view, id);
            if (hotRoomNameText == null) {
                break missingId;
            }

            id = R.id.hot_room_online_avatar_rv;
            RecyclerView onlineAvatarList = ViewBindings.findChildViewById(view, id);
            if (onlineAvatarList == null) {
                break missingId;
            }

            // Casts the root itself, so a root of another class throws ClassCastException here
            // rather than the missing-view exception.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            id = R.id.hot_room_type_iv;
            ImageView hotRoomTypeIcon = ViewBindings.findChildViewById(view, id);
            if (hotRoomTypeIcon == null) {
                break missingId;
            }

            // Last lookup; if only the Lottie view is absent, all earlier lookups have already
            // succeeded and the message names voice_room_pk_lott.
            id = R.id.voice_room_pk_lott;
            LottieAnimationView pkAnimation = ViewBindings.findChildViewById(view, id);
            if (pkAnimation == null) {
                break missingId;
            }

            return new HotLantaRenBinding((ConstraintLayout) view,
                    hotRoomCoverIcon,
                    roomCoverImage,
                    hotRoomHeatText,
                    hotRoomNameText,
                    onlineAvatarList,
                    contentLayout,
                    hotRoomTypeIcon,
                    pkAnimation);
        }
        // Runs only after a break; getResourceName converts the failed ID into its readable
        // resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public HotLantaRenBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView hotRoomCoverIcon,
                               @NonNull RoundedImageView roomCoverImage,
                               @NonNull TextView hotRoomHeatText,
                               @NonNull TextView hotRoomNameText,
                               @NonNull RecyclerView onlineAvatarList,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull ImageView hotRoomTypeIcon,
                               @NonNull LottieAnimationView pkAnimation) {
        this.rootLayout = rootLayout;
        this.hotRoomCoverIcon = hotRoomCoverIcon;
        this.roomCoverImage = roomCoverImage;
        this.hotRoomHeatText = hotRoomHeatText;
        this.hotRoomNameText = hotRoomNameText;
        this.onlineAvatarList = onlineAvatarList;
        this.contentLayout = contentLayout;
        this.hotRoomTypeIcon = hotRoomTypeIcon;
        this.pkAnimation = pkAnimation;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
     * layout-specific methods without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
