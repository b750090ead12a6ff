/*
 * Binds the dialog_common_share layout, whose root is a LinearLayout, to typed fields for an
 * indicator, a line view, a RecyclerView, a title and a HackyViewPager. bind looks up five child
 * views in order, and the first absent one ends binding with a NullPointerException that names its
 * resource. contentLayout is not a separate view: bind passes the root for both rootLayout and
 * contentLayout. The inflate overloads only create the tree and forward its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 分享弹框布局
 */
public final class ShareDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final View lineView;

    /**
     * bind sets this to the root LinearLayout, the same object as rootLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView shareRecycler;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Assigns the arguments unchecked; bind is the path that ensures each view was found first.
     */
    public ShareDialogBinding(@NonNull LinearLayout rootLayout,
                       @NonNull MagicIndicator indicator, @NonNull View lineView,
                     @NonNull LinearLayout contentLayout,
                     @NonNull RecyclerView shareRecycler,
                     @NonNull TextView titleTv,
                     @NonNull HackyViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.lineView = lineView;
        this.contentLayout = contentLayout;
        this.shareRecycler = shareRecycler;
        this.titleTv = titleTv;
        this.viewPager = viewPager;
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

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's root rather than parent, while parent still
        // gives it layout parameters; attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_common_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        // Records which id is being searched, so that a break hands the failing id to the error
        // message.
        int id;

        // Each break leaves with the id of the first missing view
        do {
        // This id comes from cn.dorlalin.rtc.R rather than the app's R. It is still searched for
        // under rootView.
        id = cn.dorlalin.rtc.R.id.indicator;
        MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
            break;
        }

        id = R.id.lineView;
        View lineView = ViewBindings.findChildViewById(rootView, id);
        if (lineView == null) {
            break;
        }

        // The root is cast only after indicator and lineView have been found; a root that is not a
        // LinearLayout throws ClassCastException here, before the remaining lookups.
        LinearLayout rootLayout = (LinearLayout) rootView;

        id = R.id.shareRv;
        RecyclerView shareRecycler = ViewBindings.findChildViewById(rootView, id);
        if (shareRecycler == null) {
            break;
        }

        id = R.id.title_tv;
        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv == null) {
            break;
        }

        id = R.id.view_pager;
        HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            break;
        }

        // rootLayout is passed twice, as both the rootLayout and the contentLayout arguments.
        return new ShareDialogBinding(rootLayout, indicator, lineView, rootLayout, shareRecycler, titleTv, viewPager);
        } while (false);
        // For example, a missing shareRv leaves id at R.id.shareRv, and the message ends in
        // id/shareRv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
