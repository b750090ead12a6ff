/*
 * Wraps the voice_room_view_market_unread_notification layout in a typed holder of its root
 * ConstraintLayout, three TextViews and an ImageView. Both inflate overloads create the view tree
 * and hand it to bind. bind resolves the four children by id and throws a NullPointerException
 * naming the first one absent. The binding only stores references; it attaches no click handling
 * to the close or go-watch views.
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

import cn.lannenia.sweet.R;

public final class MarketUnreadNotificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView marketContentTxt;

    @NonNull
    public final ImageView marketNotificationCloseIv;

    @NonNull
    public final TextView marketNotificationGoWatchTxt;

    @NonNull
    public final TextView marketTitleTxt;

    @NonNull
    public static MarketUnreadNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only for layout params and never attaches. Attaching is done by
     * addView below when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static MarketUnreadNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_room_view_market_unread_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketUnreadNotificationBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Lookups run content, close icon, go-watch text, title. If the title and close icon are
        // both missing, the message names marketNotificationCloseIv because it is checked first.
        missingId: {
            id = R.id.marketContentTxt;
            TextView marketContentTxt = ViewBindings.findChildViewById(rootView, id);
            if (marketContentTxt == null) {
                break missingId;
            }

            id = R.id.marketNotificationCloseIv;
            ImageView marketNotificationCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (marketNotificationCloseIv == null) {
                break missingId;
            }

            id = R.id.marketNotificationGoWatchTxt;
            TextView marketNotificationGoWatchTxt = ViewBindings.findChildViewById(rootView, id);
            if (marketNotificationGoWatchTxt == null) {
                break missingId;
            }

            id = R.id.marketTitleTxt;
            TextView marketTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (marketTitleTxt == null) {
                break missingId;
            }

            // Arguments go in the constructor's order: content text, then the close icon, with the
            // title last.
            return new MarketUnreadNotificationBinding((ConstraintLayout) rootView, marketContentTxt,
                    marketNotificationCloseIv, marketNotificationGoWatchTxt, marketTitleTxt);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MarketUnreadNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView marketContentTxt, @NonNull ImageView marketNotificationCloseIv,
            @NonNull TextView marketNotificationGoWatchTxt, @NonNull TextView marketTitleTxt) {
        this.rootView = rootView;
        this.marketContentTxt = marketContentTxt;
        this.marketNotificationCloseIv = marketNotificationCloseIv;
        this.marketNotificationGoWatchTxt = marketNotificationGoWatchTxt;
        this.marketTitleTxt = marketTitleTxt;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same object as getRootLayout, typed as View for the ViewBinding interface.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
