// Stand-in for the chat route's parameter builder (com.router.chat.params): the arguments that the
// one-to-one chat page ("/chat/single") reads, under the keys that app.keys2.RouteArgs writes.
package com.router.chat.params;

import android.os.Bundle;

public final class ChatRouteParams {

    private ChatRouteParams() {
    }

    public static Bundle create(String nickName, String avatar, String imId, long uid, boolean needBindPhone) {
        Bundle bundle = new Bundle();
        bundle.putString("PARAMS_NICK_NAME", nickName);
        bundle.putString("PARAMS_AVATAR", avatar);
        bundle.putString("PARAMS_IM_ID", imId);
        bundle.putLong("PARAMS_UID", uid);
        bundle.putString("source", "");
        bundle.putBoolean("PARAMS_NEED_BIND", needBindPhone);
        return bundle;
    }
}
