/*
 * Binds item_voice_room_home_stretch to typed fields. inflate builds the tree and passes it to
 * bind, which casts the LinearLayoutCompat root, looks up the two text views and wraps them. root
 * and container end up as the same object, and a missing child is reported as a
 * NullPointerException naming its resource.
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

/**
 * Binds item_voice_room_home_stretch. It uses the same tv_pk_help and tv_tips IDs as
 * LantaRenFirstKillBinding, but a different layout.
 */
public final class LantaRenHomeStretchBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Same reference as root, set from rootView in bind.
     */
    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final TextView tvPkHelp;

    @NonNull
    public final TextView tvTips;

    public LantaRenHomeStretchBinding(@NonNull LinearLayoutCompat root,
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
    public static LantaRenHomeStretchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenHomeStretchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is acted on by the addView in the next step rather than passed to the
        // inflater; a value of true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_voice_room_home_stretch, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenHomeStretchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            // id is updated before each search so that a break leaves it at the missing view. With
            // tv_pk_help present and tv_tips absent, the message names tv_tips.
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

            return new LantaRenHomeStretchBinding((LinearLayoutCompat) rootView, container,
                    tvPkHelp, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
