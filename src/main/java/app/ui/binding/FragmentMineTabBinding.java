/*
 * Builds a typed holder for the fragment_mine_tab view tree. Its root FrameLayout also serves as
 * the container, and it holds a LoadingView. bind needs only one lookup, so it checks load_view
 * directly instead of tracking the id through a labeled block. It throws, naming that id, when the
 * view is absent.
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

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class FragmentMineTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LoadingView loadingView;

    /**
     * This is the same object as rootLayout, since bind passes the cast root for both. Code that
     * adds views here adds them to the root.
     */
    @NonNull
    public final FrameLayout container;

    public FragmentMineTabBinding(@NonNull FrameLayout rootLayout, @NonNull LoadingView loadingView,
            @NonNull FrameLayout container) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.container = container;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMineTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself, which bind casts. Attaching to
        // parent is a separate step taken only when requested.
        View view = inflater.inflate(R.layout.fragment_mine_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentMineTabBinding bind(@NonNull View rootView) {
        // The id comes from another package's R class, and the lookup yields null when no view
        // below rootView carries it.
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.load_view);
        if (loadingView == null) {
            String missingId = rootView.getResources()
                    .getResourceName(cn.lannenia.im.R.id.load_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view is also the container.
        FrameLayout container = (FrameLayout) rootView;
        // Both arguments are the same cast root, so a root that is not a FrameLayout throws
        // ClassCastException here rather than the missing-view exception.
        return new FragmentMineTabBinding((FrameLayout) rootView, loadingView, container);
    }
}
