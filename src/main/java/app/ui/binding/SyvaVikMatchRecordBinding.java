/*
 * Binds the activity_crush_call_match_record layout to typed fields: a ConstraintLayout root and
 * eight child views, two of whose ids come from cn.lannenia.im.R. bind looks them up in a fixed
 * order and tracks the current id, so the first missing view can be named in the
 * NullPointerException it throws. Once all eight are found, the root is cast to ConstraintLayout
 * and the binding is built. The inflate overloads only create the view tree and forward it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 速配匹配记录
 */
public final class SyvaVikMatchRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View topBgView;

    @NonNull
    public final ImageView backIv;
    
    /**
     * A real child found under R.id.containerLayout, not the root view.
     */
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final View lineView;

    @NonNull
    public final ImageView matchRecordIv;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View statusBarView;

    /**
     * Stores every argument unchecked; bind is what guarantees each view exists before it is
     * passed here.
     */
    public SyvaVikMatchRecordBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull View topBgView,
            @NonNull ImageView backIv, @NonNull FrameLayout containerLayout,
            @NonNull TextView descTv,
            @NonNull View lineView, @NonNull ImageView matchRecordIv,
            @NonNull View viewBg,
            @NonNull View statusBarView) {
        this.rootLayout = rootLayout;
        this.topBgView = topBgView;
        this.backIv = backIv;
        this.containerLayout = containerLayout;
        this.descTv = descTv;
        this.lineView = lineView;
        this.matchRecordIv = matchRecordIv;
        this.viewBg = viewBg;
        this.statusBarView = statusBarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static SyvaVikMatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SyvaVikMatchRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root while parent still shapes its layout
        // parameters; parent must be non-null when attachToParent is true, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.activity_crush_call_match_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SyvaVikMatchRecordBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so a break carries the failing id out of the
        // loop.
        int id;

        // Each break leaves with the id of the first missing view
        do {
        id = R.id.TopBgView;
        View topBgView = ViewBindings.findChildViewById(rootView, id);
        if (topBgView == null) {
            break;
        }

        id = R.id.backIv;
        ImageView backIv = ViewBindings.findChildViewById(rootView, id);
        if (backIv == null) {
            break;
        }

        id = R.id.containerLayout;
        // The FrameLayout type is inferred from this variable, so a view of another class under
        // this id throws ClassCastException at the assignment.
        FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout == null) {
            break;
        }

        id = R.id.descTv;
        TextView descTv = ViewBindings.findChildViewById(rootView, id);
        if (descTv == null) {
            break;
        }

        // This id and view_status_bar come from cn.lannenia.im.R. Both are still searched for under
        // rootView.
        id = cn.lannenia.im.R.id.line;
        View lineView = ViewBindings.findChildViewById(rootView, id);
        if (lineView == null) {
            break;
        }

        id = R.id.matchRecordIv;
        ImageView matchRecordIv = ViewBindings.findChildViewById(rootView, id);
        if (matchRecordIv == null) {
            break;
        }

        id = R.id.viewBg;
        View viewBg = ViewBindings.findChildViewById(rootView, id);
        if (viewBg == null) {
            break;
        }

        id = cn.lannenia.im.R.id.view_status_bar;
        View statusBarView = ViewBindings.findChildViewById(rootView, id);
        if (statusBarView == null) {
            break;
        }

        // The ConstraintLayout cast runs only after all eight lookups have succeeded, so a missing
        // view is always reported before a wrong root type.
        return new SyvaVikMatchRecordBinding((ConstraintLayout) rootView, topBgView, backIv, containerLayout,
        descTv, lineView, matchRecordIv, viewBg, statusBarView);
        } while (false);
        // For example, if view_status_bar is absent, id still holds that cn.lannenia.im.R id, and
        // the message gives its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
