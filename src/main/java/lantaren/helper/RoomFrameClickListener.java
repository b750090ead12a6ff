/*
 * Click listener that, on any click, asks the bound VoiceFamilyHelper to slide the FrameLayout
 * captured at construction, not the view actually clicked.
 */
package lantaren.helper;

import android.view.View;
import android.widget.FrameLayout;

public final class RoomFrameClickListener implements View.OnClickListener {
    public final VoiceFamilyHelper presenter;
    public final FrameLayout view;

    public RoomFrameClickListener(VoiceFamilyHelper voiceFamilyHelper, FrameLayout frameLayout) {
        this.presenter = voiceFamilyHelper;
        this.view = frameLayout;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.slideLayout(this.view);
    }
}
