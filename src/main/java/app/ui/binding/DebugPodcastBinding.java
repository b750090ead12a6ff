/*
 * Holds typed references to the root ConstraintLayout and the two ViewStubs of the
 * activity_debug_podcast layout. Both inflate overloads build the view tree detached, add it to
 * the parent only when asked, then pass it to bind. bind looks up each stub by id and either
 * returns a complete binding or throws, so a returned instance never holds a null stub. The fields
 * are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DebugPodcastBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewStub stub;

    @NonNull
    public final ViewStub stubBg;

    public DebugPodcastBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub stub,
                                @NonNull ViewStub stubBg) {
        this.rootLayout = rootView;
        this.stub = stub;
        this.stubBg = stubBg;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DebugPodcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, while
        // the parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_debug_podcast, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugPodcastBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Stubs are looked up in this order, so stub is reported before stub_bg when both are
            // absent.
            id = R.id.stub;
		            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
		            if (stub == null) {
		                break missingId;
		            }
		
		            id = R.id.stub_bg;
		            ViewStub stubBg = ViewBindings.findChildViewById(rootView, id);
		            if (stubBg == null) {
		                break missingId;
		            }
		
		            // The cast assumes the layout's root is a ConstraintLayout; any other root
		            // type raises ClassCastException.
		            return new DebugPodcastBinding((ConstraintLayout) rootView, stub, stubBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
