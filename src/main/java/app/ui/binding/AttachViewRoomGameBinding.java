/*
 * Wraps the attach_view_room_game layout, whose ConstraintLayout root must contain one BannerView
 * with the ID banner_h5_game. The inflate overloads create the layout and pass its root to bind.
 * bind finds that view, or throws a NullPointerException naming its ID, and stores both views in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.banner.BannerView;
import cn.lannenia.sweet.R;

public final class AttachViewRoomGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BannerView bannerH5Game;

    @NonNull
    public static AttachViewRoomGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AttachViewRoomGameBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so a true value with a null parent
        // fails at addView.
        View root = layoutInflater.inflate(R.layout.attach_view_room_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public AttachViewRoomGameBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull BannerView bannerH5Game) {
        this.rootLayout = rootLayout;
        this.bannerH5Game = bannerH5Game;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same object as getRoot, typed as ConstraintLayout.
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AttachViewRoomGameBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break here can only mean banner_h5_game is absent from the
        // root's subtree.
        missingId: {
            id = R.id.banner_h5_game;
            BannerView bannerH5Game = ViewBindings.findChildViewById(rootView, id);
            if (bannerH5Game == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout.
            return new AttachViewRoomGameBinding((ConstraintLayout) rootView, bannerH5Game);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
