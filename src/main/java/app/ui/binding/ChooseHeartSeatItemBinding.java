/*
 * Inflates the item_choose_heart_seat layout and keeps its root ConstraintLayout and four required
 * descendant views in final fields, so callers can use them without repeated lookups. Both inflate
 * overloads finish in bind. bind looks up each view in a fixed order and throws on the first ID it
 * cannot find. The constructor only stores views that bind has already found, and getRoot and
 * getRootLayout return the same root.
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

/**
 * 选择位置
 */
public final class ChooseHeartSeatItemBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * 头像
     */
    @NonNull
    public final RoundedImageView heartAvatarIv;

    /**
     * 选择
     */
    @NonNull
    public final ImageView heartChooseIv;

    /**
     * 昵称
     */
    @NonNull
    public final TextView heartNikeNameTxt;

    /**
     * Bound from ID heart_num_txt, which is the last lookup in bind, so this view is only searched
     * for once the other three have been found.
     */
    @NonNull
    public final TextView heartNumTxt;

    @NonNull
    public static ChooseHeartSeatItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
        // the returned view has none until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseHeartSeatItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached but with the parent, so LayoutParams come from that
        // parent. Attaching here would make inflate return the parent instead of the item, so bind
        // would get the wrong view; attachment is therefore done by hand below.
        View view = inflater.inflate(R.layout.item_choose_heart_seat, parent, false);
        // Passing attachToParent as true with a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ChooseHeartSeatItemBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull RoundedImageView heartAvatarIv,
                                      @NonNull ImageView heartChooseIv,
                                      @NonNull TextView heartNikeNameTxt,
                                      @NonNull TextView heartNumTxt) {
        this.rootLayout = rootLayout;
        this.heartAvatarIv = heartAvatarIv;
        this.heartChooseIv = heartChooseIv;
        this.heartNikeNameTxt = heartNikeNameTxt;
        this.heartNumTxt = heartNumTxt;
    }

    @NonNull
    public static ChooseHeartSeatItemBinding bind(@NonNull View view) {
        // nullIfViewOrIdFound always holds the ID of the lookup just tried. For example, if
        // heart_avatar_iv and heart_choose_iv are found but heart_nike_name_txt is not, the
        // exception names heart_nike_name_txt, and heart_num_txt is never searched.
        int nullIfViewOrIdFound = R.id.heart_avatar_iv;
        RoundedImageView heartAvatarIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
        if (heartAvatarIv != null) {
            nullIfViewOrIdFound = R.id.heart_choose_iv;
            ImageView heartChooseIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
            if (heartChooseIv != null) {
                nullIfViewOrIdFound = R.id.heart_nike_name_txt;
                TextView heartNikeNameTxt = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                if (heartNikeNameTxt != null) {
                    nullIfViewOrIdFound = R.id.heart_num_txt;
                    TextView heartNumTxt = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                    if (heartNumTxt != null) {
                        // The cast throws ClassCastException if the view passed to bind is not a
                        // ConstraintLayout.
                        return new ChooseHeartSeatItemBinding((ConstraintLayout) view, heartAvatarIv, heartChooseIv, heartNikeNameTxt, heartNumTxt);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its
        // package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(nullIfViewOrIdFound);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
