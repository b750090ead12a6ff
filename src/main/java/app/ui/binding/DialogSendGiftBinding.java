/*
 * Builds the send-gift dialog's binding. Both inflate overloads create the dialog_send_gift tree
 * and pass its root to bind, which looks up six views one after another and either calls the
 * private constructor or throws. bind nests each lookup inside the success branch of the one
 * before, so a later view is searched for only when every earlier one was found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Holds typed references to the views of dialog_send_gift: the close view, the title, subtitle
 * and gift image, and the cancel and confirm buttons.
 */
public final class DialogSendGiftBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView mergeView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    /**
     * Private, so instances come only from bind after all six lookups succeed.
     */
    private DialogSendGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView mergeView,
            @NonNull TextView titleView, @NonNull TextView subTitleView, @NonNull ImageView giftImage,
            @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.mergeView = mergeView;
        this.titleView = titleView;
        this.subTitleView = subTitleView;
        this.giftImage = giftImage;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is passed as false to inflate and handled by addView afterwards, so the root is the
     * value bind gets; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_send_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with the name of the first view that the layout lacks.
     */
    @NonNull
    public static DialogSendGiftBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup; when any check fails, control drops out of
        // every enclosing if to the throw with that id. Example: with gift_image absent, id is
        // R.id.gift_image when the chain stops, and cancel_button and confirm_button are never
        // searched.
        int id = R.id.merge_view;
        ImageView mergeView = ViewBindings.findChildViewById(rootView, id);
        if (mergeView != null) {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.sub_title_view;
                TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
                if (subTitleView != null) {
                    id = R.id.gift_image;
                    ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
                    if (giftImage != null) {
                        id = R.id.cancel_button;
                        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                        if (cancelButton != null) {
                            id = R.id.confirm_button;
                            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
                            if (confirmButton != null) {
                                // Only the innermost branch returns; the root must be a
                                // LinearLayout or this cast throws.
                                return new DialogSendGiftBinding((LinearLayout) rootView, mergeView,
                                        titleView, subTitleView, giftImage, cancelButton, confirmButton);
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the last id tried goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
