/*
 * Binds the item_double_click layout: a FrameLayout root holding one Lottie animation view,
 * bigLikeLottie. Both inflate overloads build the tree and forward it to bind. bind finds the
 * animation view by id, then either wraps both views or throws with the missing id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemDoubleClickBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView bigLikeLottie;

    public ItemDoubleClickBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView bigLikeLottie) {
        this.rootView = rootView;
        this.bigLikeLottie = bigLikeLottie;
    }

    @NonNull
    
    public static ItemDoubleClickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ItemDoubleClickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root here. When attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_double_click, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ItemDoubleClickBinding bind(@NonNull View rootView) {
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            id = R.id.bigLikeLottie;
            // findChildViewById searches the root's descendants, not the root itself. A root that
            // carried this id, with no child carrying it, would still count as missing.
            LottieAnimationView bigLikeLottie = ViewBindings.findChildViewById(rootView, id);
            if (bigLikeLottie == null) {
                break missingId;
            }

            // The FrameLayout cast comes after the lookup. A wrongly typed root that contains the
            // child fails with ClassCastException rather than the missing-view error.
            return new ItemDoubleClickBinding((FrameLayout) rootView, bigLikeLottie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
