/*
 * Binds a popup layout with a FrameLayout root, a CommonNetImageView for animation and a content
 * text. inflate inflates R.layout.anchor_growth_guide_popup and passes the root to bind, which
 * finds the two children by id and throws NullPointerException naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class CyreVoGuidePopupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CommonNetImageView animationImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public static CyreVoGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyreVoGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so the returned view is the popup's FrameLayout
        // root; attaching, if asked for, is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.anchor_growth_guide_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CyreVoGuidePopupBinding bind(@NonNull View rootView) {
        // Records the id being looked up, for the error message if the block is left early.
        int id;
        missingId: {
            id = R.id.cyreVoGuideAnimationIv;
            CommonNetImageView animationImage = ViewBindings.findChildViewById(rootView, id);
            if (animationImage == null) {
                break missingId;
            }

            id = R.id.cyreVoGuideContentTxt;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout root has
            // another type.
            return new CyreVoGuidePopupBinding((FrameLayout) rootView, animationImage,
                    contentText);
        }
        // Builds the message from the resource name of the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CyreVoGuidePopupBinding(@NonNull FrameLayout rootView,
                                          @NonNull CommonNetImageView animationImage,
                                          @NonNull TextView contentText) {
        this.rootView = rootView;
        this.animationImage = animationImage;
        this.contentText = contentText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
