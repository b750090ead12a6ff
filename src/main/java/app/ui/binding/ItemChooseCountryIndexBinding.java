/*
 * Binds a layout whose root is itself a single TextView, so there are no child lookups and no
 * missing-view error. Both fields point at the same TextView: rootView serves getRoot and
 * getRootLayout, and rootText is the same view under a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class ItemChooseCountryIndexBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView rootText;

    public ItemChooseCountryIndexBinding(@NonNull TextView rootView, @NonNull TextView rootText) {
        this.rootView = rootView;
        this.rootText = rootText;
    }

    @NonNull
    
    public static ItemChooseCountryIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ItemChooseCountryIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choose_country_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ItemChooseCountryIndexBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would produce a binding
        // whose fields are null. The check throws here instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException at this cast.
        TextView textView = (TextView) rootView;

        return new ItemChooseCountryIndexBinding((TextView) rootView, textView);
    }

    @NonNull
    public TextView getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
