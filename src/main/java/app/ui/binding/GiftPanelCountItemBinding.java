/*
 * Binds the gift_panel_count_item_announcement view, whose LinearLayout root holds one
 * SwitchCompat. inflate creates the view and hands it to bind, which finds the switch by id and
 * throws when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for `gift_panel_count_item_announcement.xml`.
 */
public final class GiftPanelCountItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchCompat announcementSwitch;

    @NonNull
    public static GiftPanelCountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftPanelCountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Kept unattached so bind receives the row root rather than parent; attachment, if asked
        // for, is done by addView next.
        View view = inflater.inflate(R.layout.gift_panel_count_item_announcement, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GiftPanelCountItemBinding bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed: the missing-id message is built inline,
        // naming giftPanelAnnouncementSwitch by its full resource name.
        int id = R.id.giftPanelAnnouncementSwitch;
        SwitchCompat announcementSwitch = ViewBindings.findChildViewById(rootView, id);
        if (announcementSwitch == null) {
            String missingIdName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        // The root cast runs only after the switch is found, so a root that is not a LinearLayout
        // fails with ClassCastException.
        return new GiftPanelCountItemBinding((LinearLayout) rootView, announcementSwitch);
    }

    public GiftPanelCountItemBinding(@NonNull LinearLayout rootView,
                                     @NonNull SwitchCompat announcementSwitch) {
        this.rootView = rootView;
        this.announcementSwitch = announcementSwitch;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
