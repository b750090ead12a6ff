/*
 * Binds the item_voice_room_first_kill layout, whose root is a LinearLayoutCompat holding two text
 * views. inflate builds the tree and calls bind. bind casts the root, finds tv_pk_help and
 * tv_tips, and returns a binding whose container field is the root itself.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class LantaRenFirstKillBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Holds the same object as root, because bind assigns rootView to both.
     */
    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final TextView tvPkHelp;

    @NonNull
    public final TextView tvTips;

    public LantaRenFirstKillBinding(@NonNull LinearLayoutCompat root,
            @NonNull LinearLayoutCompat container, @NonNull TextView tvPkHelp,
            @NonNull TextView tvTips) {
        this.root = root;
        this.container = container;
        this.tvPkHelp = tvPkHelp;
        this.tvTips = tvTips;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LantaRenFirstKillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenFirstKillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated detached; the parent only shapes the layout params until the optional addView.
        View root = inflater.inflate(R.layout.item_voice_room_first_kill, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenFirstKillBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast runs before any child lookup, so a root of another type throws
            // ClassCastException even when both child IDs are present.
            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            id = R.id.tv_pk_help;
            TextView tvPkHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPkHelp == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new LantaRenFirstKillBinding((LinearLayoutCompat) rootView, container, tvPkHelp,
                    tvTips);
        }
        // Reached only after a break. id holds tv_pk_help or tv_tips, whichever lookup failed
        // first, and its resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
