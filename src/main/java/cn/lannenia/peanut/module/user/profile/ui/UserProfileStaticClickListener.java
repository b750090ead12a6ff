package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;
import app.route.RouteUtil;

public final class UserProfileStaticClickListener implements View.OnClickListener {
    public UserProfileStaticClickListener() {
    }


    @Override
    public final void onClick(View view) {
        // Needs no fragment: the fan group list opens by its route alone, as the profile's own link does.
        RouteUtil.openPage("wlpeanut://join/fan/group/list");
    }

    public UserProfileStaticClickListener(int i) {
    }
}
