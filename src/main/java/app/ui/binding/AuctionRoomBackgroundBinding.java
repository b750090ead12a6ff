/*
 * Holds the two CommonNetImageView backgrounds of the auction room layout under a ConstraintLayout
 * root. inflate builds the tree and defers to bind, which looks up both images in order and throws
 * on the first one that is absent.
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

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class AuctionRoomBackgroundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CommonNetImageView auctionBackground;

    @NonNull
    public final CommonNetImageView auctionBackgroundStandby;

    @NonNull
    public static AuctionRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with a null parent the root gets no layout params from a container.
        return AuctionRoomBackgroundBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static AuctionRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so the inflater does not add root itself; the manual
        // addView below is the only point where attaching happens.
        View root = inflater.inflate(R.layout.auction_room_view_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AuctionRoomBackgroundBinding.bind(root);
    }

    @NonNull
    public static AuctionRoomBackgroundBinding bind(@NonNull View rootView) {
        int id = R.id.auctionBackgroundIv;
        CommonNetImageView auctionBackground = ViewBindings.findChildViewById(rootView, id);
        if (auctionBackground != null) {
            // Reached only after the main background was found. If the standby image is missing,
            // id now names it and the throw below reports it.
            id = R.id.auctionBackgroundStandbyIv;
            CommonNetImageView auctionBackgroundStandby = ViewBindings.findChildViewById(rootView, id);
            if (auctionBackgroundStandby != null) {
                // The root is cast to ConstraintLayout, so the layout must declare that as its
                // root type.
                return new AuctionRoomBackgroundBinding((ConstraintLayout) rootView,
                  auctionBackground, auctionBackgroundStandby);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public AuctionRoomBackgroundBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CommonNetImageView auctionBackground,
            @NonNull CommonNetImageView auctionBackgroundStandby) {
        this.rootLayout = rootLayout;
        this.auctionBackground = auctionBackground;
        this.auctionBackgroundStandby = auctionBackgroundStandby;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
