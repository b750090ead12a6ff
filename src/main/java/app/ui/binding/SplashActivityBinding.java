/*
 * Holds typed references to the splash layout's views under a ConstraintLayout root: click and
 * logo ImageViews, a NetImageView, an AppCompatImageView, a TextView and an exomedia VideoView.
 * The inflate overloads inflate the layout and pass its root to bind. bind checks each id through
 * nested null tests and returns a binding only when all six views exist. Otherwise it throws
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * 闪屏页
 */

public final class SplashActivityBinding implements ViewBinding {
    /**
     * The field is named root, while the constructor parameter and bind use rootView. Both refer
     * to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView clickIv;

    @NonNull
    public final NetImageView ivSplash;

    @NonNull
    public final ImageView logoIv;

    @NonNull
    public final AppCompatImageView staticImg;

    @NonNull
    public final TextView tvIgnore;

    /**
     * vvLogoTrans is a VideoView from the exomedia library, not the android.widget class. Code
     * that uses this field relies on that library's API.
     */
    @NonNull
    public final VideoView vvLogoTrans;

    public SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clickIv,
            @NonNull NetImageView ivSplash, @NonNull ImageView logoIv,
            @NonNull AppCompatImageView staticImg, @NonNull TextView tvIgnore,
            @NonNull VideoView vvLogoTrans) {
        this.root = rootView;
        this.clickIv = clickIv;
        this.ivSplash = ivSplash;
        this.logoIv = logoIv;
        this.staticImg = staticImg;
        this.tvIgnore = tvIgnore;
        this.vvLogoTrans = vvLogoTrans;
    }

    /**
     * Returns the root typed as ConstraintLayout, identical to getRoot.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the splash root itself for bind. The later addView runs only
        // when attachToParent is true, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup is nested inside the previous one's null check. The first missing view
        // reaches a break with id still set to that view's id. For example, if tv_ignore is
        // absent, id equals R.id.tv_ignore at the throw. The order click_iv, iv_splash, logo_iv,
        // staticImg, tv_ignore, vv_logo_trans decides which view is reported when several are
        // missing.
        missingId:
        {
            id = R.id.click_iv;
            ImageView clickIv = ViewBindings.findChildViewById(rootView, id);
            if (clickIv != null) {
                id = R.id.iv_splash;
                NetImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
                if (ivSplash != null) {
                    id = R.id.logo_iv;
                    ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
                    if (logoIv != null) {
                        id = R.id.staticImg;
                        AppCompatImageView staticImg = ViewBindings.findChildViewById(rootView, id);
                        if (staticImg != null) {
                            id = R.id.tv_ignore;
                            TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
                            if (tvIgnore != null) {
                                id = R.id.vv_logo_trans;
                                VideoView vvLogoTrans = ViewBindings.findChildViewById(rootView, id);
                                if (vvLogoTrans != null) {
                                    // Innermost point, reached only after all six lookups succeed.
                                    // The cast requires the bound view to be a ConstraintLayout.
                                    return new SplashActivityBinding((ConstraintLayout) rootView, clickIv, ivSplash, logoIv, staticImg, tvIgnore, vvLogoTrans);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName turns the failing id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
