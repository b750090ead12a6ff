/*
 * Wraps the protection settings layout so screen code reaches its controls through typed fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up every required child by id in a fixed order, wraps the title bar child in
 * its own TitleBarBinding, and builds the instance. A missing child stops the lookups and raises
 * an exception naming that id. Once built, the fields are final and hold the view objects that
 * live in the hierarchy, so changes made through them show on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

public final class ActivityProtectionSettingsBinding implements ViewBinding {
    /**
     * The inflated layout root itself; bind casts whatever root it is given to ConstraintLayout,
     * so the layout's top element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CheckBox closeCb;
    @NonNull
    public final Button confirmSettingTv;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final CheckBox openCb;
    /**
     * Not a view but a nested binding, built by TitleBarBinding.bind from the child with id
     * title_bar, so the title bar's own views are reached through it.
     */
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvOpenHint;
    @NonNull
    public final View viewOne;
    @NonNull
    public final View viewTow;

    /**
     * Takes every view ready-made and stores it as is; bind is the usual caller, after it has
     * found each one in the tree.
     */
    public ActivityProtectionSettingsBinding( @NonNull ConstraintLayout rootView, @NonNull CheckBox closeCb, @NonNull Button confirmSettingTv, @NonNull EditText etCode, @NonNull CheckBox openCb, @NonNull TitleBarBinding titleBar, @NonNull TextView tvClose, @NonNull TextView tvCode, @NonNull TextView tvOpen, @NonNull TextView tvOpenHint, @NonNull View viewOne, @NonNull View viewTow ) {
        this.rootView = rootView;
        this.closeCb = closeCb;
        this.confirmSettingTv = confirmSettingTv;
        this.etCode = etCode;
        this.openCb = openCb;
        this.titleBar = titleBar;
        this.tvClose = tvClose;
        this.tvCode = tvCode;
        this.tvOpen = tvOpen;
        this.tvOpenHint = tvOpenHint;
        this.viewOne = viewOne;
        this.viewTow = viewTow;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The views under the names the protection settings screen binds them by. */
    @NonNull
    public CheckBox getCloseCheckBox() {
        return closeCb;
    }

    @NonNull
    public CheckBox getOpenCheckBox() {
        return openCb;
    }

    @NonNull
    public TextView getCodeText() {
        return tvCode;
    }

    @NonNull
    public EditText getCodeEdit() {
        return etCode;
    }

    @NonNull
    public Button getConfirmButton() {
        return confirmSettingTv;
    }

    @NonNull
    public static ActivityProtectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attachToParent false lets the parent supply layout parameters
     * while attaching stays under this method's control; when attachToParent is true, parent must
     * be non-null because addView is called on it.
     */
    @NonNull
    public static ActivityProtectionSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_protection_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProtectionSettingsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the first child not
        // found.
        int id;
        // Each lookup that returns null breaks out of this block, skipping the constructor and
        // falling through to the exception below; only the first missing id in this order is
        // reported.
        missingId: {
            id = R.id.close_cb;
            CheckBox closeCb = ViewBindings.findChildViewById(rootView, id);
            if (closeCb == null) {
                break missingId;
            }

            id = R.id.confirm_setting_tv;
            Button confirmSettingTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmSettingTv == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.open_cb;
            CheckBox openCb = ViewBindings.findChildViewById(rootView, id);
            if (openCb == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Found as a plain View, since only the binding made from it on the next step is kept.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_open_hint;
            TextView tvOpenHint = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenHint == null) {
                break missingId;
            }

            id = R.id.view_one;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            id = R.id.view_tow;
            View viewTow = ViewBindings.findChildViewById(rootView, id);
            if (viewTow == null) {
                break missingId;
            }

            // All lookups succeeded; the root is cast to ConstraintLayout, which throws
            // ClassCastException if the layout's root is another type.
            return new ActivityProtectionSettingsBinding((ConstraintLayout) rootView, closeCb,
                    confirmSettingTv, etCode, openCb, binding_titleBar, tvClose, tvCode, tvOpen,
                    tvOpenHint, viewOne, viewTow);
        }
        // Turns the numeric id into its resource name, in the form package:id/entry; for example,
        // if et_code is absent the message ends with id/et_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
