/*
 * Binds a small layout whose root ConstraintLayout holds one required TextView. inflate builds the
 * view from R.layout.layout_item_group_reprot and hands it to bind, which finds the text view and
 * throws with its resource name if it is absent.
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

public final class LayoutItemGroupReport implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView groupReportText;

    public LayoutItemGroupReport(@NonNull ConstraintLayout root,
            @NonNull TextView groupReportText) {
        this.root = root;
        this.groupReportText = groupReportText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The result is detached, and the root's XML layout params are dropped because there is no
     * parent.
     */
    @NonNull
    public static LayoutItemGroupReport inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemGroupReport inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_item_group_reprot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemGroupReport bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The only required child. The break leaves id set to it so the message can name it.
            id = R.id.groupReportTxt;
            TextView groupReportText = ViewBindings.findChildViewById(rootView, id);
            if (groupReportText == null) {
                break missingId;
            }

            // Cast only after the lookup succeeds; a non-ConstraintLayout root throws
            // ClassCastException.
            return new LayoutItemGroupReport((ConstraintLayout) rootView, groupReportText);
        }
        // Runs only after a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
