/*
 * Gives typed references to the views of the name-verification layout: two EditText inputs with
 * their TextView labels, several hint texts, and one view typed only as View. inflate builds the
 * tree unattached, adds it to a parent only on request, and then delegates to bind. bind resolves
 * the eight child ids in a fixed order and either constructs the binding or throws, naming the
 * first missing id. All references are final and are set once by the constructor.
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
 * ViewBinding for R.layout.activity_name_verify.
 * 实名认证页面（姓名、身份证号）。
 */
public final class NameVerifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView playVerifyHint;

    @NonNull
    public final TextView playVerify;

    @NonNull
    public final TextView verifyHint;

    @NonNull
    public final EditText verifyIdNumberInput;

    @NonNull
    public final TextView verifyIdNumberLabel;

    @NonNull
    public final EditText verifyNameInput;

    @NonNull
    public final TextView verifyNameLabel;

    /**
     * Typed only as View, so using widget-specific methods needs a cast by the caller.
     */
    @NonNull
    public final View verifyView;

    @NonNull
    public static NameVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NameVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the layout's own view. The parent only
        // supplies layout params, and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_name_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NameVerifyBinding bind(@NonNull View rootView) {
        // Records each id just before its lookup, so the error path can report which one failed.
        int id;
        // Breaking out of this block on the first null skips every later lookup. For example, if
        // verify_hint_tv is missing, the last five ids are never checked.
        missingId:
        {
            id = R.id.play_verify_hint_tv;
            TextView playVerifyHintTv = ViewBindings.findChildViewById(rootView, id);
            if (playVerifyHintTv == null) {
                break missingId;
            }

            id = R.id.play_verify_tv;
            TextView playVerifyTv = ViewBindings.findChildViewById(rootView, id);
            if (playVerifyTv == null) {
                break missingId;
            }

            id = R.id.verify_hint_tv;
            TextView verifyHintTv = ViewBindings.findChildViewById(rootView, id);
            if (verifyHintTv == null) {
                break missingId;
            }

            id = R.id.verify_id_number_et;
            EditText verifyIdNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (verifyIdNumberEt == null) {
                break missingId;
            }

            id = R.id.verify_id_number_tv;
            TextView verifyIdNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (verifyIdNumberTv == null) {
                break missingId;
            }

            id = R.id.verify_name_et;
            EditText verifyNameEt = ViewBindings.findChildViewById(rootView, id);
            if (verifyNameEt == null) {
                break missingId;
            }

            id = R.id.verify_name_tv;
            TextView verifyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (verifyNameTv == null) {
                break missingId;
            }

            // verify_view is resolved as a plain View, so any widget type under that id passes;
            // only its absence fails.
            id = R.id.verify_view;
            View verifyView = ViewBindings.findChildViewById(rootView, id);
            if (verifyView == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Most neighbours share
            // the TextView type, so swapping two would still compile but bind the wrong views.
            return new NameVerifyBinding((ConstraintLayout) rootView, playVerifyHintTv,
                    playVerifyTv, verifyHintTv, verifyIdNumberEt, verifyIdNumberTv,
                    verifyNameEt, verifyNameTv, verifyView);
        }
        // id still holds the failed lookup's id here; the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public NameVerifyBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull TextView playVerifyHintTv,
                             @NonNull TextView playVerifyTv,
                             @NonNull TextView verifyHintTv,
                             @NonNull EditText verifyIdNumberEt,
                             @NonNull TextView verifyIdNumberTv,
                             @NonNull EditText verifyNameEt,
                             @NonNull TextView verifyNameTv,
                             @NonNull View verifyView) {
        // Parameters map to fields with different names: the Et and Tv suffixes become Input and
        // Label, and the others simply drop the Tv suffix.
        this.rootLayout = rootLayout;
        this.playVerifyHint = playVerifyHintTv;
        this.playVerify = playVerifyTv;
        this.verifyHint = verifyHintTv;
        this.verifyIdNumberInput = verifyIdNumberEt;
        this.verifyIdNumberLabel = verifyIdNumberTv;
        this.verifyNameInput = verifyNameEt;
        this.verifyNameLabel = verifyNameTv;
        this.verifyView = verifyView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same ConstraintLayout as getRootLayout, typed as View for the ViewBinding
     * interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
