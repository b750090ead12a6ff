/*
 * Holds typed references to the views of the layout_voice_room_mini_entry layout: a container,
 * hint and title texts, an icon and a close image. Both inflate overloads end in bind, which looks
 * up each child by ID and throws a NullPointerException that names the first one missing. The root
 * is cast to FrameLayout between the fourth and fifth lookups. It is then stored twice, as
 * rootLayout and contentFrame.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LayoutLantaRenMiniEntryBinding implements ViewBinding {
    /**
     * The root FrameLayout, returned by getRoot and getRootLayout and identical to contentFrame.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout roomMiniContainer;

    @NonNull
    public final TextView roomMiniHintText;

    @NonNull
    public final RoundedImageView roomMiniIconView;

    /**
     * Bound from R.id.room_mini_iv_close.
     */
    @NonNull
    public final ImageView roomMiniCloseIcon;

    /**
     * Not a separate child: bind passes the root view here, so this equals rootLayout.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView roomMiniTitleText;

    @NonNull
    public static LayoutLantaRenMiniEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLantaRenMiniEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates layout_voice_room_mini_entry with attachToRoot false; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_voice_room_mini_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLantaRenMiniEntryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Any failed lookup breaks out of this block with id still set to the ID just tried; the
        // only normal exit is the return inside.
        missingId: {
            id = R.id.room_mini_container;
            ConstraintLayout roomMiniContainer = ViewBindings.findChildViewById(rootView, id);
            if (roomMiniContainer == null) {
                break missingId;
            }

            id = R.id.room_mini_hint_tv;
            TextView roomMiniHintTv = ViewBindings.findChildViewById(rootView, id);
            if (roomMiniHintTv == null) {
                break missingId;
            }

            id = R.id.room_mini_icon_view;
            RoundedImageView roomMiniIconView = ViewBindings.findChildViewById(rootView, id);
            if (roomMiniIconView == null) {
                break missingId;
            }

            id = R.id.room_mini_iv_close;
            ImageView roomMiniIvClose = ViewBindings.findChildViewById(rootView, id);
            if (roomMiniIvClose == null) {
                break missingId;
            }

            // Cast after four lookups but before the title lookup, so a non-FrameLayout root
            // throws ClassCastException only if those first four children exist.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.room_mini_title_tv;
            TextView roomMiniTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (roomMiniTitleTv == null) {
                break missingId;
            }

            // Argument order must match the constructor: root goes into the sixth slot
            // (contentFrame), and roomMiniHintTv and roomMiniTitleTv share a type, so a swap would
            // still compile.
            return new LayoutLantaRenMiniEntryBinding(
                (FrameLayout) rootView,
                roomMiniContainer,
                roomMiniHintTv,
                roomMiniIconView,
                roomMiniIvClose,
                root,
                roomMiniTitleTv
            );
        }
        // For example, a missing title gives a message ending in ":id/room_mini_title_tv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutLantaRenMiniEntryBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout roomMiniContainer,
            @NonNull TextView roomMiniHintText,
            @NonNull RoundedImageView roomMiniIconView,
            @NonNull ImageView roomMiniCloseIcon,
            @NonNull FrameLayout contentFrame,
            @NonNull TextView roomMiniTitleText) {
        rootLayout = rootView;
        this.roomMiniContainer = roomMiniContainer;
        this.roomMiniHintText = roomMiniHintText;
        this.roomMiniIconView = roomMiniIconView;
        this.roomMiniCloseIcon = roomMiniCloseIcon;
        this.contentFrame = contentFrame;
        this.roomMiniTitleText = roomMiniTitleText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
