/*
 * Binds layout_item_recent_person, a LinearLayout row with two required TextViews, a hint and a
 * time label. bind finds both by id, throws a NullPointerException naming whichever is missing
 * first, and the constructor keeps them with the root in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 最近的人列表项布局绑定
 */
public final class RecentPersonItemBinding implements ViewBinding {
    /**
     * bind casts the row's root to LinearLayout, unlike the other bindings here, whose roots are
     * ConstraintLayout. The item layout's top element must therefore be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView timeText;

    public RecentPersonItemBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull TextView hintText,
                                   @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.hintText = hintText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Passes no parent, so the row's root gets no layout params from a list container.
     */
    @NonNull
    public static RecentPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentPersonItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates unattached but passes parent for layout params, which a row usually needs
        // before it is added to a list.
        View root = inflater.inflate(R.layout.layout_item_recent_person, parent, false);
        // When this flag is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentPersonItemBinding bind(@NonNull View rootView) {
        // The hint is checked before the time, so if both are absent the error names tv_hint_bt.
        int id = R.id.tv_hint_bt;
        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_time_meet;
        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after both children have been found.
        return new RecentPersonItemBinding((LinearLayout) rootView, hintText, timeText);
    }
}
