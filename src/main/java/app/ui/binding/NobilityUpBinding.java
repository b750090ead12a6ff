/*
 * Binds the layout_nobility_up layout: a ConstraintLayout root with eleven required children,
 * among them a Banner, three SafeGradientTextView labels and an inner ConstraintLayout. inflate
 * builds the tree without attaching it, attaches it by hand when asked, and then calls bind. bind
 * resolves every child by id and stops at the first missing one with a NullPointerException that
 * names it. It then passes all references to the constructor, which stores them in final public
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.SafeGradientTextView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

/**
 * 贵族升级布局绑定
 */
public final class NobilityUpBinding implements ViewBinding {
    /**
     * bind casts its rootView to this type at the end, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView closeImage;

    /**
     * The TextView under R.id.createUnionTv. It is a different view from unionCreateText, which
     * comes from R.id.unionCreateTv and has another type.
     */
    @NonNull
    public final TextView createUnionText;

    /**
     * An inner ConstraintLayout under R.id.layout_cl, distinct from rootLayout. Lookups search the
     * whole subtree below the root, so views inside this container are found the same way as
     * direct children.
     */
    @NonNull
    public final ConstraintLayout layoutContainer;

    /**
     * Bound from R.id.look_privilege_iv but cast as a TextView, so the view under that id in the
     * layout must be a TextView.
     */
    @NonNull
    public final TextView privilegeText;

    @NonNull
    public final TextView contentText;

    /**
     * An ImageView under R.id.nobility_icon.
     */
    @NonNull
    public final ImageView nobilityIcon;

    /**
     * A SafeGradientTextView under R.id.nobility_title_hint_tv. A plain TextView under this id
     * fails the cast in bind.
     */
    @NonNull
    public final SafeGradientTextView titleHintText;

    /**
     * A SafeGradientTextView under R.id.nobility_title_tv, separate from titleHintText.
     */
    @NonNull
    public final SafeGradientTextView titleText;

    /**
     * A plain TextView under R.id.unionCreateTipsTv.
     */
    @NonNull
    public final TextView unionTipsText;

    /**
     * The SafeGradientTextView under R.id.unionCreateTv. Do not confuse it with createUnionText,
     * whose id swaps the word order.
     */
    @NonNull
    public final SafeGradientTextView unionCreateText;

    /**
     * Assigns all twelve references as given. Non-null values and correct types are guaranteed
     * only when the binding is created through bind.
     */
    public NobilityUpBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull Banner banner,
                             @NonNull ImageView closeImage,
                             @NonNull TextView createUnionText,
                             @NonNull ConstraintLayout layoutContainer,
                             @NonNull TextView privilegeText,
                             @NonNull TextView contentText,
                             @NonNull ImageView nobilityIcon,
                             @NonNull SafeGradientTextView titleHintText,
                             @NonNull SafeGradientTextView titleText,
                             @NonNull TextView unionTipsText,
                             @NonNull SafeGradientTextView unionCreateText) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.closeImage = closeImage;
        this.createUnionText = createUnionText;
        this.layoutContainer = layoutContainer;
        this.privilegeText = privilegeText;
        this.contentText = contentText;
        this.nobilityIcon = nobilityIcon;
        this.titleHintText = titleHintText;
        this.titleText = titleText;
        this.unionTipsText = unionTipsText;
        this.unionCreateText = unionCreateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRoot, typed as a ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Leaves the inflated root unattached and without a parent's layout params.
     */
    @NonNull
    public static NobilityUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobilityUpBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates with attach set to false so the returned view is this layout's root. parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.layout_nobility_up, parent, false);
        // When this flag is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the eleven children in a fixed order and reuses one id variable for the error text.
     * If several views are missing, only the first in this order is reported. A view of the wrong
     * type under an id throws a ClassCastException at its cast.
     */
    @NonNull
    public static NobilityUpBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.banner;
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.close_iv;
        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.createUnionTv;
        TextView createUnionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (createUnionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_cl;
        ConstraintLayout layoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The iv suffix in the id does not decide the type. The cast below needs a TextView.
        id = R.id.look_privilege_iv;
        TextView privilegeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (privilegeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nobility_content_txt;
        TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nobility_icon;
        ImageView nobilityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (nobilityIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nobility_title_hint_tv;
        SafeGradientTextView titleHintText = (SafeGradientTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nobility_title_tv;
        SafeGradientTextView titleText = (SafeGradientTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.unionCreateTipsTv;
        TextView unionTipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (unionTipsText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.unionCreateTv;
        SafeGradientTextView unionCreateText = (SafeGradientTextView) ViewBindings.findChildViewById(rootView, id);
        if (unionCreateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after every child has been found.
        return new NobilityUpBinding((ConstraintLayout) rootView, banner, closeImage, createUnionText, layoutContainer, privilegeText, contentText, nobilityIcon, titleHintText, titleText, unionTipsText, unionCreateText);
    }
}
