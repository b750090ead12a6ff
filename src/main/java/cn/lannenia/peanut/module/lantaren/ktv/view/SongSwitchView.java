/*
 * A two-label switch control that inflates its own layout, tracks each user toggle and forwards it
 * to an optional external listener. The checked state, the enabled state and the label colours are
 * kept together: setChecked and setEnabled both end by recomputing colours, and a disabled control
 * refuses to become unchecked. setEnabledState folds two conditions into one enabled flag.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.lannenia.peanut.R;

import com.ft.sdk.FTAutoTrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SongSwitchView extends FrameLayout {
    /**
     * Receives every change of the inner switch, including changes made through setChecked that
     * alter the state. It may stay null, in which case changes are only tracked.
     */
    public CompoundButton.OnCheckedChangeListener changeListener;
    @SuppressLint({"UseSwitchCompatOrMaterialCode"})
    public Switch switchSong;
    public TextView txtOri;
    public TextView txtSong;

    public SongSwitchView(@NonNull Context context) {
        this(context, null);
    }

    public SongSwitchView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SongSwitchView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating with this frame as the root returns the frame itself, so the lookups below
        // search its newly added children.
        View inflate = View.inflate(context, R.layout.ktv_view_song_switch, this);
        this.switchSong = (Switch) inflate.findViewById(R.id.view_song_switch);
        this.txtOri = (TextView) inflate.findViewById(R.id.view_song_original);
        this.txtSong = (TextView) inflate.findViewById(R.id.view_song_accompany);
        // Runs before the inner listener is attached, so the initial state is never forwarded. The
        // control is enabled at this point, so the value stays true.
        setChecked(true);
        this.switchSong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                FTAutoTrack.trackViewOnClick(compoundButton);
                if (SongSwitchView.this.changeListener != null) {
                    SongSwitchView.this.changeListener.onCheckedChanged(compoundButton, checked);
                }
            }
        });
    }

    /**
     * When enabled, both labels are full white. When disabled, the label on the inactive side is
     * dimmed to half alpha: disabled and checked dims txtOri and keeps txtSong white.
     */
    public final void setTextColor() {
        if (isEnabled()) {
            this.txtOri.setTextColor(Color.parseColor("#FFFFFFFF"));
            this.txtSong.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else if (isSongChecked()) {
            this.txtOri.setTextColor(Color.parseColor("#80FFFFFF"));
            this.txtSong.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            this.txtOri.setTextColor(Color.parseColor("#FFFFFFFF"));
            this.txtSong.setTextColor(Color.parseColor("#80FFFFFF"));
        }
    }

    public boolean isSongChecked() {
        return this.switchSong.isChecked();
    }

    public void setChecked(boolean checked) {
        // A disabled switch is always kept checked
        if (!isEnabled()) {
            checked = true;
        }
        this.switchSong.setChecked(checked);
        setTextColor();
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        // Super is updated first so that setTextColor below, and any later setChecked, read the
        // new enabled state.
        super.setEnabled(enabled);
        this.switchSong.setEnabled(enabled);
        setTextColor();
    }

    public void setEnabledState(boolean firstEnabled, boolean secondEnabled) {
        // The control is enabled only when both flags are true; for example, (true, false)
        // disables it.
        if (!firstEnabled || !secondEnabled) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.changeListener = onCheckedChangeListener;
    }
}
