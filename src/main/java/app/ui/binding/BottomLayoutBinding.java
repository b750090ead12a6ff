/*
 * Gives typed access to the layout_bottom layout, whose root is a LinearLayoutCompat and which has
 * no looked-up children; both inflate overloads end in bind, which only casts the root and stores
 * it twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class BottomLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final LinearLayoutCompat container;

    public BottomLayoutBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static BottomLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BottomLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        // The inflater is always told not to attach, and attaching is handled by addView below, so
        // bind always receives the layout root. A true flag with a null parent throws
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.layout_bottom, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomLayoutBinding bind(@NonNull View rootView) {
        // No child IDs are looked up, so the only failures are a null rootView, which throws
        // NullPointerException naming rootView, and a root that is not a LinearLayoutCompat, which
        // fails the cast.
        if (rootView != null) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView;
            // The same object fills both rootLayout and container, so both fields refer to the
            // root.
            return new BottomLayoutBinding(linearLayoutCompat, linearLayoutCompat);
        }
        throw new NullPointerException("rootView");
    }
}
