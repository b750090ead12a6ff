/*
 * Holds typed references to the clue item layout's root ConstraintLayout and its three children: a
 * clue text, a lock image and a public text. Both inflate overloads inflate the layout and hand
 * the view to bind. bind resolves each child by id and builds the binding, or fails with the id of
 * the first child that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ClueItemBinding implements ViewBinding {
    @NonNull
    public final TextView clueTv;
    @NonNull
    public final ImageView lockIv;
    @NonNull
    public final TextView publicTv;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stores the given views as they are, without checks; bind is the usual caller and supplies
     * them in this parameter order.
     */
    public ClueItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.clueTv = textView;
        this.lockIv = imageView;
        this.publicTv = textView2;
    }

    @NonNull
    public static ClueItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ClueItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent while attachToRoot is false still lets the parent's layout params
        // apply. Attaching is done by hand next, so when z is true viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_clue, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ClueItemBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names that id. For example, a missing lock_iv gives a message ending in that resource's
        // name.
        int i = R.id.clue_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.clue_tv);
        if (textView != null) {
            i = R.id.lock_iv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.lock_iv);
            if (imageView != null) {
                i = R.id.public_tv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.public_tv);
                if (textView2 != null) {
                    // The cast throws ClassCastException if the inflated root is not a
                    // ConstraintLayout.
                    return new ClueItemBinding((ConstraintLayout) view, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
