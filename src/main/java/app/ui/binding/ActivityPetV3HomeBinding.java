/*
 * Turns the activity_pet_v3_home layout into an object whose final fields point at its required
 * views. Either inflate overload builds the view tree and passes it to bind. bind finds each child
 * by id, wraps the included title bar in a TitleBarBinding, and casts the root to RelativeLayout.
 * A missing child ends the bind with an exception naming its id, so every binding that is returned
 * has all of its fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

/**
 * Generated ViewBinding class for `activity_pet_v3_home.xml`.
 */
public final class ActivityPetV3HomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds a nested binding made by TitleBarBinding.bind from the view found under
     * include_title_bar, so the title bar's own children are reached through it.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final FrameLayout webviewContainer;

    public ActivityPetV3HomeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TitleBarBinding titleBar,
            @NonNull LinearLayout noDataLayout,
            @NonNull TextView contentText,
            @NonNull FrameLayout webviewContainer) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.noDataLayout = noDataLayout;
        this.contentText = contentText;
        this.webviewContainer = webviewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPetV3HomeBinding bind(@NonNull View view) {
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.include_title_bar;
        View titleBarView = ViewBindings.findChildViewById(view, R.id.include_title_bar);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            missingId = R.id.ll_nodata;
            LinearLayout noDataLayout = ViewBindings.findChildViewById(view, R.id.ll_nodata);
            if (noDataLayout != null) {
                missingId = R.id.textView;
                TextView contentText = ViewBindings.findChildViewById(view, R.id.textView);
                if (contentText != null) {
                    missingId = R.id.webview_container;
                    FrameLayout webviewContainer = ViewBindings.findChildViewById(view, R.id.webview_container);
                    if (webviewContainer != null) {
                        return new ActivityPetV3HomeBinding(
                                (RelativeLayout) view,
                                titleBar,
                                noDataLayout,
                                contentText,
                                webviewContainer
                        );
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId still holds that id. If textView
        // were absent, the message would name textView and not webview_container.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ActivityPetV3HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPetV3HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params. The view is
        // added below only when attachToParent is true, and a non-null parent is required in that
        // case.
        View view = inflater.inflate(R.layout.activity_pet_v3_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
