/*
 * Binds R.layout.dialog_new_pass_room_input to typed references for its root, two Button views, a
 * title text, a LinearLayoutCompat and a VerificationCodeView. inflate builds the tree and passes
 * it to bind, which looks up each child by ID in turn. bind builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first ID it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.verify.VerificationCodeView;
import cn.lannenia.sweet.R;

public final class NewPassRoomInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final Button ensureButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final VerificationCodeView verificationCodeView;

    /**
     * Stores the references without checks; non-null values are ensured by bind.
     */
    public NewPassRoomInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
            @NonNull LinearLayoutCompat contentLayout, @NonNull Button ensureButton,
            @NonNull TextView titleView, @NonNull VerificationCodeView verificationCodeView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.ensureButton = ensureButton;
        this.titleView = titleView;
        this.verificationCodeView = verificationCodeView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewPassRoomInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewPassRoomInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name differs from this class's name, so a search for the layout must
        // use dialog_new_pass_room_input. The inflater never attaches; a true attachToParent adds
        // the root to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.dialog_new_pass_room_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewPassRoomInputBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks to the error path with id still holding the ID
        // that failed. Lookups run top to bottom, so cancel_button is reported first when it and
        // any later view are missing.
        missingId: {
            // This ID comes from the cn.lannenia.im R class rather than the app's R, so the layout
            // must carry that same ID value.
            id = cn.lannenia.im.R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.content_ll;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ensure_button;
            Button ensureButton = ViewBindings.findChildViewById(rootView, id);
            if (ensureButton == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.verification_code_view;
            // The view is found like any other child; the ID must belong to a
            // VerificationCodeView, or the assignment throws ClassCastException.
            VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded, and only if the top element of the
            // layout is a ConstraintLayout, as the cast requires.
            return new NewPassRoomInputBinding((ConstraintLayout) rootView, cancelButton,
                    contentLayout, ensureButton, titleView, verificationCodeView);
        }
        // Resolves the failing ID, which may come from either R class, through rootView's
        // resources into a package:id/name string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
