/*
 * Binds layout_activity_setting_privacy, which holds four CommonItemView rows, a title bar and an
 * agreement text under a LinearLayout root. inflate builds the layout and passes the root to bind,
 * which finds each child in a fixed order. The title bar is wrapped in its own TitleBarBinding
 * instead of being stored as a plain view. If any lookup fails, bind throws with the name of the
 * first missing ID.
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

import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

public final class PrivacySettingBinding implements ViewBinding {
    /**
     * Root of the layout, cast to LinearLayout by bind.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Row found under layout_privacy_audio; it is looked up first, so it is the one reported when
     * all children are missing.
     */
    @NonNull
    public final CommonItemView layoutPrivacyAudio;

    @NonNull
    public final CommonItemView layoutPrivacyCamera;

    @NonNull
    public final CommonItemView layoutPrivacyPhone;

    @NonNull
    public final CommonItemView layoutPrivacyStorage;

    /**
     * A nested binding, not a View: TitleBarBinding.bind builds it from the view found under
     * top_bar, so that view's children are reached through this object.
     */
    @NonNull
    public final TitleBarBinding topBar;

    @NonNull
    public final TextView tvPrivacyAgreement;

    /**
     * Takes the nested TitleBarBinding rather than the raw top_bar view; bind makes that
     * conversion before calling this.
     */
    public PrivacySettingBinding(@NonNull LinearLayout rootView,
            @NonNull CommonItemView layoutPrivacyAudio, @NonNull CommonItemView layoutPrivacyCamera,
            @NonNull CommonItemView layoutPrivacyPhone,
            @NonNull CommonItemView layoutPrivacyStorage, @NonNull TitleBarBinding topBar,
            @NonNull TextView tvPrivacyAgreement) {
        this.rootView = rootView;
        this.layoutPrivacyAudio = layoutPrivacyAudio;
        this.layoutPrivacyCamera = layoutPrivacyCamera;
        this.layoutPrivacyPhone = layoutPrivacyPhone;
        this.layoutPrivacyStorage = layoutPrivacyStorage;
        this.topBar = topBar;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; a given parent still sets the root's layout
        // params.
        View root = inflater.inflate(R.layout.layout_activity_setting_privacy, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacySettingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.layout_privacy_audio;
            CommonItemView layoutPrivacyAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacyAudio == null) {
                break missingId;
            }

            id = R.id.layout_privacy_camera;
            CommonItemView layoutPrivacyCamera = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacyCamera == null) {
                break missingId;
            }

            id = R.id.layout_privacy_phone;
            CommonItemView layoutPrivacyPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacyPhone == null) {
                break missingId;
            }

            id = R.id.layout_privacy_storage;
            CommonItemView layoutPrivacyStorage = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacyStorage == null) {
                break missingId;
            }

            // This ID is read from cn.lannenia.im.R rather than the app's R class, yet the view must
            // still sit inside this layout.
            id = cn.lannenia.im.R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The conversion happens only after the null check, so TitleBarBinding.bind always
            // receives a found view; whatever it throws passes straight through, since nothing
            // here catches it.
            TitleBarBinding binding_topBar = TitleBarBinding.bind(topBar);

            id = R.id.tv_privacy_agreement;
            TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyAgreement == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new PrivacySettingBinding((LinearLayout) rootView, layoutPrivacyAudio,
                    layoutPrivacyCamera, layoutPrivacyPhone, layoutPrivacyStorage, binding_topBar,
                    tvPrivacyAgreement);
        }
        // Reached only through a break, with id holding the ID that was not found; for top_bar,
        // that ID is the one taken from the other R class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
