/*
 * Binds dialog_fragment_webview: a ConstraintLayout root with eight required children. They
 * include an inner content layout, back and close IconButtonTextView buttons, an empty-state
 * layout, a frame container and a custom web view. inflate passes the inflated root to bind, which
 * resolves the children in a fixed order, stops at the first missing id with a
 * NullPointerException naming it, and builds the binding from the results.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

/**
 * WebView对话框布局绑定
 */
public final class WebviewDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * An inner ConstraintLayout under R.id.cl_webView, separate from rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final IconButtonTextView backButton;

    /**
     * An IconButtonTextView under R.id.iv_close. closeImage is a different view, an ImageView
     * under R.id.svga_close_iv.
     */
    @NonNull
    public final IconButtonTextView closeButton;

    /**
     * A LinearLayout under R.id.ll_nodata, the same id name that BeautifyVideoResultBinding binds
     * as noDataLayout. Lookups are scoped to each root, so the two never mix.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ImageView closeImage;

    /**
     * A FrameLayout under R.id.svga_fl.
     */
    @NonNull
    public final FrameLayout webContainer;

    /**
     * Bound from R.id.textView.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final DorlalinWebView webView;

    /**
     * Assigns the nine references as given. Only bind guarantees that each is present and
     * correctly typed.
     */
    public WebviewDialogBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull IconButtonTextView backButton,
                                @NonNull IconButtonTextView closeButton,
                                @NonNull LinearLayout emptyLayout,
                                @NonNull ImageView closeImage,
                                @NonNull FrameLayout webContainer,
                                @NonNull TextView titleText,
                                @NonNull DorlalinWebView webView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.emptyLayout = emptyLayout;
        this.closeImage = closeImage;
        this.webContainer = webContainer;
        this.titleText = titleText;
        this.webView = webView;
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
    public static WebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller, for example a dialog,
        // places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates unattached so the result is this layout's root, and uses parent only for layout
        // params.
        View root = inflater.inflate(R.layout.dialog_fragment_webview, parent, false);
        // When this flag is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the eight children in a fixed order, reusing one id variable for the error message.
     * The first missing id aborts the method, and later ones are not checked. A wrong view type
     * under an id throws a ClassCastException at its cast.
     */
    @NonNull
    public static WebviewDialogBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.cl_webView;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The back button's id comes from the cn.lannenia.im resource class rather than this app's R.
        // The layout must use that exact id.
        id = cn.lannenia.im.R.id.iv_back;
        IconButtonTextView backButton = (IconButtonTextView) ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_close;
        IconButtonTextView closeButton = (IconButtonTextView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_nodata;
        LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.svga_close_iv;
        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.svga_fl;
        FrameLayout webContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (webContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textView;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The view under webView1 must be a DorlalinWebView, not just any WebView.
        id = R.id.webView1;
        DorlalinWebView webView = (DorlalinWebView) ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so a root that is not a ConstraintLayout fails only after all
        // eight children have been found.
        return new WebviewDialogBinding((ConstraintLayout) rootView, contentLayout, backButton, closeButton, emptyLayout, closeImage, webContainer, titleText, webView);
    }
}
