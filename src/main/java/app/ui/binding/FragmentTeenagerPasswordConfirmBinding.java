/*
 * Builds a typed holder for the fragment_teenager_password_confirm view tree: a root LinearLayout
 * holding a TextView and a VerificationCodeView. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up the two children in a fixed order and builds the binding
 * only when both exist. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.verify.VerificationCodeView;
import cn.lannenia.sweet.R;

public final class FragmentTeenagerPasswordConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Found under next_step_view. The binding stores the reference only and attaches no listener
     * to it.
     */
    @NonNull
    public final TextView nextStepView;

    @NonNull
    public final VerificationCodeView verificationCodeView;

    /**
     * Assigns the three views without checks. bind calls it only after both lookups succeed.
     */
    public FragmentTeenagerPasswordConfirmBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView nextStepView, @NonNull VerificationCodeView verificationCodeView) {
        this.rootLayout = rootLayout;
        this.nextStepView = nextStepView;
        this.verificationCodeView = verificationCodeView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTeenagerPasswordConfirmBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeenagerPasswordConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, as bind's LinearLayout cast
        // needs. parent still supplies layout params when it is given.
        View view = inflater.inflate(R.layout.fragment_teenager_password_confirm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentTeenagerPasswordConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            // The text view is looked up first, so if both children are missing the message names
            // next_step_view rather than verification_code_view.
            id = R.id.next_step_view;
            TextView nextStepView = ViewBindings.findChildViewById(rootView, id);
            if (nextStepView == null) {
                break missingId;
            }
            id = R.id.verification_code_view;
            VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new FragmentTeenagerPasswordConfirmBinding((LinearLayout) rootView, nextStepView, verificationCodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the leftover id into its package:type/name form, and that form is
        // appended to the fixed message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
