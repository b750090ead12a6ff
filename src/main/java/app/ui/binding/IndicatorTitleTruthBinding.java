/*
 * Wraps the indicator_title_truth layout in a typed holder of its root ConstraintLayout and one
 * ImageView. The inflate overloads build the tree and pass it to bind. bind's only lookup is
 * truthIndicatorIv; titleLy is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IndicatorTitleTruthBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Via bind this is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout titleLy;

    @NonNull
    public final ImageView truthIndicatorIv;

    @NonNull
    public static IndicatorTitleTruthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorTitleTruthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.indicator_title_truth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorTitleTruthBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the code below can name the
        // missing view; here that can only be truthIndicatorIv.
        int id;
        missingId: {
            id = R.id.truthIndicatorIv;
            ImageView truthIndicatorIv = ViewBindings.findChildViewById(rootView, id);
            if (truthIndicatorIv == null) {
                break missingId;
            }

            ConstraintLayout titleLy = (ConstraintLayout) rootView;

            return new IndicatorTitleTruthBinding((ConstraintLayout) rootView, truthIndicatorIv, titleLy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The icon comes before the layout here, the reverse of the field order, so positional callers
     * must pass truthIndicatorIv second.
     */
    public IndicatorTitleTruthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView truthIndicatorIv,
            @NonNull ConstraintLayout titleLy) {
        this.rootView = rootView;
        this.titleLy = titleLy;
        this.truthIndicatorIv = truthIndicatorIv;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
