/*
 * Builds a typed holder for the fragment_voice_room_hat_king_rules view tree: a root FrameLayout
 * with a TextView and a DorlalinWebView as children. Both inflate overloads inflate that layout
 * and hand its root to bind. bind finds the two children by id in a fixed order and builds the
 * binding only when both are found. Otherwise it throws, naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

public final class FragmentLantaRenHatKingRulesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Looked up under tv_hat_rules_empty. The binding only holds this reference and sets no text
     * or visibility on it.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final DorlalinWebView rulesWebView;

    /**
     * Stores the views as given with no checks, so bind is the normal way to get a consistent
     * instance.
     */
    public FragmentLantaRenHatKingRulesBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView emptyText, @NonNull DorlalinWebView rulesWebView) {
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.rulesWebView = rulesWebView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentLantaRenHatKingRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLantaRenHatKingRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root that bind casts, while parent still
        // supplies layout params. Attaching happens on the next lines only when asked.
        View view = inflater.inflate(R.layout.fragment_voice_room_hat_king_rules, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentLantaRenHatKingRulesBinding bind(@NonNull View rootView) {
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            // The text view is checked before the web view, so when both are missing the exception
            // names tv_hat_rules_empty.
            id = R.id.tv_hat_rules_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.wb_hat_rules;
            DorlalinWebView rulesWebView = ViewBindings.findChildViewById(rootView, id);
            if (rulesWebView == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException after both
            // lookups have already succeeded.
            return new FragmentLantaRenHatKingRulesBinding((FrameLayout) rootView, emptyText, rulesWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
