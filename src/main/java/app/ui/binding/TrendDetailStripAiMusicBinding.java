/*
 * Gives typed access to a FrameLayout and a LinearLayout inside the ConstraintLayout root of one
 * list item layout. inflate creates the views and passes the root to bind. bind finds fl_image and
 * then newTrendListUserInfoLl, and throws on the first one that is missing.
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

public final class TrendDetailStripAiMusicBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final FrameLayout imageContainer;

@NonNull
public final LinearLayout userInfoLayout;

@NonNull
public static TrendDetailStripAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static TrendDetailStripAiMusicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new item root; attachToParent then decides
    // whether it is added to parent.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.item_trend_detail_strip_ai_music, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public TrendDetailStripAiMusicBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull FrameLayout imageContainer, @NonNull LinearLayout userInfoLayout) {
    this.rootLayout = rootLayout;
    this.imageContainer = imageContainer;
    this.userInfoLayout = userInfoLayout;
}

@NonNull
public ConstraintLayout getRootLayout() {
    return rootLayout;
}

@Override
@NonNull
public View getRoot() {
    return rootLayout;
}

@NonNull
public static TrendDetailStripAiMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // If fl_image is absent, bind stops here and never checks newTrendListUserInfoLl.
        id = cn.lannenia.sweet.R.id.fl_image;
        FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer == null) {
            break missingId;
        }

        // TrendV2VideoBinding looks up this same id; each lookup is scoped to its own rootView's
        // subtree, so the two bindings find separate views.
        id = cn.lannenia.sweet.R.id.newTrendListUserInfoLl;
        LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (userInfoLayout == null) {
            break missingId;
        }

        // Because rootView is cast last, a root that is not a ConstraintLayout shows up as
        // ClassCastException only once both children have been found.
        return new TrendDetailStripAiMusicBinding((ConstraintLayout) rootView, imageContainer,
            userInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
