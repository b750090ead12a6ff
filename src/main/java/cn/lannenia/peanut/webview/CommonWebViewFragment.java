/*
 * Shows a web page inside a fragment, with optional back and close buttons. The URL and both
 * button flags travel through the arguments bundle built by newInstanceWithFlags and are read back
 * in onViewCreated. setupWebView creates the WebViewDelegate only when the URL is non-empty, so
 * webController can stay null and every lifecycle method checks it first. A close request, from
 * the page or from the close button, goes to the parent fragment only when that parent implements
 * ParentCallback.
 */
package cn.lannenia.peanut.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannenia.base.fragment.BaseFragment;

import app.ui.binding.WebviewDialogBinding;

import cn.lannenia.common.CommonUtils2;

/**
 * The type Common web view fragment.
 */
public class CommonWebViewFragment extends BaseFragment {
    /**
     * The constant KEY_SHOW_BACK.
     */
    public static final String KEY_SHOW_BACK = "PARAM_SHOW_BACK";

    /**
     * The constant KEY_SHOW_CLOSE.
     */
    public static final String KEY_SHOW_CLOSE = "PARAM_SHOW_CLOSE";

    /**
     * The Binding.
     */
    public WebviewDialogBinding binding;
    /**
     * The web view delegate.
     */
    public WebViewDelegate webController;

    /**
     * The Url.
     */
    public String url = "";
    /**
     * The Show back.
     */
    public boolean showBack = false;
    /**
     * The Show close.
     */
    public boolean showClose = false;

    /**
     * New instance common web view fragment.
     *
     * @param url the url
     * @return the common web view fragment
     */
    public static CommonWebViewFragment newInstance(String url) {
        // Both flags are false, so neither the back button nor the close button is shown.
        return newInstanceWithFlags(url, false, false);
    }

    /**
     * New instance with flags.
     *
     * @param url        the url
     * @param showBack   the show back
     * @param showClose  the show close
     * @return the common web view fragment
     */
    public static CommonWebViewFragment newInstanceWithFlags(String url, boolean showBack, boolean showClose) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        // The "WEB_URL" literal must match the key read in onViewCreated; the flag keys share the
        // public constants.
        bundle.putString("WEB_URL", url);
        bundle.putBoolean(KEY_SHOW_BACK, showBack);
        bundle.putBoolean(KEY_SHOW_CLOSE, showClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped. The controller is also null when no URL was
        // given, or after onDestroyView has run.
        if (resultCode != Activity.RESULT_OK || webController == null) {
            return;
        }
        webController.handleActivityResult(requestCode, resultCode, data, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WebviewDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The delegate is destroyed and nulled before the binding is cleared, so pause and resume
        // calls that come later skip it.
        if (webController != null) {
            webController.destroy();
            webController = null;
        }
        // Clearing the binding makes the null check in onResume skip the soft-input call while no
        // view exists.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webController != null) {
            webController.pauseWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webController != null) {
            webController.resumeWebView();
        }
        if (binding != null) {
            CommonUtils2.hideSoftInput(binding.webView);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, url keeps its default "" and the empty check below returns early.
        if (getArguments() != null) {
            url = getArguments().getString("WEB_URL", "");
            showBack = getArguments().getBoolean(KEY_SHOW_BACK, false);
            showClose = getArguments().getBoolean(KEY_SHOW_CLOSE, false);
        }
        // For an empty URL no delegate is created and no button listeners are set, so the view
        // stays inert.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setupWebView();
    }


    /**
     * Needs a non-null binding, so it may only run between onCreateView and onDestroyView.
     */
    public final void setupWebView() {
        webController = new WebViewDelegate(requireActivity(), this, binding.webView, new WebViewDelegate.SimpleCallback() {
            @Override
            public void onNavigationBlocked(boolean showSettings) {
                // A blocked navigation hides the error layout instead of leaving it on screen.
                binding.emptyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCloseRequested() {
                // If the parent fragment does not implement ParentCallback, the request is
                // silently ignored.
                if (getParentFragment() instanceof ParentCallback) {
                    ((ParentCallback) getParentFragment()).onChildCloseRequested(CommonWebViewFragment.this);
                }
            }
        }, url);
        // The URL is passed to loadPageUrl with false and then to loadUrl. Event registration
        // follows once loading has started.
        webController.loadPageUrl(url, false);
        webController.loadUrl(url);
        webController.registerEvents();

        binding.backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        binding.closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);

        // The back button defers to the delegate's own back handling.
        binding.backButton.setOnClickListener(v -> webController.handleBackPressed());
        binding.closeButton.setOnClickListener(v -> {
            if (getParentFragment() instanceof ParentCallback) {
                ((ParentCallback) getParentFragment()).onChildCloseRequested(CommonWebViewFragment.this);
            }
        });
        // Tapping the error layout works as a retry: it hides the layout and reloads the same URL.
        binding.emptyLayout.setOnClickListener(v -> {
            binding.emptyLayout.setVisibility(View.GONE);
            webController.loadUrl(url);
        });
    }

    /**
     * The interface Parent callback.
     */
    public interface ParentCallback {
        /**
         * On child close requested.
         *
         * @param child the child
         */
        void onChildCloseRequested(CommonWebViewFragment child);
    }
}
