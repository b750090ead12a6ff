/*
 * Builds a typed holder for the view_join_fans_group view tree: a root ConstraintLayout with two
 * TextViews. Both inflate overloads inflate that layout and pass its root to bind. bind finds the
 * two text views by id in a fixed order and returns a binding only when both exist. Otherwise it
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ViewJoinWelviLioBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under joinFendeTixTxt. The binding keeps only the reference and sets no text.
     */
    @NonNull
    public final TextView joinFendeTixText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the views without checks, so an instance built here directly must be given views from
     * one tree.
     */
    public ViewJoinWelviLioBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView joinFendeTixText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.joinFendeTixText = joinFendeTixText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewJoinWelviLioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewJoinWelviLioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the ConstraintLayout root that bind casts. parent
        // still supplies layout params when present.
        View view = inflater.inflate(R.layout.view_join_fans_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewJoinWelviLioBinding bind(@NonNull View rootView) {
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            // joinFendeTixTxt is checked before the title. If both are absent, the exception names
            // joinFendeTixTxt.
            id = R.id.joinFendeTixTxt;
            TextView joinFendeTixText = ViewBindings.findChildViewById(rootView, id);
            if (joinFendeTixText == null) {
                break missingId;
            }
            id = R.id.joinWelviLioTitleTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout. This
            // happens only after both children were found.
            return new ViewJoinWelviLioBinding((ConstraintLayout) rootView, joinFendeTixText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
