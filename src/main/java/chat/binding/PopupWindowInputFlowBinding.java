/*
 * Binds the input-flow popup layout, a ConstraintLayout with one tip TextView. inflate builds
 * R.layout.layout_popup_window_input_flow and calls bind. bind finds tv_tip or throws a
 * NullPointerException naming it. The root is exposed twice, as rootView and rootLayout, both
 * pointing to the same view.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class PopupWindowInputFlowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, because the constructor has no separate parameter for
     * it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tipText;

    /**
     * Only two views are taken; rootLayout is derived from rootView, so a caller cannot give it a
     * different layout.
     */
    public PopupWindowInputFlowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.tipText = tipText;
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
    public static PopupWindowInputFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowInputFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation followed by a manual addView keeps the returned root as the popup
        // content rather than its parent.
        View root = inflater.inflate(R.layout.layout_popup_window_input_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowInputFlowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; since rootLayout shares it, one cast covers
            // both fields.
            return new PopupWindowInputFlowBinding((ConstraintLayout) rootView, tipText);
        }
        // tv_tip is the only lookup, so it is always the id named when this line is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
