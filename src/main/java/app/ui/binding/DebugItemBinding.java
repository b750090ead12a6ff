/*
 * Wraps the item_debug layout, whose LinearLayout root holds one required TextView. inflate builds
 * the layout and bind looks up the title view, so a layout without it fails at bind time with a
 * NullPointerException naming the id, not later on first use.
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

import cn.lannenia.sweet.R;

/**
 * Binding for item_debug.
 */
public final class DebugItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static DebugItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When a parent is given, it only shapes the root's layout parameters here. Attaching
        // happens below if requested, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.item_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id comes from the cn.dorlalin.rtc resource class, not this app's R. The title view
            // in item_debug must carry that exact id.
            id = cn.dorlalin.rtc.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose root is not a LinearLayout fails here
            // with ClassCastException even after the title was found.
            return new DebugItemBinding((LinearLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DebugItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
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

}
