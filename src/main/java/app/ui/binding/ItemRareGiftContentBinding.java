/*
 * Binds the item_rare_gift_content layout: a ConstraintLayout root with a rounded gift icon and
 * two text views for the gift's intro and name. Both inflate overloads build the tree and pass it
 * to bind. bind looks up the icon, then the intro, then the name, stops at the first absent view
 * and reports its id. Once all three are found, it casts the root and wraps everything in final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemRareGiftContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView giftIconIv;

    @NonNull
    public final TextView giftIntroTv;

    @NonNull
    public final TextView giftNameTv;

    public ItemRareGiftContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView giftIconIv, @NonNull TextView giftIntroTv,
            @NonNull TextView giftNameTv) {
        this.rootView = rootView;
        this.giftIconIv = giftIconIv;
        this.giftIntroTv = giftIntroTv;
        this.giftNameTv = giftNameTv;
    }

    @NonNull
    
    public static ItemRareGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ItemRareGiftContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens separately below. A
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_rare_gift_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ItemRareGiftContentBinding bind(@NonNull View rootView) {
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            id = R.id.gift_icon_iv;
            // The found view must be a RoundedImageView or a subclass of it. Otherwise the
            // implicit generic cast on assignment throws ClassCastException.
            RoundedImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
            if (giftIconIv == null) {
                break missingId;
            }

            id = R.id.gift_intro_tv;
            TextView giftIntroTv = ViewBindings.findChildViewById(rootView, id);
            if (giftIntroTv == null) {
                break missingId;
            }

            // Reached only after the icon and intro were found. A missing name view leaves id at
            // R.id.gift_name_tv for the message.
            id = R.id.gift_name_tv;
            TextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
            if (giftNameTv == null) {
                break missingId;
            }

            // The constructor takes icon, intro, name, matching the lookup order above.
            return new ItemRareGiftContentBinding((ConstraintLayout) rootView, giftIconIv,
                    giftIntroTv, giftNameTv);
        }
        // id is whichever of the three lookups failed, resolved to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
