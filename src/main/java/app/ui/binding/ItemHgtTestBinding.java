/*
 * Binds the item_hgt_test layout: a LinearLayout root holding a text view and an image view. Both
 * inflate overloads produce the tree and hand it to bind. bind looks up content_tv, then
 * select_iv, and stops at the first one missing. If both are found, it wraps them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ItemHgtTestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView selectIv;

    public ItemHgtTestBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
            @NonNull ImageView selectIv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.selectIv = selectIv;
    }

    @NonNull
    
    public static ItemHgtTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ItemHgtTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params. Passing true for attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_hgt_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ItemHgtTestBinding bind(@NonNull View rootView) {
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            // R.id.content_tv is the same id ItemFastMessageBinding looks up. Each bind searches
            // only its own root, so here it resolves to the view in this tree.
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // Reached only when content_tv was found. If select_iv is missing, id now holds
            // R.id.select_iv and the message names it.
            id = R.id.select_iv;
            ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, after both children are confirmed.
            return new ItemHgtTestBinding((LinearLayout) rootView, contentTv, selectIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
