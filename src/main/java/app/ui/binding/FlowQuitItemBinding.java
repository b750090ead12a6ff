/*
 * Inflates item_flow_quit and binds its root ConstraintLayout together with six required
 * descendant views: an avatar, an ETADLayout, a room-type image, two text views and a Lottie
 * animation. Both inflate overloads delegate to bind. bind looks up the IDs in a fixed order,
 * stops at the first one it cannot find, and throws with that ID's name. getRoot and getRootLayout
 * return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FlowQuitItemBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarIv;

    /**
     * Bound from ID base_view and typed as ETADLayout, so the layout entry with that ID must be of
     * that class or bind throws ClassCastException.
     */
    @NonNull
    public final ETADLayout baseView;

    /**
     * Bound from ID iv_room_type as a NetImageView; the grid item binding looks up the same ID
     * name in its own layout but holds it as AppCompatImageView.
     */
    @NonNull
    public final NetImageView ivRoomType;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView tvRoomHeat;

    /**
     * Bound from ID voice_room_pk_lott, not from an ID matching this field name, so search the
     * layout for that ID when editing this view.
     */
    @NonNull
    public final LottieAnimationView pridaTecLott;

    @NonNull
    public static FlowQuitItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent means no LayoutParams are made for the root until the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowQuitItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached so that bind receives the item; attaching through inflate
        // would return the parent.
        View view = inflater.inflate(R.layout.item_flow_quit, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FlowQuitItemBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull RoundedImageView avatarIv,
                               @NonNull ETADLayout baseView,
                               @NonNull NetImageView ivRoomType,
                               @NonNull TextView nameTv,
                               @NonNull TextView tvRoomHeat,
                               @NonNull LottieAnimationView pridaTecLott) {
        this.rootLayout = rootLayout;
        this.avatarIv = avatarIv;
        this.baseView = baseView;
        this.ivRoomType = ivRoomType;
        this.nameTv = nameTv;
        this.tvRoomHeat = tvRoomHeat;
        this.pridaTecLott = pridaTecLott;
    }

    @NonNull
    public static FlowQuitItemBinding bind(@NonNull View view) {
        // Lookup order is avatar_iv, base_view, iv_room_type, name_tv, tv_room_heat,
        // voice_room_pk_lott. For example, if name_tv is absent, the message names name_tv and the
        // last two IDs are never searched.
        int nullIfViewOrIdFound = R.id.avatar_iv;
        RoundedImageView avatarIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
        if (avatarIv != null) {
            nullIfViewOrIdFound = R.id.base_view;
            ETADLayout baseView = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
            if (baseView != null) {
                nullIfViewOrIdFound = R.id.iv_room_type;
                NetImageView ivRoomType = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                if (ivRoomType != null) {
                    nullIfViewOrIdFound = R.id.name_tv;
                    TextView nameTv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                    if (nameTv != null) {
                        nullIfViewOrIdFound = R.id.tv_room_heat;
                        TextView tvRoomHeat = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                        if (tvRoomHeat != null) {
                            nullIfViewOrIdFound = R.id.voice_room_pk_lott;
                            // Each lookup result is cast to the declared type, so a view with this
                            // ID that is not a LottieAnimationView throws ClassCastException here
                            // rather than the NullPointerException below.
                            LottieAnimationView pridaTecLott = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                            if (pridaTecLott != null) {
                                // The cast throws ClassCastException if the root is not a
                                // ConstraintLayout.
                                return new FlowQuitItemBinding((ConstraintLayout) view, avatarIv, baseView, ivRoomType, nameTv, tvRoomHeat, pridaTecLott);
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null; the message carries the resource name of that
        // last-tried ID.
        String resourceName = view.getResources().getResourceName(nullIfViewOrIdFound);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
