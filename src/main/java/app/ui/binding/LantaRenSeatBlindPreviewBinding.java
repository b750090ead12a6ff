/*
 * Gives typed access to the seat blind preview layout: a RoundedImageView, a name TextView and a
 * seatBezel ImageView under a ConstraintLayout root. bind resolves the three children in order and
 * either constructs the binding or throws on the first absent id.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LantaRenSeatBlindPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The field keeps the id-style name previewSeatIv, while the constructor parameter and the
     * local in bind call it previewSeatAvatar.
     */
    @NonNull
    public final RoundedImageView previewSeatIv;

    /**
     * Likewise stored from the constructor parameter previewSeatName.
     */
    @NonNull
    public final TextView previewSeatNameTxt;

    @NonNull
    public final ImageView seatBezel;

    @NonNull
    public static LantaRenSeatBlindPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return LantaRenSeatBlindPreviewBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenSeatBlindPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, since attach is forced off. A true
        // attachToParent adds root through parent.addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_voice_room_seat_blind_preview_mc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LantaRenSeatBlindPreviewBinding.bind(root);
    }

    @NonNull
    public static LantaRenSeatBlindPreviewBinding bind(@NonNull View rootView) {
        // Lookup order is previewSeatIv, previewSeatNameTxt, seatBezel, and id always tracks the
        // current one. If seatBezel is absent, the message names seatBezel even though the first
        // two were found.
        int id = R.id.previewSeatIv;
        RoundedImageView previewSeatAvatar = ViewBindings.findChildViewById(rootView, id);
        if (previewSeatAvatar != null) {
            id = R.id.previewSeatNameTxt;
            TextView previewSeatName = ViewBindings.findChildViewById(rootView, id);
            if (previewSeatName != null) {
                id = R.id.seatBezel;
                ImageView seatBezel = ViewBindings.findChildViewById(rootView, id);
                if (seatBezel != null) {
                    // Casting rootView assumes a ConstraintLayout root; another root type raises
                    // ClassCastException instead of the missing-view exception.
                    return new LantaRenSeatBlindPreviewBinding((ConstraintLayout) rootView,
                      previewSeatAvatar, previewSeatName, seatBezel);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LantaRenSeatBlindPreviewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView previewSeatAvatar, @NonNull TextView previewSeatName,
            @NonNull ImageView seatBezel) {
        this.rootLayout = rootLayout;
        this.previewSeatIv = previewSeatAvatar;
        this.previewSeatNameTxt = previewSeatName;
        this.seatBezel = seatBezel;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
