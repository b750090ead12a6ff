/*
 * Binds the layout_hgt_conundrum layout, whose root is itself a single TextView; no child views
 * are looked up. bind sets both primaryText and secondaryText to that same view, and getRoot
 * returns it.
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

/**
 * 谜题布局
 */
public final class HgtConundrumBinding implements ViewBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public HgtConundrumBinding(@NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return primaryText;
    }

    @NonNull
    public TextView getPrimaryText() {
        return primaryText;
    }

    @NonNull
    public static HgtConundrumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HgtConundrumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_hgt_conundrum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HgtConundrumBinding bind(@NonNull View rootView) {
        // An explicit check, since @NonNull does not stop a null at run time; the message names
        // only the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView; this binding has no
        // missing-view path because nothing is searched for.
        TextView textView = (TextView) rootView;
        return new HgtConundrumBinding(textView, textView);
    }
}
