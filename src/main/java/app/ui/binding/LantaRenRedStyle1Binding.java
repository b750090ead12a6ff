/*
 * Builds a typed holder for the voice_room_red_style1 view tree: a root ConstraintLayout holding
 * two image views and two text views. Both inflate overloads inflate that layout and hand its root
 * to bind. bind searches for the four children in a fixed order and builds the binding only when
 * all are present. Otherwise it throws, naming the first missing id.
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

public final class LantaRenRedStyle1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under bg_icon_red_packet_iv. It is checked first, so a layout that lacks it fails
     * before the text views are looked up.
     */
    @NonNull
    public final ImageView backgroundIcon;

    /**
     * Found under red_packet_number_tv. The binding holds the reference only and writes no text to
     * it.
     */
    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView packetIcon;

    /**
     * Assigns the five views as given with no checks. bind is the path that guarantees they come
     * from one tree.
     */
    public LantaRenRedStyle1Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backgroundIcon,
            @NonNull TextView numberText,
            @NonNull TextView timeText,
            @NonNull ImageView packetIcon) {
        this.rootLayout = rootLayout;
        this.backgroundIcon = backgroundIcon;
        this.numberText = numberText;
        this.timeText = timeText;
        this.packetIcon = packetIcon;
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
    public static LantaRenRedStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no parent layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenRedStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root itself, which bind casts. Attaching
        // happens on the next lines only when requested.
        View view = inflater.inflate(R.layout.voice_room_red_style1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LantaRenRedStyle1Binding bind(@NonNull View rootView) {
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            id = R.id.bg_icon_red_packet_iv;
            ImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
            if (backgroundIcon == null) {
                break missingId;
            }
            // Once the background icon is found, the two text views are checked in turn, number
            // before time.
            id = R.id.red_packet_number_tv;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            id = R.id.red_packet_time_tv;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // This image is checked last. If it alone is missing, the three earlier views were
            // found but are discarded when the exception is thrown.
            id = R.id.voice_room_red_packet_iv;
            ImageView packetIcon = ViewBindings.findChildViewById(rootView, id);
            if (packetIcon == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new LantaRenRedStyle1Binding((ConstraintLayout) rootView, backgroundIcon, numberText, timeText, packetIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If red_packet_time_tv is missing, for instance, id still holds that id when the block is
        // left. The message then carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
