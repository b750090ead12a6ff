/*
 * Binds layout_seat_sing_mode, a ConstraintLayout root holding a Space, two FrameLayouts, two
 * LinearLayoutCompat containers and one plain View. inflate builds the tree and hands it to bind.
 * bind looks up each of the six ids and either returns a fully populated instance or throws with
 * the name of the first id not found. The binding only holds references: it adds no children and
 * sets no state on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SeatSingModeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A Space draws nothing, but it still must carry the base_line_pk id for bind to succeed.
     */
    @NonNull
    public final Space baseLinePk;

    @NonNull
    public final FrameLayout centerRoleView;

    /**
     * Typed as plain View, so any view carrying the dressUpHolder id satisfies the lookup.
     */
    @NonNull
    public final View dressUpHolder;

    @NonNull
    public final LinearLayoutCompat leftSeatLl;

    @NonNull
    public final FrameLayout mcView;

    @NonNull
    public final LinearLayoutCompat rightSeatLl;

    /**
     * centerRoleView and mcView are both FrameLayout, and leftSeatLl and rightSeatLl are both
     * LinearLayoutCompat. Swapping either pair compiles but binds the wrong views.
     */
    public SeatSingModeBinding(@NonNull ConstraintLayout rootView, @NonNull Space baseLinePk,
                                @NonNull FrameLayout centerRoleView, @NonNull View dressUpHolder,
                                @NonNull LinearLayoutCompat leftSeatLl, @NonNull FrameLayout mcView,
                                @NonNull LinearLayoutCompat rightSeatLl) {
        this.rootView = rootView;
        this.baseLinePk = baseLinePk;
        this.centerRoleView = centerRoleView;
        this.dressUpHolder = dressUpHolder;
        this.leftSeatLl = leftSeatLl;
        this.mcView = mcView;
        this.rightSeatLl = rightSeatLl;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Declared as View for ViewBinding. getRootLayout returns the same object as ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatSingModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatSingModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so that the inflated root is returned for bind. Attaching is done
        // only by the explicit addView below.
        View root = inflater.inflate(R.layout.layout_seat_sing_mode, parent, false);
        // attachToParent may be true only with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatSingModeBinding bind(@NonNull View rootView) {
        // id holds the first view id that was not found, for the error message.
        int id;
        // Each failed lookup breaks out with id naming that view. The return inside the block is
        // reached only when all six are found.
        missingId: {
            id = R.id.base_line_pk;
            Space baseLinePk = ViewBindings.findChildViewById(rootView, id);
            if (baseLinePk == null) {
                break missingId;
            }

            id = R.id.center_role_view;
            FrameLayout centerRoleView = ViewBindings.findChildViewById(rootView, id);
            if (centerRoleView == null) {
                break missingId;
            }

            // This id is camelCase, unlike the others. The R.id name must match the layout's id
            // exactly, case included.
            id = R.id.dressUpHolder;
            View dressUpHolder = ViewBindings.findChildViewById(rootView, id);
            if (dressUpHolder == null) {
                break missingId;
            }

            id = R.id.left_seat_ll;
            LinearLayoutCompat leftSeatLl = ViewBindings.findChildViewById(rootView, id);
            if (leftSeatLl == null) {
                break missingId;
            }

            id = R.id.mc_view;
            FrameLayout mcView = ViewBindings.findChildViewById(rootView, id);
            if (mcView == null) {
                break missingId;
            }

            id = R.id.right_seat_ll;
            LinearLayoutCompat rightSeatLl = ViewBindings.findChildViewById(rootView, id);
            if (rightSeatLl == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new SeatSingModeBinding((ConstraintLayout) rootView, baseLinePk, centerRoleView, dressUpHolder,
                    leftSeatLl, mcView, rightSeatLl);
        }
        // If left_seat_ll is missing, the first three lookups succeed and id holds
        // R.id.left_seat_ll at the break. mc_view and right_seat_ll are not checked, and the
        // message ends in id/left_seat_ll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
