/*
 * Holds typed references to the ten children of the CDN ping test dialog layout: five buttons, two
 * input fields, a progress bar and two text views. inflate builds the view tree and passes its
 * root to bind. bind looks up each child by id in a fixed order and then constructs the holder,
 * whose constructor only stores the references. Every lookup that comes back null goes to
 * throwMissingResourceException, which never returns, so reaching the constructor call means all
 * ten children were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding for the CDN ping test dialog layout.
 */
public final class CdnPingTestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final Button btnCompareMethods;
    
    @NonNull
    public final Button btnTestCdnStream;
    
    @NonNull
    public final Button btnTestHttpHead;
    
    @NonNull
    public final Button btnTestHttpTtfb;
    
    @NonNull
    public final Button btnTestTcp;
    
    @NonNull
    public final EditText etTestCount;
    
    @NonNull
    public final EditText etTestUrl;
    
    @NonNull
    public final ProgressBar progressBar;
    
    @NonNull
    public final TextView tvResult;
    
    @NonNull
    public final TextView tvStatus;

    public CdnPingTestBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnCompareMethods,
            @NonNull Button btnTestCdnStream,
            @NonNull Button btnTestHttpHead,
            @NonNull Button btnTestHttpTtfb,
            @NonNull Button btnTestTcp,
            @NonNull EditText etTestCount,
            @NonNull EditText etTestUrl,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvResult,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnCompareMethods = btnCompareMethods;
        this.btnTestCdnStream = btnTestCdnStream;
        this.btnTestHttpHead = btnTestHttpHead;
        this.btnTestHttpTtfb = btnTestHttpTtfb;
        this.btnTestTcp = btnTestTcp;
        this.etTestCount = etTestCount;
        this.etTestUrl = etTestUrl;
        this.progressBar = progressBar;
        this.tvResult = tvResult;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CdnPingTestBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the root's layout attributes become LayoutParams
        // for that parent; attachToParent true then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cdn_ping_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates with no parent, so the root gets no parent-specific LayoutParams until something
     * adds it to a container.
     */
    @NonNull
    public static CdnPingTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CdnPingTestBinding bind(@NonNull View rootView) {
        // One id variable is reused for each lookup so that the current id can be handed to the
        // error helper.
        int id;
        
        // Children are checked in this order; the first one missing stops binding and is the only
        // one reported, e.g. a layout lacking both tv_result and tv_status reports tv_result.
        id = R.id.btn_compare_methods;
        Button btnCompareMethods = ViewBindings.findChildViewById(rootView, id);
        if (btnCompareMethods == null) {
            // throwMissingResourceException always throws, so control never goes on to the next
            // lookup while holding a null view.
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.btn_test_cdn_stream;
        Button btnTestCdnStream = ViewBindings.findChildViewById(rootView, id);
        if (btnTestCdnStream == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.btn_test_http_head;
        Button btnTestHttpHead = ViewBindings.findChildViewById(rootView, id);
        if (btnTestHttpHead == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.btn_test_http_ttfb;
        Button btnTestHttpTtfb = ViewBindings.findChildViewById(rootView, id);
        if (btnTestHttpTtfb == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.btn_test_tcp;
        Button btnTestTcp = ViewBindings.findChildViewById(rootView, id);
        if (btnTestTcp == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.et_test_count;
        EditText etTestCount = ViewBindings.findChildViewById(rootView, id);
        if (etTestCount == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.et_test_url;
        EditText etTestUrl = ViewBindings.findChildViewById(rootView, id);
        if (etTestUrl == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.tv_result;
        TextView tvResult = ViewBindings.findChildViewById(rootView, id);
        if (tvResult == null) {
            throwMissingResourceException(rootView, id);
        }
        
        id = R.id.tv_status;
        TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) {
            throwMissingResourceException(rootView, id);
        }
        
        // The cast requires a LinearLayout root; any other root type throws ClassCastException
        // even when all ten children were found.
        return new CdnPingTestBinding(
                (LinearLayout) rootView,
                btnCompareMethods,
                btnTestCdnStream,
                btnTestHttpHead,
                btnTestHttpTtfb,
                btnTestTcp,
                etTestCount,
                etTestUrl,
                progressBar,
                tvResult,
                tvStatus);
    }

    /**
     * Turns the numeric id into its resource name, in package:type/entry form, and throws
     * NullPointerException with it, so it never returns normally; getResourceName itself throws
     * Resources.NotFoundException if the id is unknown to the root's resources.
     */
    private static void throwMissingResourceException(
            @NonNull View rootView,
            int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
            "Missing required view with ID: ".concat(name));
    }
}
