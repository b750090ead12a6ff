/*
 * Gives typed access to the family call list item: its background view, rounded cover image, ID
 * text, title icon, title text and the unionCallClickToRoom text. Both inflate overloads funnel
 * into bind, so a view built elsewhere from the same layout can be wrapped the same way. bind
 * looks up the six children in a fixed order and builds the binding only when all are found.
 * Otherwise it throws, naming the first missing ID.
 */
package chat.binding;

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
import cn.lannenia.im.R;

public final class FamilyCallItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View contentBgView;

    @NonNull
    public final RoundedImageView coverIv;

    @NonNull
    public final TextView idTv;

    @NonNull
    public final ImageView titleIconIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView unionCallClickToRoom;

    @NonNull
    public static FamilyCallItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyCallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_family_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FamilyCallItemBinding(@NonNull ConstraintLayout root, @NonNull View contentBgView,
            @NonNull RoundedImageView coverIv, @NonNull TextView idTv, @NonNull ImageView titleIconIv,
            @NonNull TextView titleTv, @NonNull TextView unionCallClickToRoom) {
        this.root = root;
        this.contentBgView = contentBgView;
        this.coverIv = coverIv;
        this.idTv = idTv;
        this.titleIconIv = titleIconIv;
        this.titleTv = titleTv;
        this.unionCallClickToRoom = unionCallClickToRoom;
    }

    @NonNull
    public static FamilyCallItemBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so when a lookup returns null the exception after
        // the nested checks names that exact view. For example, if cover_iv is absent, i is still
        // R.id.cover_iv and the later IDs are never tried.
        int i = R.id.content_bg_view;
        View contentBgView = ViewBindings.findChildViewById(view, i);
        if (contentBgView != null) {
            i = R.id.cover_iv;
            RoundedImageView coverIv = ViewBindings.findChildViewById(view, i);
            if (coverIv != null) {
                i = R.id.id_tv;
                TextView idTv = ViewBindings.findChildViewById(view, i);
                if (idTv != null) {
                    i = R.id.title_icon_iv;
                    ImageView titleIconIv = ViewBindings.findChildViewById(view, i);
                    if (titleIconIv != null) {
                        i = R.id.title_tv;
                        TextView titleTv = ViewBindings.findChildViewById(view, i);
                        if (titleTv != null) {
                            i = R.id.union_call_click_to_room;
                            TextView unionCallClickToRoom = ViewBindings.findChildViewById(view, i);
                            if (unionCallClickToRoom != null) {
                                // The cast assumes view is the root of list_item_family_call. Any
                                // other view class throws ClassCastException even when all six
                                // children exist.
                                return new FamilyCallItemBinding((ConstraintLayout) view, contentBgView, coverIv, idTv, titleIconIv, titleTv, unionCallClickToRoom);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name puts the package, type and entry of
        // the missing ID into the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
