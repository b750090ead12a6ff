/*
 * Binds voice_room_dialog_voice_set: two SwitchCompat controls, a label for each and a third
 * label, under a ConstraintLayout root. inflate creates the view and passes it to bind, which
 * first casts the root and then resolves the five children by id, throwing on the first one
 * absent. The root is exposed both as rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for `voice_room_dialog_voice_set.xml`.
 */
public final class VoiceSetDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not a separate view: bind hands the same cast root to both constructor parameters, so
     * contentLayout and rootView are one object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SwitchCompat effectMuteSwitch;

    @NonNull
    public final SwitchCompat roomMuteSwitch;

    @NonNull
    public final TextView effectMuteLabel;

    @NonNull
    public final TextView roomMuteLabel;

    @NonNull
    public final TextView roomVoiceSettingLabel;

    @NonNull
    public static VoiceSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceSetDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts;
        // with true the inflater would return parent instead.
        View view = inflater.inflate(R.layout.voice_room_dialog_voice_set, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VoiceSetDialogBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // before any child id is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id;
        missingId:
        {
            // The two switches are resolved before the labels; if st_effect_mute is present but
            // st_room_mute is not, id stays st_room_mute and the three TextView ids are skipped.
            id = R.id.st_effect_mute;
            SwitchCompat effectMuteSwitch = ViewBindings.findChildViewById(rootView, id);
            if (effectMuteSwitch == null) {
                break missingId;
            }
            id = R.id.st_room_mute;
            SwitchCompat roomMuteSwitch = ViewBindings.findChildViewById(rootView, id);
            if (roomMuteSwitch == null) {
                break missingId;
            }
            id = R.id.tv_label_effect_mute;
            TextView effectMuteLabel = ViewBindings.findChildViewById(rootView, id);
            if (effectMuteLabel == null) {
                break missingId;
            }
            id = R.id.tv_label_room_mute;
            TextView roomMuteLabel = ViewBindings.findChildViewById(rootView, id);
            if (roomMuteLabel == null) {
                break missingId;
            }
            id = R.id.tv_room_voice_setting;
            TextView roomVoiceSettingLabel = ViewBindings.findChildViewById(rootView, id);
            if (roomVoiceSettingLabel == null) {
                break missingId;
            }
            // constraintLayout is passed twice, filling both rootView and contentLayout with the
            // one reference.
            return new VoiceSetDialogBinding(
                    constraintLayout,
                    constraintLayout,
                    effectMuteSwitch,
                    roomMuteSwitch,
                    effectMuteLabel,
                    roomMuteLabel,
                    roomVoiceSettingLabel
            );
        }
        // Reached only through break; the message carries the full resource name of whichever id
        // was being searched.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public VoiceSetDialogBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout contentLayout,
                                 @NonNull SwitchCompat effectMuteSwitch,
                                 @NonNull SwitchCompat roomMuteSwitch,
                                 @NonNull TextView effectMuteLabel,
                                 @NonNull TextView roomMuteLabel,
                                 @NonNull TextView roomVoiceSettingLabel) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.effectMuteSwitch = effectMuteSwitch;
        this.roomMuteSwitch = roomMuteSwitch;
        this.effectMuteLabel = effectMuteLabel;
        this.roomMuteLabel = roomMuteLabel;
        this.roomVoiceSettingLabel = roomVoiceSettingLabel;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
