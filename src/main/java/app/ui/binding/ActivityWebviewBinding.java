/*
 * Wraps the web-view screen layout so callers reach its title bar, empty-state views and
 * DorlalinWebView through typed final fields. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves each required child by id and either constructs the object or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final DorlalinWebView webView;

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityWebviewBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach forced off lets the parent supply layout params
        // without adding the view. The add happens by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityWebviewBinding.bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When one returns null and control falls out of the
        // chain, id still holds the id of the first missing view.
        int id = R.id.include_title_bar;
        View include_title_bar = ViewBindings.findChildViewById(rootView, id);
        if (include_title_bar != null) {
            // The included title bar is wrapped in its own TitleBarBinding, so this field holds a
            // nested binding rather than the raw view.
            TitleBarBinding titleBar = TitleBarBinding.bind(include_title_bar);
            id = R.id.ll_nodata;
            LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout != null) {
                id = R.id.textView;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = R.id.webView1;
                    DorlalinWebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        return new ActivityWebviewBinding((RelativeLayout) rootView, titleBar,
                          noDataLayout, messageText, webView);
                    }
                }
            }
        }
        // Converts the numeric id to its resource name for the message; a layout lacking webView1
        // would report that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ActivityWebviewBinding(@NonNull RelativeLayout rootLayout, @NonNull TitleBarBinding titleBar,
            @NonNull LinearLayout noDataLayout, @NonNull TextView messageText,
            @NonNull DorlalinWebView webView) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.noDataLayout = noDataLayout;
        this.messageText = messageText;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
