/*
 * Binds the dialog_join_game_loading layout: a root ConstraintLayout with an SVGA animation view,
 * a back image, two TextViews and a background view. The inflate overloads create the tree and
 * hand it to bind. bind looks up five children by id in a fixed chain, and any miss ends in an
 * exception naming the absent id. Nothing is started or configured on the views here, including
 * the animation view.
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

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Keeps typed references to the loading dialog's views. Its fields are final and set once in the
 * constructor.
 */
public final class DialogJoinGameLoadingBinding implements ViewBinding {

    /** 根布局 */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The animation view from the SVGA player library. It is only referenced here, and playback is
     * left to callers.
     */
    @NonNull
    public final SVGAImageView avatarSvga;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView titleText;
    /**
     * A plain View, so the lookup under view_bg accepts any view type.
     */
    @NonNull
    public final View viewBg;

    /**
     * Assigns all six views as given, with no null checks. Argument order follows the field order.
     */
    public DialogJoinGameLoadingBinding(@NonNull ConstraintLayout rootLayout, @NonNull SVGAImageView avatarSvga,
            @NonNull ImageView backImage, @NonNull TextView descText, @NonNull TextView titleText,
            @NonNull View viewBg) {
        this.rootLayout = rootLayout;
        this.avatarSvga = avatarSvga;
        this.backImage = backImage;
        this.descText = descText;
        this.titleText = titleText;
        this.viewBg = viewBg;
    }

    /**
     * Same object as getRoot, but typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach.
     */
    @NonNull
    public static DialogJoinGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogJoinGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. The root is added manually below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_join_game_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, since it is cast when the binding is created.
     */
    @NonNull
    public static DialogJoinGameLoadingBinding bind(@NonNull View rootView) {
        // Each step first records its id in scannedById and then looks it up, so a failure can
        // report the id that was tried.
        int scannedById = R.id.avatarSvga;
        SVGAImageView avatarSvga = ViewBindings.findChildViewById(rootView, scannedById);
        if (avatarSvga != null) {
            scannedById = R.id.backIv;
            ImageView backImage = ViewBindings.findChildViewById(rootView, scannedById);
            if (backImage != null) {
                scannedById = R.id.descTv;
                TextView descText = ViewBindings.findChildViewById(rootView, scannedById);
                if (descText != null) {
                    scannedById = R.id.titleTv;
                    TextView titleText = ViewBindings.findChildViewById(rootView, scannedById);
                    if (titleText != null) {
                        // Last link of the chain. The binding is built only if this view is also
                        // found.
                        scannedById = R.id.view_bg;
                        View viewBg = ViewBindings.findChildViewById(rootView, scannedById);
                        if (viewBg != null) {
                            // Reached only after all five lookups succeed.
                            return new DialogJoinGameLoadingBinding((ConstraintLayout) rootView,
                                    avatarSvga, backImage, descText, titleText, viewBg);
                        }
                    }
                }
            }
        }
        // For example, if avatarSvga and backIv resolve but descTv does not, scannedById is the
        // descTv id and that name is reported.
        String missingId = rootView.getResources().getResourceName(scannedById);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
