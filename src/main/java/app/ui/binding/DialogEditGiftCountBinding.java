/*
 * Binds the dialog_edit_gift_count layout: a root ConstraintLayout, an inner ConstraintLayout, an
 * EditText and three TextViews. The inflate overloads create the view tree and hand it to bind.
 * bind fetches each child by id in a fixed order and stops at the first one missing. The cancel,
 * confirm and title ids come from R classes in other packages than the layout's own R. The layout
 * must therefore carry views under those ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Holds direct references to the dialog's views. Every field is filled only through the
 * constructor, and bind never passes a null into it.
 */
public final class DialogEditGiftCountBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout csContainer;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns the six views in the order given and checks none of them. Argument order must match
     * the field order when calling this directly.
     */
    public DialogEditGiftCountBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout csContainer,
            @NonNull EditText contentEdit, @NonNull TextView cancelText, @NonNull TextView confirmText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.csContainer = csContainer;
        this.contentEdit = contentEdit;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut for inflating with no parent and no attach.
     */
    @NonNull
    public static DialogEditGiftCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added to it by hand
     * after inflation rather than by the inflater.
     */
    @NonNull
    public static DialogEditGiftCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_gift_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, since it is cast when the binding is built.
     */
    @NonNull
    public static DialogEditGiftCountBinding bind(@NonNull View rootView) {
        // scannedById always holds the id of the latest lookup. After a failed check it names the
        // view that was missing.
        int scannedById = R.id.cs_container;
        ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, scannedById);
        if (csContainer != null) {
            scannedById = R.id.et_content;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, scannedById);
            if (contentEdit != null) {
                // This id and the next one are read from a different R class than the layout's
                // own.
                scannedById = cn.lannenia.im.R.id.tv_cancel;
                TextView cancelText = ViewBindings.findChildViewById(rootView, scannedById);
                if (cancelText != null) {
                    scannedById = cn.lannenia.im.R.id.tv_confirm;
                    TextView confirmText = ViewBindings.findChildViewById(rootView, scannedById);
                    if (confirmText != null) {
                        // The title id comes from yet another package's R class.
                        scannedById = cn.dorlalin.rtc.R.id.tv_title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, scannedById);
                        if (titleText != null) {
                            return new DialogEditGiftCountBinding((ConstraintLayout) rootView, csContainer,
                                    contentEdit, cancelText, confirmText, titleText);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if cs_container and et_content are
        // found but tv_cancel is not, scannedById still holds the tv_cancel id, and that name is
        // reported.
        String missingId = rootView.getResources().getResourceName(scannedById);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
