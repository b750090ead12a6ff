/*
 * Binds the item_room_enter_audio_tip layout, whose root is itself the single TextView, so bind
 * needs no child lookup. inflate creates the view detached, optionally adds it to the parent, and
 * bind wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class RoomEnterAudioTipBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tipLabel;

    public RoomEnterAudioTipBinding(@NonNull TextView rootView, @NonNull TextView tipLabel) {
        this.rootView = rootView;
        this.tipLabel = tipLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomEnterAudioTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomEnterAudioTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned rather than the parent because false is passed; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_room_enter_audio_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomEnterAudioTipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is cast directly; a root that is not a TextView raises ClassCastException.
        TextView tipLabel = (TextView) rootView;

        // The same TextView is passed twice, so rootView, tipLabel and getTipText all refer to one
        // view.
        return new RoomEnterAudioTipBinding(tipLabel, tipLabel);
    }

    @NonNull
    public TextView getTipText() {
        return rootView;
    }
}
