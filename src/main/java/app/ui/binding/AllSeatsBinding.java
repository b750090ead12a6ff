/*
 * Wraps the views of the layout_all_seats layout so callers reach each one through a typed,
 * non-null field instead of repeated ID lookups. Callers either use inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree they already have. bind looks up
 * eight children by ID in a fixed order and builds the binding only when every one is present;
 * otherwise it throws, naming the first ID that was missing. Once built, the fields never change,
 * and getRoot and getRootLayout return the same FrameLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding class for the all-seats layout.
 */
public final class AllSeatsBinding implements ViewBinding {
    /**
     * The inflated root itself rather than a child lookup; bind casts the passed view to
     * FrameLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView emptySeatText;
    @NonNull
    public final ImageView leftMaskImage;
    @NonNull
    public final ImageView rightMaskImage;
    /**
     * Looked up under R.id.gift_all_seats_selection_loader_svga and cast to SVGAImageView, so a
     * view of another class under that ID fails the cast in bind.
     */
    @NonNull
    public final SVGAImageView selectionLoader;
    @NonNull
    public final RecyclerView seatUsersList;
    @NonNull
    public final ConstraintLayout seatGroup;
    @NonNull
    public final TextView sendTitle;
    @NonNull
    public final TextView allSeatUserText;

    /**
     * Stores views that are already resolved and does not check them; bind is the path that
     * guarantees each one is non-null.
     */
    public AllSeatsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView emptySeatText,
            @NonNull ImageView leftMaskImage, @NonNull ImageView rightMaskImage,
            @NonNull SVGAImageView selectionLoader, @NonNull RecyclerView seatUsersList,
            @NonNull ConstraintLayout seatGroup, @NonNull TextView sendTitle,
            @NonNull TextView allSeatUserText) {
        this.rootLayout = rootLayout;
        this.emptySeatText = emptySeatText;
        this.leftMaskImage = leftMaskImage;
        this.rightMaskImage = rightMaskImage;
        this.selectionLoader = selectionLoader;
        this.seatUsersList = seatUsersList;
        this.seatGroup = seatGroup;
        this.sendTitle = sendTitle;
        this.allSeatUserText = allSeatUserText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same instance as getRootLayout, typed as a plain View to satisfy
        // ViewBinding.
        return rootLayout;
    }

    @NonNull
    public static AllSeatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllSeatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it; attaching
        // always waits for the addView below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_all_seats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllSeatsBinding bind(@NonNull View root) {
        // id always holds the ID of the lookup in progress, so a failed check reports exactly that
        // view; if rv_seat_users is absent, the chain stops there and the message names
        // rv_seat_users, not a later ID.
        int id = R.id.empty_seat_tv;
        TextView emptySeatText = (TextView) ViewBindings.findChildViewById(root, id);
        if (emptySeatText != null) {
            id = R.id.gift_all_seats_left_mask_iv;
            ImageView leftMaskImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (leftMaskImage != null) {
                id = R.id.gift_all_seats_right_mask_iv;
                ImageView rightMaskImage = (ImageView) ViewBindings.findChildViewById(root, id);
                if (rightMaskImage != null) {
                    id = R.id.gift_all_seats_selection_loader_svga;
                    SVGAImageView selectionLoader = (SVGAImageView) ViewBindings.findChildViewById(root, id);
                    if (selectionLoader != null) {
                        id = R.id.rv_seat_users;
                        RecyclerView seatUsersList = (RecyclerView) ViewBindings.findChildViewById(root, id);
                        if (seatUsersList != null) {
                            id = R.id.seat_group;
                            ConstraintLayout seatGroup = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                            if (seatGroup != null) {
                                id = R.id.send_title;
                                TextView sendTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                if (sendTitle != null) {
                                    id = R.id.tv_all_seat_user;
                                    TextView allSeatUserText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (allSeatUserText != null) {
                                        return new AllSeatsBinding((FrameLayout) root, emptySeatText, leftMaskImage, rightMaskImage,
                                                selectionLoader, seatUsersList, seatGroup, sendTitle, allSeatUserText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; turns the integer ID back into its resource
        // name for the exception text.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
