/*
 * Binds the item_fast_message layout: a ConstraintLayout root with a single TextView, contentTv.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, then
 * call bind. bind requires the content_tv child and throws with that id's resource name if it is
 * absent.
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

public final class ItemFastMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentTv;

    public ItemFastMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
    }

    @NonNull
    
    public static ItemFastMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ItemFastMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params, and attaching happens in the next step.
        // A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_fast_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ItemFastMessageBinding bind(@NonNull View rootView) {
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            id = R.id.content_tv;
            // Only descendants of rootView are searched, so content_tv must sit inside this tree.
            // Another layout using the same id does not affect this lookup.
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // The ConstraintLayout cast is checked only once content_tv is found.
            return new ItemFastMessageBinding((ConstraintLayout) rootView, contentTv);
        }
        // The only id this block can report is R.id.content_tv, resolved to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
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
