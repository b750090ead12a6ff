/*
 * Gives typed access to a mic node item whose root is a LinearLayout holding an image and a text
 * view. bind looks up the image and the text by ID and then takes micNodeView from the root
 * itself. As a result, that field and rootView always refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/** ViewBinding for R.layout.item_room_mic_node */
public final class RoomMicNodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView micNodeImg;

    @NonNull
    public final TextView micNodeName;

    /**
     * Always the same LinearLayout as rootView, so changes made through either field affect the
     * whole item.
     */
    @NonNull
    public final LinearLayout micNodeView;

    public RoomMicNodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView micNodeImg,
            @NonNull TextView micNodeName, @NonNull LinearLayout micNodeView) {
        this.rootView = rootView;
        this.micNodeImg = micNodeImg;
        this.micNodeName = micNodeName;
        this.micNodeView = micNodeView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomMicNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomMicNodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand so bind always receives the item root and not the parent.
        View root = inflater.inflate(R.layout.item_room_mic_node, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomMicNodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error below.
        int id;
        missingId: {
            id = R.id.mic_node_img;
            ImageView micNodeImg = ViewBindings.findChildViewById(rootView, id);
            if (micNodeImg == null) {
                break missingId;
            }

            // The text view is looked up under R.id.mic_node_name_img and stored as micNodeName.
            // The declared type decides the cast, so that view must be a TextView.
            id = R.id.mic_node_name_img;
            TextView micNodeName = ViewBindings.findChildViewById(rootView, id);
            if (micNodeName == null) {
                break missingId;
            }

            // No lookup is used, because the child search never returns the root. The cast cannot
            // break out, but it throws ClassCastException for a root that is not a LinearLayout.
            LinearLayout micNodeView = (LinearLayout) rootView;

            return new RoomMicNodeBinding((LinearLayout) rootView, micNodeImg, micNodeName,
                    micNodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
