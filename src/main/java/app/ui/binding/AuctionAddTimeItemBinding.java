/*
 * Wraps the auction_add_time_item layout, whose only bound child is one text view. inflate builds
 * the tree and optionally adds it to a parent. bind then checks that the text view exists before
 * returning the holder, and a missing view raises a NullPointerException that names it.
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

import cn.lannenia.sweet.R;

public final class AuctionAddTimeItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView auctionAddTimeOptionTxt;

    @NonNull
    public static AuctionAddTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attachment, so the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuctionAddTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.auction_add_time_item, parent, false);
        // Attaching is done by hand after inflating with attach set to false, so bind receives the
        // inflated root itself rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public AuctionAddTimeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView auctionAddTimeOptionTxt) {
        this.rootView = rootView;
        this.auctionAddTimeOptionTxt = auctionAddTimeOptionTxt;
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

    @NonNull
    public static AuctionAddTimeItemBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.auctionAddTimeOptionTxt;
            TextView auctionAddTimeOptionTxt = ViewBindings.findChildViewById(rootView, id);
            if (auctionAddTimeOptionTxt == null) {
                break missingId;
            }

            return new AuctionAddTimeItemBinding((ConstraintLayout) rootView,
                    auctionAddTimeOptionTxt);
        }
        // Turns the int id into its package-qualified resource name, ending in
        // id/auctionAddTimeOptionTxt, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
