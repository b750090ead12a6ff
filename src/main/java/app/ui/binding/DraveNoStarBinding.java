/*
 * Wraps an inflated star-field list item in a binding whose root is itself the StarFieldView, so
 * no child lookups are made. inflate loads the layout and hands it to bind, or bind takes an
 * already inflated view, and both fields end up pointing at the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.view.StarFieldView;
import cn.lannenia.sweet.R;

/**
 * 树洞星空条目，根布局即为 StarFieldView
 */
public final class DraveNoStarBinding implements ViewBinding {
    @NonNull
    public final StarFieldView starFieldView;

    @NonNull
    public final StarFieldView starField;

    public DraveNoStarBinding(@NonNull StarFieldView starFieldView, @NonNull StarFieldView starField) {
        this.starFieldView = starFieldView;
        this.starField = starField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return starFieldView;
    }

    @NonNull
    public StarFieldView getStarFieldView() {
        return starFieldView;
    }

    @NonNull
    public static DraveNoStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraveNoStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens separately.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_tree_hole_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraveNoStarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a StarFieldView.
        StarFieldView starFieldView = (StarFieldView) rootView;
        return new DraveNoStarBinding(starFieldView, starFieldView);
    }
}
