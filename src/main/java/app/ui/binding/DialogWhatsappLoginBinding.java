/*
 * Binds the views of the dialog_whatsapp_login layout to final fields: two EditText inputs, the
 * layouts around them, several text views, two images and a loading view, all under a
 * ConstraintLayout root. A caller can inflate the layout through either inflate overload or hand
 * an existing tree to bind; both paths end in bind. bind checks twelve ids in a fixed order and
 * throws on the first one missing. The binding never changes once built, and getRoot and
 * getRootLayout return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * All thirteen references are public final fields, so callers read views directly and cannot
 * replace them after construction.
 */
public final class DialogWhatsappLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout codeLayout;

    @NonNull
    public final TextView countryCodeText;

    @NonNull
    public final ConstraintLayout phoneLayout;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView whatsappLogo;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView getCodeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    public DialogWhatsappLoginBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull ConstraintLayout codeLayout,
                                      @NonNull TextView countryCodeText,
                                      @NonNull ConstraintLayout phoneLayout,
                                      @NonNull EditText codeInput,
                                      @NonNull EditText phoneInput,
                                      @NonNull ImageView closeIcon,
                                      @NonNull ImageView whatsappLogo,
                                      @NonNull LoadingView loadingView,
                                      @NonNull TextView confirmText,
                                      @NonNull TextView getCodeText,
                                      @NonNull TextView titleText,
                                      @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.codeLayout = codeLayout;
        this.countryCodeText = countryCodeText;
        this.phoneLayout = phoneLayout;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.closeIcon = closeIcon;
        this.whatsappLogo = whatsappLogo;
        this.loadingView = loadingView;
        this.confirmText = confirmText;
        this.getCodeText = getCodeText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static DialogWhatsappLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach, so the caller adds the returned
        // root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWhatsappLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches, because with attachToRoot true it would return the parent
        // rather than the new view. Attaching is done by addView afterwards, and passing the
        // parent still lets the inflater create layout params for the root from its layout_
        // attributes.
        View root = inflater.inflate(R.layout.dialog_whatsapp_login, parent, false);
        if (attachToParent) {
            // Precondition: when attachToParent is true the parent must be non-null, since addView
            // is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWhatsappLoginBinding bind(@NonNull View rootView) {
        // Each step sets viewId before the lookup, so when any lookup returns null the nested ifs
        // fall through to the throw with viewId still holding that id. With codeLayout and
        // countryCodeText found but no cs_phone view, the message names cs_phone and the later ids
        // are never searched.
        int viewId = R.id.cl_code;
        ConstraintLayout codeLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (codeLayout != null) {
            viewId = R.id.country_code_tv;
            TextView countryCodeText = ViewBindings.findChildViewById(rootView, viewId);
            if (countryCodeText != null) {
                viewId = R.id.cs_phone;
                ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, viewId);
                if (phoneLayout != null) {
                    viewId = R.id.et_code;
                    EditText codeInput = ViewBindings.findChildViewById(rootView, viewId);
                    if (codeInput != null) {
                        viewId = R.id.et_phone;
                        EditText phoneInput = ViewBindings.findChildViewById(rootView, viewId);
                        if (phoneInput != null) {
                            viewId = R.id.iv_close;
                            ImageView closeIcon = ViewBindings.findChildViewById(rootView, viewId);
                            if (closeIcon != null) {
                                viewId = R.id.iv_whatsapp_logo;
                                ImageView whatsappLogo = ViewBindings.findChildViewById(rootView, viewId);
                                if (whatsappLogo != null) {
                                    viewId = R.id.loading_view;
                                    LoadingView loadingView = ViewBindings.findChildViewById(rootView, viewId);
                                    if (loadingView != null) {
                                        // This id comes from cn.lannenia.im.R, not the app's own R.
                                        // The confirm text in the layout must carry that same id,
                                        // or the lookup returns null and bind throws.
                                        viewId = cn.lannenia.im.R.id.tv_confirm;
                                        TextView confirmText = ViewBindings.findChildViewById(rootView, viewId);
                                        if (confirmText != null) {
                                            viewId = R.id.tv_get_code;
                                            TextView getCodeText = ViewBindings.findChildViewById(rootView, viewId);
                                            if (getCodeText != null) {
                                                viewId = R.id.tv_whatsapp_title;
                                                TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                                                if (titleText != null) {
                                                    viewId = R.id.vg_content;
                                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (contentLayout != null) {
                                                        // The root is cast only here, after all twelve
                                                        // lookups succeed, so a layout whose root is not a
                                                        // ConstraintLayout throws ClassCastException instead
                                                        // of the missing-view message.
                                                        return new DialogWhatsappLoginBinding((ConstraintLayout) rootView, codeLayout, countryCodeText,
                                                                phoneLayout, codeInput, phoneInput, closeIcon, whatsappLogo,
                                                                loadingView, confirmText, getCodeText, titleText, contentLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The exception type is NullPointerException even though the cause is a missing view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
