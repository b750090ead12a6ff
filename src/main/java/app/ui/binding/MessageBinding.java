/*
 * Wraps the inflated message page layout: a ConstraintLayout root with a background image, a
 * clear-unread text, a top FrameLayout, a MagicIndicator, a title bar, a HackyViewPager and a
 * status bar view. The inflate methods create the tree and pass it to bind. bind resolves the
 * seven children in order and takes their ids from three different R classes. It throws a
 * NullPointerException that names the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomTabImageView bgImage;

    @NonNull
    public final TextView clearUnreadText;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Kept as a plain View, so the layout may use any view type for the status bar.
     */
    @NonNull
    public final View statusBarView;

    public MessageBinding(@NonNull ConstraintLayout rootView,
                          @NonNull BottomTabImageView bgImage,
                          @NonNull TextView clearUnreadText,
                          @NonNull FrameLayout topLayout,
                          @NonNull MagicIndicator indicator,
                          @NonNull ConstraintLayout titleBar,
                          @NonNull HackyViewPager viewPager,
                          @NonNull View statusBarView) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.clearUnreadText = clearUnreadText;
        this.topLayout = topLayout;
        this.indicator = indicator;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.statusBarView = statusBarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, leaving the caller to add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root the parent's layout params
        // without attaching it. When attachToParent is true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its id, so a break from this labeled block carries the id of
        // the first missing view to the throw below. Lookups after the missing one are skipped.
        missingId: {
            id = R.id.bg_iv;
            // The view under this id must be a BottomTabImageView or a subclass; the generic
            // lookup is cast on assignment, so any other type throws ClassCastException.
            BottomTabImageView bgImage = ViewBindings.findChildViewById(rootView, R.id.bg_iv);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.clear_unread_tv;
            TextView clearUnreadText = ViewBindings.findChildViewById(rootView, R.id.clear_unread_tv);
            if (clearUnreadText == null) {
                break missingId;
            }

            id = R.id.fl_top_view;
            FrameLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.fl_top_view);
            if (topLayout == null) {
                break missingId;
            }

            // The indicator id is taken from cn.dorlalin.rtc.R, not from this package's R. The layout
            // must use that same id for the lookup to succeed.
            id = cn.dorlalin.rtc.R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
            if (viewPager == null) {
                break missingId;
            }

            // The status bar id comes from cn.lannenia.im.R. Any change to the layout has to keep that
            // id.
            id = cn.lannenia.im.R.id.view_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.view_status_bar);
            if (statusBarView == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views; the root must also be a
            // ConstraintLayout for the cast to succeed.
            return new MessageBinding((ConstraintLayout) rootView, bgImage, clearUnreadText, topLayout, indicator, titleBar, viewPager, statusBarView);
        }

        // The failed id is turned into its resource name through the root's Resources, whichever R
        // class the id came from.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
