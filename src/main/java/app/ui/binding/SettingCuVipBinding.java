/*
 * Binds layout setting_fragment_cu_vip. inflate builds the tree, and bind resolves eight required
 * children before constructing the holder: cuVipBackIv, two groups stealthOnline* and
 * stealthVisit* (each a container, switch and title), and viewStatusBar. The root must be a
 * ConstraintLayout. Lookups run in a fixed order, and the first absent ID stops binding with an
 * exception naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SettingCuVipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cuVipBackIv;

    /**
     * Found by ID from the root like the switch and title of the same group, so how these views
     * are nested in the layout does not matter to bind.
     */
    @NonNull
    public final ConstraintLayout stealthOnlineCl;

    @NonNull
    public final SwitchCompat stealthOnlineSwitch;

    @NonNull
    public final TextView stealthOnlineTitleTxt;

    @NonNull
    public final ConstraintLayout stealthVisitCl;

    @NonNull
    public final SwitchCompat stealthVisitSwitch;

    @NonNull
    public final TextView stealthVisitTitleTxt;

    /**
     * Declared as plain View, so any widget class with this ID satisfies binding.
     */
    @NonNull
    public final View viewStatusBar;

    public SettingCuVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cuVipBackIv,
            @NonNull ConstraintLayout stealthOnlineCl, @NonNull SwitchCompat stealthOnlineSwitch,
            @NonNull TextView stealthOnlineTitleTxt, @NonNull ConstraintLayout stealthVisitCl,
            @NonNull SwitchCompat stealthVisitSwitch, @NonNull TextView stealthVisitTitleTxt,
            @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.cuVipBackIv = cuVipBackIv;
        this.stealthOnlineCl = stealthOnlineCl;
        this.stealthOnlineSwitch = stealthOnlineSwitch;
        this.stealthOnlineTitleTxt = stealthOnlineTitleTxt;
        this.stealthVisitCl = stealthVisitCl;
        this.stealthVisitSwitch = stealthVisitSwitch;
        this.stealthVisitTitleTxt = stealthVisitTitleTxt;
        this.viewStatusBar = viewStatusBar;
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
    public static SettingCuVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingCuVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach; the parent only supplies layout parameters. The manual
        // addView keeps bind working on the new root, and a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.setting_fragment_cu_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingCuVipBinding bind(@NonNull View rootView) {
        // id is set before every lookup, and break leaves the labeled block with id still naming
        // the view that was absent.
        int id;
        missingId: {
            id = R.id.cuVipBackIv;
            ImageView cuVipBackIv = ViewBindings.findChildViewById(rootView, id);
            if (cuVipBackIv == null) {
                break missingId;
            }

            id = R.id.stealthOnlineCl;
            ConstraintLayout stealthOnlineCl = ViewBindings.findChildViewById(rootView, id);
            if (stealthOnlineCl == null) {
                break missingId;
            }

            id = R.id.stealthOnlineSwitch;
            // A view with this ID that is not a SwitchCompat fails with ClassCastException on
            // assignment instead of taking the missing-view path.
            SwitchCompat stealthOnlineSwitch = ViewBindings.findChildViewById(rootView, id);
            if (stealthOnlineSwitch == null) {
                break missingId;
            }

            id = R.id.stealthOnlineTitleTxt;
            TextView stealthOnlineTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (stealthOnlineTitleTxt == null) {
                break missingId;
            }

            id = R.id.stealthVisitCl;
            ConstraintLayout stealthVisitCl = ViewBindings.findChildViewById(rootView, id);
            if (stealthVisitCl == null) {
                break missingId;
            }

            id = R.id.stealthVisitSwitch;
            SwitchCompat stealthVisitSwitch = ViewBindings.findChildViewById(rootView, id);
            if (stealthVisitSwitch == null) {
                break missingId;
            }

            id = R.id.stealthVisitTitleTxt;
            TextView stealthVisitTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (stealthVisitTitleTxt == null) {
                break missingId;
            }

            id = R.id.viewStatusBar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // All eight children were found; casting the root to ConstraintLayout is the last
            // check.
            return new SettingCuVipBinding((ConstraintLayout) rootView, cuVipBackIv,
                    stealthOnlineCl, stealthOnlineSwitch, stealthOnlineTitleTxt, stealthVisitCl,
                    stealthVisitSwitch, stealthVisitTitleTxt, viewStatusBar);
        }
        // Example: if stealthVisitSwitch is absent, the five earlier lookups succeed and id is
        // R.id.stealthVisitSwitch at the break. The later stealthVisitTitleTxt and viewStatusBar
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
