/*
 * Wraps a list-item view tree whose root is an ETADLayout and exposes its cover image and two text
 * views as final fields. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * constructor sets every field once, and no method changes them afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ActivityCenterItemBinding implements ViewBinding {
    @NonNull
    public final ETADLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both parameters.
     */
    @NonNull
    public final ETADLayout itemLayout;

    @NonNull
    public final RoundedImageView activityCoverIv;

    @NonNull
    public final TextView activityNameTv;

    @NonNull
    public final TextView activityTimeTv;

    public ActivityCenterItemBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout itemLayout,
            @NonNull RoundedImageView activityCoverIv, @NonNull TextView activityNameTv,
            @NonNull TextView activityTimeTv) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.activityCoverIv = activityCoverIv;
        this.activityNameTv = activityNameTv;
        this.activityTimeTv = activityTimeTv;
    }

    @NonNull
    
    public static ActivityCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ActivityCenterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is left to the next step. When attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.item_activity_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ActivityCenterItemBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup. A root that is not an ETADLayout therefore throws
        // ClassCastException instead of the missing-view error.
        ETADLayout itemLayout = (ETADLayout) rootView;
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            id = R.id.activity_cover_iv;
            RoundedImageView activityCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (activityCoverIv == null) {
                break missingId;
            }

            id = R.id.activity_name_tv;
            TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
            if (activityNameTv == null) {
                break missingId;
            }

            id = R.id.activity_time_tv;
            TextView activityTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (activityTimeTv == null) {
                break missingId;
            }

            return new ActivityCenterItemBinding(itemLayout, itemLayout, activityCoverIv,
                    activityNameTv, activityTimeTv);
        }
        // id still holds the lookup that failed. For example, if the cover is found but
        // activity_name_tv is absent, id is R.id.activity_name_tv and its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public ETADLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
