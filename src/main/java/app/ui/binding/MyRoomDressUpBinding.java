/*
 * Holds typed references to the views of one screen layout: a back button, a content container, an
 * error view, a title bar container, an indicator, a title and a view pager. inflate builds the
 * tree from the layout resource and passes it to bind. bind finds all seven children by id in
 * order and throws on the first one that is absent, naming it. The root is stored as a
 * ConstraintLayout and returned by both getRoot and getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MyRoomDressUpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconButtonTextView backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EmptyView errorView;

    @NonNull
    public final ConstraintLayout titleBarLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final HackyViewPager viewPager;

    public MyRoomDressUpBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull IconButtonTextView backButton, @NonNull LinearLayout contentLayout,
            @NonNull EmptyView errorView, @NonNull ConstraintLayout titleBarLayout,
            @NonNull MagicIndicator indicator, @NonNull TextView titleText,
            @NonNull HackyViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.titleBarLayout = titleBarLayout;
        this.indicator = indicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MyRoomDressUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyRoomDressUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params; with attachToRoot false the inflater
        // returns the layout root, not the parent, and attaching is left to the next step.
        View root = inflater.inflate(R.layout.activity_my_room_dress_up, parent, false);
        // addView runs on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyRoomDressUpBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error below.
        int id;
        // Each lookup overwrites id before searching, and a miss breaks out with id left at that
        // view. For example, a missing indicator hands R.id.indicator to getResourceName below.
        missingId: {
            // The ids mix several generated R classes; each must equal the id set on the matching
            // view in the inflated layout.
            id = cn.dorlalin.rtc.R.id.btn_back;
            IconButtonTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.error_view;
            EmptyView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // The included title bar is kept as a plain ConstraintLayout, not a nested binding, so
            // this binding gives no typed access to its children beyond the lookups made here.
            id = R.id.include_title_bar;
            ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException for any other root
            // type, after all lookups have succeeded.
            return new MyRoomDressUpBinding((ConstraintLayout) rootView, backButton, contentLayout,
                    errorView, titleBarLayout, indicator, titleText, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gets the root {@link ConstraintLayout}.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same reference as getRoot, typed so callers need no cast.
        return rootLayout;
    }
}
