/*
 * Wraps an inflated activity_framelayout view tree and holds typed references to its frame, its
 * included title bar and its status bar view. inflate creates the tree and passes it to bind, or a
 * caller can run bind on a tree it already has. bind resolves each required child by id and throws
 * a NullPointerException naming the first id it cannot find. The constructor then stores the
 * references, and the root LinearLayout ends up under three fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

public final class FrameLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * When built through bind, this is the same object as rootView, because bind passes the root
     * for both parameters.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View statusBarView;

    /** The page's background: the root, that a page paints behind its title bar and fragment. */
    @NonNull
    public final LinearLayout background;

    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from that
        // parent. The attach, when requested, is done by addView below.
        View root = inflater.inflate(R.layout.activity_framelayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the one that failed,
        // and the code after the block reports exactly that id.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // The included title bar becomes its own binding, so the views inside it are checked
            // by TitleBarBinding.bind.
            TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

            // If the layout's root is not a LinearLayout, this throws ClassCastException rather
            // than the missing-id error, before the status bar lookup runs.
            LinearLayout root = (LinearLayout) rootView;

            // This id comes from the cn.lannenia.im R class, not this module's. Its name in the
            // exception is still resolved through rootView's resources.
            id = cn.lannenia.im.R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            return new FrameLayoutBinding(root, frameLayout, titleBar, root, viewStatusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FrameLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull TitleBarBinding titleBar, @NonNull LinearLayout container,
            @NonNull View statusBarView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
        this.container = container;
        this.statusBarView = statusBarView;
        // background always refers to rootView, whatever was passed for container.
        this.background = rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
