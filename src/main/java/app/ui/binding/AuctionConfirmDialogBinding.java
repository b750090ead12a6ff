/*
 * Binds the auction confirm dialog layout, whose root is a ConstraintLayout, to seven typed child
 * views: title, content, cancel and confirm texts, plus a not-hint row made of a LinearLayout, an
 * icon and a text. inflate creates the view tree and passes its root to bind, and bind can also
 * wrap a tree inflated elsewhere. bind finds the children in a fixed order and throws
 * NullPointerException naming the first absent id, so it never returns a binding that lacks a
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AuctionConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView notHintIcon;

    @NonNull
    public final LinearLayout notHintLayout;

    @NonNull
    public final TextView notHintText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static AuctionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuctionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the dialog's root rather than the parent, while
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.auction_confirm_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuctionConfirmDialogBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that the failure path can report which view was not
        // found.
        int id;
        missingId: {
            id = R.id.auctionStartCancelTxt;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.auctionStartConfirmTxt;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.auctionStartContentTxt;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.auctionStartNotHintIv;
            ImageView notHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (notHintIcon == null) {
                break missingId;
            }

            id = R.id.auctionStartNotHintLl;
            LinearLayout notHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (notHintLayout == null) {
                break missingId;
            }

            id = R.id.auctionStartNotHintTxt;
            TextView notHintText = ViewBindings.findChildViewById(rootView, id);
            if (notHintText == null) {
                break missingId;
            }

            id = R.id.auctionStartTitleTxt;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast here, not looked up; a layout whose root is not a ConstraintLayout
            // makes this throw ClassCastException.
            return new AuctionConfirmDialogBinding((ConstraintLayout) rootView, cancelText,
                    confirmText, contentText, notHintIcon, notHintLayout, notHintText, titleText);
        }
        // getResourceName gives the package:type/entry name of the last id tried, and it throws
        // Resources.NotFoundException if the resources do not know that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only assigns fields; every lookup and check happens in bind.
     */
    public AuctionConfirmDialogBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView cancelText, @NonNull TextView confirmText,
                                        @NonNull TextView contentText,
                                        @NonNull ImageView notHintIcon,
                                        @NonNull LinearLayout notHintLayout,
                                        @NonNull TextView notHintText,
                                        @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.notHintIcon = notHintIcon;
        this.notHintLayout = notHintLayout;
        this.notHintText = notHintText;
        this.titleText = titleText;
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
