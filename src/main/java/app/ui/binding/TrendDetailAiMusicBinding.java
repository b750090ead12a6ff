/*
 * Binds the item_trend_detail_ai_music layout: inflate builds it, and bind looks up two required
 * children by id, then builds the instance with the ConstraintLayout root. A missing child makes
 * bind throw a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TrendDetailAiMusicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout imageLayout;

    @NonNull
    public final LinearLayout userInfoLayout;

    /**
     * Stores the views without checks; bind supplies only found ones.
     */
    public TrendDetailAiMusicBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout imageLayout, @NonNull LinearLayout userInfoLayout) {
        this.rootView = rootView;
        this.imageLayout = imageLayout;
        this.userInfoLayout = userInfoLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendDetailAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendDetailAiMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root instead of the parent; attaching
        // afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.item_trend_detail_ai_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendDetailAiMusicBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the failure path below can name the missing view.
        missingId: {
            id = R.id.fl_image;
            FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.newTrendListUserInfoLl;
            LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new TrendDetailAiMusicBinding((ConstraintLayout) rootView, imageLayout,
                userInfoLayout);
        }
        // getResourceName gives the package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
