/*
 * Binds R.layout.layout_game_boxes: a ConstraintLayout root with an ImageView, a LoadingView and a
 * RecyclerView. Each inflate overload inflates the layout and passes the root to bind. bind looks
 * up the three children in order and returns a holder with all of them, or throws
 * NullPointerException naming the first ID not found. Nothing else is set up or stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class LayoutGameBoxesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView aboutIv;

    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final RecyclerView rvList;

    public LayoutGameBoxesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutIv,
        @NonNull LoadingView loadView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.aboutIv = aboutIv;
        this.loadView = loadView;
        this.rvList = rvList;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGameBoxesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGameBoxesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's root, which bind casts.
        // Attaching is done by addView afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_game_boxes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGameBoxesBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the last ID tried names the missing view in the error.
        int id;
        missingId: {
            // about_iv comes from this app's R, while load_view and rv_list come from the
            // cn.lannenia.im and cn.dorlalin.rtc R classes. All three must exist in this layout under
            // those names.
            id = R.id.about_iv;
            ImageView aboutIv = ViewBindings.findChildViewById(rootView, id);
            if (aboutIv == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.load_view;
            LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            // When only rv_list is absent, the two earlier lookups succeed and id is left at this
            // value for the error message.
            id = cn.dorlalin.rtc.R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Returns only after all three lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new LayoutGameBoxesBinding((ConstraintLayout) rootView, aboutIv, loadView, rvList);
        }
        // getResourceName resolves id through the root's resources, giving the package:type/entry
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
