/*
 * Binds fragment_message_center, whose top view is a LinearLayoutCompat containing a
 * MagicIndicator and a HackyViewPager. inflate routes into bind, which looks up the indicator
 * first and the pager second. It throws on the first missing id, giving that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @see R.layout#fragment_message_center
 */
public final class MessageCenterBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final HackyViewPager viewPager;

    @NonNull
    public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageCenterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        View view = inflater.inflate(
                R.layout.fragment_message_center, root, false);
        // With attachToRoot true, root must be non-null, because addView is called on it directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MessageCenterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out to the throw, with id still naming the view that was not
        // found.
        missingId:
        {
            // This id comes from cn.dorlalin.rtc.R rather than this app's R. The layout must use that
            // same id for the lookup to succeed.
            id = cn.dorlalin.rtc.R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The pager id comes from this app's R again.
            id = R.id.view_pager;
            HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires the layout's top view to be a LinearLayoutCompat; any other type fails this
            // cast with ClassCastException.
            return new MessageCenterBinding((LinearLayoutCompat) rootView, indicator, viewPager);
        }
        // The name is resolved through rootView's resources, whichever R class the failing id came
        // from.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MessageCenterBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull MagicIndicator indicator_,
            @NonNull HackyViewPager viewPager_
    ) {
        this.rootLayout = rootView;
        this.indicator = indicator_;
        this.viewPager = viewPager_;
    }

    /**
     * Same object as getRoot, typed as LinearLayoutCompat.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
