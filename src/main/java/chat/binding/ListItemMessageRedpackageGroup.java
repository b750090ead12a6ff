/*
 * Binds a red-packet message layout to typed fields: a root ConstraintLayout, a background, an
 * icon, a spacer, three text views and a guideline. inflate creates the view from
 * R.layout.list_item_message_redpackage_group and passes it to bind. bind reuses the root as
 * contentLayout, resolves the seven children in order and throws with the first missing id's name.
 * The fields are final and all non-null once the binding is built.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * 红包
 */
public final class ListItemMessageRedpackageGroup implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same instance as root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as plain View, so the view with R.id.iv_bg may be of any View class.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final android.widget.ImageView icon;

    /**
     * Also a plain View, found by R.id.red_packet_space; the binding only requires that it exists.
     */
    @NonNull
    public final View redPacketSpace;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView title;

    /**
     * A ConstraintLayout Guideline, so it must be a child of a ConstraintLayout in the layout.
     */
    @NonNull
    public final Guideline viewGuide;

    public ListItemMessageRedpackageGroup(@NonNull ConstraintLayout root,
                                          @NonNull ConstraintLayout contentLayout, @NonNull View bg,
                                          @NonNull android.widget.ImageView icon,
                                          @NonNull View redPacketSpace, @NonNull TextView desc,
                                          @NonNull TextView status, @NonNull TextView title,
                                          @NonNull Guideline viewGuide) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.bg = bg;
        this.icon = icon;
        this.redPacketSpace = redPacketSpace;
        this.desc = desc;
        this.status = status;
        this.title = title;
        this.viewGuide = viewGuide;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ListItemMessageRedpackageGroup inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMessageRedpackageGroup inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attach is false so that the red-packet root is returned. A true attachToParent with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_message_redpackage_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMessageRedpackageGroup bind(@NonNull View rootView) {
        // Kept outside the labeled block so the error path knows which lookup failed.
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any child is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Lookups run in the order bg, icon, spacer, desc, status, title, guideline. For
            // example, a missing R.id.tv_status leaves id at that value, and tv_title is never
            // searched.
            id = R.id.iv_bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.red_packet_space;
            View redPacketSpace = ViewBindings.findChildViewById(rootView, id);
            if (redPacketSpace == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Last required child. Passing this check means every field can be filled.
            id = R.id.view_guide;
            Guideline viewGuide = ViewBindings.findChildViewById(rootView, id);
            if (viewGuide == null) {
                break missingId;
            }

            // root and contentLayout receive the same object.
            return new ListItemMessageRedpackageGroup((ConstraintLayout) rootView, contentLayout, bg,
                    icon, redPacketSpace, desc, status, title, viewGuide);
        }
        // Reached only by a break; the resource name of the id is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
