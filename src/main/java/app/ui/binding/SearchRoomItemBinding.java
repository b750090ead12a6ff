/*
 * Gives typed access to the four child views of a search-result room item and to its
 * ConstraintLayout root. inflate creates the item, attaching it to a parent only when asked, and
 * then calls bind. bind checks the four ids in a fixed order and returns a binding or throws with
 * the first missing id's name. Because the references are final, each instance stays tied to the
 * one view tree it was bound to.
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

/**
 * ViewBinding for R.layout.item_search_room.
 */
public final class SearchRoomItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView roomHotText;

    @NonNull
    public final RoundedImageView roomRecommendCover;

    @NonNull
    public final ImageView roomRecommendIcon;

    @NonNull
    public final TextView roomRecommendName;

    @NonNull
    public static SearchRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the parent still provides layout params for the root, which suits
     * callers that add the item to a container themselves.
     */
    @NonNull
    public static SearchRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRoomItemBinding bind(@NonNull View rootView) {
        // Tracks the id being checked so the failure message can name it.
        int id;
        missingId:
        {
            id = R.id.roomHotTxt;
            TextView roomHotTxt = ViewBindings.findChildViewById(rootView, id);
            if (roomHotTxt == null) {
                break missingId;
            }

            id = R.id.roomRecommendCoverIv;
            RoundedImageView roomRecommendCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (roomRecommendCoverIv == null) {
                break missingId;
            }

            // The id roomRecommendIconTv is resolved as an ImageView and stored in
            // roomRecommendIcon.
            id = R.id.roomRecommendIconTv;
            ImageView roomRecommendIconTv = ViewBindings.findChildViewById(rootView, id);
            if (roomRecommendIconTv == null) {
                break missingId;
            }

            id = R.id.roomRecommendNameTxt;
            TextView roomRecommendNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (roomRecommendNameTxt == null) {
                break missingId;
            }

            // The unchecked cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after all four lookups have succeeded.
            return new SearchRoomItemBinding((ConstraintLayout) rootView, roomHotTxt,
                    roomRecommendCoverIv, roomRecommendIconTv, roomRecommendNameTxt);
        }
        // Runs only after a break. The thrown message carries the resource name of the first id
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public SearchRoomItemBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull TextView roomHotTxt,
                                 @NonNull RoundedImageView roomRecommendCoverIv,
                                 @NonNull ImageView roomRecommendIconTv,
                                 @NonNull TextView roomRecommendNameTxt) {
        this.rootLayout = rootLayout;
        this.roomHotText = roomHotTxt;
        this.roomRecommendCover = roomRecommendCoverIv;
        this.roomRecommendIcon = roomRecommendIconTv;
        this.roomRecommendName = roomRecommendNameTxt;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Same object as getRootLayout, exposed as a View for the ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
